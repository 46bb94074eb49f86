package app.nav2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import io.pellario.tbc.model.EventLocation
import io.pellario.tbc.ui.upcoming.date.LocationMapView
import io.pellario.tbc.viewmodel.OnboardingViewModel
import app.nav.navArguments

/**
 * Content of the conversation's venue map route. NavActions.ShowLocation puts the location on
 * the conversation's entry, the previous one here; without it the route draws nothing.
 */
@Composable
fun ConversationLocationMapComposable(navController: NavController, onboardingViewModel: OnboardingViewModel) {
    val arguments = navController.previousBackStackEntry?.navArguments()
    val location = remember { mutableStateOf(arguments?.getParcelable<EventLocation>("Location")) }
    location.value?.let { LocationMapView(it, onboardingViewModel) }
}
