/*
 * Lists request states; each serializes as a one-letter code, not its name.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class ConnectionDateRequestStatus {
    @SerialName("O")
    OPEN,

    @SerialName("F")
    FAILED,

    @SerialName("C")
    COMPLETED
}
