/*
 * Stores a user profile's per-attribute visibility settings, with one Visibility value for each
 * attribute plus creation and last-modified timestamps. kotlinx.serialization encodes it, and
 * LocalDateTimeSerializer handles the two java.time fields. The constructor is marked for API
 * level 26 (O) because it takes LocalDateTime values.
 */
package io.pellario.tbc.model

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

/**
 * The timestamps have no defaults, so every constructor call and every decoded payload must supply
 * them. uuid, birthDate, height and the timestamps are val. The other settings are var and can be
 * changed in place.
 */
@Serializable
data class UserProfileVisibility @RequiresApi(Build.VERSION_CODES.O) constructor(
    val uuid: String = "123456789",
    var firstName: Visibility = Visibility.ALWAYS_VISIBLE,
    val birthDate: Visibility = Visibility.ALWAYS_VISIBLE,
    var gender: Visibility = Visibility.VISIBLE,
    val height: Visibility = Visibility.ALWAYS_VISIBLE,
    var children: Visibility = Visibility.VISIBLE,
    var familyPlans: Visibility = Visibility.VISIBLE,
    var hometown: Visibility = Visibility.VISIBLE,
    var workplace: Visibility = Visibility.VISIBLE,
    var jobTitle: Visibility = Visibility.VISIBLE,
    var school: Visibility = Visibility.VISIBLE,
    var educationLevel: Visibility = Visibility.ALWAYS_HIDDEN,
    var exercise: Visibility = Visibility.VISIBLE,
    var religion: Visibility = Visibility.VISIBLE,
    var politics: Visibility = Visibility.VISIBLE,
    var diet: Visibility = Visibility.VISIBLE,
    var drinking: Visibility = Visibility.VISIBLE,
    var smoking: Visibility = Visibility.VISIBLE,
    var herb: Visibility = Visibility.VISIBLE,
    var drugs: Visibility = Visibility.VISIBLE,
    var instagram: Visibility = Visibility.VISIBLE,
    @Serializable(with = LocalDateTimeSerializer::class)
    val creationDate: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val lastModified: LocalDateTime,
)
