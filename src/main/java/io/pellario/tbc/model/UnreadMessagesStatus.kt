package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a conversation holds messages its participant has not read.
 */
@Serializable
enum class UnreadMessagesStatus {
    @SerialName("N")
    NONE,

    @SerialName("U")
    UNREAD_MESSAGES;

    companion object {
        /** The code the server takes in a status path. */
        fun getLabel(status: UnreadMessagesStatus): String = when (status) {
            NONE -> "N"
            UNREAD_MESSAGES -> "U"
        }
    }
}
