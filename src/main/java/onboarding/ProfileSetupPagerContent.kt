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
    /**
     * Pager indices 0 to 18 map to the 19 setup pages; index 0 and any index outside 1..18 show
     * INTRO.
     */
    @Composable
    operator fun invoke(index: Int) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The profile is read from a plain ObjectRef, not Compose state, so changing it does
            // not recompose this page on its own.
            val profile = userProfileRef.element

            // With no profile loaded the column stays empty.
            if (profile != null) {
                val pageType = when (index) {
                    1 -> ProfileSetupPage.FIRST_NAME
                    2 -> ProfileSetupPage.AGE
                    3 -> ProfileSetupPage.HEIGHT
                    4 -> ProfileSetupPage.PHOTOS
                    5 -> ProfileSetupPage.JOB
                    6 -> ProfileSetupPage.WORKPLACE
                    7 -> ProfileSetupPage.EDUCATION_LEVEL
                    8 -> ProfileSetupPage.SCHOOLS
                    9 -> ProfileSetupPage.HOMETOWN
                    10 -> ProfileSetupPage.KIDS
                    11 -> ProfileSetupPage.FAMILY_PLANS
                    12 -> ProfileSetupPage.DRINKING
                    13 -> ProfileSetupPage.SMOKING
                    14 -> ProfileSetupPage.PROMPTS_INTRO
                    15 -> ProfileSetupPage.PROMPTS
                    16 -> ProfileSetupPage.QUESTIONS_INTRO
                    17 -> ProfileSetupPage.QUESTIONS
                    18 -> ProfileSetupPage.PROFILE_COMPLETE
                    else -> ProfileSetupPage.INTRO
                }

                // Both navigation actions and the capture callback are rebuilt on every
                // recomposition, so they always wrap the current callbacks and view model.
                val promptsNavigationAction = PromptsNavigationAction(
                    onEnabledChanged = onEnabledChanged,
                    loggedInUserViewModel = loggedInUserViewModel
                )

                val questionsNavigationAction = QuestionsNavigationAction(
                    onVisibleChanged = onVisibleChanged,
                    loggedInUserViewModel = loggedInUserViewModel
                )

                ProfileSetupContent(
                    page = pageType,
                    userProfile = profile,
                    audioPlayerViewModel = audioPlayerViewModel,
                    loggedInUserViewModel = loggedInUserViewModel,
                    loggedInUserMediaViewModel = loggedInUserMediaViewModel,
                    staticDataViewModel = staticDataViewModel,
                    onNavigateToPrompts = promptsNavigationAction,
                    onNavigateToQuestions = questionsNavigationAction,
                    onProfileCapture = ProfileCaptureCallback(userProfileRef)
                )
            }
        }
    }
}
