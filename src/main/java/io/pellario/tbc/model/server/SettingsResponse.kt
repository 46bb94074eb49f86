/*
 * Serializable server reply with an optional message and settings list, each null when omitted.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.Setting
import kotlinx.serialization.Serializable

@Serializable
data class SettingsResponse(
    val message: String? = null,
    val settings: List<Setting>? = null
)
