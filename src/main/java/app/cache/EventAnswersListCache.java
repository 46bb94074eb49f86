/*
 * Raw-typed PersistentLruCache subclass: the one-argument constructor fixes the name
 * "EventAnswersListCache", capacity 50 and the EventAnswerList encoder and decoder.
 */
package app.cache;

import java.io.File;

public final class EventAnswersListCache extends PersistentLruCache {

    public EventAnswersListCache(File directory){
        super("EventAnswersListCache", 50, directory, CachePolicy.EXPIRE_AFTER_TIME, EventAnswerListCacheEncoder.INSTANCE, EventAnswerListCacheDecoder.INSTANCE);
    }

    /**
     * The caller picks name, capacity and directory, and this constructor uses the
     * EventAnswersListVariant saver and loader instead.
     */
    public EventAnswersListCache(String name, int capacity, File directory) {
        super(name, capacity, directory, CachePolicy.EXPIRE_AFTER_TIME, EventAnswersListVariantSaver.INSTANCE, EventAnswersListVariantLoader.INSTANCE);
    }
}
