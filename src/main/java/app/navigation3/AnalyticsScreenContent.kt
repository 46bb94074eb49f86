package app.navigation3

import androidx.compose.runtime.Composable
import app.waitlist.HowDoesThisHelpView
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import ui.connections.NavActions as ConnectionsNavigation

/**
 * Passes on only the back action from the navigation actions; reads no back-stack arguments.
 */
@Composable
fun HowDoesThisHelpComposable(
    analytics: AnalyticsViewModel,
    connectionsNavigation: ConnectionsNavigation
) {
    HowDoesThisHelpView(
        model = analytics,
        dismissAction = connectionsNavigation.popBack
    )
}
