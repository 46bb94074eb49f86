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

class ProfileSetupScreenContent(
    private val navController: NavHostController,
    private val userViewModel: LoggedInUserViewModel,
    private val staticDataViewModel: StaticDataViewModel,
    private val settings: ProfileNavigator,
) {

    @Composable
    operator fun invoke(it: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        val arguments = navController.currentBackStackEntry?.arguments
        val isOnboarding = remember {
            // This is read once. Bundle.getBoolean gives false for a missing key, and the fallback
            // covers a null bundle.
            mutableStateOf(arguments?.getBoolean("IsOnboarding") ?: false)
        }

        val pendingPhotos = userViewModel.pendingPhotos.value
        // pendingQuestions holds the prompt UUID stored by PromptSelectionHandler.
        val pendingQuestions = userViewModel.pendingQuestions.value
        val userProfileExtended = userViewModel.userProfile
        EditAnswerView(
            pendingPhotos = pendingPhotos,
            pendingQuestions = pendingQuestions,
            userProfile = userProfileExtended,
            userViewModel = userViewModel,
            staticViewModel = staticDataViewModel,
            navBack = remember(settings) { { settings.popBackRoute() } },
            onUpdate = ProfileAnswerUpdater(userViewModel),
            nextRoute = if (isOnboarding.value) settings.setupPagerRoute else settings.editProfileRoute
        )
    }
}
