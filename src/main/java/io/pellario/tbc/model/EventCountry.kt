package io.pellario.tbc.model

import kotlinx.serialization.Serializable

/**
 * Generated equality and hashing cover all five fields, including active.
 */
@Serializable
data class EventCountry(
	val uuid: String,
	val locale: String,
	val country: String,
	val alphaCode: String,
	val active: ActiveStatus,
) {
	// All fields stay required when deserializing; these defaults apply only to this constructor
	constructor() : this("", "en_gb", "UK", "GB", ActiveStatus.YES)
}
