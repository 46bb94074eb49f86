/*
 * Fetches settings from the user repository on Dispatchers.IO and, on Success, stores them in
 * viewModel.settings. On Failure it only logs an error, and the previously stored settings stay
 * unchanged.
 */
package app.coroutines

import logging.Logger
import app.models.Failure
import app.models.Success
import app.repository.getSettings
import io.pellario.tbc.model.Settings
import io.pellario.tbc.viewmodel.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RefreshSettingsCoroutine(viewModel: SettingsViewModel) {
    Logger.tree.info("refreshSettings()")

    val fetchResult = withContext(Dispatchers.IO) {
        viewModel.userRepository.getSettings()
    }

    if (fetchResult is Success<*>) {
        Logger.tree.info("requestSettings() Retrieved Settings")
        // The data is cast to nullable Settings, so a Success with null data sets the stored
        // settings to null.
        viewModel.settings.value = fetchResult.data as Settings?
    } else if (fetchResult is Failure) {
        Logger.tag("SettingsViewModel")
        Logger.tree.error(
            "requestSettings() Failed to load Settings"
        )
    }
}
