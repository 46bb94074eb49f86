/*
 * Wraps a serializable map of static questions keyed by string, plus a mutable expirationDate from
 * ExpirationAware, which is serialized with LocalDateTimeSerializer and starts as null.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime

import expiration.ExpirationAware

import kotlinx.serialization.Serializable

import serializers.LocalDateTimeSerializer

@Serializable
class UserProfileStaticQuestions(
    val questions: Map<String, UserProfileStaticQuestion>,
): ExpirationAware {
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null

    /**
     * Only the questions map counts for equality, hashing and toString, so instances differing
     * just in expirationDate compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfileStaticQuestions) return false

        if (questions != other.questions) return false

        return true
    }

    override fun hashCode(): Int = questions.hashCode()

    override fun toString(): String =
        "UserProfileStaticQuestions(questions=$questions)"
}
