/*
 * Serializable server reply with an optional message and string-keyed prompts, each defaulting to
 * null when absent.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.UserProfileStaticPrompt
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileStaticPromptsResponse(
    val message: String? = null,

    val prompts: Map<String, UserProfileStaticPrompt>? = null
)
