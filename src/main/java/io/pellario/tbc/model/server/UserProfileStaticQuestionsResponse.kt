/*
 * Serializable server reply with an optional message and string-keyed questions; fields missing
 * from the input decode as null.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.UserProfileStaticQuestion
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileStaticQuestionsResponse(
    val message: String? = null,

    val questions: Map<String, UserProfileStaticQuestion>? = null
)
