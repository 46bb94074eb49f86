/*
 * Tracks whether a participant is active or has deleted the conversation, serialized as one
 * letter.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ParticipantStatus {
    @SerialName("A")
    ACTIVE,

    @SerialName("D")
    DELETED_CONVERSATION,
}
