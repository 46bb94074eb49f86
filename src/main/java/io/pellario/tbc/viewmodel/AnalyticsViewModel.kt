package io.pellario.tbc.viewmodel

import androidx.lifecycle.ViewModel
import com.google.accompanist.permissions.g_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.pellario.tbc.model.Gender
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.Orientation
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.RelationshipStatus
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
        private const val TRACK_EVENT_DELAY_MILLIS = 1000L
    }

    private val analyticsState = mutableStateOf<SyncLockHolder?>(null)
    private val lastTrackedEvent = mutableStateOf<String?>(null)

    val analytics: SyncLockHolder?
        get() = analyticsState.value

    // While one event waits out the delay, a repeat of that name is dropped and any other name is
    // tracked immediately. For example, "A" at 0 s, "A" at 0.5 s and "B" at 0.5 s: the second "A"
    // is dropped, "B" is sent at once, and the first "A" is sent at 1 s.
    fun trackEvent(eventName: String, properties: JSONObject? = null) {

        g_2.K(this).launch {
            if (eventName == lastTrackedEvent.value) {
                return@launch
            }
            if (lastTrackedEvent.value != null) {
                analytics?.track(eventName, properties)
                return@launch
            }
            lastTrackedEvent.value = eventName
            delay(TRACK_EVENT_DELAY_MILLIS)
            // `analytics` is read after the delay, so the event is lost if it is null at that
            // moment.
            analytics?.track(eventName, properties)
            lastTrackedEvent.value = null
        }
    }

    fun trackUserProfile(
        loggedInUserProfile: UserProfile,
    ) {
        val profileProperties = JSONObject().apply {
            put("countryUUID", loggedInUserProfile.countryId)
            put("cityUUID", loggedInUserProfile.cityId)
            put("\$first_name", loggedInUserProfile.firstName)
            put("profileUUID", loggedInUserProfile.uuid)
            put(
                "age",
                (-DateUtils.yearsUntil("UTC", loggedInUserProfile.dateOfBirth)).toString()
            )
            put("gender", Gender.rawValue(loggedInUserProfile.extended.gender))
            // Falls back to the raw gender value when no gender identity is set.
            put(
                "genderIdentity",
                loggedInUserProfile.extended.genderIdentity
                    ?: Gender.rawValue(loggedInUserProfile.extended.gender)
            )
            put(
                "orientation",
                Orientation.shortCode(loggedInUserProfile.orientationDetails.orientation)
            )
            // This `when` has no else branch, so any new RelationshipStatus needs a code here
            // before this compiles.
            put(
                "r",
                when (loggedInUserProfile.relationshipStatus) {
                    RelationshipStatus.NotSet -> "N"
                    RelationshipStatus.Undisclosed -> "U"
                    RelationshipStatus.Relationship -> "R"
                    RelationshipStatus.Involved -> "I"
                    RelationshipStatus.Hookups -> "H"
                    RelationshipStatus.Yolo -> "Y"
                }
            )
            put("r0", loggedInUserProfile.r0)
            // Only the first identity is checked. An empty identity list reports "N".
            put(
                "banned",
                if (loggedInUserProfile.identities.firstOrNull()?.banned == NoYes.YES) {
                    "Y"
                } else {
                    "N"
                }
            )
            // Any value other than YES, including an unset one, reports "N".
            put(
                "isPaused",
                if (loggedInUserProfile.paused != NoYes.YES) {
                    "N"
                } else {
                    "Y"
                }
            )
        }
        // Does nothing if analytics or its people profile is null.
        analytics?.peopleProfile?.set(profileProperties)
    }

    // Statuses without a branch send no event.
    fun trackProfileSetup(setupStatus: ProfileSetupStatus) {
        when (setupStatus) {
            ProfileSetupStatus.FIRST_PHOTO -> {
                trackEvent("Profile Setup (1st Photo)")
            }

            ProfileSetupStatus.ALL_PHOTOS -> {
                trackEvent("Profile Setup (All Photos)")
            }

            ProfileSetupStatus.DONE -> {
                trackEvent("Profile Completed")
            }

            ProfileSetupStatus.BIO -> {
                trackEvent("Profile Setup (Question Selection)")
            }

            ProfileSetupStatus.PROMPTS -> {
                trackEvent("Profile Setup (Prompt Selection)")
            }

            else -> {
                // NO-OP
            }
        }
    }
}
