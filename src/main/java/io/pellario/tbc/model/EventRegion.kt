/*
 * Serializable event region with a country id and latitude/longitude coordinates.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable

@Serializable
data class EventRegion(
    val uuid: String,
    val countryId: Int,
    val region: String,
    val latitude: Double,
    val longitude: Double
)
