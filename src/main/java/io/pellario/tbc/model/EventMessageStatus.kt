/*
 * Delivery state of a message, encoded as the letters N, S and D.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventMessageStatus {
    @SerialName("N")
    NOT_SENT,

    @SerialName("S")
    SENT,

    @SerialName("D")
    DELIVERED,
}
