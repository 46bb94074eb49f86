/*
 * Subclasses PersistentLruCache for ReferralCode under the name "ReferralCodeCache" with capacity
 * 1, time expiry and the ReferralCode encoder and decoder.
 */
package app.cache;

import io.pellario.tbc.model.ReferralCode;

import java.io.File;

public final class ReferralCodeCache extends PersistentLruCache<ReferralCode> {

    public ReferralCodeCache(File directory) {

        super("ReferralCodeCache", 1, directory, CachePolicy.EXPIRE_AFTER_TIME, ReferralCodeCacheEncoder.INSTANCE, ReferralCodeCacheDecoder.INSTANCE);
    }
}
