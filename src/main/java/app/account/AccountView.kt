/*
 * Renders the account screen as a Scaffold with a top bar and a lazy settings list, reading
 * profile, tier, notification and status values from the optional view models on every
 * recomposition. LaunchedEffect blocks keyed on those values do the side work. They check
 * notification state, request a messaging token once notifications turn on, sync the local paused
 * flag from the profile, and turn failed profile saves into toasts. Restore-purchase outcomes are
 * logged to analytics and set remembered flags that show an alert until its OK button clears them.
 */
package app.account

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.coroutines.AccountTier
import app.coroutines.SyncStatus
import app.coroutines.TaskStatus
import onboarding.FcmTokenListener
import app.topbar.NavigationIcon
import app.topbar.showAlertDialog
import app.topbar.topAppBar
import com.google.firebase.messaging.FirebaseMessaging
import io.pellario.tbc.R
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import org.json.JSONObject

/**
 * Every view model may be null. Each missing one falls back to a
 * default: STANDARD tier, NOT_STARTED statuses, notifications off, and no analytics.
 */
@Composable
fun AccountView(
    analyticsViewModel: AnalyticsViewModel?,
    connectionsViewModel: ConnectionsViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    notificationViewModel: NotificationViewModel?,
    onboardingViewModel: OnboardingViewModel?,
    tokensViewModel: TokensViewModel?,
    navigationCallbacks: AccountNavigation?
) {
    val context = LocalContext.current

    // The profile is read on each recomposition and keys the profile effect below, so a new
    // profile value reruns that effect.
    val userProfile = loggedInUserViewModel?.getUserProfile()
    val accountTier = tokensViewModel?.getAccountTier() ?: AccountTier.STANDARD
    // Only PREMIUM counts as premium; every other tier gives false.
    val isPremium = accountTier == AccountTier.PREMIUM
    val restorePurchasesTaskStatus = tokensViewModel?.restorePurchasesStatus?.value ?: TaskStatus.NOT_STARTED
    val consentSaveStatus = loggedInUserViewModel?.getProfileUpdateStatus() ?: SyncStatus.NOT_STARTED
    // True only while the profile update status is IN_PROGRESS; it drives the top bar progress
    // indicator and is also passed to the list.
    val restorePurchasesInProgress = (consentSaveStatus == SyncStatus.IN_PROGRESS)
    // Local paused flag handed to the list; it is seeded from the profile and reset to the
    // profile's value whenever a save fails.
    var savedIsPaused = remember { mutableStateOf(false) }

    val notificationsAreEnabled = notificationViewModel?.notificationsEnabled?.value ?: false
    // Remembered, so once set it stops the token request below from firing again while this screen
    // stays composed, even if notifications go off and back on.
    var hasAttemptedPermissionRequest = remember { mutableStateOf(false) }

    // Keyed on the view model instance, so the check runs on first composition and again only if a
    // different instance is passed.
    LaunchedEffect(notificationViewModel) {
        notificationViewModel?.checkNotificationsEnabled(context)
    }

    LaunchedEffect(notificationsAreEnabled) {
        if (notificationsAreEnabled && !hasAttemptedPermissionRequest.value) {
            hasAttemptedPermissionRequest.value = true
            // The ObjectRef holds the profile read in this composition, so later profile changes
            // do not reach the listener.
            FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(
                    FcmTokenListener(
                        "AccountView",
                        kotlin.jvm.internal.Ref.ObjectRef<UserProfile?>().apply { element = userProfile },
                        notificationViewModel
                    )
                )
        }
    }

    // Runs on first composition and whenever the profile value changes; a null profile leaves the
    // flag and analytics untouched.
    LaunchedEffect(userProfile) {
        userProfile?.let {
            savedIsPaused.value =
                userProfile.isPaused == NoYes.YES
            analyticsViewModel?.trackUserProfile(userProfile)
        }
    }

    // Keyed on the status, so a toast shows on first composition if a save has already failed, and
    // after that only when the status changes into a failed state.
    LaunchedEffect(consentSaveStatus) {
        when (consentSaveStatus) {
            SyncStatus.FAILED -> {
                Toast.makeText(context, context.getString(R.string.SAVE_FAILED), Toast.LENGTH_LONG).show()
                // The local paused flag falls back to the profile's stored value after a failed
                // save.
                if (userProfile != null) {
                    savedIsPaused.value =
                        userProfile.isPaused == NoYes.YES
                }
            }

            // Handled the same way as FAILED, but with the SSL message.
            SyncStatus.FAILED_SSL -> {
                Toast.makeText(context, context.getString(R.string.SAVE_FAILED_SSL), Toast.LENGTH_LONG).show()
                if (userProfile != null) {
                    savedIsPaused.value =
                        userProfile.isPaused == NoYes.YES
                }
            }

            else -> {}
        }
    }

    // Each dialog flag stays in remembered state until its dialog's OK action clears it.
    var showRestoreSuccessDialog = remember { mutableStateOf(false) }
    var showRestoreFailureDialog = remember { mutableStateOf(false) }

    // Also runs on first composition, so re-entering the screen while the status is still
    // SUCCESSFUL or FAILED logs the event and shows the dialog again.
    LaunchedEffect(restorePurchasesTaskStatus) {
        when (restorePurchasesTaskStatus) {
            TaskStatus.SUCCESSFUL -> {
                // Both outcomes send the same store property; only the event name differs.
                val restorePurchasesProperties = JSONObject().apply {
                    put("store", "Play Store")
                }
                analyticsViewModel?.trackEvent(
                    "Restore Purchases Succeeded",
                    restorePurchasesProperties
                )
                showRestoreSuccessDialog.value = true
            }

            TaskStatus.FAILED -> {
                val restorePurchasesProperties = JSONObject().apply {
                    put("store", "Play Store")
                }
                analyticsViewModel?.trackEvent(
                    "Restore Purchases Failed",
                    restorePurchasesProperties
                )
                showRestoreFailureDialog.value = true
            }

            else -> {}
        }
    }

    // When there are no callbacks or no back action, the close button gets NoOpAction and does
    // nothing.
    Scaffold(
        topBar = {
            topAppBar(
                title = stringResource(R.string.ACCOUNT),
                navButtonType = NavigationIcon.CLOSE,
                navButtonAction = navigationCallbacks?.back ?: NoOpAction,
                showProgress = restorePurchasesInProgress
            )
        },
        content = { it ->
            LazyColumn(
                modifier = Modifier.padding(it).fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = SettingsLazyListContent(
                    notificationsAreEnabled,
                    loggedInUserViewModel,
                    restorePurchasesInProgress,
                    savedIsPaused,
                    userProfile,
                    analyticsViewModel,
                    context,
                    isPremium,
                    restorePurchasesTaskStatus,
                    tokensViewModel,
                    navigationCallbacks,
                    0,
                    onboardingViewModel,
                    connectionsViewModel
                )
            )
        },
    )

    // Shown whenever the flag is true; confirming sets it false, which removes the dialog on the
    // next recomposition.
    if (showRestoreSuccessDialog.value) {
        showAlertDialog(
            title = stringResource(R.string.RESTORE_PURCHASES_SUCCESS_TITLE),
            message = stringResource(R.string.RESTORE_PURCHASES_SUCCESS_MESSAGE),
            onConfirm = { showRestoreSuccessDialog.value = false },
            confirmText = stringResource(R.string.OK)
        )
    }

    // Mirrors the success dialog for the FAILED outcome.
    if (showRestoreFailureDialog.value) {
        showAlertDialog(
            title = stringResource(R.string.RESTORE_PURCHASES_FAILED_TITLE),
            message = stringResource(R.string.RESTORE_PURCHASES_FAILED_MESSAGE),
            onConfirm = { showRestoreFailureDialog.value = false },
            confirmText = stringResource(R.string.OK)
        )
    }
}
