/*
 * Bundles an event date request between two profiles, with both first names and a notification
 * title and message.
 */
package io.pellario.tbc.model.template

import kotlinx.serialization.Serializable

@Serializable
data class EventDateRequestTemplate(
    val eventUUID: String,
    val profileUUID: String,
    val firstName: String,
    val selectedProfileUUID: String,
    val selectedFirstName: String,
    val notificationTitle: String,
    val notificationMessage: String
)
