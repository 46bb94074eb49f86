/*
 * Serializable server reply with an optional message and event regions keyed by string; absent
 * fields decode as null.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.EventRegion
import kotlinx.serialization.Serializable

@Serializable
data class EventRegionsResponse(
    val message: String? = null,
    val regions: Map<String, EventRegion>? = null
)
