/*
 * Renders the settings screen from the logged-in user's profile, and provides a shared helper for
 * resuming profile setup. The composable derives a setup status and a progress percentage. Side
 * effects keyed on the profile, the status and the referral status then load media, refresh
 * referral data, mark the referral complete and run the notification check. The content is drawn
 * inside a Surface. Every dependency is nullable, so a missing view model turns its steps into
 * no-ops.
 */
package app.profile.setup

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.coroutines.LoadState2
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.ReferralOnboardingStatus
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel
import kotlinx.coroutines.delay
import onboarding.NavigationTarget
import org.json.JSONObject

@Composable
fun SettingsView(
    analyticsViewModel: AnalyticsViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    loggedInUserMediaViewModel: LoggedInUserMediaViewModel?,
    notificationViewModel: NotificationViewModel?,
    connectionsViewModel: ConnectionsViewModel?,
    settingsNavActions: SettingsNavActions?
) {
    val context = LocalContext.current
    val profile = loggedInUserViewModel?.getUserProfile()
    // This is read on each recomposition. A null view model or profile leaves the status at
    // NOT_STARTED.
    val profileSetupStatus = profile?.setupStatus ?: ProfileSetupStatus.NOT_STARTED
    val selectedCountry = connectionsViewModel?.selectedCountry
    val selectedCity = connectionsViewModel?.selectedCity

    // Completion percentage shown for each setup status, by its position in the enum
    val progress = when (profileSetupStatus.ordinal) {
        0 -> 10
        1 -> 20
        2 -> 40
        3 -> 75
        4 -> 90
        else -> 0
    }


    // Restarts whenever the profile object changes. An incomplete profile asks for its setup
    // status to be rechecked and reports the result to analytics. Media for the profile's uuid is
    // then loaded. Referral status is fetched only while its load state is still NOT_LOADED.
    LaunchedEffect(profile) {
        profile?.let {
            if(it.setupStatus != ProfileSetupStatus.COMPLETE) {
                loggedInUserViewModel?.checkAndUpdateLoggedInUserSetupStatus { setupStatus ->
                    analyticsViewModel?.trackProfileSetup(setupStatus)
                }
            }
            loggedInUserMediaViewModel?.loadProfile(it.uuid)
            if (loggedInUserViewModel?.getReferralLoadState() == LoadState2.NOT_LOADED) {
                loggedInUserViewModel?.refreshReferralStatus(it.uuid)
            }
        }
    }

    // Once the status is COMPLETE during a refresh, this waits 200 ms and then opens the editor. A
    // key change during the delay cancels the wait, so no navigation happens.
    LaunchedEffect(profileSetupStatus) {
        if (profile != null && profileSetupStatus == ProfileSetupStatus.COMPLETE) {
            if (loggedInUserViewModel?.getIsRefreshing() == true) {
                delay(200)
                settingsNavActions?.editProfileAction?.invoke()
            }
        }
    }


    // The referral record is changed in place to PROFILE_COMPLETE and then passed to
    // updateReferralStatus. Afterwards an analytics event carries its identityUUID.
    LaunchedEffect(profileSetupStatus, loggedInUserViewModel?.getReferralStatus()) {
        if (profileSetupStatus == ProfileSetupStatus.COMPLETE &&
            loggedInUserViewModel?.getReferralStatus()?.status != ReferralOnboardingStatus.PROFILE_COMPLETE
        ) {
            profile?.let { authenticatedUser ->
                loggedInUserViewModel?.getReferralStatus()?.let { referralStatus ->
                    referralStatus.status = ReferralOnboardingStatus.PROFILE_COMPLETE
                    loggedInUserViewModel?.updateReferralStatus(authenticatedUser, referralStatus)
                    val referralParams = JSONObject().apply {
                        put("identityUUID", referralStatus.identityUUID)
                    }
                    analyticsViewModel?.trackEvent("Referral Completed", referralParams)
                }
            }
        }
    }

    // Runs once per NotificationViewModel instance, not on every recomposition.
    LaunchedEffect(notificationViewModel) {
        notificationViewModel?.checkNotificationsEnabled(context)
    }

    Surface(
        color = MaterialTheme.colors.background
    ) {
        BoxWithConstraints {
            SettingsBoxContent(
                status = profileSetupStatus,
                progress = progress,
                userViewModel = loggedInUserViewModel,
                listener = settingsNavActions,
                profile = profile,
                mediaViewModel = loggedInUserMediaViewModel,
                notificationViewModel = notificationViewModel,
                city = selectedCity,
                country = selectedCountry
            )
        }
    }
}

fun navigateToProfileSetupStep(
    profileSetupStatus: ProfileSetupStatus,
    settingsNavActions: SettingsNavActions?,
    loggedInUserViewModel: LoggedInUserViewModel
) {
    // Ordinal 5 opens the profile editor; every other status resumes the setup pager at its step
    when (profileSetupStatus.ordinal) {
        5 -> {
            settingsNavActions?.editProfileAction?.invoke()
        }

        else -> {
            // For example, ordinal 3 sets PROMPTS here, and the pager opens after the step is set.
            // Ordinal 0 and any value above 5 both get INTRO.
            loggedInUserViewModel.onboardingStep.value = when (profileSetupStatus.ordinal) {
                1 -> NavigationTarget.PHOTOS
                2 -> NavigationTarget.JOB
                3 -> NavigationTarget.PROMPTS
                4 -> NavigationTarget.QUESTIONS_INTRO
                else -> NavigationTarget.INTRO
            }
            settingsNavActions?.profileSetupPagerAction?.invoke()
        }
    }
}
