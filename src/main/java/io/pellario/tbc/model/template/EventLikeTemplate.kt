/*
 * Serializable record of one event like: event, profile and like identifiers, a rank, an overall
 * status and one status per answer.
 */
package io.pellario.tbc.model.template

import io.pellario.tbc.model.AnswerStatus
import io.pellario.tbc.model.EventLikeStatus
import kotlinx.serialization.Serializable

@Serializable
data class EventLikeTemplate(
    val eventUUID: String,
    val profileUUID: String,
    val likeUUID: String,
    val rank: Int,
    val status: EventLikeStatus,
    val answer1Status: AnswerStatus,
    val answer2Status: AnswerStatus,
    val answer3Status: AnswerStatus,
)
