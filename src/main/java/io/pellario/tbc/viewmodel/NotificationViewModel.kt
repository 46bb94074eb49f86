/*
 * Tracks whether the app may post notifications, and sends the device's push token for a profile
 * to the server, exposing each result as Compose state.
 */
package io.pellario.tbc.viewmodel

import android.app.NotificationManager
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.SyncStatus
import app.models.Success
import app.repository.NotificationRepository
import app.repository.UpdateDeviceTokenJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
@param notificationRepository - used to persist the FCM device token to tbc servers.
 */
class NotificationViewModel(
    private val notificationRepository: NotificationRepository,
) : ViewModel() {

    val notificationsEnabled = mutableStateOf(false)
    val tokenStatus = mutableStateOf(SyncStatus.NOT_STARTED)

    /**
     * Reads the current system setting each time it is called; the stored value does not change by
     * itself when the user toggles notifications later.
     */
    fun checkNotificationsEnabled(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationsEnabled.value = notificationManager.areNotificationsEnabled()
    }

    /**
     * tokenStatus goes IN_PROGRESS, then SUCCESSFUL only for a Success result and FAILED for
     * anything else, and returns to NOT_STARTED after 300 ms.
     */
    fun updateDeviceToken(loggedInUserProfileUUID: String, token: String) {
        viewModelScope.launch {
            tokenStatus.value = SyncStatus.IN_PROGRESS

            // The job is invoked directly in viewModelScope, with no dispatcher switch made here.
            val result = UpdateDeviceTokenJob(loggedInUserProfileUUID, token, notificationRepository)()

            when (result) {
                is Success -> {
                    Timber.d("FCM device token persisted to tbc servers successfully.")
                    tokenStatus.value = SyncStatus.SUCCESSFUL
                }

                else -> {
                    Timber.tag(TAG).e("Failed to persist FCM device token to tbc servers.")
                    tokenStatus.value = SyncStatus.FAILED
                }
            }

            delay(300)
            tokenStatus.value = SyncStatus.NOT_STARTED
        }
    }

    companion object {
        private const val TAG = "NotificationViewModel"
    }
}
