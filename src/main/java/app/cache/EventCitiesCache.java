/*
 * Subclasses PersistentLruCache for EventCities under the name "EventCities" with capacity 25,
 * time expiry and the EventCities saver and loader.
 */
package app.cache;

import io.pellario.tbc.model.EventCities;

import java.io.File;

public final class EventCitiesCache extends PersistentLruCache<EventCities> {

    public EventCitiesCache(File directory) {
        super("EventCities",  25, directory, CachePolicy.EXPIRE_AFTER_TIME, EventCitiesSaver.INSTANCE, EventCitiesLoader.INSTANCE);
    }
}
