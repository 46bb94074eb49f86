package app.repository

import io.pellario.tbc.model.Settings
import models.Result
import network.fetch2

/**
 * Gets the settings
 */
suspend fun UserRepository.getSettings(): Result {
    // Settings share one fixed cache key, so there is a single cached entry.
    return fetch2(
        name = "getSettings",
        fetch = { userApi.getSettings() },
        cache = appSettingsCache,
        requestDocumentKey = appSettingsKey,
        ttl = appSettingsCacheTtl,
        mapper = { response -> response.settings?.let { Settings(it) } }
    )
}
