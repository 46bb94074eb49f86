/*
 * Serializable wrapper pairing a String-keyed map of EventCountry values with an ExpirationAware
 * expirationDate; equals, hashCode and toString depend only on the map.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime

import expiration.ExpirationAware

import kotlinx.serialization.Serializable

import serializers.LocalDateTimeSerializer

@Serializable
class EventCountries(
	val countries: Map<String, EventCountry>,
) : ExpirationAware {

	@Serializable(with = LocalDateTimeSerializer::class)
	override var expirationDate: LocalDateTime? = null

	/**
	 * Maps compare by their entries, so key order does not matter and expirationDate is ignored.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EventCountries) return false

		if (countries != other.countries) return false

		return true
	}

	override fun hashCode(): Int {
		return countries.hashCode()
	}

	override fun toString(): String {
		return "EventCountries(countries=$countries)"
	}

}
