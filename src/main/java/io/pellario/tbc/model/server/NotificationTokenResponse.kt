/*
 * Serializable reply carrying an optional message and notification token, both null when absent.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.NotificationToken
import kotlinx.serialization.Serializable

@Serializable
data class NotificationTokenResponse(
    val message: String? = null,
    val token: NotificationToken? = null
)
