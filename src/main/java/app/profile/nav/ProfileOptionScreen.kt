package app.profile.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.profile.navigation.ProfileNavigator
import app.settings.edit.SelectOptionView

/**
 * Only the title comes from navigation arguments. The options and visibility are read from the
 * view model on every recomposition, so the dialog follows their changes.
 */
class ProfileOptionScreen(
    private val navigator: NavHostController,
    private val viewModel: LoggedInUserViewModel,
    private val config: ProfileNavigator
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val navArgs = navigator.currentBackStackEntry?.arguments
        val titleState = remember { mutableStateOf(navArgs?.getString("Title") ?: "") }
        val options = viewModel.lastSetupResult.value
        val visibility = viewModel.visibility.value

        // ProfileOptionUpdater writes the selection into the profile and saves it.
        SelectOptionView(
            titleState.value,
            options,
            visibility,
            viewModel,
            ProfileOptionUpdater(viewModel),
            config.editProfileRoute
        )
    }
}
