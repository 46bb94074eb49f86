/*
 * Takes a new answer list and count and writes both into the shared state holders. It then picks a
 * note text from how many answers answersViewModel counts in that list. A non-empty text turns
 * noteState on; on scope the note turns off after 2000 ms and the text is cleared 300 ms later. A
 * count of 1 or 3 can also raise a tip flag.
 */
package ui.connections

import app.models.NetworkAudioFile
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import n0.m1_2

class AnswerListCallback(
  val answersViewModel: AnswersViewModel?,
  val zeroAnswerText: String,
  val oneAnswerText: String,
  val twoAnswerText: String,
  val threeAnswerText: String,
  val scope: CoroutineScope,
  val onboardingViewModel: OnboardingViewModel?,
  val answerListState: m1_2<List<NetworkAudioFile>>,
  val answerCountState: m1_2<Int>,
  val errorTextState: m1_2<String>,
  val noteState: m1_2<Boolean>,
  val firstDateState: m1_2<Boolean>,
  val promptState: m1_2<Boolean>,
) : (List<NetworkAudioFile>, Int) -> Unit {
  override fun invoke(
    answerList: List<NetworkAudioFile>,
    answerCount: Int
  ) {
    answerListState.value = answerList
    answerCountState.value = answerCount
    // Counts from the list just stored. A null answersViewModel yields null, which matches no
    // branch, and a count above 3 also keeps the previous text.
    val answered: Int? = answersViewModel?.countAnswersInList(answerListState.value)
    if (answered == 0) {
      errorTextState.value = zeroAnswerText
    } else if (answered == 1) {
      errorTextState.value = oneAnswerText
    } else if (answered == 2) {
      errorTextState.value = twoAnswerText
    } else if (answered == 3) {
      errorTextState.value = threeAnswerText
    }
    if (errorTextState.value.length > 0) {
      noteState.value = true
      // Show the note briefly, then clear its text once it has faded out.
      scope.launch {
        delay(2000)
        noteState.value = false
        delay(300)
        errorTextState.value = ""
      }
    }
    val viewModel: OnboardingViewModel? = onboardingViewModel
    // Each tip is raised only while its own shown-flag is still false, and at most one of the two
    // branches fires per call.
    if (answered == 1 && viewModel != null && !viewModel.oneAnswerTipShown.value) {
      firstDateState.value = true
    } else if (answered == 3 && viewModel != null && !viewModel.threeAnswersTipShown.value) {
      promptState.value = true
    }
  }
}
