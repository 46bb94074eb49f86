/*
 * Subclasses PersistentLruCache for EventRegions under the name "EventRegions" with capacity 50,
 * time expiry and the EventRegions saver and loader.
 */
package app.cache;

import io.pellario.tbc.model.EventRegions;

import java.io.File;

public final class EventRegionsCache extends PersistentLruCache<EventRegions> {

    public EventRegionsCache(File directory) {
        super("EventRegions",  50, directory, CachePolicy.EXPIRE_AFTER_TIME, EventRegionsSaver.INSTANCE, EventRegionsLoader.INSTANCE);
    }
}
