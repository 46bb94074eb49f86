/*
 * Serializable reply holding an optional message and a single conversation; fields default to null
 * when the JSON omits them.
 */
package io.pellario.tbc.model.server

import androidx.compose.runtime.Immutable
import io.pellario.tbc.model.Conversation
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class ConversationResponse(
    val message: String? = null,
    val conversation: Conversation? = null
)
