package io.pellario.tbc.model.template

import kotlinx.serialization.Serializable

/**
 * Waitlist creation template; the city is optional.
 */
@Serializable
data class WaitlistTemplate(
    val countryUUID: String,
    val cityUUID: String?,
    val profileUUID: String
)
