/*
 * Serializable value pairing a profile UUID with an event UUID.
 */
package io.pellario.tbc.model.template

import kotlinx.serialization.Serializable

@Serializable
data class RequestInviteTemplate(
    val profileUUID: String,
    val eventUUID: String,
)
