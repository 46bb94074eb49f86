/*
 * Composes the setup page for a pager index by mapping the index to a NavigationTarget and passing
 * it, with the shared profile and the view models, to ProfileSetupContent. Until the shared Ref
 * holds a profile, only an empty full-size column is drawn. The prompts and questions actions
 * carry onEnabledChanged and onVisibleChanged into the page, and profile edits go to a
 * ProfileCaptureCallback built on the same Ref.
 */
package onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.pellario.tbc.viewmodel.AudioPlayerViewModel

/**
 * Shows the profile setup page that belongs to the given pager index.
 */
class ProfileSetupPagerContent(
    private val userProfileRef: kotlin.jvm.internal.Ref.ObjectRef<io.pellario.tbc.model.UserProfile?>,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    private val loggedInUserViewModel: io.pellario.tbc.viewmodel.LoggedInUserViewModel,
    private val loggedInUserMediaViewModel: io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel,
    private val staticDataViewModel: io.pellario.tbc.viewmodel.StaticDataViewModel,
    private val onEnabledChanged: (Boolean) -> Unit,
    private val onVisibleChanged: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The Ref is read during composition but is not Compose state, so changing it alone
            // does not make this page recompose.
            val profile = userProfileRef.element

            if (profile != null) {
                // Indices 1–18 map one to one; 0 and any other index fall to INTRO, so index 4
                // gives PHOTOS and 19 gives INTRO.
                val pageType = when (index) {
                    1 -> NavigationTarget.FIRST_NAME
                    2 -> NavigationTarget.AGE
                    3 -> NavigationTarget.HEIGHT
                    4 -> NavigationTarget.PHOTOS
                    5 -> NavigationTarget.JOB
                    6 -> NavigationTarget.WORKPLACE
                    7 -> NavigationTarget.EDUCATION_LEVEL
                    8 -> NavigationTarget.SCHOOLS
                    9 -> NavigationTarget.HOMETOWN
                    10 -> NavigationTarget.KIDS
                    11 -> NavigationTarget.FAMILY_PLANS
                    12 -> NavigationTarget.DRINKING
                    13 -> NavigationTarget.SMOKING
                    14 -> NavigationTarget.PROMPTS_INTRO
                    15 -> NavigationTarget.PROMPTS
                    16 -> NavigationTarget.QUESTIONS_INTRO
                    17 -> NavigationTarget.QUESTIONS
                    18 -> NavigationTarget.PROFILE_COMPLETE
                    else -> NavigationTarget.INTRO
                }

                // Both actions are rebuilt on each recomposition and carry the logged-in user view
                // model along with their callbacks.
                val promptsNavigationAction = PromptsNavigationAction(
                    onResult = onEnabledChanged,
                    viewModel = loggedInUserViewModel
                )

                val questionsNavigationAction = QuestionsNavigationAction(
                    onComplete = onVisibleChanged,
                    viewModel = loggedInUserViewModel
                )

                ProfileSetupContent(
                    page = pageType,
                    loggedInUserProfile = profile,
                    audioPlayerViewModel = audioPlayerViewModel,
                    loggedInUserViewModel = loggedInUserViewModel,
                    loggedInUserMediaViewModel = loggedInUserMediaViewModel,
                    staticDataViewModel = staticDataViewModel,
                    editAnswerAction = promptsNavigationAction,
                    recordQuestionAction = questionsNavigationAction,
                    onProfileUpdate = ProfileCaptureCallback(userProfileRef)
                )
            }
        }
    }
}
