/*
 * Serializable server reply whose message defaults to null when the decoded input omits it.
 */
package io.pellario.tbc.model.server

import kotlinx.serialization.Serializable

@Serializable
data class ServerS3Response (
    val message: String? = null,
)
