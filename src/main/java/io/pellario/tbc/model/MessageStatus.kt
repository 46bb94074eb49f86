/*
 * Encodes message delivery state as the one-letter codes N, S and D.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MessageStatus {
    @SerialName("N")
    NOT_SENT,

    @SerialName("S")
    SENT,

    @SerialName("D")
    DELIVERED,
}
