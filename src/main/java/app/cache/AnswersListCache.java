/*
 * Subclasses PersistentLruCache for AnswerList, fixing the name "AnswersListCache", capacity 50,
 * EXPIRE_AFTER_TIME and the AnswerList saver and loader singletons.
 */
package app.cache;

import io.pellario.tbc.model.AnswerList;

import java.io.File;

public final class AnswersListCache extends PersistentLruCache<AnswerList>  {

    public AnswersListCache(File directory) {
        super("AnswersListCache", 50, directory, CachePolicy.EXPIRE_AFTER_TIME, AnswerListSaver.INSTANCE, AnswerListLoader.INSTANCE);
    }


}
