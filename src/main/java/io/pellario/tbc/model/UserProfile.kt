/*
 * Holds a user's profile as a serializable data class, with every LocalDateTime field in this file
 * encoded through LocalDateTimeSerializer. Two helpers derive values from nested parts: how many
 * prompts have answers, and whether the linked Instagram credentials are still usable.
 */
@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model

import java.time.LocalDateTime

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

import expiration.ExpirationAware
import serializers.LocalDateTimeSerializer

@Serializable
data class UserProfile(
    val uuid: String,
    var firstName: String,
    var birthDate: LocalDateTime,
    var countryUUID: String?,
    var cityUUID: String?,
    var isPaused: NoYes,
    val r: ProfileReviewStatus,
    val r0: Double,
    val r1: Double,
    val r2: Double,
    val r3: Double,
    var initialSetup: NoYes,
    var setupStatus: ProfileSetupStatus,
    val extendedProfile: UserProfileExtended,
    val preferences: UserProfilePreferences,
    val visibility: UserProfileVisibility,
    var answers: UserProfileAnswers,
    val instagram: UserProfileInstagram,
    val userIdentities: List<UserIdentity>,
    val blockedIdentities: List<BlockedIdentity>? = null,
    val creationDate: LocalDateTime,
    val lastModified: LocalDateTime
) : ExpirationAware {
    // Serialized, but kept out of equals, hashCode, toString and copy
    override var expirationDate: LocalDateTime? = null

    /**
     * Counts prompt slots whose prompt UUID is set and whose answer is neither null nor empty. For
     * example, prompt1 set with "hi", prompt2 set with "", and prompt3 null gives 1.
     */
    fun countCompletedAnswers(): Int {
        var completedCount = 0
        if (answers.prompt1UUID != null) if (!answers.prompt1Answer.isNullOrEmpty()) completedCount++
        if (answers.prompt2UUID != null) if (!answers.prompt2Answer.isNullOrEmpty()) completedCount++
        if (answers.prompt3UUID != null) if (!answers.prompt3Answer.isNullOrEmpty()) completedCount++
        return completedCount
    }

    fun hasActiveInstagram(): Boolean {
        // True only when userId and token are both present and tokenExpiry lies strictly after the
        // current time. A null expiry gives false.
        return instagram.userId != null &&
                instagram.token != null &&
                instagram.tokenExpiry?.isAfter(LocalDateTime.now()) == true
    }
}
