/*
 * Marks whether a notification was sent, serialized as one letter.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NotificationStatus {
    @SerialName("N")
    NOT_SENT,

    @SerialName("S")
    SENT,
}
