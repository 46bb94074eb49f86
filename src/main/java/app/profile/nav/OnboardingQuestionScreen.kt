/*
 * Builds the question-recording screen for the profile flow. It reads the onboarding flag from the
 * previous back stack entry and takes the question list and the question at the pending slot from
 * the media view model. It wraps the list state in a QuestionSaveHandler and hands all of it to
 * RecordQuestionView, together with the route to go to afterwards.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.AudioRecorderViewModel
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import app.profile.navigation.ProfileNavigator
import app.settings.edit.RecordQuestionView
import app.nav.navArguments

@Composable
fun RecordProfileQuestionComposable(
    navController: NavHostController,
    loggedInUserViewModel: LoggedInUserViewModel,
    loggedInUserMediaViewModel: LoggedInUserMediaViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
    audioRecorderViewModel: AudioRecorderViewModel,
    onboardingViewModel: OnboardingViewModel,
    staticDataViewModel: StaticDataViewModel,
    profileNavActions: ProfileNavigator
) {
        // Arguments come from the entry below this one on the back stack, so they are whatever the
        // calling screen carried; with no previous entry navArgs is null.
        val navArgs = navController.previousBackStackEntry?.navArguments()
        // Held in remember, the flag is read once on first composition; a missing entry or
        // argument means false.
        val isOnboarding = remember { mutableStateOf(navArgs?.getBoolean("IsOnboarding") ?: false) }
        // Unlike the remembered values, this is reread on every recomposition.
        val pendingQuestionIndex = loggedInUserViewModel.pendingQuestionIndex.value

        // Captured once from profileQuestionList. When it is null, an empty
        // UserProfileQuestionList stands in.
        val questionState = remember {
            val questionList = loggedInUserMediaViewModel.profileQuestionList.value
            mutableStateOf(questionList ?: UserProfileQuestionList())
        }

        // pendingQuestionIndex picks the question slot: 0, 1 and 2 map to the first three questions, and
        // any other value falls back to the first.
        val selectedQuestion = when (pendingQuestionIndex) {
            0 -> loggedInUserMediaViewModel.questionOne.value
            1 -> loggedInUserMediaViewModel.questionTwo.value
            2 -> loggedInUserMediaViewModel.questionThree.value
            else -> loggedInUserMediaViewModel.questionOne.value
        }

        val handler = QuestionSaveHandler(loggedInUserViewModel, questionState, loggedInUserMediaViewModel)

        // The last argument is the route used after recording: setupPagerRoute during onboarding,
        // editProfileRoute otherwise.
        RecordQuestionView(
            pendingQuestionIndex,
            selectedQuestion,
            audioPlayerViewModel,
            audioRecorderViewModel,
            loggedInUserViewModel,
            onboardingViewModel,
            staticDataViewModel,
            handler,
            if (isOnboarding.value) profileNavActions.setupPagerRoute else profileNavActions.editProfileRoute
        )
}
