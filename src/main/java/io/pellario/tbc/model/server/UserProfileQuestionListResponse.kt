/*
 * Server reply holding an optional message and profile question list; omitted keys decode as null.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.UserProfileQuestionList
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileQuestionListResponse(
    val message: String? = null,
    val profileQuestionList: UserProfileQuestionList? = null
)
