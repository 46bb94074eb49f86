/*
 * Runs an eight-page onboarding pager. A tap on the forward button only starts work: a
 * referral-code lookup, an e-mail submit or a base-profile save. The page moves on later, when the
 * view model's lookup or update status reaches SUCCESSFUL and a LaunchedEffect keyed on that
 * status calls scrollToNextPage. The progress bar follows a shared MutableTransitionState that the
 * scroll helpers retarget, and the back label fades in after page 0. If the profile is missing or
 * the referral load failed, a retry view is shown in place of the pager.
 */
package onboarding

import android.Manifest
import android.util.Log
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import components.RoundIconButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.firebase.messaging.FirebaseMessaging
import app.topbar.showAlertDialog as ConfirmDialog
import app.topbar.MessageDialog as LoadFailureView
import app.topbar.AlphaFade as LoadingSpinner
import components.Dot as ProgressMarker
import app.account.SubmitEmailAction
import io.pellario.tbc.R
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.ReferralStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import app.coroutines.CreateReferralStatusCoroutine
import app.coroutines.LoadState2
import app.coroutines.LookupStatus
import app.coroutines.SyncStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import ui.theme.AppTypography.buttonLarge as navigationTextStyle
import java.time.LocalDateTime

/**
 * Hosts the pager, the progress bar, the back and forward controls and the referral dialog. Any
 * view model may be null; each call on one is null-safe, so a missing model only turns its actions
 * into no-ops. The status values read during composition key the effects below, so this composable
 * must recompose when the view models publish new statuses.
 */
