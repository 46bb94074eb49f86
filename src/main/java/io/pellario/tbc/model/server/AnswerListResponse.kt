/*
 * Server reply holding an optional message and an optional answer list.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.AnswerList
import kotlinx.serialization.Serializable

@Serializable
data class AnswerListResponse(
	val message: String? = null,
	val answerList: AnswerList? = null,
)
