/*
 * Sends a like template to the user API's match call and keeps only the conversation from the
 * reply.
 */
package app.repository

import data.network.persistUncached
import io.pellario.tbc.model.template.LikeTemplate

class MatchUserJob(
    private val repository: UserRepository,
    private val template: LikeTemplate,
) {
    suspend operator fun invoke() = persistUncached(
        block = { repository.userApi.match(template) },
        transform = { response -> response.conversation },
        tag = "match",
    )
}
