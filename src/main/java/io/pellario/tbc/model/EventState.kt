/*
 * Serializable event states, each encoded as a one-letter SerialName code, so renaming a constant
 * keeps its encoded form.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventState {
    @SerialName("A")
    ACTIVE,
    @SerialName("C")
    CANCELLED,
    @SerialName("S")
    STAGING,
    @SerialName("P")
    PRELAUNCH,
    @SerialName("R")
    REFERRAL_PRIZE_DRAW
}
