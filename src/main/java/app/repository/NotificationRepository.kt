package app.repository

import network.api.NotificationApi

/**
 * The device's push-notification token on the server.
 */
class NotificationRepository(val notificationApi: NotificationApi)
