package app.repository

import data.network.persistUncached
import io.pellario.tbc.model.server.ServerResponse
import io.pellario.tbc.model.template.NotificationTokenTemplate

class UpdateDeviceTokenJob(
    private val profileUUID: String,
    private val deviceToken: String,
    private val repository: NotificationRepository,
) {
    suspend operator fun invoke() = run {
        val template = NotificationTokenTemplate(
            profileUUID = profileUUID,
            deviceToken = deviceToken,
        )
        // The profile UUID goes to the server twice, in the path and inside the template body;
        // only the reply's message is kept.
        persistUncached(
            block = {
                repository.notificationApi.updateNotificationToken(
                    profileUUID,
                    template,
                )
            },
            transform = ServerResponse::message,
            tag = "updateDeviceToken",
        )
    }
}
