/*
 * Shows one public profile as a scrolling list, with pass and like buttons pinned over its bottom
 * edge and alert dialogs about the logged-in user's profile setup. Five remembered boolean flags
 * are the shared state. The pass button's OnboardingNavigator receives the three dialog flags and
 * the pass callback. The like button's ProfileSelectAction receives the bottom-navigation flag,
 * and the list content receives the connection-sheet flag. On each recomposition the flags choose
 * what is drawn, and each dialog clears its own flag when it is closed.
 */
package ui.connections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.BottomNavigation
import app.topbar.showAlertDialog
import components.RoundIconButton as ConnectionsButton
import io.pellario.tbc.R
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.DatesViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import onboarding.NavigationTarget

/**
 * Where this function reads a view model itself, it goes through ?. or let, so a null one skips
 * that step. Like and date counts fall back to 0, the onboarding step is left unset and the cache
 * clear is skipped. Nullable view models passed on to other functions are not checked here.
 */
@Composable
fun ShowConnectionDialogs(
    modifier: Modifier,
    loggedInUserProfile: UserProfile,
    userProfile: UserPublicProfile,
    position: Int = 0,
    isCurrentUser: Boolean = false,
    bottomSpacing: Float = 0f,
    audioPlayerViewModel: AudioPlayerViewModel?,
    connectionsViewModel: ConnectionsViewModel?,
    datesViewModel: DatesViewModel?,
    likesViewModel: LikesViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    onboardingViewModel: OnboardingViewModel?,
    staticDataViewModel: StaticDataViewModel?,
    userViewModel: UserViewModel?,
    onPassConnection: () -> Unit,
    navActions: NavActions?,
) {
    // These three flags are only written here by the dialogs below, which set them back to false.
    // They are handed to OnboardingNavigator so the pass button can raise them.
    val showProfileSetupFlowDialog = remember { mutableStateOf(false) }
    val showReviewProfileSetupDialog = remember { mutableStateOf(false) }
    val showPendingProfileReviewDialog = remember { mutableStateOf(false) }
    // Only passed into the list content as showSheet; nothing in this function reads it.
    val showConnectionSheet = remember { mutableStateOf(false) }
    // remember keeps these flags across recompositions, but they start again at false if this
    // composable leaves the composition.
    val showBottomNavigation = remember { mutableStateOf(false) }

    // The box supplies maxWidth to the list content, and it stacks the list, the button overlay
    // and the optional bottom bar in that order, so later children draw on top.
    BoxWithConstraints {
        val density = LocalDensity.current
        val constraintsMaxWidthPx = with(density) { maxWidth.toPx() }

        LazyColumn(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The call returns a value that is then invoked with this LazyListScope, which adds
            // the profile items to this LazyColumn. bottomSpacing arrives as a Float and is passed
            // on as that many dp.
            ProfileLazyListContent(
                userViewModel = userViewModel,
                position = position,
                isCurrentUser = isCurrentUser,
                audioPlayerViewModel = audioPlayerViewModel,
                staticDataViewModel = staticDataViewModel,
                userProfile = userProfile,
                bottomSpacing = bottomSpacing.dp,
                showSheet = showConnectionSheet,
                callbacks = navActions,
                maxWidth = maxWidth,
            )(this)
        }

        // Filling the whole box and arranging to the bottom puts the button row at the lower edge,
        // above the list because it comes later in the box.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The pass button's click handler is an OnboardingNavigator instance built from
                // the logged-in profile and the three dialog flags.
                ConnectionsButton(
                    modifier = Modifier
                        .padding(start = 16.dp, bottom = 16.dp)
                        .height(64.dp)
                        .shadow(12.dp, CircleShape),
                    backgroundColor = Color.White,
                    icon = Icons.Filled.Close,
                    iconSize = 32.dp,
                    iconTint = Color.Black,
                    onClick = OnboardingNavigator(
                        loggedInUserProfile,
                        onboardingViewModel,
                        onPassConnection,
                        showProfileSetupFlowDialog,
                        showPendingProfileReviewDialog,
                        showReviewProfileSetupDialog,
                    ),
                )
                // The weighted spacer takes all free width, so the pass button sits at the left
                // edge and the like button at the right.
                Spacer(Modifier.weight(1f))
                // The like button's handler is a ProfileSelectAction given the shown profile and
                // the flag that reveals the bottom navigation below.
                ConnectionsButton(
                    modifier = Modifier
                        .padding(end = 16.dp, bottom = 16.dp)
                        .height(64.dp)
                        .shadow(12.dp, CircleShape),
                    backgroundColor = Color.White,
                    icon = Icons.Filled.Favorite,
                    iconSize = 32.dp,
                    iconTint = MaterialTheme.colors.primary,
                    onClick = ProfileSelectAction(
                        connectionsViewModel,
                        userProfile,
                        navActions,
                        showBottomNavigation,
                    ),
                )
            }
        }

        // Becomes true only through ProfileSelectAction, and nothing here sets it back to false.
        if (showBottomNavigation.value) {
            // Any null link in either chain gives 0. For example, if likesViewModel is null,
            // showConnectionsAlert receives 0.
            val numberOfLikes = likesViewModel?.likes?.value?.likes?.size ?: 0
            val numberOfDates = datesViewModel?.dates?.value?.connectionDates?.size ?: 0

            // All click handlers passed here are empty lambdas, so the bar only carries the like
            // and date counts.
            BottomNavigation(
                condition1 = true,
                condition2 = true,
                screenName = "ConnectionsView",
                showConnectionsAlert = numberOfLikes,
                showConnectionSheetAlert = false,
                showDatesAlert = numberOfDates,
                onOpenProfileClick = {},
                onOpenConnectionsClick = {},
                onOpenMessagesClick = {},
                onOpenNotificationsClick = {},
                onOpenDatesClick = {},
            )
        }
    }

    // Because of the else-if chain, at most one dialog is drawn at a time. Priority runs setup
    // flow, then review setup, then pending review, so a lower flag that is also true waits until
    // the higher one is cleared.
    if (showProfileSetupFlowDialog.value) {
        // Confirming opens profile setup through navActions, if present, and then clears the flag.
        // Dismissing only clears the flag.
        showAlertDialog(
            title = stringResource(R.string.CONNECTION_START_PROFILE_SETUP_TITLE),
            message = stringResource(R.string.CONNECTION_START_PROFILE_SETUP_MESSAGE),
            onDismiss = { showProfileSetupFlowDialog.value = false },
            dismissText = stringResource(R.string.NO),
            onConfirm = {
                navActions?.openProfileSetup?.invoke()
                showProfileSetupFlowDialog.value = false
            },
            confirmText = stringResource(R.string.YES),
        )
    } else if (showReviewProfileSetupDialog.value) {
        showAlertDialog(
            title = stringResource(R.string.CONNECTION_COMPLETE_PROFILE_SETUP_TITLE),
            message = stringResource(R.string.CONNECTION_COMPLETE_PROFILE_SETUP_MESSAGE),
            onDismiss = { showReviewProfileSetupDialog.value = false },
            dismissText = stringResource(R.string.NO),
            onConfirm = {
                loggedInUserViewModel?.let {
                    // The step is set before openProfileSetup is invoked, so the setup flow can
                    // start at the matching screen. For example, IMAGES_SELECTED sets JOB. Because
                    // this when is used as an expression, it must cover every ProfileSetupStatus
                    // value.
                    it.onboardingStep.value = when (loggedInUserProfile.setupStatus) {
                        ProfileSetupStatus.NOT_STARTED -> NavigationTarget.INTRO
                        ProfileSetupStatus.IMAGE_SELECTION -> NavigationTarget.PHOTOS
                        ProfileSetupStatus.IMAGES_SELECTED -> NavigationTarget.JOB
                        ProfileSetupStatus.PROMPT_SELECTION -> NavigationTarget.PROMPTS
                        ProfileSetupStatus.QUESTION_SELECTION -> NavigationTarget.QUESTIONS_INTRO
                        // COMPLETE maps to the same INTRO step as NOT_STARTED.
                        ProfileSetupStatus.COMPLETE -> NavigationTarget.INTRO
                    }
                }
                navActions?.openProfileSetup?.invoke()
                showReviewProfileSetupDialog.value = false
            },
            confirmText = stringResource(R.string.YES),
        )
    } else if (showPendingProfileReviewDialog.value) {
        // This dialog has only a dismiss action and no confirm button.
        showAlertDialog(
            title = stringResource(R.string.CONNECTION_PROFILE_REVIEW_TITLE),
            message = stringResource(R.string.CONNECTION_PASS_PROFILE_REVIEW_REQUIRED_MESSAGE),
            onDismiss = {
                loggedInUserViewModel?.let {
                    // Runs before the flag is cleared, and only when a logged-in view model was
                    // supplied.
                    it.clearCache()
                }
                showPendingProfileReviewDialog.value = false
            },
            dismissText = stringResource(R.string.DISMISS),
        )
    }
}
