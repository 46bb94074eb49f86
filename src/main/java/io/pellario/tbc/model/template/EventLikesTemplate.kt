/*
 * Serializable list of event likes; the selected like and notification text default to null when
 * absent.
 */
package io.pellario.tbc.model.template

import kotlinx.serialization.Serializable

@Serializable
data class EventLikesTemplate(
    val likes: List<EventLikeTemplate>,
    val selectedLikeUUID: String? = null,
    val notificationTitle: String? = null,
    val notificationMessage: String? = null
)
