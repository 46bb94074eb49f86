/*
 * Renders the connections tab. From the view models' load states and the chosen event country and
 * city, it shows one of these: a loading row, a waitlist, a paused-profile notice, an empty or
 * failure message, the location prompt, or the current connection's profile. Inputs are read on
 * each composition, with defaults used when a view model is null. LaunchedEffects keyed on those
 * inputs start loads, refreshes, referral updates and navigation when the values change. Three
 * remembered states (content visibility, close icon visibility and the saving flag) drive
 * transitions that move and fade a profile card, a close icon and a spinner stacked in one Box.
 * ConnectionProfileView and PassConnectionAction receive those states and move them through START,
 * MIDDLE and END as a pass is saved, succeeds or fails.
 */
package ui.connections

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.topbar.showAlertDialog as HelpDialog
import app.topbar.LoadingRow
import app.topbar.AlphaFade as LoadingSpinner
import app.topbar.MessageDialog as MessageView
import io.pellario.tbc.R
import io.pellario.tbc.model.ActiveStatus
import io.pellario.tbc.model.Connection
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.ReferralOnboardingStatus
import io.pellario.tbc.model.ReferralStatus
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.DatesViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.coroutines.AccountTier
import app.coroutines.LoadState
import app.coroutines.SyncStatus
import app.coroutines.LoadState2
import app.coroutines.SelectCountryCityAndRegionCoroutine
import app.waitlist.WaitlistView
import androidx.compose.material.icons.filled.Close

