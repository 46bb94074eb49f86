/*
 * Subclasses PersistentLruCache for UserProfile under the name "LoggedInUserProfile" with capacity
 * 1, time expiry, UserProfileSaver and UserProfileCacheDecoder.
 */
package app.cache;

import io.pellario.tbc.model.UserProfile;

import java.io.File;

public final class LoggedInUserProfileCache extends PersistentLruCache<UserProfile> {
    public LoggedInUserProfileCache(File directory) {
        super("LoggedInUserProfile", 1, directory, CachePolicy.EXPIRE_AFTER_TIME, UserProfileSaver.INSTANCE, UserProfileCacheDecoder.INSTANCE);
    }
}
