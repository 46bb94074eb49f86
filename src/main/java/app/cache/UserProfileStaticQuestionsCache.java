/*
 * Subclasses PersistentLruCache for UserProfileStaticQuestions under the shorter name
 * "StaticQuestionsCache" with capacity 3, time expiry and the matching saver and loader.
 */
package app.cache;

import io.pellario.tbc.model.UserProfileStaticQuestions;

import java.io.File;

public final class UserProfileStaticQuestionsCache extends PersistentLruCache<UserProfileStaticQuestions> {

    public UserProfileStaticQuestionsCache(File directory) {

        super("StaticQuestionsCache", 3, directory, CachePolicy.EXPIRE_AFTER_TIME, UserProfileStaticQuestionsSaver.INSTANCE, UserProfileStaticQuestionsLoader.INSTANCE);
    }
}
