/*
 * Serializable reply with an optional message and conversation list; a missing list stays null, so
 * callers must handle null separately from empty.
 */
package io.pellario.tbc.model.server

import androidx.compose.runtime.Immutable
import io.pellario.tbc.model.Conversation
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class ConversationsResponse(
    val message: String? = null,
    val conversations: List<Conversation>? = null
)
