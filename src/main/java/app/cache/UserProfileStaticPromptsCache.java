/*
 * Subclasses PersistentLruCache for UserProfileStaticPrompts under the shorter name
 * "StaticPromptsCache" with capacity 3, time expiry and the matching encoder and decoder.
 */
package app.cache;

import io.pellario.tbc.model.UserProfileStaticPrompts;

import java.io.File;

public final class UserProfileStaticPromptsCache extends PersistentLruCache<UserProfileStaticPrompts> {

    public UserProfileStaticPromptsCache(File directory) {

        super("StaticPromptsCache", 3, directory, CachePolicy.EXPIRE_AFTER_TIME, UserProfileStaticPromptsCacheEncoder.INSTANCE, UserProfileStaticPromptsCacheDecoder.INSTANCE);
    }
}
