/*
 * Defines a sample user profile, a partner profile and two views derived from the user. The public
 * profile is built by passing the user to UserPublicProfile, and the core profile is assembled
 * field by field. Both profiles are fully set up, not paused and not reviewed, and both birth
 * dates are set 27 years before the object is first initialized. The partner takes its section
 * objects from the user rather than building its own.
 */
package app.dating

import app.utils.DateUtils
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.ProfileReviewStatus
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.UserCoreProfile
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserProfileAnswers
import io.pellario.tbc.model.UserProfileExtended
import io.pellario.tbc.model.UserProfileInstagram
import io.pellario.tbc.model.UserProfilePreferences
import io.pellario.tbc.model.UserProfileVisibility
import io.pellario.tbc.model.UserPublicProfile

import java.time.LocalDateTime

object SampleProfiles {
    /**
     * r is NOT_REVIEWED and r0 to r3 are each 5.0. The nested sections other than answers receive
     * only creation and modification timestamps. answers has an id, with every prompt, answer and
     * timestamp set to null.
     */
    val userProfile = UserProfile(
        uuid = "123456789",
        firstName = "Ben",
        birthDate = LocalDateTime.now().minusYears(27),
        countryUUID = null,
        cityUUID = null,
        isPaused = NoYes.NO,
        r = ProfileReviewStatus.NOT_REVIEWED,
        r0 = 5.0,
        r1 = 5.0,
        r2 = 5.0,
        r3 = 5.0,
        initialSetup = NoYes.NO,
        setupStatus = ProfileSetupStatus.COMPLETE,
        extendedProfile = UserProfileExtended(
            creationDate = LocalDateTime.now(),
            lastModified = LocalDateTime.now(),
        ),
        preferences = UserProfilePreferences(
            creationDate = LocalDateTime.now(),
            lastModified = LocalDateTime.now(),
        ),
        visibility = UserProfileVisibility(
            creationDate = LocalDateTime.now(),
            lastModified = LocalDateTime.now(),
        ),
        answers = UserProfileAnswers(
            uuid = "12343454565656",
            prompt1UUID = null,
            prompt1Answer = null,
            prompt2UUID = null,
            prompt2Answer = null,
            prompt3UUID = null,
            prompt3Answer = null,
            creationDate = null,
            lastModified = null,
        ),
        instagram = UserProfileInstagram(
            creationDate = LocalDateTime.now(),
            lastModified = LocalDateTime.now(),
        ),
        userIdentities = emptyList(),
        blockedIdentities = emptyList(),
        creationDate = LocalDateTime.now(),
        lastModified = LocalDateTime.now(),
    )

    /**
     * The public view is built from userProfile alone; no public view of the partner is built
     * here.
     */
    val publicProfile: UserPublicProfile = UserPublicProfile(userProfile)

    // The partner shares the sample user's profile sections
    val partnerProfile = UserProfile(
        uuid = "987654321",
        firstName = "Ava",
        birthDate = LocalDateTime.now().minusYears(27),
        countryUUID = null,
        cityUUID = null,
        isPaused = NoYes.NO,
        r = ProfileReviewStatus.NOT_REVIEWED,
        r0 = 5.0,
        r1 = 5.0,
        r2 = 5.0,
        r3 = 5.0,
        initialSetup = NoYes.NO,
        setupStatus = ProfileSetupStatus.COMPLETE,
        extendedProfile = userProfile.extendedProfile,
        preferences = userProfile.preferences,
        visibility = userProfile.visibility,
        answers = userProfile.answers,
        instagram = userProfile.instagram,
        userIdentities = emptyList(),
        blockedIdentities = emptyList(),
        creationDate = LocalDateTime.now(),
        lastModified = LocalDateTime.now(),
    )

    /**
     * Mirrors userProfile: gender, orientation and lifestyle fields are read from its extended
     * profile and preferences, which were created with only timestamps, and r0 to r3 are copied
     * unchanged. Age is not stored but computed from birthDate through DateUtils.ageInYears and
     * truncated with toInt. Score is a fixed 8.0.
     */
    val coreProfile: UserCoreProfile = UserCoreProfile(
        uuid = userProfile.uuid,
        firstName = userProfile.firstName,
        gender = userProfile.extendedProfile.gender,
        genderIdentity = userProfile.extendedProfile.genderIdentity,
        orientation = userProfile.preferences.orientation,
        age = DateUtils.ageInYears(userProfile.birthDate).toInt(),
        height = userProfile.extendedProfile.height,
        children = userProfile.extendedProfile.children,
        familyPlans = userProfile.extendedProfile.familyPlans,
        educationLevel = userProfile.extendedProfile.educationLevel,
        exercise = userProfile.extendedProfile.exercise,
        diet = userProfile.extendedProfile.diet,
        religion = userProfile.extendedProfile.religion,
        politics = userProfile.extendedProfile.politics,
        drinking = userProfile.extendedProfile.drinking,
        smoking = userProfile.extendedProfile.smoking,
        herb = userProfile.extendedProfile.herb,
        drugs = userProfile.extendedProfile.drugs,
        r0 = userProfile.r0,
        r1 = userProfile.r1,
        r2 = userProfile.r2,
        r3 = userProfile.r3,
        score = 8.0,
    )
}
