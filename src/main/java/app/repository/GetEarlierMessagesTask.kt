/*
 * Loads one page of a conversation's messages older than beforeMessageId, capped at limit, through
 * fetch.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.Messages
import io.pellario.tbc.model.server.MessagesResponse

class GetEarlierMessagesTask(val repository: MessengerRepository,
  private val conversationId: String,
  private val limit: Int, private val beforeMessageId: String
) {

  /**
   * A response whose messages field is null gives a null result value, not an empty Messages.
   */
  suspend fun run(): Result<Messages?> =
    fetch("getEarlierMessages", {
      repository.cacheStore.getMessagesBefore(conversationId, limit, beforeMessageId)
    }) { response: MessagesResponse ->
      response.messages?.let { Messages(it) }
    }
}
