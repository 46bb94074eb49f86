/*
 * Serializable server reply with an optional message and URL list, each null when omitted.
 */
package io.pellario.tbc.model.server

import kotlinx.serialization.Serializable

@Serializable
data class ServerURLsResponse (
    val message: String? = null,
    val urls: List<String>? = null
)
