/*
 * Subclasses PersistentLruCache for UserPublicProfile under the lower-case name
 * "userPublicProfile" with capacity 50, time expiry and the UserPublicProfile saver and loader.
 */
package app.cache;

import io.pellario.tbc.model.UserPublicProfile;

import java.io.File;

public final class UserPublicProfileCache extends PersistentLruCache<UserPublicProfile> {
    public UserPublicProfileCache(File directory) {
        super("userPublicProfile",  50, directory, CachePolicy.EXPIRE_AFTER_TIME, UserPublicProfileSaver.INSTANCE, UserPublicProfileLoader.INSTANCE);
    }
}
