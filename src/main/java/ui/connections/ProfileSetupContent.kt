/*
 * Composes the record-answers area for a connection. It first hands the onboarding view model and
 * a ShowAfterDelay built on helpVisibleState to n0.w0_2.e. When a profile is present, it renders
 * RecordAnswersSection with a step callback, a status action chosen from setup and review status,
 * and an AnswerListCallback that feeds the shared answer, note and tip states. While help is
 * visible and a public profile exists, it also shows a help dialog closed through
 * DismissHelpAction.
 */
package ui.connections

import app.models.NetworkAudioFile
import io.pellario.tbc.R
import io.pellario.tbc.model.ProfileReviewStatus
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.AudioRecorderViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import n0.i_2
import n0.m1_2
import ui.answers.RecordAnswersSection
import ui.dialogs.HelpDialogs

class ProfileSetupContent(
  val onboardingViewModel: OnboardingViewModel?,
  val profile: UserProfile?,
  val publicProfile: UserPublicProfile?,
  val helpVisibleState: m1_2<Boolean>,
  val userId: String,
  val stepState: m1_2<Int>,
  val notStartedFlagState: m1_2<Boolean>,
  val incompleteFlagState: m1_2<Boolean>,
  val reviewFlagState: m1_2<Boolean>,
  val answersViewModel: AnswersViewModel?,
  val audioPlayerViewModel: AudioPlayerViewModel?,
  val audioRecorderViewModel: AudioRecorderViewModel?,
  val changedBits: Int,
  val greetingText: String,
  val subtitleText: String,
  val introText: String,
  val footerText: String,
  val scope: CoroutineScope,
  val answerListState: m1_2<List<NetworkAudioFile>>,
  val answerCountState: m1_2<Int>,
  val errorTextState: m1_2<String>,
  val noteState: m1_2<Boolean>,
  val firstDateState: m1_2<Boolean>,
  val promptState: m1_2<Boolean>,
) : (i_2, Int) -> Unit {
  /**
   * The body is skipped only when the masked bits of changed equal 2 and composer.u() is true. For
   * example, changed = 2 or 6 both mask to 2, while changed = 3 masks to 3 and recomposes.
   */
  override fun invoke(
    composer: i_2,
    changed: Int
  ) {
    // Skip when nothing changed since the last composition.
    if ((changed and 0x0000000b) == 2 && composer.u()) {
      composer.x()
    } else {
      val viewModel: OnboardingViewModel? = onboardingViewModel
      n0.w0_2.e(
        viewModel,
        ShowAfterDelay(viewModel, helpVisibleState),
        composer
      )
      composer.e(353257144)
      val currentProfile: UserProfile? = profile
      // Without a profile, no RecordAnswers content is produced, yet the help dialog below still
      // depends only on helpVisibleState and publicProfile.
      if (currentProfile != null) {
        val empty = i_2.a_2.a
        composer.e(1157296644)
        val stepChanged: Boolean = composer.I(stepState)
        var stepCallback: Any? = composer.f()
        // A new JumpStepLambda is built only when stepChanged is true or composer.f() returned the
        // empty sentinel. Otherwise the object from composer.f() is reused as is, so RecordAnswers
        // keeps receiving the same callback instance.
        if (stepChanged || stepCallback === empty) {
          stepCallback = JumpStepLambda(stepState)
          composer.C(stepCallback)
        }
        composer.G()
        @Suppress("UNCHECKED_CAST")
        val changeStep = stepCallback as (Int) -> Unit
        val setupStatus: ProfileSetupStatus = currentProfile.setupStatus
        // Exactly one case applies. NOT_STARTED uses notStartedFlagState, and any other status
        // except COMPLETE uses incompleteFlagState. A COMPLETE setup whose review is not COMPLETE
        // uses reviewFlagState, and a profile complete in both gives null.
        val statusAction: (() -> Unit)?
        if (setupStatus == ProfileSetupStatus.NOT_STARTED) {
          // Each branch repeats the reuse pattern of the step callback, keyed on its own flag
          // state, so a stored action is replaced only when that flag reports a change.
          composer.e(1157296644)
          val flagChanged: Boolean = composer.I(notStartedFlagState)
          var action: Any? = composer.f()
          if (flagChanged || action === empty) {
            action = SetPromptVisibleTrue(notStartedFlagState)
            composer.C(action)
          }
          composer.G()
          @Suppress("UNCHECKED_CAST")
          statusAction = action as () -> Unit
        } else if (setupStatus != ProfileSetupStatus.COMPLETE) {
          composer.e(1157296644)
          val flagChanged: Boolean = composer.I(incompleteFlagState)
          var action: Any? = composer.f()
          if (flagChanged || action === empty) {
            action = SetDialogVisibleTrue(incompleteFlagState)
            composer.C(action)
          }
          composer.G()
          @Suppress("UNCHECKED_CAST")
          statusAction = action as () -> Unit
        } else if (currentProfile.reviewStatus != ProfileReviewStatus.COMPLETE) {
          composer.e(1157296644)
          val flagChanged: Boolean = composer.I(reviewFlagState)
          var action: Any? = composer.f()
          if (flagChanged || action === empty) {
            action = SetPanelVisibleTrue(reviewFlagState)
            composer.C(action)
          }
          composer.G()
          @Suppress("UNCHECKED_CAST")
          statusAction = action as () -> Unit
        } else {
          statusAction = null
        }
        // Texts map by answer count: greetingText for 0, subtitleText for 1, introText for 2,
        // footerText for 3. The flags argument is ((changedBits shr 3) and 0xe) or 0x248000, so
        // changedBits = 0x30 gives 6, then 0x248006.
        RecordAnswersSection.RecordAnswers(
          userId,
          currentProfile.id,
          changeStep,
          statusAction,
          answersViewModel,
          audioPlayerViewModel,
          audioRecorderViewModel,
          AnswerListCallback(
            answersViewModel = answersViewModel,
            zeroAnswerText = greetingText,
            oneAnswerText = subtitleText,
            twoAnswerText = introText,
            threeAnswerText = footerText,
            scope = scope,
            onboardingViewModel = viewModel,
            answerListState = answerListState,
            answerCountState = answerCountState,
            errorTextState = errorTextState,
            noteState = noteState,
            firstDateState = firstDateState,
            promptState = promptState
          ),
          null,
          composer,
          changedBits shr 3 and 0x0000000e or 0x00248000,
          256
        )
      }
      // Pairs with composer.e(353257144) above the profile check and runs whether or not a profile
      // was present.
      composer.G()
      // The dialog is emitted only while helpVisibleState is true, and DismissHelpAction sets that
      // value back to false.
      if (helpVisibleState.value) {
        val otherProfile: UserPublicProfile? = publicProfile
        // With no public profile there is no name for the title and message, so no dialog is shown
        // even when help is visible.
        if (otherProfile != null) {
          val name: String = otherProfile.name
          HelpDialogs.HelpDialog(
            kotlin.jvm.internal.b0_2.S(
              R.string.RECORD_ANSWERS_HELP_TITLE,
              arrayOf<Any?>(name),
              composer
            ),
            kotlin.jvm.internal.b0_2.S(
              R.string.CONNECTION_RECORD_ANSWERS_HELP_MESSAGE,
              arrayOf<Any?>(name),
              composer
            ),
            false,
            DismissHelpAction(
              onboardingViewModel = viewModel,
              visibleState = helpVisibleState
            ),
            null,
            null,
            null,
            composer,
            0,
            116
          )
        }
      }
    }
  }
}
