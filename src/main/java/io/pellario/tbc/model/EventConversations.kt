/*
 * Serializable wrapper pairing a list of EventConversation values with the expirationDate that
 * ExpirationAware requires; equality, hashing and toString look only at the list.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime

import expiration.ExpirationAware

import kotlinx.serialization.Serializable

import serializers.LocalDateTimeSerializer

@Serializable
class EventConversations(
	val eventConversations: List<EventConversation>,
) : ExpirationAware {

	/**
	 * Starts null; because equals and hashCode ignore it, changing it never alters this object's
	 * hash.
	 */
	@Serializable(with = LocalDateTimeSerializer::class)
	override var expirationDate: LocalDateTime? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EventConversations) return false

		if (eventConversations != other.eventConversations) return false

		return true
	}

	override fun hashCode(): Int {
		return eventConversations.hashCode()
	}

	override fun toString(): String {
		return "EventConversations(eventConversations=$eventConversations)"
	}
}
