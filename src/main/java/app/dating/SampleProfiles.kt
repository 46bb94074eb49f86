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

/**
 * Sample profiles read by SampleEvents and SampleConnectionDate. Initializers run in declaration
 * order, so userProfile must stay above everything that reads it.
 */
object SampleProfiles {
    /**
     * dateOfBirth is 27 years before the object is first read. Each profile section sets only its
     * timestamps and leaves every other field at its default.
     */
    val userProfile = UserProfile(
        uuid = "123456789",
        firstName = "Ben",
        dateOfBirth = LocalDateTime.now().minusYears(27),
        profilePictureUrl = null,
        originalProfilePictureUrl = null,
        isPhotoZestaFullyChecked = NoYes.NO,
        profileReviewStatus = ProfileReviewStatus.NOT_REVIEWED,
        ageMin = 5.0,
        ageMax = 5.0,
        lonDMin = 5.0,
        latDMin = 5.0,
        hideAgeFromOtherMembers = NoYes.NO,
        profileSetupStatus = ProfileSetupStatus.COMPLETE,
        profile = UserProfileExtended(
            createdAt = LocalDateTime.now(),
            updatedAt = LocalDateTime.now(),
        ),
        preferences = UserProfilePreferences(
            createdAt = LocalDateTime.now(),
            updatedAt = LocalDateTime.now(),
        ),
        visibility = UserProfileVisibility(
            createdAt = LocalDateTime.now(),
            updatedAt = LocalDateTime.now(),
        ),
        answers = UserProfileAnswers(
            uuid = "12343454565656",
            whyEvents = null,
            uniqueLove = null,
            favoriteMemory = null,
            pastExperience = null,
            aboutSelf = null,
            expectsMinimum = null,
            perfectMatch = null,
            otherDetail = null,
        ),
        instagram = UserProfileInstagram(
            createdAt = LocalDateTime.now(),
            updatedAt = LocalDateTime.now(),
        ),
        photos = emptyList(),
        options = emptyList(),
        createdAt = LocalDateTime.now(),
        updatedAt = LocalDateTime.now(),
    )

    /**
     * Derived from userProfile when the object is first read.
     */
    val publicProfile: UserPublicProfile = UserPublicProfile(userProfile)

    // The partner shares the sample user's profile sections
    val partnerProfile = UserProfile(
        uuid = "987654321",
        firstName = "Ava",
        dateOfBirth = LocalDateTime.now().minusYears(27),
        profilePictureUrl = null,
        originalProfilePictureUrl = null,
        isPhotoZestaFullyChecked = NoYes.NO,
        profileReviewStatus = ProfileReviewStatus.NOT_REVIEWED,
        ageMin = 5.0,
        ageMax = 5.0,
        lonDMin = 5.0,
        latDMin = 5.0,
        hideAgeFromOtherMembers = NoYes.NO,
        profileSetupStatus = ProfileSetupStatus.COMPLETE,
        profile = userProfile.profile,
        preferences = userProfile.preferences,
        visibility = userProfile.visibility,
        answers = userProfile.answers,
        instagram = userProfile.instagram,
        photos = emptyList(),
        options = emptyList(),
        createdAt = LocalDateTime.now(),
        updatedAt = LocalDateTime.now(),
    )

    /**
     * Every field except neighbourhoodRadius is taken from userProfile. age is computed from its
     * dateOfBirth, which is set 27 years before initialization. Moving this above userProfile
     * would break initialization order.
     */
    val coreProfile: UserCoreProfile = UserCoreProfile(
        uuid = userProfile.uuid,
        firstName = userProfile.firstName,
        gender = userProfile.profile.gender,
        genderIdentity = userProfile.profile.genderIdentity,
        orientation = userProfile.preferences.orientation,
        age = DateUtils.ageInYears(userProfile.dateOfBirth).toInt(),
        height = userProfile.profile.height,
        childrenStatus = userProfile.profile.childrenStatus,
        familyPlans = userProfile.profile.familyPlans,
        educationLevel = userProfile.profile.educationLevel,
        exercise = userProfile.profile.exercise,
        diet = userProfile.profile.diet,
        religion = userProfile.profile.religion,
        politics = userProfile.profile.politics,
        drinking = userProfile.profile.drinking,
        smoking = userProfile.profile.smoking,
        herb = userProfile.profile.herb,
        drugs = userProfile.profile.drugs,
        ageMin = userProfile.ageMin,
        ageMax = userProfile.ageMax,
        lonDMin = userProfile.lonDMin,
        latDMin = userProfile.latDMin,
        neighbourhoodRadius = 8.0,
    )
}
