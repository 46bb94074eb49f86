/*
 * Subclasses PersistentLruCache for Messages under the name "MessagesCache" with capacity 25, time
 * expiry and the Messages encoder and decoder.
 */
package app.cache;

import io.pellario.tbc.model.Messages;

import java.io.File;

public final class MessagesCache extends PersistentLruCache<Messages> {

    public MessagesCache(File directory) {
        super("MessagesCache", 25, directory, CachePolicy.EXPIRE_AFTER_TIME, MessagesCacheEncoder.INSTANCE, MessagesCacheDecoder.INSTANCE);
    }
}
