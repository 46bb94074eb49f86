/*
 * Builds a screen with the profile above three answer recorders and drives the send through the
 * answers model's uploadState. saveAnswers moves that state forward, the second effect runs the
 * like at IN_PROGRESS_SEND_LIKE, and SUCCESSFUL closes the screen through onCardSelected. Each
 * view model use goes through a null check, so a missing model mostly skips its step, while a
 * missing connections model reports the like as failed. The select button sends directly or goes
 * through OnboardingNavigator, which is handed the send action and the three dialog flags; the
 * dialogs at the end show whenever a flag is true.
 */
package ui.connections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.audio.ui2.AudioPanel
import app.coroutines.LikeConnectionCoroutine
import app.coroutines.SendLikeState
import app.profile.ProfileContent
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import app.topbar.showAlertDialog
import app.topbar.topAppBar
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.AudioRecorderViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import kotlinx.coroutines.launch

/**
 * The profile of a connection whose like button was pressed, with the three answers the logged-in
 * user records to the connection's questions. Back returns to the connections; the select button
 * sends the recorded answers, once the logged-in user's own profile set-up allows it.
 */
@Composable
fun ConnectionSelectView(
    title: String,
    profileUuid: String,
    analyticsViewModel: AnalyticsViewModel?,
    answersViewModel: AnswersViewModel?,
    audioPlayerViewModel: AudioPlayerViewModel?,
    audioRecorderViewModel: AudioRecorderViewModel?,
    connectionsViewModel: ConnectionsViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    onboardingViewModel: OnboardingViewModel?,
    staticDataViewModel: StaticDataViewModel?,
    userViewModel: UserViewModel?,
    openEditProfileScreen: () -> Unit,
    openProfileSetup: () -> Unit,
    onCardSelected: () -> Unit,
) {
    // Read during composition. When it is null, the select button sends without the set-up check,
    // and the answer load at start-up is skipped.
    val loggedInUserProfile = loggedInUserViewModel?.getUserProfile()
    // The liked profile from the feed stands in until the full profile has loaded.
    val profile = userViewModel?.getProfile()?.takeIf { it.uuid == profileUuid }
        ?: connectionsViewModel?.connectionRequest?.value?.takeIf { it.uuid == profileUuid }
    // The three dialog flags live in remember, so they survive recomposition but reset when the
    // screen leaves composition.
    val showSetupDialog = remember { mutableStateOf(false) }
    val showReviewDialog = remember { mutableStateOf(false) }
    val showPendingDialog = remember { mutableStateOf(false) }
    // Reading .value here subscribes this composable, so each state change recomposes it and
    // restarts the second effect below.
    val uploadState = answersViewModel?.uploadState?.value

    // Keyed on profileUuid only, so this runs on first composition and again if the UUID changes,
    // not when the view models change.
    LaunchedEffect(profileUuid) {
        // Avoids reloading a profile the user model already holds.
        if (userViewModel?.getProfile()?.uuid != profileUuid) {
            userViewModel?.loadProfile(profileUuid)
        }
        // Prompts are fetched only when none are cached.
        if (staticDataViewModel?.getStaticPrompts() == null) {
            staticDataViewModel?.refreshStaticPrompts(false)
        }
        // The answers are those of the logged-in user for this connection.
        loggedInUserProfile?.let { answersViewModel?.loadAnswers(profileUuid, it.uuid, true) }
    }

    // saveAnswers ends at IN_PROGRESS_SEND_LIKE once the answer list is updated; the like of the
    // first connection (the one shown) follows, and connectionUpdateCompleted publishes its result.
    LaunchedEffect(uploadState) {
        // Any other state, including null, does nothing here.
        if (uploadState == SendLikeState.IN_PROGRESS_SEND_LIKE) {
            analyticsViewModel?.trackEvent("Connection Answers Sent")
            val viewModel = connectionsViewModel
            // With no connections model no like can be sent, so the step is reported as failed at
            // once.
            if (viewModel == null) {
                answersViewModel?.connectionUpdateCompleted(false)
            } else {
                // The like runs in the connections model's scope, so it keeps going if this screen
                // leaves composition mid-send.
                viewModel.viewModelScope.launch {
                    answersViewModel?.connectionUpdateCompleted(LikeConnectionCoroutine(viewModel))
                }
            }
        } else if (uploadState == SendLikeState.SUCCESSFUL) {
            onCardSelected()
        }
    }

    // With no recording the answers stay as they are and the screen closes.
    val sendAnswers: () -> Unit = {
        val answers = audioRecorderViewModel?.getAnswers()
        if (answers == null || answers.all { it == null }) {
            onCardSelected()
        } else {
            // Any recorded answer, even one of three, starts the upload; for example, answers
            // [file, null, null] are saved instead of the screen closing.
            answersViewModel?.saveAnswers(answers)
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // showProgress is true for every state except null, NOT_STARTED and FAILED, so the spinner
        // stays on through SUCCESSFUL until the screen closes.
        topAppBar(
            title = title,
            navButtonType = NavigationIcon.BACK,
            navButtonAction = onCardSelected,
            buttonAction = ButtonAction.SELECT,
            navButtonAction2 = if (loggedInUserProfile == null) sendAnswers else OnboardingNavigator(
                loggedInUserProfile,
                onboardingViewModel,
                sendAnswers,
                showSetupDialog,
                showReviewDialog,
                showPendingDialog,
            ),
            showProgress = uploadState != null && uploadState != SendLikeState.NOT_STARTED
                && uploadState != SendLikeState.FAILED,
        )
        // weight(1f) gives the profile all the height left over after the app bar and the three
        // panels.
        Box(modifier = Modifier.weight(1f)) {
            ProfileContent(
                user = profile,
                audio = audioPlayerViewModel,
                staticVM = staticDataViewModel,
                userViewModel = userViewModel,
            )
        }
        // Indexed by answer position, so panel 0 spins for IN_PROGRESS_ANSWER_1 and so on; this
        // list must stay as long as the answer list below.
        val uploadingStates = listOf(
            SendLikeState.IN_PROGRESS_ANSWER_1,
            SendLikeState.IN_PROGRESS_ANSWER_2,
            SendLikeState.IN_PROGRESS_ANSWER_3,
        )
        // There are always three panels, even when the answers model is null; requestCode and the
        // title number are index + 1, so they run from 1 to 3.
        listOf(answersViewModel?.getAnswer1(), answersViewModel?.getAnswer2(), answersViewModel?.getAnswer3())
            .forEachIndexed { index, answer ->
                AudioPanel(
                    title = stringResource(R.string.ANSWER_NUMBER, index + 1),
                    requestCode = index + 1,
                    // The spinner shows while this answer uploads.
                    playable = uploadState == uploadingStates[index],
                    audioFile = answer,
                    playerViewModel = audioPlayerViewModel,
                    recorderViewModel = audioRecorderViewModel,
                )
            }
    }

    // Only one dialog shows at a time: if several flags are true, set-up wins over review, and
    // review wins over pending.
    if (showSetupDialog.value) {
        showAlertDialog(
            title = stringResource(R.string.CONNECTION_START_PROFILE_SETUP_TITLE),
            message = stringResource(R.string.CONNECTION_START_PROFILE_SETUP_MESSAGE),
            onDismiss = { showSetupDialog.value = false },
            dismissText = stringResource(R.string.NO),
            onConfirm = {
                showSetupDialog.value = false
                openProfileSetup()
            },
            confirmText = stringResource(R.string.YES),
        )
    } else if (showReviewDialog.value) {
        showAlertDialog(
            title = stringResource(R.string.CONNECTION_COMPLETE_PROFILE_SETUP_TITLE),
            message = stringResource(R.string.CONNECTION_COMPLETE_PROFILE_SETUP_MESSAGE),
            onDismiss = { showReviewDialog.value = false },
            dismissText = stringResource(R.string.NO),
            onConfirm = {
                showReviewDialog.value = false
                openProfileSetup()
            },
            confirmText = stringResource(R.string.YES),
        )
    } else if (showPendingDialog.value) {
        // Its confirm opens profile editing, not profile set-up as the other two dialogs do.
        showAlertDialog(
            title = stringResource(R.string.CONNECTION_PROFILE_REVIEW_TITLE),
            message = stringResource(R.string.CONNECTION_PASS_PROFILE_REVIEW_REQUIRED_MESSAGE),
            onDismiss = { showPendingDialog.value = false },
            dismissText = stringResource(R.string.DISMISS),
            onConfirm = {
                showPendingDialog.value = false
                openEditProfileScreen()
            },
            confirmText = stringResource(R.string.EDIT_PROFILE),
        )
    }
}
