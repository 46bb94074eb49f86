/*
 * Subclasses PersistentLruCache for UpcomingEvents under the name "UpcomingEvents" with capacity
 * 1, time expiry and the UpcomingEvents saver and loader.
 */
package app.cache;

import io.pellario.tbc.model.UpcomingEvents;

import java.io.File;

public final class UpcomingEventsCache extends PersistentLruCache<UpcomingEvents> {

    public UpcomingEventsCache(File directory) {
        super("UpcomingEvents", 1, directory, CachePolicy.EXPIRE_AFTER_TIME, UpcomingEventsSaver.INSTANCE, UpcomingEventsLoader.INSTANCE);
    }
}
