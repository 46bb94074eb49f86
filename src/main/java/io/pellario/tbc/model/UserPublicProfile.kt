/*
 * Builds a serializable snapshot of a user profile, filled field by field from a UserProfile
 * through the secondary constructor. That constructor takes identity data from the first user
 * identity only and turns the birth date into an age. It also rebuilds the extended profile and
 * visibility settings as their public counterparts. Expiry comes from the ExpirationAware
 * contract, held in a mutable property set after construction.
 */
package io.pellario.tbc.model

import expiration.ExpirationAware
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer
import app.utils.DateUtils
import java.time.LocalDateTime

/**
 * The primary constructor sets every field except expirationDate, which starts null and must be
 * assigned afterwards. Because copy() calls the primary constructor, a copied profile also gets a
 * null expirationDate and needs its expiry set again.
 */
@Serializable
data class UserPublicProfile(
    val uuid: String,
    val identityUUID: String,
    val banned: NoYes,
    val firstName: String,
    val age: Long,
    val orientation: Orientation,
    val r0: Double,
    val r1: Double,
    val r2: Double,
    val r3: Double,
    val extendedProfile: UserPublicProfileExtended,
    val visibility: UserPublicProfileVisibility,
    val answers: UserProfileAnswers,
    val instagram: Boolean
) : ExpirationAware {

    // Kept out of equals, hashCode and toString; serialized only when set
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null

    /**
     * Values are read once, at construction: age and the instagram flag come from
     * DateUtils.ageInYears and hasActiveInstagram() as they are now, so a long-held instance does
     * not follow later changes. With no identities, identityUUID becomes an empty string and
     * banned becomes NoYes.NO. With two identities, only the first counts: if it is banned YES and
     * the second NO, the result is YES. The extended part takes its uuid from the profile's own
     * uuid, while the visibility part keeps the visibility record's uuid.
     */
    constructor(userProfile: UserProfile) : this(
        uuid = userProfile.uuid,
        identityUUID = userProfile.userIdentities.firstOrNull()?.uuid ?: "",
        banned = userProfile.userIdentities.firstOrNull()?.banned ?: NoYes.NO,
        firstName = userProfile.firstName,
        age = DateUtils.ageInYears(userProfile.birthDate),
        orientation = userProfile.preferences.orientation,
        r0 = userProfile.r0,
        r1 = userProfile.r1,
        r2 = userProfile.r2,
        r3 = userProfile.r3,
        extendedProfile = UserPublicProfileExtended(
            uuid = userProfile.uuid,
            gender = userProfile.extendedProfile.gender,
            genderIdentity = userProfile.extendedProfile.genderIdentity,
            height = userProfile.extendedProfile.height,
            children = userProfile.extendedProfile.children,
            familyPlans = userProfile.extendedProfile.familyPlans,
            hometown = userProfile.extendedProfile.hometown,
            workplace = userProfile.extendedProfile.workplace,
            jobTitle = userProfile.extendedProfile.jobTitle,
            school1 = userProfile.extendedProfile.school1,
            school2 = userProfile.extendedProfile.school2,
            school3 = userProfile.extendedProfile.school3,
            exercise = userProfile.extendedProfile.exercise,
            religion = userProfile.extendedProfile.religion,
            politics = userProfile.extendedProfile.politics,
            diet = userProfile.extendedProfile.diet,
            drinking = userProfile.extendedProfile.drinking,
            smoking = userProfile.extendedProfile.smoking,
            herb = userProfile.extendedProfile.herb,
            drugs = userProfile.extendedProfile.drugs
        ),
        visibility = UserPublicProfileVisibility(
            uuid = userProfile.visibility.uuid,
            firstName = userProfile.visibility.firstName,
            birthDate = userProfile.visibility.birthDate,
            gender = userProfile.visibility.gender,
            height = userProfile.visibility.height,
            children = userProfile.visibility.children,
            familyPlans = userProfile.visibility.familyPlans,
            hometown = userProfile.visibility.hometown,
            workplace = userProfile.visibility.workplace,
            jobTitle = userProfile.visibility.jobTitle,
            school = userProfile.visibility.school,
            educationLevel = userProfile.visibility.educationLevel,
            exercise = userProfile.visibility.exercise,
            religion = userProfile.visibility.religion,
            politics = userProfile.visibility.politics,
            diet = userProfile.visibility.diet,
            drinking = userProfile.visibility.drinking,
            smoking = userProfile.visibility.smoking,
            herb = userProfile.visibility.herb,
            drugs = userProfile.visibility.drugs,
            instagram = userProfile.visibility.instagram
        ),
        answers = userProfile.answers,
        instagram = userProfile.hasActiveInstagram()
    )
}
