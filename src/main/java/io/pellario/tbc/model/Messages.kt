/*
 * Wraps a message list with a mutable expiration date for ExpirationAware; equals, hashCode and
 * toString all ignore that date.
 */
package io.pellario.tbc.model

import expiration.ExpirationAware
import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

@Serializable
class Messages(
    val messages: List<Message>,
) : ExpirationAware {
    /**
     * Being a body property rather than a constructor argument, it stays null until a caller
     * assigns it.
     */
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null

    // Only the message list takes part in equality; the expiration date does not.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Messages) return false

        if (messages != other.messages) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only the list, which keeps it consistent with equals.
        return messages.hashCode()
    }

    override fun toString(): String {
        return "Messages(messages=$messages)"
    }
}
