/*
 * Holds one user's extended profile as a serializable data record: an identifier, mostly
 * enum-typed lifestyle and background attributes, optional free-text fields, and creation and
 * modification timestamps. Only the identifier and both timestamps are read-only; every other
 * attribute can be reassigned in place. Nullable text fields default to null, so callers may omit
 * them. A secondary constructor builds a fully populated sample profile from just the two
 * timestamps.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

/**
 * The two LocalDateTime properties name an explicit serializer because kotlinx.serialization has
 * no built-in one for java.time types. Data-class equality compares every primary-constructor
 * property, timestamps included, so otherwise identical profiles with different lastModified
 * values are unequal.
 */
@Serializable
data class UserProfileExtended(
    val uuid: String,
    var gender: Gender,
    var genderIdentity: String? = null,
    var height: Int,
    var children: ChildrenStatus,
    var familyPlans: FamilyPlans,
    var hometown: String? = null,
    var workplace: String? = null,
    var jobTitle: String? = null,
    var school1: String? = null,
    var school2: String? = null,
    var school3: String? = null,
    var educationLevel: EducationLevel,
    var exercise: ExerciseStatus,
    var religion: Religion,
    var politics: Politics,
    var diet: Diet,
    var drinking: DrinkingStatus,
    var smoking: SmokingStatus,
    var herb: HerbStatus,
    var drugs: DrugsStatus,
    @Serializable(with = LocalDateTimeSerializer::class)
    val creationDate: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val lastModified: LocalDateTime,
) {
    // Builds a profile filled with fixed sample values.
    constructor(
        creationDate: LocalDateTime,
        lastModified: LocalDateTime
    ) : this(
        uuid = "123456789",
        gender = Gender.MAN,
        genderIdentity = null,
        height = 182,
        children = ChildrenStatus.NONE,
        familyPlans = FamilyPlans.OPEN,
        hometown = "London",
        workplace = "Example Labs",
        jobTitle = "Founder",
        school1 = "University of Edinburgh",
        school2 = "MIT",
        school3 = "Stanford",
        educationLevel = EducationLevel.POSTGRADUATE,
        exercise = ExerciseStatus.ACTIVE,
        religion = Religion.AGNOSTIC,
        politics = Politics.LIBERAL,
        diet = Diet.UNDISCLOSED,
        drinking = DrinkingStatus.SOMETIMES,
        smoking = SmokingStatus.NO,
        herb = HerbStatus.UNDISCLOSED,
        drugs = DrugsStatus.UNDISCLOSED,
        creationDate = creationDate,
        lastModified = lastModified
    )
}
