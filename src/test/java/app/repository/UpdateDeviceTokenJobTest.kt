/*
 * Checks that UpdateDeviceTokenJob sends the device token for a profile through
 * NotificationRepository and returns the server's reply wrapped in Success. The fake
 * NotificationApi records each update call and throws on delete, so any delete call ends the test
 * with an error.
 */
package app.repository

import app.models.Success
import io.pellario.tbc.model.DevicePlatform
import io.pellario.tbc.model.server.ServerResponse
import io.pellario.tbc.model.template.NotificationTokenTemplate
import kotlinx.coroutines.runBlocking
import network.api.NotificationApi
import org.junit.Assert.assertEquals
import org.junit.Test

class UpdateDeviceTokenJobTest {

    @Test
    fun registersTheTokenUnderTheProfile() {
        val sent = mutableListOf<Pair<String, NotificationTokenTemplate>>()
        val api = object : NotificationApi {
            override suspend fun updateNotificationToken(profileUUID: String, notificationTokenTemplate: NotificationTokenTemplate): ServerResponse {
                sent += profileUUID to notificationTokenTemplate
                return ServerResponse("saved")
            }
            override suspend fun deleteNotificationToken(profileUUID: String): ServerResponse = error("not called")
        }

        // The built job is invoked as a function, and runBlocking waits for its suspend work to
        // finish.
        val result = runBlocking { UpdateDeviceTokenJob("profile-1", "fcm-token", NotificationRepository(api))() }

        assertEquals(Success("saved"), result)
        // Expects exactly one update call, carrying the profile id, the ANDROID platform, the
        // token and 0 in the last field.
        assertEquals(listOf("profile-1" to NotificationTokenTemplate("profile-1", DevicePlatform.ANDROID, "fcm-token", 0)), sent)
    }
}
