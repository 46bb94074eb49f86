/*
 * Holds a user's extended public profile as a serializable value, pairing required identity and
 * height fields with optional lifestyle, background and family answers.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable

/**
 * Only uuid, gender and height must be present when decoding; every other property defaults to
 * null, so input lacking it still deserializes, while a missing required field makes
 * kotlinx.serialization throw.
 */
@Serializable
data class UserPublicProfileExtended(
    val uuid: String,
    val gender: Gender,
    val genderIdentity: String? = null,
    val height: Int,
    val children: ChildrenStatus? = null,
    val familyPlans: FamilyPlans? = null,
    val hometown: String? = null,
    val workplace: String? = null,
    val jobTitle: String? = null,
    val school1: String? = null,
    val school2: String? = null,
    val school3: String? = null,
    val exercise: ExerciseStatus? = null,
    val religion: Religion? = null,
    val politics: Politics? = null,
    val diet: Diet? = null,
    val drinking: DrinkingStatus? = null,
    val smoking: SmokingStatus? = null,
    val herb: HerbStatus? = null,
    val drugs: DrugsStatus? = null
)
