/*
 * Serializable event orientations, each encoded as a one-letter SerialName code.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventOrientation {
    @SerialName("G")
    GAY,
    @SerialName("H")
    HETEROSEXUAL,
    @SerialName("L")
    LESBIAN
}