@Composable
fun ConnectionsView(
    analyticsViewModel: AnalyticsViewModel?,
    audioPlayerViewModel: AudioPlayerViewModel?,
    connectionsViewModel: ConnectionsViewModel?,
    datesViewModel: DatesViewModel?,
    likesViewModel: LikesViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    onboardingViewModel: OnboardingViewModel?,
    staticDataViewModel: StaticDataViewModel?,
    tokensViewModel: TokensViewModel?,
    userViewModel: UserViewModel?,
    navActions: NavActions?
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The logged-in user can be null, and most effects below return early or skip their work until
    // it is known.
    val viewingUser = loggedInUserViewModel?.getUserProfile()
    // With no logged-in user view model, the save status counts as NOT_STARTED, so the
    // save-failure effect never shows a toast.
    val userSaveStatus = loggedInUserViewModel?.getProfileUpdateStatus() ?: SyncStatus.NOT_STARTED
    val profileSetupStatus: ProfileSetupStatus = viewingUser?.setupStatus ?: ProfileSetupStatus.NOT_STARTED
    val isProfilePaused = remember { mutableStateOf(false) }
    val isUnpausing = remember { mutableStateOf(false) }
    // Parsed as (tier ?: STANDARD) == PREMIUM. It is true only for a premium tier, and a null
    // tokens view model gives false. The value is passed to every refreshConnections call.
    val hasActivePaidSubscription =
        tokensViewModel?.accountTier() ?: AccountTier.STANDARD == AccountTier.PREMIUM
    val connectionSystemCountriesFetchStatus =
        connectionsViewModel?.countriesStatus ?: LoadState.NOT_STARTED
    val connectionSystemCitiesFetchStatus =
        connectionsViewModel?.citiesStatus ?: LoadState.NOT_STARTED
    val connectionSystemInitStatus: LoadState = connectionsViewModel?.initStatus ?: LoadState.NOT_STARTED
    // A missing onboarding view model yields true, which counts as dismissed, so neither help
    // dialog is shown.
    val hasDismissedLocationHelp = onboardingViewModel?.helpPrompt6State?.value ?: true
    val hasDismissedCityHelp = onboardingViewModel?.helpPrompt7State?.value ?: true
    val activeCountry: EventCountry? = connectionsViewModel?.selectedCountry
    val activeCity: EventCity? = connectionsViewModel?.selectedCity
    // When the view model is null this is false, and the Surface below then stays on the loading
    // row.
    val isConnectionSystemReady = connectionsViewModel?.countrySelectionDone ?: false
    val allActiveConnections: List<Connection>? = connectionsViewModel?.connections
    // getOrNull gives null for a short or empty list. For example, a one-item list has a first
    // connection but no second.
    val firstConnection: Connection? = allActiveConnections?.getOrNull(0)
    val secondConnection: Connection? = allActiveConnections?.getOrNull(1)
    val syncStatus = connectionsViewModel?.passStatus
    // Nullable flag used as a one-shot signal. The reload effect acts only when it is exactly
    // true.
    val forceTabReload: Boolean? = connectionsViewModel?.isRefreshing
    val connectionProfileLoadState = userViewModel?.getLoadState() ?: LoadState.NOT_STARTED
    val connectionProfile = userViewModel?.getProfile()

    // Handed to ConnectionProfileView. PassConnectionAction sets it to false when a pass succeeds.
    val isConnectionContentVisible = remember { mutableStateOf(true) }
    // The card starts at MIDDLE (in place and opaque). The close icon starts at START (hidden).
    val connectionContentVisibility = remember { mutableStateOf(ConnectionsVisibility.MIDDLE) }
    val connectionTransition = updateTransition(connectionContentVisibility.value, label = "connectionView")
    val closeButtonVisibility = remember { mutableStateOf(ConnectionsVisibility.START) }
    val closeIconTransition = updateTransition(closeButtonVisibility.value, label = "closeIcon")
    // True while a pass is being saved. It drives the spinner fade below.
    val isSaveButtonRotating = remember { mutableStateOf(false) }
    val saveSpinnerTransition = updateTransition(isSaveButtonRotating.value, label = "saveSpinner")

    // The card sits 200 dp lower at START and rises to 0 dp. On START to MIDDLE it waits 100 ms
    // and then moves over 350 ms, so it settles at 450 ms. Any other change springs.
    val connectionViewYOffset = connectionTransition.animateDp(
        transitionSpec = {
            if (ConnectionsVisibility.START isTransitioningTo ConnectionsVisibility.MIDDLE) {
                tween(350, 100, FastOutSlowInEasing)
            } else {
                spring()
            }
        },
        label = "connectionViewYOffset"
    ) { visibility ->
        when (visibility) {
            ConnectionsVisibility.START -> 200.dp
            ConnectionsVisibility.MIDDLE, ConnectionsVisibility.END -> 0.dp
        }
    }
    // The card is opaque only at MIDDLE. It fades in over 200 ms on START to MIDDLE and fades out
    // over 200 ms on MIDDLE to END. Other changes, such as END to START, spring.
    val connectionViewAlpha = connectionTransition.animateFloat(
        transitionSpec = {
            if (ConnectionsVisibility.START isTransitioningTo ConnectionsVisibility.MIDDLE) {
                tween(200, 0, FastOutSlowInEasing)
            } else if (ConnectionsVisibility.MIDDLE isTransitioningTo ConnectionsVisibility.END) {
                tween(200, 0, FastOutSlowInEasing)
            } else {
                spring()
            }
        },
        label = "connectionViewAlpha"
    ) { visibility ->
        when (visibility) {
            ConnectionsVisibility.START -> 0f
            ConnectionsVisibility.MIDDLE -> 1f
            ConnectionsVisibility.END -> 0f
        }
    }
    // The close icon is visible only at MIDDLE. It appears linearly over 300 ms and disappears
    // over 200 ms when it moves on to END.
    val closeIconAlpha = closeIconTransition.animateFloat(
        transitionSpec = {
            if (ConnectionsVisibility.START isTransitioningTo ConnectionsVisibility.MIDDLE) {
                tween(300, 0, LinearEasing)
            } else if (ConnectionsVisibility.MIDDLE isTransitioningTo ConnectionsVisibility.END) {
                tween(200, 0, LinearEasing)
            } else {
                spring()
            }
        },
        label = "closeIconAlpha"
    ) { visibility ->
        when (visibility) {
            ConnectionsVisibility.START -> 0f
            ConnectionsVisibility.MIDDLE -> 1f
            ConnectionsVisibility.END -> 0f
        }
    }
    // The close icon grows from 90 dp to 150 dp at MIDDLE and shrinks to 40 dp at END, with the
    // same 300 ms and 200 ms linear timings as its alpha.
    val closeIconSize = closeIconTransition.animateDp(
        transitionSpec = {
            if (ConnectionsVisibility.START isTransitioningTo ConnectionsVisibility.MIDDLE) {
                tween(300, 0, LinearEasing)
            } else if (ConnectionsVisibility.MIDDLE isTransitioningTo ConnectionsVisibility.END) {
                tween(200, 0, LinearEasing)
            } else {
                spring()
            }
        },
        label = "closeIconSize"
    ) { visibility ->
        when (visibility) {
            ConnectionsVisibility.START -> 90.dp
            ConnectionsVisibility.MIDDLE -> 150.dp
            ConnectionsVisibility.END -> 40.dp
        }
    }
    // The close icon is raised 100 dp at MIDDLE and END and sits unshifted at START.
    val closeIconYOffset = closeIconTransition.animateDp(
        transitionSpec = {
            if (ConnectionsVisibility.START isTransitioningTo ConnectionsVisibility.MIDDLE) {
                tween(300, 0, LinearEasing)
            } else if (ConnectionsVisibility.MIDDLE isTransitioningTo ConnectionsVisibility.END) {
                tween(200, 0, LinearEasing)
            } else {
                spring()
            }
        },
        label = "closeIconYOffset"
    ) { visibility ->
        when (visibility) {
            ConnectionsVisibility.START -> -0.dp
            ConnectionsVisibility.MIDDLE, ConnectionsVisibility.END -> -100.dp
        }
    }
    // When saving starts, the spinner stays hidden for 1000 ms and then fades in over 300 ms. A
    // pass that finishes within a second never shows it. When saving stops, it fades out in 100
    // ms.
    val saveSpinnerAlpha = saveSpinnerTransition.animateFloat(
        transitionSpec = {
            if (false isTransitioningTo true) {
                tween(300, 1000, LinearEasing)
            } else {
                tween(100, 0, LinearEasing)
            }
        },
        label = "saveSpinnerAlpha"
    ) { rotating -> if (rotating) 1f else 0f }

    // Keyed on the init status, so the user view model is reset once each time initialisation
    // enters LOADING, not on every recomposition.
    LaunchedEffect(connectionSystemInitStatus) {
        if (connectionSystemInitStatus == LoadState.LOADING) {
            userViewModel?.resetViewModel()
        }
    }

    // Runs once for each new pass status. PassConnectionAction gets the current head connection
    // and the shared animation states, so it can restore or hide the card.
    LaunchedEffect(syncStatus) {
        PassConnectionAction(
            syncStatus,
            context,
            onboardingViewModel,
            firstConnection,
            analyticsViewModel,
            connectionsViewModel,
            isSaveButtonRotating,
            connectionContentVisibility,
            closeButtonVisibility,
            isConnectionContentVisible
        ).run()
    }

    // Clearing isRefreshing first lets the next true start another reload. PassConnectionAction
    // sets it after the last connection in the list is passed. No batch is requested until a user
    // is known.
    LaunchedEffect(forceTabReload) {
        if (forceTabReload == true) {
            connectionsViewModel?.isRefreshing = false
            if (viewingUser != null) {
                connectionsViewModel?.refreshConnections(
                    "NextBatch", viewingUser, hasActivePaidSubscription, false, analyticsViewModel
                )
            }
        }
    }

    // Fires when the loaded profile, the load state or the head connection changes. The animation
    // states are reset only when the loaded profile is the head connection's proposal. After a
    // successful pass has left the card at START, switching content to MIDDLE plays the slide-in
    // and fade-in.
    LaunchedEffect(connectionProfileLoadState, connectionProfile, firstConnection) {
        if (connectionProfileLoadState == LoadState.LOADED) {
            if (connectionProfile != null && firstConnection != null &&
                connectionProfile.uuid == firstConnection.proposalUUID
            ) {
                closeButtonVisibility.value = ConnectionsVisibility.START
                connectionContentVisibility.value = ConnectionsVisibility.MIDDLE
            }
        }
    }

    // The referral code is fetched when it is still unset and a user is known. The effect
    // reruns for a new view model instance or a new user.
    LaunchedEffect(loggedInUserViewModel, viewingUser?.uuid) {
        if (loggedInUserViewModel?.referralCode?.value == null) {
            if (viewingUser != null) {
                loggedInUserViewModel?.requestReferralCode(viewingUser.uuid)
            }
        }
    }

    // Each new user value resyncs the paused flag from the stored profile. If isUnpausing was set
    // by the unpause button, the new value ends that wait: the flag is cleared and connections are
    // refreshed for the unpaused profile.
    LaunchedEffect(viewingUser) {
        if (viewingUser == null) return@LaunchedEffect
        isProfilePaused.value = viewingUser.isPaused == NoYes.YES
        if (isUnpausing.value) {
            isUnpausing.value = false
            connectionsViewModel?.refreshConnections(
                "Unpaused Profile", viewingUser, hasActivePaidSubscription, true, analyticsViewModel
            )
        }
        // Setup is rechecked only while the profile isn't COMPLETE. The callback reports the
        // resulting status to analytics.
        if (viewingUser.setupStatus != ProfileSetupStatus.COMPLETE) {
            loggedInUserViewModel?.checkAndUpdateLoggedInUserSetupStatus(SetupStatusCallback(analyticsViewModel))
        }
        // Referral status is fetched only when it has not been loaded yet, so repeated user
        // updates don't refetch it.
        if (loggedInUserViewModel?.getReferralLoadState() == LoadState2.NOT_LOADED) {
            loggedInUserViewModel?.refreshReferralStatus(viewingUser.uuid)
        }
    }

    // The connection system is initialised once the user is known, from the profile's stored
    // location; a user without one still ends ready, on the location prompt.
    LaunchedEffect(viewingUser?.uuid) {
        // All four checks must hold. Once the system is ready, or initialisation has left
        // NOT_STARTED, a new user uuid starts nothing.
        if (viewingUser != null && connectionsViewModel != null && !isConnectionSystemReady &&
            connectionSystemInitStatus == LoadState.NOT_STARTED
        ) {
            connectionsViewModel.SelectCountryCityAndRegionCoroutine(
                viewingUser.countryUUID ?: "", viewingUser.cityUUID ?: "", viewingUser, hasActivePaidSubscription
            )
        }
    }

    // Opens profile editing only when setup turns COMPLETE while the logged-in user view model
    // reports a refresh. If the status key changes within the 200 ms delay, the effect is
    // cancelled before it navigates.
    LaunchedEffect(key1 = profileSetupStatus) {
        if (viewingUser == null) return@LaunchedEffect
        if (profileSetupStatus != ProfileSetupStatus.COMPLETE ||
            loggedInUserViewModel?.getIsRefreshing() != true
        ) {
            return@LaunchedEffect
        }
        delay(200L)
        navActions?.openEditProfile?.invoke()
    }

    // Also keyed on the referral status, so it reruns when a different status object arrives. The
    // object is changed in place to PROFILE_COMPLETE before it is sent, and the status check then
    // stops the update and the "Referral Completed" event from repeating.
    LaunchedEffect(profileSetupStatus, loggedInUserViewModel?.getReferralStatus()) {
        if (profileSetupStatus == ProfileSetupStatus.COMPLETE) {
            if (loggedInUserViewModel?.getReferralStatus()?.status !=
                ReferralOnboardingStatus.PROFILE_COMPLETE && viewingUser != null
            ) {
                val refSt: ReferralStatus? = loggedInUserViewModel?.getReferralStatus()
                if (refSt != null) {
                    refSt.status = ReferralOnboardingStatus.PROFILE_COMPLETE
                    loggedInUserViewModel?.updateReferralStatus(viewingUser, refSt)
                    val obj = org.json.JSONObject()
                    obj.put("identityUUID", refSt.identityUUID)
                    analyticsViewModel?.trackEvent("Referral Completed", obj)
                }
            }
        }
    }

    // On either save failure, isUnpausing is cleared and the paused flag is restored from the
    // stored profile. The paused notice with its unpause button then replaces the loading row.
    LaunchedEffect(userSaveStatus) {
        if (userSaveStatus == SyncStatus.FAILED) {
            android.widget.Toast.makeText(
                context, context.getString(R.string.SAVE_FAILED), android.widget.Toast.LENGTH_LONG
            ).show()
            if (viewingUser != null) {
                isUnpausing.value = false
                isProfilePaused.value = viewingUser.isPaused == NoYes.YES
            }
        } else if (userSaveStatus == SyncStatus.FAILED_SSL) {
            android.widget.Toast.makeText(
                context, context.getString(R.string.SAVE_FAILED_SSL), android.widget.Toast.LENGTH_LONG
            ).show()
            if (viewingUser != null) {
                isUnpausing.value = false
                isProfilePaused.value = viewingUser.isPaused == NoYes.YES
            }
        }
    }

    // Checked in order: the system is not ready gives a loading row. A known country that is
    // inactive or has a city gives the main branch. Anything else gives the location prompt.
    Surface(color = MaterialTheme.colors.background) {
        if (!isConnectionSystemReady) {
            LoadingRow()
        } else if (activeCountry != null &&
            (activeCountry.active != ActiveStatus.YES || activeCity != null)
        ) {
            // An inactive country shows the waitlist whether or not a city is set.
            if (activeCountry.active != ActiveStatus.YES) {
                if (viewingUser != null) {
                    WaitlistView(
                        viewingUser,
                        connectionsViewModel,
                        OnDismissCallback(navActions),
                        OnConfirmCallback(navActions),
                        { navActions?.openSelectCountry?.invoke() },
                        InvokeCallbackAction(navActions)
                    )
                }
            } else if (activeCity != null && activeCity.active != ActiveStatus.YES) {
                // An inactive city in an active country gets the same waitlist with the same
                // callbacks. Nothing renders in either case until the user is known.
                if (viewingUser != null) {
                    WaitlistView(
                        viewingUser,
                        connectionsViewModel,
                        OnDismissCallback(navActions),
                        OnConfirmCallback(navActions),
                        { navActions?.openSelectCountry?.invoke() },
                        InvokeCallbackAction(navActions)
                    )
                }
            } else if (isTrue(isProfilePaused)) {
                // After the unpause button is pressed, this shows a loading row until the user
                // effect or the save-failure effect clears isUnpausing.
                if (isUnpausing.value) {
                    LoadingRow()
                } else {
                    MessageView(
                        content = { Icon(Icons.Default.Info, contentDescription = null) },
                        message = context.getString(R.string.CONNECTIONS_PAUSE_MESSAGE),
                        confirmText = context.getString(R.string.UNPAUSE_PROFILE),
                        onConfirm = {
                            isUnpausing.value = true
                            if (viewingUser != null) {
                                // The action is built and invoked at once, inside the click
                                // handler.
                                UnpauseProfileAction(isUnpausing, viewingUser, analyticsViewModel, loggedInUserViewModel)()
                            }
                        }
                    )
                }
            } else if (allActiveConnections != null) {
                if (allActiveConnections.isEmpty()) {
                    // A non-null list can only have come from a non-null connections view model,
                    // so the !! holds here. It also lets the retry lambdas below call the view
                    // model without a null check.
                    if (connectionsViewModel!!.dailyLimitReached) {
                        MessageView(
                            content = { Icon(Icons.Default.Lock, contentDescription = null) },
                            message = context.getString(R.string.CONNECTIONS_DAILY_LIMIT_MESSAGE),
                            confirmText = context.getString(R.string.GET_PREMIUM),
                            onConfirm = { navActions?.openSubscription?.invoke() },
                            dismissText = context.getString(R.string.TRY_AGAIN),
                            onDismiss = {
                                if (viewingUser != null) {
                                    connectionsViewModel.refreshConnections(
                                        "TryAgain", viewingUser, hasActivePaidSubscription, false,
                                        analyticsViewModel
                                    )
                                }
                            }
                        )
                    } else {
                        // Not at the daily limit, so the list is empty because nothing matched.
                        // The message is formatted with the city name, or with an empty string
                        // when no city is set.
                        MessageView(
                            content = { Icon(Icons.Default.Search, contentDescription = null) },
                            message = context.getString(
                                R.string.NO_CONNECTIONS_FAILURE,
                                activeCity?.city ?: ""
                            ),
                            confirmText = context.getString(R.string.PREFERENCES),
                            onConfirm = { navActions?.openPreferences?.invoke() },
                            dismissText = context.getString(R.string.TRY_AGAIN),
                            onDismiss = {
                                if (viewingUser != null) {
                                    connectionsViewModel.refreshConnections(
                                        "TryAgain", viewingUser, hasActivePaidSubscription, false,
                                        analyticsViewModel
                                    )
                                }
                            }
                        )
                    }
                } else {
                    // Keyed on the head connection, so the next profile load starts each time a
                    // pass drops the first item. The second connection is also passed in.
                    LaunchedEffect(firstConnection) {
                        LoadNextProfileEffect(firstConnection, userViewModel, secondConnection)
                    }
                    // NOT_STARTED and LOADING show a loading row. LOADED renders only when the
                    // user, the profile and a head connection are all present. Any other state
                    // renders nothing.
                    when (connectionProfileLoadState) {
                        LoadState.NOT_STARTED, LoadState.LOADING -> LoadingRow()
                        LoadState.LOADED -> {
                            if (viewingUser != null) {
                                if (connectionProfile != null && firstConnection != null) {
                                    // Three layers are stacked: the profile card, the close icon
                                    // and the save spinner. Each is faded by its own animated
                                    // alpha. Reading the animated values here recomposes the Box
                                    // on each frame.
                                    Box {
                                        Surface(
                                            modifier = Modifier.alpha(animatedAlpha(connectionViewAlpha)),
                                            color = MaterialTheme.colors.background
                                        ) {
                                            ConnectionProfileView(
                                                viewingUser,
                                                connectionProfile,
                                                audioPlayerViewModel,
                                                connectionsViewModel,
                                                datesViewModel,
                                                likesViewModel,
                                                loggedInUserViewModel,
                                                onboardingViewModel,
                                                staticDataViewModel,
                                                userViewModel,
                                                navActions,
                                                connectionViewYOffset,
                                                isConnectionContentVisible,
                                                coroutineScope,
                                                isSaveButtonRotating,
                                                connectionContentVisibility,
                                                closeButtonVisibility
                                            )
                                        }
                                        // Equal weights above and below centre the close icon
                                        // vertically before its offset raises it.
                                        Column(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .alpha(animatedCloseAlpha(closeIconAlpha)),
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            Spacer(Modifier.weight(1f))
                                            Box {
                                                Image(
                                                    imageVector = Icons.Filled.Close,
                                                    contentDescription = "X",
                                                    modifier = Modifier
                                                        .size(animatedCloseSize(closeIconSize))
                                                        .offset(y = animatedCloseOffsetY(closeIconYOffset)),
                                                    contentScale = ContentScale.Crop,
                                                    colorFilter = ColorFilter.tint(Color.White)
                                                )
                                            }
                                            Spacer(Modifier.weight(1f))
                                        }
                                        Column(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .alpha(animatedSaveAlpha(saveSpinnerAlpha)),
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            // Spacer weights of 1 and 2.75 place the spinner at
                                            // about 1/3.75, or 27%, of the free height from the
                                            // top.
                                            Spacer(Modifier.weight(1f))
                                            LoadingSpinner(
                                                modifier = Modifier.size(50.dp).padding(4.dp),
                                                strokeWidth = 2.dp
                                            )
                                            Spacer(Modifier.weight(2.75f))
                                        }
                                    }
                                    // The city help dialog takes priority. The in-app review
                                    // coroutine starts only when that dialog is not shown. The
                                    // branch above already excludes inactive cities, so activeCity
                                    // here is null or active.
                                    if (!hasDismissedCityHelp && activeCity != null &&
                                        activeCity.active == ActiveStatus.YES
                                    ) {
                                        HelpDialog(
                                            title = stringResource(R.string.WELCOME_CITY_HELP_TITLE, activeCity.city),
                                            message = stringResource(R.string.WELCOME_CITY_HELP_MESSAGE),
                                            onConfirm = { onboardingViewModel?.refreshHelpPrompt(7) },
                                            confirmText = stringResource(R.string.DISMISS)
                                        )
                                    } else {
                                        // Keyed on the onboarding view model, so the review
                                        // coroutine is launched once per instance while this
                                        // branch stays composed.
                                        LaunchedEffect(onboardingViewModel) {
                                            InAppReviewCoroutine(onboardingViewModel, context)(this)
                                        }
                                    }
                                }
                            }
                        }
                        // The retry reloads only the head connection's profile, not the list. It
                        // does nothing if there is no user or no head connection.
                        LoadState.LOAD_FAILED -> {
                            MessageView(
                                message = context.getString(R.string.CONNECTIONS_LOAD_FAILURE),
                                confirmText = context.getString(R.string.TRY_AGAIN),
                                onConfirm = {
                                    if (viewingUser != null && firstConnection != null) {
                                        userViewModel?.loadProfile(firstConnection.proposalUUID)
                                    }
                                }
                            )
                        }
                        else -> {}
                    }
                }
            } else if (connectionSystemInitStatus != LoadState.LOAD_FAILED &&
                connectionSystemCountriesFetchStatus != LoadState.LOAD_FAILED &&
                connectionSystemCitiesFetchStatus != LoadState.LOAD_FAILED
            ) {
                // The connection list is still null and no init, country or city fetch has failed,
                // so loading continues.
                LoadingRow()
            } else {
                // At least one of the three fetches failed. The retry refreshes the whole
                // connection list.
                MessageView(
                    message = context.getString(R.string.UPCOMING_LOAD_FAILURE),
                    confirmText = context.getString(R.string.TRY_AGAIN),
                    onConfirm = {
                        if (viewingUser != null) {
                            connectionsViewModel?.refreshConnections(
                                "TryAgain", viewingUser, hasActivePaidSubscription, false, analyticsViewModel
                            )
                        }
                    }
                )
            }
        } else {
            // No event location chosen yet (or the country is active but has no city)
            when (connectionSystemCountriesFetchStatus) {
                // The location prompt waits until the country fetch has finished or failed.
                LoadState.NOT_STARTED, LoadState.LOADING -> LoadingRow()
                else -> {
                    // Weights of 1 above and 5 below hold the logo and the button in the upper
                    // part of the screen.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.tbc_logo_vertical),
                            contentDescription = "tbc Logo",
                            modifier = Modifier.padding(top = 0.dp).height(225.dp),
                            contentScale = ContentScale.Fit
                        )
                        Spacer(Modifier.height(60.dp))
                        Button(
                            onClick = { navActions?.openSelectCountry?.invoke() },
                            modifier = Modifier.size(200.dp, 50.dp),
                            shape = RoundedCornerShape(25)
                        ) {
                            Text(stringResource(R.string.SELECT_LOCATION_HELP_TITLE))
                        }
                        Spacer(Modifier.weight(5f))
                    }
                    if (viewingUser != null) {
                        // The location help dialog is shown only to an unpaused user with no
                        // stored city who has not dismissed prompt 6.
                        if (!hasDismissedLocationHelp && viewingUser.isPaused == NoYes.NO &&
                            viewingUser.cityUUID == null
                        ) {
                            // Confirming marks prompt 6 as handled in a coroutine and opens
                            // country selection straight away, without waiting for that coroutine.
                            HelpDialog(
                                title = stringResource(R.string.SELECT_LOCATION_HELP_TITLE),
                                message = stringResource(R.string.SELECT_LOCATION_HELP_MESSAGE),
                                onConfirm = {
                                    coroutineScope.launch { onboardingViewModel?.refreshHelpPrompt(6) }
                                    navActions?.openSelectCountry?.invoke()
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * These helpers unwrap a State. Because they are called during composition, each read subscribes
 * the caller, so it recomposes whenever the state or animation value changes.
 */
fun isTrue(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun animatedAlpha(state: State<Float>): Float = state.value

fun animatedCloseAlpha(state: State<Float>): Float = state.value

fun animatedSaveAlpha(state: State<Float>): Float = state.value

fun animatedCloseOffsetY(state: State<Dp>): Dp = state.value

fun animatedCloseSize(state: State<Dp>): Dp = state.value
