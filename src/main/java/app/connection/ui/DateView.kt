/*
 * Date screen composable: it reads the selected date from the dates model, works out the other
 * participant, and loads their public profile and the static prompts, retrying a failed load after
 * 11 seconds. A backdrop scaffold shows the top bar, the profile details in the back layer and the
 * front layer for the date. Onboarding state decides whether a map help dialog appears, and
 * confirming it calls refreshHelpPrompt(21).
 */
package app.connection.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.showAlertDialog
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeColors.resolveColor as surfaceColor
import app.coroutines.LoadState
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.DatesViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import kotlinx.coroutines.delay
import io.pellario.tbc.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DateView(
    loggedInUserProfile: UserProfile,
    analyticsViewModel: AnalyticsViewModel?,
    answersViewModel: AnswersViewModel?,
    audioPlayerViewModel: AudioPlayerViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    messengerViewModel: MessengerViewModel?,
    onboardingViewModel: OnboardingViewModel?,
    staticDataViewModel: StaticDataViewModel?,
    datesViewModel: DatesViewModel?,
    userViewModel: UserViewModel?,
    navCallbacks: DatesNavigator?,
) {
    // Null when there is no model or no selected date; every section below then receives null.
    val currentEvent1 = datesViewModel?.selectedEvent?.value
    val userPublicProfile = userViewModel?.getProfile()
    // Flag for the map help dialog; it starts hidden, and only the onboarding effect below or the
    // dialog's confirm changes it.
    val showMapInfo = remember { mutableStateOf(false) }

    // uuid of the other participant of the date
    val identifier: String? =
        currentEvent1?.let { event1 ->
            if (loggedInUserProfile.uuid == event1.user1UUID) {
                // If the logged-in user is user1, user2's id is chosen, and the next branch does
                // the reverse.
                event1.user2UUID
            } else if (loggedInUserProfile.uuid == event1.user2UUID) {
                event1.user1UUID
            } else {
                // A logged-in user in neither slot gets null, so no profile is loaded and no retry
                // runs.
                null
            }
        }

    // Restarts whenever the other participant changes.
    LaunchedEffect(identifier) {
        // Skips the load when the shown profile already has this id, or when there is no id.
        if (userPublicProfile?.uuid != identifier && identifier != null) {
            userViewModel?.loadProfile(identifier)
        }
    }

    // Reading the load state here keys the retry effect, so it restarts each time the state
    // changes.
    val profileState1 = userViewModel?.getLoadState()

    // retry a failed profile load after a pause
    LaunchedEffect(profileState1) {
        // Reads the state afresh; on failure it waits 11000 ms (11 s) before reloading, and a key
        // change or leaving the screen cancels the pending delay with the effect's coroutine.
        if (userViewModel?.getLoadState() == LoadState.LOAD_FAILED && identifier != null) {
            delay(11000)
            userViewModel?.loadProfile(identifier)
        }
    }

    // Keyed on the prompts themselves: the refresh runs only while they are null, and the effect
    // runs again when they change.
    LaunchedEffect(staticDataViewModel?.getStaticPrompts()) {
        if (staticDataViewModel?.getStaticPrompts() == null) {
            staticDataViewModel?.refreshStaticPrompts(false)
        }
    }

    val eventsState =   staticDataViewModel?.getStaticPromptsStatus()

    // retry a failed static data load after a pause
    LaunchedEffect(eventsState) {
        // Same 11 s retry as the profile load, passing false as the first static prompts refresh
        // does.
        if (staticDataViewModel?.getStaticPromptsStatus() == LoadState.LOAD_FAILED) {
            delay(11000)
            staticDataViewModel?.refreshStaticPrompts(false)
        }
    }

    // Runs once per onboarding model instance; a null model shows no help at all.
    LaunchedEffect(onboardingViewModel) {
        if (onboardingViewModel != null) {
            // If help prompt 21's state is false, the map dialog opens after a 300 ms pause.
            if (!onboardingViewModel.helpPrompt21State.value) {
                delay(300)
                showMapInfo.value = true
            }
            // Prompt 20 needs no confirm here: its refresh is requested as soon as its state reads
            // false.
            if (!onboardingViewModel.helpPrompt20State.value) {
                onboardingViewModel.refreshHelpPrompt(20)
            }
        }
    }

    // Starts revealed, so the back layer shows first; dateDetails reads this state to size its
    // bottom space.
    val cardState = rememberBackdropScaffoldState(BackdropValue.Revealed)
    // BoxWithConstraints supplies the screen height for the peek height, maxHeight in dp minus 56
    // dp and 125 dp; for example, an 800 dp box gives 619 dp.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        BackdropScaffold(
            appBar = {
                dateChatSheet(
                    publicProfile = userPublicProfile,
                    callbacks = navCallbacks,
                    messengerModel = messengerViewModel,
                    userProfile = loggedInUserProfile,
                    date = currentEvent1
                )
            },
            backLayerContent = {
                dateDetails(
                    publicProfile = userPublicProfile,
                    loggedInUserProfile = loggedInUserProfile,
                    conversationDate = currentEvent1,
                    cardState = cardState,
                    audioPlayerViewModel = audioPlayerViewModel,
                    staticDataViewModel = staticDataViewModel,
                    userViewModel = userViewModel,
                    callbacks = navCallbacks
                )
            },
            frontLayerContent = {
                dateFrontLayer(
                    conversationDate = currentEvent1,
                    linkedPubProfileId = identifier,
                    loggedInUserProfile = loggedInUserProfile,
                    publicProfile = userPublicProfile,
                    analyticsViewModel = analyticsViewModel,
                    answersViewModel = answersViewModel,
                    audioPlayerViewModel = audioPlayerViewModel,
                    loggedInUserViewModel = loggedInUserViewModel
                )
            },
            scaffoldState = cardState,
            peekHeight = with(LocalDensity.current) { constraints.maxHeight.toDp() } - 56.dp - 125.dp,
            headerHeight = 52.dp,
            backLayerBackgroundColor = MaterialTheme.colors.background,
            frontLayerBackgroundColor = surfaceColor(5),
            frontLayerScrimColor = Color.Transparent
        )
    }

    // The message names the date's venue, or a placeholder string when the date or its location is
    // missing; confirming calls refreshHelpPrompt(21) and hides the dialog.
    if(showMapInfo.value) {
        showAlertDialog(
            title = stringResource(R.string.MAP_PROMPT_HELP_TITLE),
            message = stringResource(
                R.string.MAP_PROMPT_HELP_MESSAGE,
                currentEvent1?.location?.name ?: stringResource(R.string.VENUE_PLACEHOLDER)),
            onConfirm = {
                onboardingViewModel?.refreshHelpPrompt(21)
                showMapInfo.value = false
            }
        )
    }
}
