/*
 * Subclasses PersistentLruCache for Conversations under the name "ConversationsCache" with
 * capacity 1, time expiry, ConversationsSaver and ConversationsCacheDecoder.
 */
package app.cache;

import io.pellario.tbc.model.Conversations;

import java.io.File;

public final class ConversationsCache extends PersistentLruCache<Conversations> {

    public ConversationsCache(File directory) {
        super("ConversationsCache", 1, directory, CachePolicy.EXPIRE_AFTER_TIME, ConversationsSaver.INSTANCE, ConversationsCacheDecoder.INSTANCE);
    }
}
