/*
 * Subclasses PersistentLruCache for Settings under the name "SettingsCache" with capacity 1, time
 * expiry and the Settings saver and loader.
 */
package app.cache;

import io.pellario.tbc.model.Settings;

import java.io.File;

public final class SettingsCache extends PersistentLruCache<Settings> {

    public SettingsCache(File directory) {
        super("SettingsCache", 1, directory, CachePolicy.EXPIRE_AFTER_TIME, SettingsSaver.INSTANCE, SettingsLoader.INSTANCE);
    }
}
