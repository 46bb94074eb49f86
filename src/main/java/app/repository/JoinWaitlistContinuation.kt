/*
 * Sends a waitlist template to the connection API through persistUncached, which gets no cache or
 * key, and returns the server's reply as a String.
 */
package app.repository

import app.models.Result
import data.network.persistUncached
import io.pellario.tbc.model.server.ServerResponse
import io.pellario.tbc.model.template.WaitlistTemplate

class JoinWaitlistContinuation(
    private val repository: EventRepository,
    private val template: WaitlistTemplate
) {
    suspend operator fun invoke(): Result<String?> = persistUncached(
        tag = "joinWaitlist",
        block = { repository.connectionApi.createWaitlistEntry(template) },
        transform = JoinWaitlistMapper
    )

    /**
     * The result is the reply's message field, not anything taken from the template.
     */
    object JoinWaitlistMapper : (ServerResponse) -> String? {
        override fun invoke(response: ServerResponse): String? =
            response.message
    }
}
