/*
 * Fetches app settings through fetch with the settings cache, key and TTL. The mapper wraps a
 * non-null settings payload in Settings, or yields null when it is absent.
 */
package app.repository

import io.pellario.tbc.model.Settings
import app.models.Result
import data.network.fetch

/**
 * Gets the settings
 */
suspend fun UserRepository.getSettings(): Result<*> {
    return fetch(
        tag = "getSettings",
        block = { userApi.getSettings() },
        cache = appSettingsCache,
        cacheKey = appSettingsKey,
        cacheMinutes = appSettingsCacheTtl,
        mapper = { response -> response.settings?.let { Settings(it) } }
    )
}
