/*
 * Renders the card that lists the user's three prompt answers and lets the user reorder them by
 * swapping two slots. Prompt texts come from the static data view model's map, looked up by each
 * answer's prompt UUID, while the answers come from the passed profile. Two remembered states,
 * isSwapping and selectedIndex, are shared with SelectAnswerAction and SwapAnswerAction through
 * getter and setter lambdas. One action picks a slot and enters swap mode, the other submits the
 * reordered profile. An effect that watches the view model's profile update state clears both
 * states once that update succeeds or fails.
 */
package app.profile.edit

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coroutines.LoadState
import app.coroutines.SyncStatus
import app.selector.selectorCell
import app.topbar.MessageDialog
import app.topbar.TitleCard
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserProfileStaticPrompt
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import java.util.SortedMap

@Composable
fun EditMyAnswersSection(
    showTitle: Boolean = true,
    loggedInUserProfile: UserProfile,
    loggedInUserViewModel: LoggedInUserViewModel?,
    staticDataViewModel: StaticDataViewModel?,
    editAnswerAction: () -> Unit,
) {
    val context = LocalContext.current
    val answers = loggedInUserProfile.answers
    val prompts: SortedMap<String, UserProfileStaticPrompt>? =
        staticDataViewModel?.getStaticPrompts()
    // Without a static data view model the state falls back to NOT_STARTED, which together with
    // null prompts leads to the retry dialog below.
    val loadState = staticDataViewModel?.getStaticPromptsStatus() ?: LoadState.NOT_STARTED
    // Swap mode survives recompositions and is switched on and off only through the lambdas handed
    // to the action objects and the effect below.
    var isSwapping by remember { mutableStateOf(false) }
    // Slot index 0, 1 or 2 picked as the first half of a swap, or null when nothing is picked.
    var selectedIndex by remember { mutableStateOf<Int?>(null) }
    // Example: swap mode on with update state SUCCESSFUL gives true, and swap mode on with
    // NOT_STARTED gives false. With no logged-in view model the compared value is null, which
    // differs from NOT_STARTED, so isSwapping alone decides.
    val showSwapping = isSwapping && loggedInUserViewModel?.profileUpdateState?.value != SyncStatus.NOT_STARTED

    // Keyed on the view model instance, so the refresh runs once on entry and again only if a
    // different view model is passed.
    LaunchedEffect(staticDataViewModel) {
        staticDataViewModel?.refreshStaticPrompts(false)
    }

    // Keyed on the update state value, so this reruns on each change of that state; a change while
    // swap mode is off leaves selection and mode untouched.
    LaunchedEffect(loggedInUserViewModel?.profileUpdateState?.value) {
        if (isSwapping &&
            loggedInUserViewModel?.profileUpdateState?.value == SyncStatus.SUCCESSFUL
        ) {
            selectedIndex = null
            isSwapping = false
        }
        if (isSwapping &&
            loggedInUserViewModel?.profileUpdateState?.value == SyncStatus.FAILED
        ) {
            // A failed update shows a long toast and then leaves swap mode the same way a
            // successful one does.
            Toast.makeText(
                context,
                context.getString(R.string.SWAP_FAILED),
                Toast.LENGTH_LONG
            ).show()
            selectedIndex = null
            isSwapping = false
        }
    }

    // No prompts once loading is not in progress counts as a failed load. The dialog's confirm
    // retries the refresh, and nothing else of the section is drawn on this pass.
    if (prompts == null && loadState != LoadState.LOADING) {
        MessageDialog(
            onConfirm = { staticDataViewModel?.refreshStaticPrompts(false) },
            message = stringResource(R.string.INITIAL_SETUP_LOAD_FAILURE),
            confirmText = stringResource(R.string.TRY_AGAIN),
        )
        return
    }

    val title = if (showTitle) stringResource(R.string.MY_ANSWERS) else ""
    // Prompts can only be null here while loading. The swap hints appear only when
    // countCompletedAnswers() is at least 2; otherwise the hint is empty.
    val hint = when {
        prompts == null -> stringResource(R.string.LOADING)
        loggedInUserProfile.countCompletedAnswers() >= 2 -> {
            if (isSwapping) stringResource(R.string.TAP_TO_SWAP)
            else stringResource(R.string.TAP_AND_HOLD)
        }
        else -> ""
    }

    // Elapsed-text styling applies only when the title is shown, and white text is used only in
    // swap mode; otherwise the color is null.
    TitleCard(
        title = title,
        subtitle = hint,
        isElapsedText = showTitle && showSwapping,
        elapsedTextColor = if (isSwapping) Color.White else null,
    ) {
        Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).fillMaxWidth()) {
            prompts?.let { p ->
                val lu = loggedInUserViewModel
                // A UUID that is not a key in the prompt map gives a null prompt text for this
                // cell while its answer is still shown.
                val p1 = p[answers.prompt1UUID]

                // Each of the three cells wires the same pair of actions with its own slot index.
                // The lambdas read and write the remembered state when called, so an action
                // invoked later sees the current swap mode and selection, not the values from this
                // composition. The swapping flag is true only while the update state is
                // NOT_STARTED.
                selectorCell(
                    promptText = p1?.prompt,
                    answerText = answers.prompt1Answer,
                    selected = selectedIndex == 0,
                    swapping = lu?.profileUpdateState?.value == SyncStatus.NOT_STARTED,
                    onSwap = SwapAnswerAction(
                        index = 0,
                        isSwapping = { isSwapping },
                        setSwapping = { isSwapping = it },
                        selected = { selectedIndex },
                        select = { selectedIndex = it },
                        profile = loggedInUserProfile,
                        viewModel = loggedInUserViewModel,
                        promptUuid = answers.prompt1UUID,
                        onSwapped = editAnswerAction,
                    ),
                    onSelect = SelectAnswerAction(
                        index = 0,
                        isSwapping = { isSwapping },
                        setSwapping = { isSwapping = it },
                        select = { selectedIndex = it },
                    ),
                )
                Spacer(modifier = Modifier.height(8.dp))
                val p2 = p[answers.prompt2UUID]

                // Slot 1 uses the same wiring as slot 0, with the second prompt's UUID and answer.
                selectorCell(
                    promptText = p2?.prompt,
                    answerText = answers.prompt2Answer,
                    selected = selectedIndex == 1,
                    swapping = lu?.profileUpdateState?.value == SyncStatus.NOT_STARTED,
                    onSwap = SwapAnswerAction(
                        index = 1,
                        isSwapping = { isSwapping },
                        setSwapping = { isSwapping = it },
                        selected = { selectedIndex },
                        select = { selectedIndex = it },
                        profile = loggedInUserProfile,
                        viewModel = loggedInUserViewModel,
                        promptUuid = answers.prompt2UUID,
                        onSwapped = editAnswerAction,
                    ),
                    onSelect = SelectAnswerAction(
                        index = 1,
                        isSwapping = { isSwapping },
                        setSwapping = { isSwapping = it },
                        select = { selectedIndex = it },
                    ),
                )
                Spacer(modifier = Modifier.height(8.dp))
                val p3 = p[answers.prompt3UUID]

                // Slot 2 is the last slot, matching the 0 to 2 range that SwapAnswerAction's index
                // helpers handle.
                selectorCell(
                    promptText = p3?.prompt,
                    answerText = answers.prompt3Answer,
                    selected = selectedIndex == 2,
                    swapping = lu?.profileUpdateState?.value == SyncStatus.NOT_STARTED,
                    onSwap = SwapAnswerAction(
                        index = 2,
                        isSwapping = { isSwapping },
                        setSwapping = { isSwapping = it },
                        selected = { selectedIndex },
                        select = { selectedIndex = it },
                        profile = loggedInUserProfile,
                        viewModel = loggedInUserViewModel,
                        promptUuid = answers.prompt3UUID,
                        onSwapped = editAnswerAction,
                    ),
                    onSelect = SelectAnswerAction(
                        index = 2,
                        isSwapping = { isSwapping },
                        setSwapping = { isSwapping = it },
                        select = { selectedIndex = it },
                    ),
                )
            } ?: run {
                // Keep the space reserved while the prompts are still loading
                Spacer(modifier = Modifier.height(292.dp))
            }
        }
    }
}
