/*
 * Subclasses PersistentLruCache for CountryCodes under the name "CountryCodesCache" with capacity
 * 3, time expiry and the CountryCodes encoder and decoder.
 */
package app.cache;

import io.pellario.tbc.model.CountryCodes;

import java.io.File;

public final class CountryCodesCache extends PersistentLruCache<CountryCodes> {

    public CountryCodesCache(File directory) {
        super("CountryCodesCache", 3, directory, CachePolicy.EXPIRE_AFTER_TIME, CountryCodesCacheEncoder.INSTANCE, CountryCodesCacheDecoder.INSTANCE);
    }
}
