/*
 * Shows the recorded answers for one event as a panel with a drag handle, a title, an optional
 * options menu and three answer columns. When all three IDs are non-empty, the answers view model
 * is initialized. Its load state picks between a retry message and the answer columns. Each column
 * pairs an audio player button for answer0, answer1 or answer2 with a round selector button, and
 * all six write the same locally remembered selected index. A disposable effect ties the player
 * view model to the lifetime of the panel.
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
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.ActionButton
import components.RoundIconButton
import app.ui.controls.showUserOptionsMenu
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.EventAnswersViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import java.util.Locale
import app.coroutines.LoadState
import ui.theme.ThemeColors
import widgets.DragHandle

@Composable
fun PlaybackEventAnswersView(
    eventUUID: String,
    forProfileUUID: String,
    byProfileUUID: String,
    userName: String? = null,
    isOwnAnswers: Boolean = false,
    profileName: String? = null,
    analyticsViewModel: AnalyticsViewModel?,
    eventAnswersViewModel: EventAnswersViewModel?,
    audioPlayerViewModel: AudioPlayerViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    onEditAnswer: ((String, String) -> Unit)? = null
) {
    // Index of the highlighted answer column, from 0 to 2, starting at 0. It is kept across
    // recompositions but reset when the view leaves composition and returns.
    val selectedTab = remember { mutableStateOf(0) }
    // Controls whether the options menu is shown; the icon click sets it and the menu's dismiss
    // callback clears it.
    val isMenuExpanded = remember { mutableStateOf(false) }
    // Keyed on a constant, so the effect starts once when the view enters composition. The
    // DisposableEffectResult returned by PlaybackDisposable is disposed when the view leaves.
    DisposableEffect(true) {
        PlaybackDisposable(audioPlayerViewModel)
    }

    // Initialize the view model when parameters are available
    LaunchedEffect(eventUUID, forProfileUUID, byProfileUUID) {
        // The effect restarts whenever any of the three IDs changes, so a new ID set
        // re-initializes the view model. If any ID is empty, nothing is initialized, and nothing
        // happens either when the view model is null.
        if (eventUUID.isNotEmpty() && forProfileUUID.isNotEmpty() && byProfileUUID.isNotEmpty()) {
            eventAnswersViewModel?.initialize(eventUUID, forProfileUUID, byProfileUUID)
        }
    }

    val backgroundColor = ThemeColors.resolveColor(5)

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = backgroundColor
    ) {
        Column {
            Row(
                modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                DragHandle(
                    color = Color.LightGray,
                    width = 32.dp,
                    height = 4.dp,
                    shape = RoundedCornerShape(2)
                )
            }

            // A null view model yields a null load state, which is not LOAD_FAILED, so the answer
            // columns are shown with null audio files instead of the retry message.
            if (eventAnswersViewModel?.getLoadState() == LoadState.LOAD_FAILED) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        text = stringResource(id = R.string.FAILED_TO_LOAD_ANSWERS),
                        style = MaterialTheme.typography.h3
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    // Retry calls initialize with the same IDs directly, without the empty-ID
                    // check the launched effect applies.
                    ActionButton(
                        text = stringResource(id = R.string.TRY_AGAIN),
                        isLoading = false,
                        onClick = {
                            eventAnswersViewModel?.initialize(eventUUID, forProfileUUID, byProfileUUID)
                        }
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }
            } else {
                Row(
                    horizontalArrangement = Arrangement.Center
                ) {
                    // A null userName gives YOUR_ANSWERS, an empty one gives ANSWERS, and any
                    // other name is inserted into USERS_ANSWERS. The result is then uppercased
                    // with the device's default locale, so a name such as "sam" shows as "SAM"
                    // inside the title.
                    val answersTitle = when {
                        userName == null -> stringResource(id = R.string.YOUR_ANSWERS)
                        userName.isEmpty() -> stringResource(id = R.string.ANSWERS)
                        else -> stringResource(id = R.string.USERS_ANSWERS, userName)
                    }.uppercase(Locale.getDefault())

                    Text(
                        text = answersTitle,
                        modifier = Modifier.padding(bottom = 6.dp),
                        style = MaterialTheme.typography.h4
                    )

                    // Options menu for the user's own answers
                    if (isOwnAnswers && userName != null && profileName != null) {
                        Spacer(modifier = Modifier.width(4.dp))
                        // The box holds both the trigger icon and the menu, keeping them together
                        // in one wrap-content container aligned to the top start.
                        Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
                            // Remembered so the clickable keeps one interaction source across
                            // recompositions. With indication set to null, tapping the icon draws
                            // no ripple.
                            val interactionSource = remember { MutableInteractionSource() }
                            Image(
                                imageVector = Icons.Filled.MoreVert,
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(top = 3.dp)
                                    .width(19.dp)
                                    .height(19.dp)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null,
                                        enabled = true,
                                        onClick = { isMenuExpanded.value = true }
                                    ),
                                colorFilter = ColorFilter.tint(MaterialTheme.colors.surface)
                            )
                            // isExpanded reads the state value during composition, so setting
                            // isMenuExpanded recomposes this call with the new flag. profileName
                            // is passed as identityUUID and userName as firstName. The report
                            // action forwards both strings to onEditAnswer and does nothing when
                            // onEditAnswer is null.
                            showUserOptionsMenu(
                                isExpanded(isMenuExpanded),
                                showRemoveAction = true,
                                identityUUID = profileName,
                                firstName = userName,
                                analyticsViewModel = analyticsViewModel,
                                loggedInUserViewModel = loggedInUserViewModel,
                                reportUserAction = { first, second -> onEditAnswer?.invoke(first, second) },
                                onDismiss = { isMenuExpanded.value = false }
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(6.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // The column index must match the answer number, so answer0 goes with tab 0,
                    // answer1 with tab 1 and answer2 with tab 2. Tapping the audio player button
                    // only changes the selection.
                    Column {
                        AudioPlayerButton(
                            audioFile = eventAnswersViewModel?.answer0?.value,
                            viewModel = audioPlayerViewModel,
                            onClick = {
                                setSelectedTab(0, selectedTab)
                            }
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // The selected column's button is tinted with the surface color and the
                        // others dark gray. Tapping it stops any playback before moving the
                        // selection, which the audio player button's own click does not do.
                        RoundIconButton(
                            Modifier.size(32.dp),
                            if (selectedTab.value == 0) MaterialTheme.colors.surface else Color.DarkGray,
                            Icons.Filled.PlayArrow,
                            iconSize = 24.dp,
                            onClick = {
                                audioPlayerViewModel?.stopPlayback()
                                setSelectedTab(0, selectedTab)
                            }
                        )
                    }

                    // The second column repeats the first with answer1 and index 1; both the tint
                    // check and the click must use 1.
                    Column {
                        AudioPlayerButton(
                            audioFile = eventAnswersViewModel?.answer1?.value,
                            viewModel = audioPlayerViewModel,
                            onClick = {
                                setSelectedTab(1, selectedTab)
                            }
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        RoundIconButton(
                            Modifier.size(32.dp),
                            if (selectedTab.value == 1) MaterialTheme.colors.surface else Color.DarkGray,
                            Icons.Filled.PlayArrow,
                            iconSize = 24.dp,
                            onClick = {
                                audioPlayerViewModel?.stopPlayback()
                                setSelectedTab(1, selectedTab)
                            }
                        )
                    }

                    // The third column repeats the pattern with answer2 and index 2.
                    Column {
                        AudioPlayerButton(
                            audioFile = eventAnswersViewModel?.answer2?.value,
                            viewModel = audioPlayerViewModel,
                            onClick = {
                                setSelectedTab(2, selectedTab)
                            }
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        RoundIconButton(
                            Modifier.size(32.dp),
                            if (selectedTab.value == 2) MaterialTheme.colors.surface else Color.DarkGray,
                            Icons.Filled.PlayArrow,
                            iconSize = 24.dp,
                            onClick = {
                                audioPlayerViewModel?.stopPlayback()
                                setSelectedTab(2, selectedTab)
                            }
                        )
                    }
                }
            }
            // Lies outside the if/else, so both the failure message and the answer columns get
            // this bottom spacing.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

// Helper function for tab selection
internal fun setSelectedTab(index: Int, selectedTab: MutableState<Int>) {
    // Writing the state makes every composable that read selectedTab.value recompose, which moves
    // the highlight. The index is not range-checked, so a value other than 0, 1 or 2 leaves every
    // button dark gray.
    selectedTab.value = index
}

// Helper function for menu expansion
private fun isExpanded(isMenuExpanded: MutableState<Boolean>): Boolean {
    // Reading the value here during composition subscribes the calling composable, so a change to
    // the flag recomposes the menu call.
    return isMenuExpanded.value
}
