/*
 * Sets up the connections screen by first switching the activity window's soft input mode, so an
 * open keyboard neither resizes nor pans the content. It then composes ConnectionsView, passing
 * each view model and the navigation actions through unchanged and in order.
 */
package app.navigation2

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.DatesViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import ui.connections.ConnectionsView
import ui.connections.NavActions as ConnectionsNavigation

@Composable
fun ConnectionsScreen(
    activity: Activity,
    analyticsViewModel: AnalyticsViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
    connectionsViewModel: ConnectionsViewModel,
    datesViewModel: DatesViewModel,
    likesViewModel: LikesViewModel,
    loggedInUserViewModel: LoggedInUserViewModel,
    onboardingViewModel: OnboardingViewModel,
    staticDataViewModel: StaticDataViewModel,
    tokensViewModel: TokensViewModel,
    userViewModel: UserViewModel,
    connectionsNavigation: ConnectionsNavigation
) {
        // This call runs again on each recomposition. The mode belongs to the whole activity
        // window, so it stays in force for other screens in that activity until something else
        // sets it.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        ConnectionsView(
            analyticsViewModel,
            audioPlayerViewModel,
            connectionsViewModel,
            datesViewModel,
            likesViewModel,
            loggedInUserViewModel,
            onboardingViewModel,
            staticDataViewModel,
            tokensViewModel,
            userViewModel,
            connectionsNavigation
        )
}
