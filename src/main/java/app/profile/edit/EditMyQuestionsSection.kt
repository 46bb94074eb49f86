/*
 * Shows up to three recorded profile questions in a titled card, where a tap records a question
 * and a long press followed by a tap on another slot reorders two of them. Two remembered states
 * drive this: a swap-mode flag and the slot index held by the long press. A tap in swap mode
 * launches the swap on the logged-in user view model. Its setList callback stores the new list
 * through the media view model and ends swap mode. A LaunchedEffect keyed on the profile update
 * status shows a toast and leaves swap mode when that status becomes FAILED.
 */
package app.profile.edit

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.audio.ui.AudioItem
import app.coroutines.swapProfileQuestionContinuation
import app.coroutines.SyncStatus
import app.coroutines.UpdateProfileQuestionListCoroutine
import logging.Logger
import app.models.NetworkAudioFile as ProfileQuestionSlot
import app.topbar.TitleCard
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.Color

@Composable
fun EditMyQuestionsSection(
    showTitle: Boolean = true,
    audioPlayerViewModel: AudioPlayerViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    mediaViewModel: LoggedInUserMediaViewModel?,
    recordQuestionAction: () -> Unit
) {

    val context = LocalContext.current


    // -1 marks an unknown count when either the view model or its value is null, and the subtitle
    // shows the loading text for it.
    val expectedQuestionCount = mediaViewModel?.questionCount?.value ?: -1 //UNKNOWN

    // Swap mode stays on after a swap is started, until setList runs or the update fails.
    val swappingProfileQuestions = remember { mutableStateOf(false) }
    // Slot index picked by the long press, or null when no slot is held.
    val questionToSwap = remember { mutableStateOf<Int?>(null) }

    val profileUpdateState = loggedInUserViewModel?.getProfileUpdateStatus()

    // True only in swap mode once an update has left NOT_STARTED, and it feeds the title badge.
    val showRepos = swappingProfileQuestions.value && profileUpdateState != SyncStatus.NOT_STARTED


    val onClick = {index: Int ->
        if (swappingProfileQuestions.value) {
            // Tapping a different slot tries the swap, and tapping the held slot again cancels
            // swap mode in the else branch below.
            if (questionToSwap.value == null || questionToSwap.value != index) {
                if (mediaViewModel?.profileQuestionList?.value != null && questionToSwap.value != null) {
                    val questionOne = mediaViewModel.profileQuestionList.value
                    val questionTwo = questionToSwap.value
                    // Local copies let the compiler treat the list and the held index as non-null
                    // when they are passed into the coroutine.
                    if (questionOne != null && questionTwo != null) {
                        if (loggedInUserViewModel != null) {
                            Logger.log("swapProfileQuestion(%s, %s)", index, questionTwo)
                            loggedInUserViewModel.viewModelScope.launch {
                                // The tapped index and the held index are passed together. For
                                // example, holding slot 0 and tapping slot 2 passes 2 and then 0.
                                loggedInUserViewModel.swapProfileQuestionContinuation(
                                    questionOne,
                                    index,
                                    questionTwo,
                                    setList = { updatedQuestionList ->
                                        mediaViewModel.let {
                                            // The new list is stored on the media view model's own
                                            // scope, and swap mode is switched off in the same
                                            // callback.
                                            mediaViewModel.viewModelScope.launch {
                                                UpdateProfileQuestionListCoroutine(
                                                    mediaViewModel,
                                                    updatedQuestionList
                                                )
                                            }
                                        }
                                        swappingProfileQuestions.value = false
                                    }
                                )
                            }
                        }
                    }
                } else {
                    // no question list or no selected question: leave swap mode
                    swappingProfileQuestions.value = false
                }
                // This is cleared at once even while the swap is pending, so the held slot loses
                // its record button before the result arrives.
                questionToSwap.value = null
            } else {
                questionToSwap.value = null
                swappingProfileQuestions.value = false
            }
        } else {
            // Outside swap mode, a tap stores which slot to record and stops playback before
            // recordQuestionAction runs.
            loggedInUserViewModel?.pendingQuestionIndex?.value = index
            audioPlayerViewModel?.stopPlayback()
            recordQuestionAction()
        }
    }

    // A long press enters swap mode holding that slot, and a long press while already swapping
    // cancels it.
    val onLongClick = { index: Int ->
        if (!swappingProfileQuestions.value) {
            questionToSwap.value = index
            swappingProfileQuestions.value = true
        } else {
            questionToSwap.value = null
            swappingProfileQuestions.value = false
        }
    }

    LaunchedEffect(profileUpdateState) {
        // This reads the status again instead of using the key, and it only reacts while swap mode
        // is on.
        if (swappingProfileQuestions.value && loggedInUserViewModel?.getProfileUpdateStatus() == SyncStatus.FAILED) {
            Toast.makeText(
                context,
                context.getString(R.string.SWAP_FAILED),
                Toast.LENGTH_LONG
            ).show()
            swappingProfileQuestions.value = false
        }
    }


    val mainTitle = if (showTitle) stringResource(R.string.MY_QUESTIONS) else ""

    val showBadge = showTitle && showRepos

    // A count of -1 gives the loading text. A count of 2 or 3 gives the tap-to-swap or
    // tap-and-hold hint, depending on swap mode. A count of 0 or 1 gives an empty subtitle.
    val subtitle = if (expectedQuestionCount == -1) stringResource(R.string.LOADING) else if (expectedQuestionCount >= 2) {
        if (swappingProfileQuestions.value) stringResource(R.string.TAP_TO_SWAP) else stringResource(R.string.TAP_AND_HOLD)
    } else {
        ""
    }

    // Holds a Color, white in swap mode and null otherwise, which is passed to TitleCard as
    // elapsedTextColor.
    val outerBorderModifier = if (swappingProfileQuestions.value) {
        Color.White
    } else {
        null
    }

    TitleCard(
        title = mainTitle,
        isElapsedText = showBadge,
        subtitle = subtitle,
        elapsedTextColor = outerBorderModifier,
        content = {
            val identifier1: ProfileQuestionSlot? = mediaViewModel?.questionOne?.value
            val identifier2: ProfileQuestionSlot? = mediaViewModel?.questionTwo?.value
            val identifier3: ProfileQuestionSlot? = mediaViewModel?.questionThree?.value



            Column(modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .height(292.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each slot is enabled only while the update status is NOT_STARTED, which is false
                // when the user view model is null.
                AudioItem(
                    audioFile = identifier1,
                    showRecordButton = questionToSwap.value == 0,
                    index = 0,
                    viewModel = audioPlayerViewModel,
                    enabled = loggedInUserViewModel?.getProfileUpdateStatus() == SyncStatus.NOT_STARTED,
                    onClick = {
                        onClick.invoke(0)
                    },
                    onLongClick = {
                        onLongClick.invoke(0)
                    }
                )
                // The second slot appears only once the first has a file, and the third only once
                // the first two do, so slots fill in order.
                if (identifier1 != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    AudioItem(
                        audioFile = identifier2,
                        showRecordButton = questionToSwap.value == 1,
                        index = 1,
                        viewModel = audioPlayerViewModel,
                        enabled = loggedInUserViewModel?.getProfileUpdateStatus() == SyncStatus.NOT_STARTED,
                        onClick = {
                            onClick.invoke(1)
                        },
                        onLongClick = {
                            onLongClick.invoke(1)
                        }
                    )
                }
                if (identifier1 != null && identifier2 != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    AudioItem(
                        audioFile = identifier3,
                        showRecordButton = questionToSwap.value == 2,
                        index = 2,
                        viewModel = audioPlayerViewModel,
                        enabled = loggedInUserViewModel?.getProfileUpdateStatus() == SyncStatus.NOT_STARTED,
                        onClick = {
                            onClick.invoke(2)
                        },
                        onLongClick = {
                            onLongClick.invoke(2)
                        }
                    )
                }
            }
        })
}
