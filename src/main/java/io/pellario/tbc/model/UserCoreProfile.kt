/*
 * Declares an immutable, serializable record of one user's core profile, holding typed attributes,
 * four numbers r0 to r3 and two optional scores.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class UserCoreProfile(
    val uuid: String,
    @Required val identityUUID: String = "987654321",
    @Required val banned: NoYes = NoYes.NO,
    val firstName: String,
    val gender: Gender,
    val genderIdentity: String?,
    val orientation: Orientation,
    val age: Int,
    val height: Int,
    val children: ChildrenStatus,
    val familyPlans: FamilyPlans,
    val educationLevel: EducationLevel,
    val exercise: ExerciseStatus,
    val diet: Diet,
    val religion: Religion,
    val politics: Politics,
    val drinking: DrinkingStatus,
    val smoking: SmokingStatus,
    val herb: HerbStatus,
    val drugs: DrugsStatus,
    @Required val instagram: Boolean = false,
    val r0: Double,
    val r1: Double,
    val r2: Double,
    val r3: Double,
    val score: Double? = null,
    val advancedScore: Double? = null,
)
