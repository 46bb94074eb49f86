/*
 * Sends analytics events and user-profile properties through one SyncLockHolder kept in Compose
 * state. Events go through trackEvent, which uses lastTrackedEvent as a one-second hold on the
 * first event so repeats of it in that window are dropped. trackProfileSetup maps setup steps onto
 * event names, and trackUserProfile builds a JSON property set for the people profile. Nothing is
 * sent while analytics is null.
 */
package io.pellario.tbc.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.pellario.tbc.model.Gender
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.Orientation
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.ProfileReviewStatus as RelationshipStatus
import io.pellario.tbc.model.UserProfile
import org.json.JSONObject
import app.repository.HelpPromptStore
import app.repository.UserRepository
import androidx.compose.runtime.mutableStateOf
import tracking.SyncLockHolder
import app.utils.DateUtils

class AnalyticsViewModel
constructor(
    preferencesRepository: HelpPromptStore,
    userRepository: UserRepository
) : ViewModel() {

    companion object {
        /**
         * Length of the window during which a pending event suppresses repeats of itself.
         */
        private const val TRACK_EVENT_DELAY_MILLIS = 1000L
    }

    private val analyticsState = mutableStateOf<SyncLockHolder?>(SyncLockHolder())
    private val lastTrackedEvent = mutableStateOf<String?>(null)

    val analytics: SyncLockHolder?
        get() = analyticsState.value

    fun trackEvent(eventName: String, properties: JSONObject? = null) {

        // Example: A at 0 ms is held; A again at 400 ms is dropped; B at 500 ms is tracked at once
        // because something is pending; A is tracked at 1000 ms and the hold is cleared.
        viewModelScope.launch {
            if (eventName == lastTrackedEvent.value) {
                return@launch
            }
            // While another event is pending, a new name bypasses the hold and neither replaces
            // nor extends it.
            if (lastTrackedEvent.value != null) {
                analytics?.track(eventName, properties)
                return@launch
            }
            lastTrackedEvent.value = eventName
            delay(TRACK_EVENT_DELAY_MILLIS)
            analytics?.track(eventName, properties)
            lastTrackedEvent.value = null
        }
    }

    fun trackUserProfile(
        loggedInUserProfile: UserProfile,
    ) {
        val profileProperties = JSONObject().apply {
            put("countryUUID", loggedInUserProfile.countryUUID)
            put("cityUUID", loggedInUserProfile.cityUUID)
            put("\$first_name", loggedInUserProfile.firstName)
            put("profileUUID", loggedInUserProfile.uuid)
            // The sign of the yearsFromNow result is flipped, and the value is sent as text rather
            // than as a number.
            put(
                "age",
                (-DateUtils.yearsFromNow("UTC", loggedInUserProfile.birthDate)).toString()
            )
            put("gender", Gender.rawValue(loggedInUserProfile.extendedProfile.gender))
            // Falls back to the raw gender value when no separate identity is set.
            put(
                "genderIdentity",
                loggedInUserProfile.extendedProfile.genderIdentity
                    ?: Gender.rawValue(loggedInUserProfile.extendedProfile.gender)
            )
            put(
                "orientation",
                Orientation.rawValue(loggedInUserProfile.preferences.orientation)
            )
            // The when covers the six review statuses, and each is mapped to a single letter.
            put(
                "r",
                when (loggedInUserProfile.r) {
                    RelationshipStatus.NOT_REVIEWED -> "N"
                    RelationshipStatus.UPDATES_REQUIRED -> "U"
                    RelationshipStatus.RE_REVIEW -> "R"
                    RelationshipStatus.INDEFINITE_HOLD -> "I"
                    RelationshipStatus.HOLD -> "H"
                    RelationshipStatus.COMPLETE -> "Y"
                }
            )
            put("r0", loggedInUserProfile.r0)
            // Only the first identity is checked; an empty list counts as not banned.
            put(
                "banned",
                if (loggedInUserProfile.userIdentities.firstOrNull()?.banned == NoYes.YES) {
                    "Y"
                } else {
                    "N"
                }
            )
            // Any value other than YES reports N.
            put(
                "isPaused",
                if (loggedInUserProfile.isPaused != NoYes.YES) {
                    "N"
                } else {
                    "Y"
                }
            )
        }
        // Nothing is sent when analytics or its peopleProfile is null.
        analytics?.peopleProfile?.set(profileProperties)
    }

    fun trackProfileSetup(setupStatus: ProfileSetupStatus) {
        // Statuses without a case send nothing, and a repeated status inside the hold window is
        // dropped by trackEvent.
        when (setupStatus) {
            ProfileSetupStatus.IMAGE_SELECTION -> {
                trackEvent("Profile Setup (1st Photo)")
            }

            ProfileSetupStatus.IMAGES_SELECTED -> {
                trackEvent("Profile Setup (All Photos)")
            }

            ProfileSetupStatus.COMPLETE -> {
                trackEvent("Profile Completed")
            }

            ProfileSetupStatus.QUESTION_SELECTION -> {
                trackEvent("Profile Setup (Question Selection)")
            }

            ProfileSetupStatus.PROMPT_SELECTION -> {
                trackEvent("Profile Setup (Prompt Selection)")
            }

            else -> {
                // NO-OP
            }
        }
    }
}