@OptIn(ExperimentalFoundationApi::class,
    ExperimentalPermissionsApi::class
)
@Composable
fun InitialSetupPagerView(analyticsViewModel: AnalyticsViewModel?,
                          loggedInUserViewModel: LoggedInUserViewModel?,
                          onboardingViewModel: OnboardingViewModel?,
                          notificationViewModel: NotificationViewModel?,
                          dismissAction: () -> Unit) {

    val context = LocalContext.current
    // Local helper that captures the composition's context, so effects can show a long toast by
    // resource id. Inside its body, Toast.makeText still resolves to the Android class.
    fun Toast(messageResId:Int) {
        Toast.makeText(context, messageResId, LENGTH_LONG).show()
    }

    // local states
    var userProfile = loggedInUserViewModel?.getUserProfile()
    // Only the first identity is used. When the profile or its identity list is absent or empty,
    // this is null and the e-mail field below starts as an empty string.
    val userIdentity = userProfile?.userIdentities?.firstOrNull()

    // remember keeps only the first value, so later profile reloads do not re-seed the e-mail,
    // birthdate or other fields held here.
    val emailState = remember { mutableStateOf(userIdentity?.providerEmail ?: "") }
    val emailOptInState = remember { mutableStateOf(false) }
    val birthdateState = remember { mutableStateOf(userProfile?.birthDate) }
    val anonymousUseState = remember { mutableStateOf(false) }
    // Read fresh on each recomposition rather than remembered. referralSubmitAction checks it to
    // choose between a lookup and a plain advance.
    val referralStatus = loggedInUserViewModel?.getReferralStatus()
    val referralCodeState = remember { mutableStateOf<String?>(null) }
    // Controls whether the forward button is drawn. Page 6 sets it to false when notifications are
    // not yet granted, and the back label sets it to true again.
    val userProfilePermissionState = remember { mutableStateOf(true) }
    val shouldRequestNotifications = remember { mutableStateOf(true) }

    // Its grant status decides which branch page 6 takes once a save succeeds. It is also handed
    // to the pages to build the permission request.
    val userProfilePermissions = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)

    val pageCount = 8
    // Pages are indexed 0 to 7, and the page numbers in the when blocks below match those indices.
    val pagerState = rememberPagerState { pageCount }

    // coroutine scope
    val coroutineScope = rememberCoroutineScope()

    // Starts hidden, because the pager opens on page 0. The transition maps the Boolean target to
    // alpha 1 or 0 over 200 ms.
    val backOpacityTransitionState = remember { MutableTransitionState(false) }
    val backOpacityTransition = updateTransition(backOpacityTransitionState, label = "back")
    val backOpacity by backOpacityTransition.animateFloat(
        transitionSpec = { tween(200) }, label = "backAlpha") { state ->
        when (state) {
            true -> 1f
            false -> 0f
        }
    }

    // The initial target is 0.5 / 8 = 0.0625, so a short bar shows on page 0. The scroll helpers
    // later retarget this same state.
    val progressValue = remember { MutableTransitionState(0.5f / pageCount) }
    val progressTransition = updateTransition(progressValue, label = "progress")

    // the back action is only shown after the first page
    LaunchedEffect(pagerState.currentPage) {
        // Re-runs whenever the page changes, which fades the back label in for pages 1 to 7 and
        // out on page 0.
        backOpacityTransitionState.targetState = pagerState.currentPage > 0
    }

    // referral status effect
    LaunchedEffect(loggedInUserViewModel?.getReferralLoadState()) {
        // Keyed on the load state, so the first composition in NOT_LOADED starts one refresh. The
        // retry button in the failure view starts another.
        if (loggedInUserViewModel?.getReferralLoadState() == LoadState2.NOT_LOADED) {
            userProfile?.let {
                loggedInUserViewModel.refreshReferralStatus(it.uuid)
            }
        }
    }

    // referral request status effect
    val referralRequestStatus = loggedInUserViewModel?.referralCodeRequestState?.value ?: LookupStatus.NOT_STARTED
    // Set when a code lookup returns NOT_FOUND, and drives the dialog that offers to edit the code
    // or skip it.
    val referralRequestStatusChanged = remember { mutableStateOf(false) }

    // referral request action
    val referralSubmitAction: () -> Unit = {
        if (!referralCodeState.value.isNullOrEmpty() && referralStatus == null) {
            // look up the entered code if there is no referral status yet
            userProfile?.let { profile ->
                referralCodeState.value?.let { code ->
                    loggedInUserViewModel?.let { it.viewModelScope.launch { it.CreateReferralStatusCoroutine(profile.uuid, code) } }
                }
            }
        } else {
            scrollToNextPage(coroutineScope, pagerState, progressValue, pageCount, false)
        }
    }

    // LaunchedEffect restarts only when the status value differs from the one it last saw.
    // Repeating the same value therefore does not re-run a branch, and the toast or dialog appears
    // once per change.
    LaunchedEffect(referralRequestStatus) {
        when (referralRequestStatus) {
            LookupStatus.IN_PROGRESS -> {}
            LookupStatus.FAILED -> Toast(R.string.SAVE_FAILED)
            // Logs the rejected code to analytics and raises the not-found dialog. The user stays
            // on the page until they choose edit or skip.
            LookupStatus.NOT_FOUND -> {
                val paramMap = JSONObject()
                paramMap.put("invalidCode", referralCodeState.value)
                analyticsViewModel?.trackEvent("Referral Code (Invalid)", paramMap)
                referralRequestStatusChanged.value = true
            }
            LookupStatus.SUCCESSFUL -> {
                analyticsViewModel?.trackEvent("Referral Code (Valid)", null)
                scrollToNextPage(coroutineScope, pagerState, progressValue, pageCount, false)
            }
            LookupStatus.NOT_STARTED -> {}
            else -> {}
        }
    }

    // Falls back to NOT_STARTED when there is no view model, so the effect below does nothing and
    // the forward spinner stays off.
    val userProfileUpdateStatus = loggedInUserViewModel?.getProfileUpdateStatus()
        ?: SyncStatus.NOT_STARTED

    // update profile effect
    LaunchedEffect(userProfileUpdateStatus) {
        when (userProfileUpdateStatus) {
            SyncStatus.IN_PROGRESS -> {}
            SyncStatus.FAILED -> Toast(R.string.SAVE_FAILED)
            // Advances according to the page that was showing when the save finished. Page 2
            // passes true as the last argument, and every other advancing page passes false.
            SyncStatus.SUCCESSFUL -> {
                when (pagerState.currentPage) {
                    0 -> scrollToNextPage(coroutineScope, pagerState, progressValue, pageCount, false)
                    1 -> scrollToNextPage(coroutineScope, pagerState, progressValue, pageCount, false)
                    2 -> {
                        scrollToNextPage(coroutineScope, pagerState, progressValue, pageCount, true)
                    }
                    3 -> {
                        scrollToNextPage(coroutineScope, pagerState, progressValue, pageCount, false)
                    }
                    4 -> scrollToNextPage(coroutineScope, pagerState, progressValue, pageCount, false)
                    5 -> scrollToNextPage(coroutineScope, pagerState, progressValue, pageCount, false)
                    // Page 6 may finish in two passes. If notifications are allowed and initialSetup is
                    // NO, it is set to YES and saved, and the resulting SUCCESS reruns this branch
                    // on the same page. That second pass sees YES and dismisses.
                    6 -> {
                        // clear profile cache
                        loggedInUserViewModel?.clearCache()
                        // mark initial set up as complete
                        onboardingViewModel?.refreshHelpPrompt(2)

                        // Page 6 branches on the current grant state of POST_NOTIFICATIONS. It
                        // does not wait for a request made during this pass.
                        val preserveSettings = userProfilePermissions.status.isGranted
                        if (preserveSettings) {
                            // we need to acknowledge notifications
                            userProfile?.let {
                                if (it.initialSetup == NoYes.NO) {
                                    it.initialSetup = NoYes.YES
                                    // Saving here produces a new SUCCESSFUL status, and that
                                    // second SUCCESSFUL status brings this effect back into the
                                    // page-6 branch.
                                    loggedInUserViewModel?.updateBaseProfile(it)
                                } else {
                                    onboardingViewModel?.refreshHelpPrompt(3)
                                    dismissAction()
                                }
                            }
                        } else {
                            // no permission yet, so go ahead to next page
                            // (its save marks the initial set-up done)
                            userProfile?.initialSetup = NoYes.YES
                            // Hiding the forward button leaves the page's notification button as
                            // the way forward. The YES flag set just above lives only in the
                            // in-memory profile until that later save.
                            userProfilePermissionState.value = false
                            shouldRequestNotifications.value = true
                            scrollToNextPage(coroutineScope, pagerState, progressValue, pageCount, false)
                        }
                    }
                    7 -> {
                        // done with onboarding, dismiss
                        val logTag = "InitialSetupPagerView"
                        // The messaging token is fetched asynchronously. dismissAction below runs
                        // right away, so the listener can fire after onboarding has closed. On
                        // success the token is sent for this profile's uuid, and on failure it is
                        // only logged.
                        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                userProfile?.let { profile ->
                                    notificationViewModel?.updateDeviceToken(profile.uuid, task.result)
                                }
                            } else {
                                Log.w(logTag, "Fetching the messaging token failed", task.exception)
                            }
                        }
                        onboardingViewModel?.refreshHelpPrompt(3)
                        dismissAction()
                    }
                    else -> {
                        scrollToNextPage(coroutineScope, pagerState, progressValue, pageCount, false)
                    }
                }
            }

            SyncStatus.NOT_STARTED -> {}
            else -> {}
        }
    }

    Surface(color = MaterialTheme.colors.background) {
        // The pager is built only with a profile and a referral load that has not failed.
        // userProfile is read once per composition, so the retry path depends on this composable
        // recomposing with a non-null profile.
        if (userProfile != null && loggedInUserViewModel?.getReferralLoadState() != LoadState2.FAILED) {
            Box {
                // Swiping is off, so the page changes only through the scroll helpers, which also
                // retarget the progress bar. A swipe would leave the bar out of step with the
                // page.
                HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
                    PagerContentLambda(
                        page,
                        userProfile,
                        onboardingViewModel,
                        referralStatus,
                        referralCodeState,
                        emailState,
                        emailOptInState,
                        birthdateState,
                        userProfilePermissions,
                        shouldRequestNotifications,
                        userProfilePermissionState,
                        referralSubmitAction
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 28.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    BoxWithConstraints {
                        // Animates toward whatever target the scroll helpers last set on
                        // progressValue. The bar is stretched to the width of its constraints.
                        val progress by progressTransition.animateFloat { it }
                        LinearProgressIndicator(
                            progress = progress,
                            modifier = Modifier.width(maxWidth)
                        )
                    }
                    // Drawn right after the bar and nudged 1 dp left so it sits against the bar's
                    // end.
                    ProgressMarker(MaterialTheme.colors.primary, 8, Modifier.offset(x = (-1).dp))
                }
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    Box {
                        Row(
                            modifier = Modifier
                                .padding(start = 24.dp, end = 24.dp, bottom = 32.dp)
                                .height(70.dp)
                                .fillMaxWidth()
                        ) {
                            // The label stays laid out on page 0 at alpha 0. Clicks are enabled
                            // only while the opacity is above zero, and no ripple is drawn.
                            Text(
                                text = stringResource(R.string.BACK),
                                modifier = Modifier
                                    .alpha(backOpacity)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        enabled = backOpacity > 0f
                                    ) {
                                        // Restores the forward button, which page 6 may have
                                        // hidden, before scrolling back.
                                        userProfilePermissionState.value = true
                                        scrollToPreviousPage(coroutineScope, pagerState, progressValue, pageCount, anonymousUseState.value)
                                    },
                                color = Color.White,
                                style = navigationTextStyle
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            if (userProfilePermissionState.value) {
                                Box(contentAlignment = Alignment.Center) {
                                    // Either a pending lookup or a pending save blocks the button.
                                    // While blocked, the arrow is dropped and a spinner is
                                    // overlaid, so a double tap cannot start a second request.
                                    val inProgress = referralRequestStatus == LookupStatus.IN_PROGRESS ||
                                            userProfileUpdateStatus == SyncStatus.IN_PROGRESS
                                    RoundIconButton(
                                        Modifier.size(70.dp),
                                        MaterialTheme.colors.primary,
                                        icon = if (!inProgress) Icons.Filled.ArrowForward else null,
                                        iconSize = 40.dp,
                                        onClick = {
                                            if (!inProgress) {
                                                when (pagerState.currentPage) {
                                                    // Page 1 submits the referral code, page 6 the e-mail. Every other page
                                                    // saves the base profile, and the page advances from
                                                    // the update-status effect.
                                                    1 -> referralSubmitAction()
                                                    // SubmitEmailAction returns a function, which the
                                                    // trailing parentheses invoke at once with the
                                                    // current e-mail and opt-in states.
                                                    6 -> SubmitEmailAction(loggedInUserViewModel, emailState, emailOptInState)()
                                                    else -> userProfile?.let { profile ->
                                                        loggedInUserViewModel?.updateBaseProfile(profile)
                                                    }
                                                }
                                            }
                                        }
                                    )
                                    if (inProgress) {
                                        LoadingSpinner(Modifier.size(35.dp), Color.Gray, 2.dp, false)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (referralRequestStatusChanged.value) {
                // Confirm only closes the dialog so the code can be edited on the same page.
                // Dismissing skips the referral and advances with false.
                ConfirmDialog(
                    stringResource(R.string.REFERRAL_CODE_NOT_FOUND_TITLE),
                    stringResource(R.string.REFERRAL_CODE_NOT_FOUND_MESSAGE),
                    onConfirm = { referralRequestStatusChanged.value = false },
                    confirmText = stringResource(R.string.EDIT_CODE),
                    onDismiss = {
                        referralRequestStatusChanged.value = false
                        scrollToNextPage(coroutineScope, pagerState, progressValue, pageCount, false)
                    },
                    dismissText = stringResource(R.string.SKIP_THIS)
                )
            }
        } else {
            // Retry only refreshes the referral status. The pager comes back once the load state
            // leaves FAILED and a profile is present.
            LoadFailureView(
                message = stringResource(R.string.INITIAL_SETUP_LOAD_FAILURE),
                confirmText = stringResource(R.string.TRY_AGAIN),
                onConfirm = {
                    userProfile?.let {
                        loggedInUserViewModel?.refreshReferralStatus(it.uuid)
                    }
                }
            )
        }
    }
}

/**
 * The target page is worked out, the progress target is set, and then the suspending
 * animateScrollToPage runs, so the bar and the page move together. The divisor is pageCount + 1,
 * which is 9. For example, current page 3 goes back to page 2 with progress 2/9 ≈ 0.22, or to page
 * 1 with 1/9 when skipOptionalQs is true. Landing on page 0 gives 0.5/9 ≈ 0.056 rather than 0.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun scrollToPreviousPage(coroutineScope: CoroutineScope, pagerState: PagerState, progressValue: MutableTransitionState<Float>, pageCount : Int, skipOptionalQs: Boolean) {
    coroutineScope.launch {
        val nextPage = when (skipOptionalQs) {
            true -> pagerState.currentPage - 2
            false -> pagerState.currentPage - 1
        }

        when (nextPage) {
            0 -> progressValue.targetState = 0.5f / (pageCount+1)
            else -> progressValue.targetState = nextPage.toFloat()/(pageCount+1)
        }
        pagerState.animateScrollToPage(nextPage)
    }
}

/**
 * Wraps renderInitialSetupPage for one pager page and draws nothing when the profile is null.
 * Edits to the referral code, e-mail and opt-in are written into the hoisted states, which the
 * forward button and referralSubmitAction read later. The notification button shows while
 * shouldRequestNotifications is true, and PermissionRequestAction receives the permission together
 * with both flags. onDone runs the same referral submit path as the forward button on page 1.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun PagerContentLambda(page: Int,
                               userProfile: UserProfile?,
                               onboardingViewModel: OnboardingViewModel?,
                               referralStatus: ReferralStatus?,
                               referralCodeState: MutableState<String?>,
                               emailState: MutableState<String>,
                               emailOptInState: MutableState<Boolean>,
                               birthdateState: MutableState<LocalDateTime?>,
                               userProfilePermissions: PermissionState,
                               shouldRequestNotifications: MutableState<Boolean>,
                               userProfilePermissionState: MutableState<Boolean>,
                               referralSubmitAction: () -> Unit?) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The pages edit userProfile in place, which the forward button saves.
        userProfile?.let { profile ->
            renderInitialSetupPage(
                page, profile, onboardingViewModel, referralStatus,
                onReferralCodeUpdate = { referralCodeState.value = it },
                onProfileUpdate = {},
                onEmailUpdate = { email, optIn -> emailState.value = email; emailOptInState.value = optIn },
                showNotificationButton = shouldRequestNotifications.value,
                requestNotificationPermission = PermissionRequestAction(userProfilePermissions, shouldRequestNotifications, userProfilePermissionState),
                onDone = { referralSubmitAction() }
            )
        }
    }
}
