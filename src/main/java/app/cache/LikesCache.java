/*
 * Subclasses PersistentLruCache for Likes under the name "Likes" with capacity 1, time expiry and
 * the Likes encoder and decoder.
 */
package app.cache;

import io.pellario.tbc.model.Likes;

import java.io.File;

public final class LikesCache extends PersistentLruCache<Likes> {
    public LikesCache(File directory) {
        super("Likes", 1, directory, CachePolicy.EXPIRE_AFTER_TIME, LikesCacheEncoder.INSTANCE, LikesCacheDecoder.INSTANCE);
    }
}
