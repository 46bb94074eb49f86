/*
 * Lists the request states, each serialized as one letter instead of its enum name.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventDateRequestStatus {
    @SerialName("O")
    OPEN,

    @SerialName("F")
    FAILED,

    @SerialName("C")
    COMPLETED
}
