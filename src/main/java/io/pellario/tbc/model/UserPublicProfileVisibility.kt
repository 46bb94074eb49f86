/*
 * Holds one Visibility setting per public profile field for the user identified by uuid,
 * serializable through kotlinx.serialization.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable

/**
 * Five settings are required when decoding; the rest default to null, so input may omit them, and
 * default encoding settings leave those nulls out.
 */
@Serializable
data class UserPublicProfileVisibility(
    val uuid: String,
    val firstName: Visibility,
    val birthDate: Visibility,
    val gender: Visibility,
    val height: Visibility,
    val children: Visibility? = null,
    val familyPlans: Visibility? = null,
    val hometown: Visibility? = null,
    val workplace: Visibility? = null,
    val jobTitle: Visibility? = null,
    val school: Visibility? = null,
    val educationLevel: Visibility? = null,
    val exercise: Visibility? = null,
    val religion: Visibility? = null,
    val politics: Visibility? = null,
    val diet: Visibility? = null,
    val drinking: Visibility? = null,
    val smoking: Visibility? = null,
    val herb: Visibility? = null,
    val drugs: Visibility? = null,
    val instagram: Visibility
)
