/*
 * Builds the answer editor for a profile prompt. It reads an onboarding flag from the previous
 * back stack entry's arguments and takes the pending answer index, the prompt UUID and the current
 * profile from LoggedInUserViewModel. It passes all of them to EditAnswerView, with
 * ProfileAnswerUpdater as the save handler and a dismiss route chosen by the flag.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.settings.edit.EditAnswerView
import app.profile.navigation.ProfileNavigator
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import app.nav.navArguments

@Composable
fun EditProfileAnswerComposable(
    navController: NavHostController,
    loggedInUserViewModel: LoggedInUserViewModel,
    staticDataViewModel: StaticDataViewModel,
    profileNavActions: ProfileNavigator
) {
        val arguments = navController.previousBackStackEntry?.navArguments()
        val isOnboarding = remember {
            mutableStateOf(arguments?.getBoolean("IsOnboarding") ?: false)
        }

        // These are read on each composition and not remembered, so they reflect whatever the view
        // model holds at that moment.
        val pendingAnswerIndex = loggedInUserViewModel.pendingAnswerIndex.value
        // pendingPromptUuid holds the prompt UUID stored by PromptSelectionHandler.
        val pendingPromptUuid = loggedInUserViewModel.pendingPromptUuid.value
        val userProfileExtended = loggedInUserViewModel.getUserProfile()
        EditAnswerView(
            answerIndex = pendingAnswerIndex,
            promptKey = pendingPromptUuid,
            profile = userProfileExtended,
            model = loggedInUserViewModel,
            staticDataViewModel = staticDataViewModel,
            onClick = remember(profileNavActions) { ProfileCallbackInvoker(profileNavActions) },
            saveHandler = ProfileAnswerUpdater(loggedInUserViewModel),
            dismissAction = if (isOnboarding.value) profileNavActions.setupPagerRoute else profileNavActions.editProfileRoute
        )
}
