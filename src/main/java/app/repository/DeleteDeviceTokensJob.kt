/*
 * Removes one device token through the notification repository's API, run as a callable job and
 * wrapped by delete.
 */
package app.repository

import data.network.delete

class DeleteDeviceTokensJob(
    private val repository: NotificationRepository,
    private val deviceToken: String,
) {
    suspend operator fun invoke() = delete(tag = "deleteDeviceTokens") { 
        repository.notificationApi.deleteNotificationToken(deviceToken)
    }
}
