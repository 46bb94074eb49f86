/*
 * Holds two caches, one of conversation lists and one of message lists, both built on the storage
 * directory of the HelpPromptStore passed in. The companion functions take a repository and edit
 * its caches directly. Two of them pull a cached entry's expiration date back to now, and one
 * replaces or removes a single conversation inside a cached list. Each reads an entry by key,
 * changes it and puts it back under the same key. A key with no entry leaves the cache untouched.
 */
package app.repository

import app.cache.ConversationsCache
import app.cache.MessagesCache
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.model.Conversations
import io.pellario.tbc.model.Messages
import timber.log.Timber
import network.api.MessengerApi
import java.time.LocalDateTime

class MessengerRepository(cacheFactory: HelpPromptStore, val cacheStore: MessengerApi) {
    val conversationCache = ConversationsCache(cacheFactory.storageDirectory)
    val messageCache = MessagesCache(cacheFactory.storageDirectory)

    companion object {
        // If the stored expiration date is null or later than now, it becomes now. For example, an
        // entry expiring tomorrow at 09:00 is set to this moment, while one that expired yesterday
        // keeps its date.
        fun refreshConversationTime(conversationcache: MessengerRepository, conversationId: String) {
            val cachedConversations: Conversations? = conversationcache.conversationCache[conversationId]
            if (cachedConversations != null) {
                val currentDate = LocalDateTime.now()
                val lastUpdatedDate = cachedConversations.expirationDate
                if (lastUpdatedDate != null) {
                    /* If the current date is BEFORE(earlier) than the last updated date */
                    if (lastUpdatedDate > currentDate) {
                        cachedConversations.expirationDate = currentDate
                    }
                } else {
                    cachedConversations.expirationDate = currentDate
                }
                // The entry is put back even when its date did not change.
                conversationcache.conversationCache.put(conversationId, cachedConversations)
            }
        }

        // Applies the same rule as refreshConversationTime to the message cache entry for the
        // conversation.
        fun refreshMessageTime(conversationcache: MessengerRepository, conversationId: String) {
            val cachedMessage: Messages? = conversationcache.messageCache[conversationId]
            if (cachedMessage != null) {
                val currentDate = LocalDateTime.now()
                val lastUpdatedDate = cachedMessage.expirationDate
                if (lastUpdatedDate != null) {
                    /* If the current date is BEFORE(earlier) than the last updated date */
                    if (lastUpdatedDate > currentDate) {
                        cachedMessage.expirationDate = currentDate
                    }
                } else {
                    cachedMessage.expirationDate = currentDate
                }
                conversationcache.messageCache.put(conversationId, cachedMessage)
            }
        }

        /* Replaces (or removes, when newConversation is null) the first cached entry with the given UUID */
        fun updateConversationEntry(
                conversationCache: MessengerRepository,
                firstFetchConversationCacheKey: String,
                updatedConversationUUID: String,
                newConversation: Conversation?,
        ) {
            val conversation: Conversations? = conversationCache.conversationCache[firstFetchConversationCacheKey]
            if (conversation != null) {
                // A mutable copy is needed so an element can be replaced or removed before a new
                // Conversations is built from it.
                val modifiedConversationsMList = conversation.conversations.toMutableList()
                modifiedConversationsMList.forEachIndexed { index, cacheEntry ->
                    if (updatedConversationUUID == cacheEntry.uuid) {
                        Timber.d("updateConversationCacheEntry() Found cacheEntry match for UUID[$updatedConversationUUID] - updating cache")
                        if (newConversation != null) {
                            modifiedConversationsMList[index] = newConversation
                        } else {
                            modifiedConversationsMList.removeAt(index)
                        }
                        val modifiedConversations = Conversations(modifiedConversationsMList)
                        // Carries the old expiration date over to the rebuilt object.
                        modifiedConversations.expirationDate = conversation.expirationDate
                        conversationCache.conversationCache.put(firstFetchConversationCacheKey, modifiedConversations)
                        // Returning right after the first match stops the loop over a list that
                        // was just changed, so at most one entry is replaced or removed.
                        return
                    }
                }
            }
        }
    }
}
