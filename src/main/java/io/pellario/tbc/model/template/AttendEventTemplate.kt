/*
 * Serializable record linking an event ID and a profile ID, plus a membership flag.
 */
package io.pellario.tbc.model.template

import kotlinx.serialization.Serializable

@Serializable
data class AttendEventTemplate(
    val eventUUID: String,
    val profileUUID: String,
    val isMember: Boolean
)
