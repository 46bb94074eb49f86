/*
 * Renders a panel, topped by a handle bar, that plays back three answers for a pair of profile
 * IDs. On entering composition it starts a load through PlaybackAnswersLoadJob, and on leaving it
 * stops audio playback. The answer view model's load state chooses between a retry prompt and the
 * answer UI. The answer UI has a header, an optional options menu and three player columns. Two
 * remembered states are shared across the controls: the selected answer index, set by both the
 * player buttons and the numbered circles, and the flag that opens the options menu.
 */
package app.audio.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import widgets.DragHandle as SheetHandle
import ui.theme.ThemeColors.resolveColor as elevatedSurfaceColor
import app.coroutines.LoadState
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import java.util.Locale
import app.ui.controls.CircleButton
import components.ActionButton as PrimaryButton
import app.ui.controls.showUserOptionsMenu as TitleSelectionCallbackRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert

@Composable
fun PlaybackAnswersView(
    forProfileUUID: String,
    byProfileUUID: String,
    name: String? = null,
    showTitle: Boolean = false,
    title: String? = null,
    analyticsViewModel: AnalyticsViewModel?,
    answersViewModel: AnswersViewModel?,
    audioPlayerViewModel: AudioPlayerViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    onTitleSelected: ((String, String) -> Unit)? = null
) {
    // Index of the answer tab that is currently highlighted
    val selectedTabState = remember { mutableStateOf(0) }
    // Open flag for the options menu. The menu icon's click flips it, and the menu's dismiss
    // callback forces it back to false.
    val expandedState = remember { mutableStateOf(false) }

    // The constant key makes this effect start once per entry into composition. Its onDispose
    // stops playback when the panel leaves composition, so audio does not keep playing after the
    // panel is gone.
    DisposableEffect(true) {
        onDispose { audioPlayerViewModel?.stopPlayback() }
    }

    // Keyed on both IDs, so a change to either one cancels the running load coroutine and starts a
    // new load. Recompositions with the same IDs do not reload.
    LaunchedEffect(forProfileUUID, byProfileUUID) {
        PlaybackAnswersLoadJob(forProfileUUID, byProfileUUID, answersViewModel).invoke()
    }

    // A null name means the viewer's own answers. This hides the options menu, and the header
    // falls back to YOUR_ANSWERS.
    val isMyAnswers = name == null

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = elevatedSurfaceColor(5)
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                SheetHandle(
                    color = Color.Red,
                    width = 32.dp,
                    height = 4.dp,
                    shape = RoundedCornerShape(2)
                )
            }

            // Only LOAD_FAILED shows the retry prompt. Any other state, including a null view
            // model or a null state, falls through to the answer UI.
            val answerLoadState = answersViewModel?.loadState?.value
            if (answerLoadState == LoadState.LOAD_FAILED) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(R.string.FAILED_TO_LOAD_ANSWERS),
                        style = MaterialTheme.typography.h3
                    )
                    Spacer(Modifier.height(32.dp))
                    // Retry calls loadAnswers directly with the same arguments the load job uses.
                    // This bypasses the job's empty-ID check.
                    PrimaryButton(
                        text = stringResource(R.string.TRY_AGAIN),
                        isLoading = false,
                        onClick = {
                            answersViewModel?.loadAnswers(forProfileUUID, byProfileUUID, false)
                        }
                    )
                    Spacer(Modifier.height(24.dp))
                }
            } else {
                Row {
                    // Header text is chosen by name. Null gives YOUR_ANSWERS, an empty string
                    // gives ANSWERS, and a non-empty name n gives USERS_ANSWERS formatted with n.
                    // Every result is uppercased with the default locale.
                    val answers = name?.let {
                        if (it.isEmpty()) {
                            stringResource(R.string.ANSWERS).uppercase(Locale.getDefault())
                        } else {
                            stringResource(R.string.USERS_ANSWERS, it).uppercase(Locale.getDefault())
                        }
                    } ?: stringResource(R.string.YOUR_ANSWERS).uppercase(Locale.getDefault())

                    Text(
                        text = answers,
                        modifier = Modifier.padding(bottom = 6.dp),
                        style = MaterialTheme.typography.h4
                    )
                    // The menu only appears for someone else's answers, when the caller asks for
                    // it with showTitle and supplies a non-null title.
                    if (!isMyAnswers && showTitle && title != null) {
                        Spacer(Modifier.width(4.dp))
                        Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
                            Image(
                                imageVector = Icons.Filled.MoreVert,
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(top = 3.dp)
                                    .width(19.dp)
                                    .height(19.dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) { expandedState.value = !expandedState.value },
                                colorFilter = ColorFilter.tint(MaterialTheme.colors.surface)
                            )
                            // Inside this branch name is never null, because isMyAnswers is false,
                            // so the empty-string fallback for firstName is not reached. The title
                            // is passed as identityUUID, and the menu's two-string callback is
                            // forwarded to onTitleSelected, doing nothing when that is null.
                            TitleSelectionCallbackRow(
                                expanded = expandedState.value,
                                showRemoveAction = false,
                                identityUUID = title,
                                firstName = name ?: "",
                                analyticsViewModel = analyticsViewModel,
                                loggedInUserViewModel = loggedInUserViewModel,
                                reportUserAction = { first, second -> onTitleSelected?.invoke(first, second) },
                                onDismiss = { expandedState.value = false }
                            )
                        }
                    }
                }
                Spacer(Modifier.height(6.dp))
                // Three columns, one per answer. Column k uses answerK from the view model and
                // selected index k minus 1, so the second column reads answer2 and sets index 1.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    Column {
                        // Tapping the player only moves the highlight to this answer. Any playback
                        // handling is left to AudioPlayerButton with the shared audio view model.
                        AudioPlayerButton(
                            answersViewModel?.answer1?.value,
                            audioPlayerViewModel,
                            onClick = { selectedTabState.value = 0 }
                        )
                        Spacer(Modifier.height(12.dp))
                        // The circle shows the surface color when its index matches the selected
                        // state and LightGray otherwise. Exactly one circle is highlighted,
                        // starting with the first.
                        CircleButton(
                            modifier = Modifier.size(32.dp),
                            color = if (selectedTabState.value == 0) MaterialTheme.colors.surface else Color.LightGray,
                            content = { Text(text = "1") },
                            contentSize = 24.dp,
                            onClick = {
                                audioPlayerViewModel?.stopPlayback()
                                selectedTabState.value = 0
                            }
                        )
                    }
                    Column {
                        AudioPlayerButton(
                            answersViewModel?.answer2?.value,
                            audioPlayerViewModel,
                            onClick = { selectedTabState.value = 1 }
                        )
                        Spacer(Modifier.height(12.dp))
                        // Same pattern as the first circle for index 1: stop playback, then
                        // select.
                        CircleButton(
                            modifier = Modifier.size(32.dp),
                            color = if (selectedTabState.value == 1) MaterialTheme.colors.surface else Color.LightGray,
                            content = { Text(text = "2") },
                            contentSize = 24.dp,
                            onClick = {
                                audioPlayerViewModel?.stopPlayback()
                                selectedTabState.value = 1
                            }
                        )
                    }
                    Column {
                        AudioPlayerButton(
                            answersViewModel?.answer3?.value,
                            audioPlayerViewModel,
                            onClick = { selectedTabState.value = 2 }
                        )
                        Spacer(Modifier.height(12.dp))
                        // Same pattern for index 2, the last of the three answers.
                        CircleButton(
                            modifier = Modifier.size(32.dp),
                            color = if (selectedTabState.value == 2) MaterialTheme.colors.surface else Color.LightGray,
                            content = { Text(text = "3") },
                            contentSize = 24.dp,
                            onClick = {
                                audioPlayerViewModel?.stopPlayback()
                                selectedTabState.value = 2
                            }
                        )
                    }
                }
            }
            // Bottom spacing applies after either the retry prompt or the answer UI.
            Spacer(Modifier.height(12.dp))
        }
    }
}
