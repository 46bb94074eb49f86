package app.cache;

import java.io.File;

public final class EventAnswersListCache extends PersistentLruCache {

    public EventAnswersListCache(File directory){
        // Default instance with capacity 50 and the encoder and decoder pair.
        super("EventAnswersListCache", 50, directory, 2, EventAnswerListCacheEncoder.instance, EventAnswerListCacheDecoder.instance);
    }

    /**
     * Caller picks name and capacity; uses the Variant saver and loader instead.
     */
    public EventAnswersListCache(String name, int capacity, File directory) {
        super(name, capacity, directory, 2, EventAnswersListVariantSaver.INSTANCE, EventAnswersListVariantLoader.INSTANCE);
    }
}
