/*
 * Raw-typed PersistentLruCache subclass: the one-argument constructor fixes the name
 * "ConnectionDate", capacity 25 and the ConnectionDate saver and loader.
 */
package app.cache;

import java.io.File;

public final class ConnectionDateCache extends PersistentLruCache {

    public ConnectionDateCache(File directory) {
        super("ConnectionDate", 25, directory, CachePolicy.EXPIRE_AFTER_TIME, ConnectionDateSaver.INSTANCE, ConnectionDateLoader.INSTANCE);
    }

    /**
     * The caller picks name, capacity and directory, but this constructor pairs them with the
     * UserProfileImageList encoder and decoder rather than the ConnectionDate pair.
     */
    public ConnectionDateCache(String name, int capacity, File directory) {
        super(name, capacity, directory, CachePolicy.EXPIRE_AFTER_TIME, UserProfileImageListCacheEncoder.INSTANCE, UserProfileImageListCacheDecoder.INSTANCE);
    }
}
