/*
 * Raw-typed PersistentLruCache subclass: the one-argument constructor fixes the name
 * "ConnectionDates", capacity 1 and the ConnectionDates saver and loader.
 */
package app.cache;

import java.io.File;

public final class ConnectionDatesCache extends PersistentLruCache {

    public ConnectionDatesCache(File directory) {
        super("ConnectionDates", 1, directory, CachePolicy.EXPIRE_AFTER_TIME, ConnectionDatesSaver.INSTANCE, ConnectionDatesLoader.INSTANCE);
    }

    /**
     * The caller picks name, capacity and directory, but this constructor pairs them with the
     * UserProfileQuestionList encoder and decoder rather than the ConnectionDates pair.
     */
    public ConnectionDatesCache(String name, int capacity, File directory) {
        super(name, capacity, directory, CachePolicy.EXPIRE_AFTER_TIME, UserProfileQuestionListCacheEncoder.INSTANCE, UserProfileQuestionListCacheDecoder.INSTANCE);
    }
}
