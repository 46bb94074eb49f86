/*
 * Builds a report screen: a fixed list of five block reasons, plus remembered state for the chosen
 * reason, the message text, a remaining-character count and a progress value. Changes in saveState
 * drive the top bar progress, call submittedAction on success, or show a toast on failure. The
 * submit button is a SubmitAction that reads the current reason and message and passes them to
 * saveHandler. The list body is built by ProfileLazyColumnBlock from the same state objects, so
 * edits made there are what gets submitted.
 */
package app.profile

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.coroutines.SyncStatus
import app.models.Options
import app.topbar.topAppBar
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import io.pellario.tbc.R
import io.pellario.tbc.model.BlockedIdentityReason

@Composable
fun ReportProfileView(
    title: String,
    saveState: SyncStatus,
    saveHandler: (Options, String) -> Unit,
    submittedAction: () -> Unit,
    dismissAction: () -> Unit,
) {
    val context = LocalContext.current
    // Not remembered, so this Options is rebuilt on every recomposition; only the selected index
    // survives, through selectedReasonOption.
    val myReasonsOptions = Options(
        BlockedIdentityReason.Companion,
        listOf(
            BlockedIdentityReason.PHOTO_CONTENT,
            BlockedIdentityReason.AUDIO_CONTENT,
            BlockedIdentityReason.CHAT_MESSAGES,
            BlockedIdentityReason.SPAM_PROFILE,
            BlockedIdentityReason.OTHER,
        ),
        0,
    )
    val messageValue = remember { mutableStateOf("") }
    // remember computes this once, 150 - 0 = 150 for the empty message, so later message edits do
    // not update it here.
    val messageRemainingChars = remember { mutableStateOf(150 - messageValue.value.length) }
    val timerProgress = remember { mutableStateOf(0.0f) }
    // Seeded from the options' initial selection on first composition only.
    val selectedReasonOption = remember { mutableStateOf(myReasonsOptions.selected) }

    // Re-runs only when saveState changes to a different value, so a repeated status does not
    // repeat the toast or callback.
    LaunchedEffect(saveState) {
        when (saveState) {
            SyncStatus.IN_PROGRESS -> timerProgress.value = 0.8f
            SyncStatus.SUCCESSFUL -> {
                // submittedAction runs before the progress is set to 1.
                submittedAction()
                timerProgress.value = 1f
            }

            SyncStatus.FAILED -> {
                Toast.makeText(context, context.getString(R.string.SUBMISSION_FAILED), Toast.LENGTH_LONG).show()
                timerProgress.value = 0f
            }

            else -> timerProgress.value = 0f
        }
    }

    Scaffold(
        topBar = {
            topAppBar(
                title = title,
                navButtonType = NavigationIcon.BACK,
                navButtonAction = dismissAction,
                buttonAction = ButtonAction.SUBMIT,
                navButtonAction2 = SubmitAction(
                    selectedReasonOption,
                    messageValue,
                    myReasonsOptions,
                    saveHandler,
                ),
                showProgress = saveState == SyncStatus.IN_PROGRESS,
                progressValue = timerProgress.value,
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            content = ProfileLazyColumnBlock(
                myReasonsOptions,
                selectedReasonOption,
                messageValue,
                messageRemainingChars,
            )
        )
    }
}
