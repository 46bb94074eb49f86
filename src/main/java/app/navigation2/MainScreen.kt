package app.navigation2

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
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
import transition.NavAnimatedScope
import ui.connections.ConnectionsView
import ui.connections.NavActions

/**
 * Hosts ConnectionsView and passes every view model and the navigation actions through unchanged.
 */
class MainScreen(
    val activity: Activity,
    val analyticsViewModel: AnalyticsViewModel,
    val audioPlayerViewModel: AudioPlayerViewModel,
    val connectionsViewModel: ConnectionsViewModel,
    val datesViewModel: DatesViewModel,
    val likesViewModel: LikesViewModel,
    val loggedInUserViewModel: LoggedInUserViewModel,
    val onboardingViewModel: OnboardingViewModel,
    val staticDataViewModel: StaticDataViewModel,
    val tokensViewModel: TokensViewModel,
    val userViewModel: UserViewModel,
    val contentState: NavActions
) : Function4<NavAnimatedScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: NavAnimatedScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // With ADJUST_NOTHING the keyboard neither resizes nor pans the layout. The mode is
        // window-wide, so it stays in effect after leaving this destination until something else
        // sets it. It is also reapplied on every recomposition.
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
            contentState,
            composer,
            1227133512,
            0
        )
    }
}
