package app.repository

import data.network.persistUncached
import io.pellario.tbc.model.server.ServerResponse
import io.pellario.tbc.model.template.NotificationTokenTemplate

class UpdateDeviceTokenJob(
    private val deviceToken: String,
    private val platform: String,
    private val repository: NotificationRepository,
) {
    suspend operator fun invoke() = run {
        val template = NotificationTokenTemplate(
            deviceToken = deviceToken,
            platform = platform,
        )
        // The token goes to the server twice, inside the template body and as its own argument;
        // only the reply's message is kept.
        persistUncached(
            from = {
                repository.notificationApi.updateNotificationToken(
                    notificationTokenTemplate = template,
                    deviceToken = deviceToken,
                )
            },
            transform = ServerResponse::message,
            tag = "updateDeviceToken",
        )
    }
}
