/*
 * Subclasses PersistentLruCache for EventDate under the name "EventDate" with capacity 25, time
 * expiry and the EventDate saver and loader.
 */
package app.cache;

import io.pellario.tbc.model.EventDate;

import java.io.File;

public final class EventDateCache extends PersistentLruCache<EventDate> {

    public EventDateCache(File directory) {
        super("EventDate", 25, directory, CachePolicy.EXPIRE_AFTER_TIME, EventDateSaver.INSTANCE, EventDateLoader.INSTANCE);
    }
}
