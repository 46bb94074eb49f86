/*
 * Subclasses PersistentLruCache for EventCountries under the name "EventCountries" with capacity
 * 1, time expiry and the EventCountries saver and loader.
 */
package app.cache;

import io.pellario.tbc.model.EventCountries;

import java.io.File;

public final class EventCountriesCache extends PersistentLruCache<EventCountries> {

    public EventCountriesCache(File directory) {
        super("EventCountries",  1, directory, CachePolicy.EXPIRE_AFTER_TIME, EventCountriesSaver.INSTANCE, EventCountriesLoader.INSTANCE);
    }
}
