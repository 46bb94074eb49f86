/*
 * Lets the user write the answer for one prompt. The prompt text comes from the static prompt
 * list, and the profile's saved answer is preloaded when the slot index and prompt key match. The
 * typed text and the remaining character count live in remembered state handed to
 * PromptListContent. The top bar's save action passes the index, the key and that text to
 * saveHandler, then hides the keyboard. The model's profile update status drives the top bar's
 * progress display through requestPermission.
 */
package app.settings.edit

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import kotlinx.coroutines.launch
import app.coroutines.SyncStatus as RequestStatus
import app.topbar.NavigationIcon as LeftButtonType
import app.topbar.ButtonAction as RightButtonType
import app.topbar.topAppBar as TopBar

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EditAnswerView(
    answerIndex: Int?,
    promptKey: String?,
    profile: UserProfile?,
    model: LoggedInUserViewModel?,
    staticDataViewModel: StaticDataViewModel?,
    onClick: () -> Unit,
    saveHandler: (Int?, String, String) -> Unit,
    dismissAction: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val staticPrompts = staticDataViewModel?.getStaticPrompts()
    // A null view model, a null key or an unknown key all yield an empty prompt.
    val promptText = staticPrompts?.get(promptKey)?.prompt ?: ""

    val questions = profile?.answers
    var existingAnswer = ""
    // Only slots 0 to 2 are read, and only when the key equals that slot's stored UUID; for
    // example, index 1 with a key other than prompt2UUID starts blank.
    if (answerIndex == 0) {
        if (promptKey == questions?.prompt1UUID) {
            existingAnswer = questions?.prompt1Answer ?: ""
        }
    } else if (answerIndex == 1) {
        if (promptKey == questions?.prompt2UUID) {
            existingAnswer = questions?.prompt2Answer ?: ""
        }
    } else if (answerIndex == 2) {
        if (promptKey == questions?.prompt3UUID) {
            existingAnswer = questions?.prompt3Answer ?: ""
        }
    }

    val answer1 = remember { mutableStateOf(existingAnswer) }
    // Both values are seeded once from the saved answer, so 40 saved characters leaves 110, and
    // later profile changes don't reset these remembered values.
    val charsLeftCounter = remember { mutableStateOf(150 - existingAnswer.length) }
    val percentProgress = remember { mutableStateOf(0.0f) }
    val status: RequestStatus = model?.getProfileUpdateStatus() ?: RequestStatus.NOT_STARTED

    LaunchedEffect(
        key1 = staticDataViewModel
    ) {
        staticDataViewModel?.refreshStaticPrompts(false)
    }

    // Reruns on every status change and stores the returned progress value.
    LaunchedEffect(key1 = status) {
        percentProgress.value = requestPermission(
            context,
            status,
            dismissAction
        )
    }

    Scaffold (
        topBar = {
            TopBar(
                title = stringResource(R.string.WRITE_ANSWER_TITLE),
                navButtonType = LeftButtonType.BACK,
                navButtonAction = dismissAction,
                buttonAction = RightButtonType.SAVE,
                navButtonAction2 = {
                    scope.launch {
                        // A null prompt key is saved as an empty string.
                        saveHandler(answerIndex, promptKey.orEmpty(), answer1.value)
                        keyboardController?.hide()
                    }
                },
                statusBar = !promptKey.isNullOrEmpty() && answer1.value.isNotEmpty(),
                showProgress = status == RequestStatus.IN_PROGRESS,
                progressValue = percentProgress.value.toFloat()
            )
        }
    ){ padding ->
        BoxWithConstraints {
            // PromptListContent returns a lambda that is applied to the box scope, and it shares
            // answer1, which the save action reads.
            PromptListContent(padding, keyboardController, onClick, promptKey, promptText, answer1, charsLeftCounter, staticPrompts)(this)
        }
    }
}
