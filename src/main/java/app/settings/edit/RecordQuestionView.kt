/*
 * Builds the screen for recording an answer to a profile question. Static questions are shuffled
 * once and shown as suggestions, with a spinner while they load and a retry dialog if loading
 * fails. The bottom bar holds the audio panel. The top bar offers back and save and shows progress
 * while the profile update is in progress. Remembered boolean flags decide which onboarding or
 * confirmation dialog is shown. The audio view models are handed to a stopper when the screen
 * leaves composition.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfileStaticQuestion
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.AudioRecorderViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import app.models.NetworkAudioFile
import app.coroutines.SyncStatus
import app.coroutines.LoadState
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import app.topbar.MessageDialog
import app.topbar.TitleCard
import app.topbar.AlphaFade
import app.topbar.topAppBar
import app.topbar.showAlertDialog
import app.audio.ui2.AudioPanel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun RecordQuestionView(index: Int?,
                       shareThought: NetworkAudioFile?,
                       audioPlayerViewModel: AudioPlayerViewModel?,
                       audioRecorderViewModel: AudioRecorderViewModel?,
                       loggedInUserViewModel: LoggedInUserViewModel?,
                       onboardingViewModel: OnboardingViewModel?,
                       staticDataViewModel: StaticDataViewModel?,
                       saveHandler: (index: Int, shareThought: NetworkAudioFile) -> Unit,
                       dismissAction: () -> Unit) {

    // This value is both the top bar size and the expanded value of maxSize, and the bottom bar
    // toggle compares against it, so the two uses must stay the same Dp.
    val topBarHeight = 85.dp
    val coroutineScope = rememberCoroutineScope()
    val animationProgress = remember {
        mutableStateOf(0.0f)
    }
    val context = LocalContext.current
    // Without a logged-in user view model the status is NOT_STARTED, so the top bar never shows
    // progress and the sync effect runs once with that value.
    val syncStatus = loggedInUserViewModel?.getProfileUpdateStatus() ?: SyncStatus.NOT_STARTED

    val maxSize = remember {
        mutableStateOf(topBarHeight)
    }

    // A null view model or a null value gives a null list here, which keeps the screen in its
    // loading branch.
    val staticQuestions: List<UserProfileStaticQuestion>? = staticDataViewModel?.staticQuestions?.value as List<UserProfileStaticQuestion>?
    val staticQuestionsLoadState = staticDataViewModel?.staticQuestionsStatus?.value ?: LoadState.NOT_STARTED
    val scrambledQuestions = remember {
        mutableStateOf<List<UserProfileStaticQuestion>?>(null)
    }

    // Shuffling happens only while scrambledQuestions is null, so the first list that arrives
    // fixes the order and later recompositions or refreshes leave it alone. toMutableList makes a
    // copy, so the view model's list is not reordered.
    if (scrambledQuestions.value == null && staticQuestions != null) {
        scrambledQuestions.value = staticQuestions.toMutableList().apply { shuffle() }
    }

    val isCommitRecordingAudioPrompt = remember {
        mutableStateOf(false)
    }

    val isCommitRecordingFirstTimeAudioPrompt = remember {
        mutableStateOf(false)
    }

    val isUseThisQuestionPrompt = remember {
        mutableStateOf(false)
    }

    val subjectText = remember {
        mutableStateOf("")
    }

    DisposableEffect(true) { // `key` can be anything, Unit works too
        onDispose {
            // Cleanup when `key` changes.
            // Is also called before unmount
            AudioViewModelsStopper(audioPlayerViewModel, audioRecorderViewModel).dispose()
        }
    }

    // The effect is keyed on the view model instance, so the refresh runs on first composition and
    // again only if a different instance is passed in.
    LaunchedEffect(staticDataViewModel) {
        staticDataViewModel?.refreshStaticQuestions()
    }

    // This re-runs whenever the default answer changes. The first-time prompt is raised only once
    // an answer exists and the onboarding flag is still false. The flag is not set here; closing
    // the dialog sets it.
    LaunchedEffect(audioRecorderViewModel?.getDefaultAnswer()) {
        if (audioRecorderViewModel?.getDefaultAnswer() != null) {
            if (onboardingViewModel != null) {
                if (!onboardingViewModel.helpPrompt9State.value) {
                    isCommitRecordingFirstTimeAudioPrompt.value = true
                }
            }
        }
    }

    // Each change of sync status reruns this effect and stores the returned value as the progress
    // shown in the top bar.
    LaunchedEffect(syncStatus) {
        animationProgress.value = requestPermission(context, syncStatus, dismissAction)
    }

    Scaffold(topBar = {
        topAppBar(title = stringResource(R.string.RECORD_QUESTION_TITLE),
            navButtonType = NavigationIcon.BACK,
            navButtonAction = dismissAction,
            buttonAction = ButtonAction.SAVE,
            statusBar = audioRecorderViewModel?.getDefaultAnswer() != null,
            navButtonAction2 = RecordingSaveAction(index, audioRecorderViewModel, saveHandler),
            showProgress = syncStatus == SyncStatus.IN_PROGRESS,
            progressValue = animationProgress.value,)
    }, bottomBar = {
        if (scrambledQuestions.value != null) {
            // The panel appears only after questions are available. The lambda ignores its
            // argument and flips maxSize between topBarHeight and zero, for example 85.dp to 0.dp
            // and back to 85.dp. remember keeps one lambda instance because its keys never change.
            AudioPanel(shareThought,
                remember(maxSize, topBarHeight) {
                    { _ ->
                        if (maxSize.value == topBarHeight) {
                            maxSize.value = 0.dp
                        } else {
                            maxSize.value = topBarHeight
                        }
                    }
                },
                audioPlayerViewModel,
                audioRecorderViewModel)
        }
    }) {

        // Before a shuffled list exists, LOADING shows a spinner and LOAD_FAILED shows a retry
        // dialog. Any other state, such as NOT_STARTED, leaves the body empty.
        if (scrambledQuestions.value == null) {
            if (staticQuestionsLoadState == LoadState.LOADING) {
                Column(modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally) {

                    // The weights 1 and 2.75 place the indicator above centre, with about 27% of
                    // the free height above it (1 / 3.75).
                    Spacer(modifier = Modifier
                        .weight(1f))

                    AlphaFade(modifier = Modifier
                        .height(50.dp)
                        .padding(4.dp),
                        strokeWidth = 2.dp,
                        visible = true)

                    Spacer(modifier = Modifier
                        .weight(2.75f))
                }
            } else if (staticQuestionsLoadState == LoadState.LOAD_FAILED) {

                // If a retry later yields questions, the shuffle check above fills
                // scrambledQuestions and the list branch replaces this dialog.
                MessageDialog(message = stringResource(R.string.INITIAL_SETUP_LOAD_FAILURE),
                    confirmText = stringResource(R.string.TRY_AGAIN),
                    onConfirm = ViewModelRefreshAction(staticDataViewModel))
            }
        } else {

            TitleCard(title = stringResource(R.string.SUGGESTIONS)) {
                // subjectText and the use-this-question flag are passed as mutable state. When the
                // flag becomes true, the dialog below opens and shows whatever subjectText holds.
                QuestionListContent(questions = scrambledQuestions,
                    contentHeight = maxSize,
                    subjectText = subjectText,
                    isTextSelectedPrompt = isUseThisQuestionPrompt,)

            }

            // Because this effect sits inside the list branch, the 500 ms wait starts only once
            // suggestions are shown, and leaving the branch cancels it. If help prompt 8 is still
            // false after the wait, the step-8 dialog flag is set.
            LaunchedEffect(onboardingViewModel?.helpPrompt8State?.value) {
                if (onboardingViewModel != null) {
                    if (!onboardingViewModel.helpPrompt8State.value) {
                        delay(500)
                        coroutineScope.launch {
                            isCommitRecordingAudioPrompt.value = true
                        }
                    }
                }
            }

            // The confirm handler gets both the onboarding view model and this flag, so closing
            // the dialog depends on that handler.
            if (isCommitRecordingAudioPrompt.value) {
                showAlertDialog(
                    title = stringResource(R.string.RECORD_QUESTION_HELP_PROMPT_TITLE),
                    message = stringResource(R.string.RECORD_QUESTION_HELP_PROMPT_MESSAGE),
                    onConfirm = OnboardingStep8Handler(onboardingViewModel, isCommitRecordingAudioPrompt)
                )
            }

            // This dialog and the step-8 dialog can both be true at the same time. Both calls are
            // made, step 8 first.
            if (isCommitRecordingFirstTimeAudioPrompt.value) {
                showAlertDialog(
                    title = stringResource(R.string.RECORDED_FIRST_QUESTION_HELP_PROMPT_TITLE),
                    message = stringResource(R.string.RECORDED_FIRST_QUESTION_HELP_PROMPT_MESSAGE),
                    onConfirm = OnboardingStep9Handler(onboardingViewModel, isCommitRecordingFirstTimeAudioPrompt)
                )
            }

            // Confirming only clears the flag. subjectText keeps its last value until it is next
            // written.
            if (isUseThisQuestionPrompt.value) {
                showAlertDialog(
                    title = stringResource(R.string.USE_THIS_QUESTION_TITLE),
                    message = stringResource(R.string.USE_THIS_QUESTION_MESSAGE,subjectText.value),
                    onConfirm = {
                        isUseThisQuestionPrompt.value = false
                    }
                )
            }
        }
    }
}
