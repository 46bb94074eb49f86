package app.navigation3

import androidx.compose.runtime.Composable
import app.routes.NavigationState
import app.waitlist.SelectInactiveCityView
import io.pellario.tbc.viewmodel.AnalyticsViewModel

/**
 * Passes on only inactiveCityNav from the navigation state; reads no back-stack arguments.
 */
@Composable
internal fun AnalyticsScreenContent(
    analyticsViewModel: AnalyticsViewModel,
    navigationState: NavigationState
) {
    SelectInactiveCityView(
        analyticsViewModel = analyticsViewModel,
        inactiveCityNav = navigationState.inactiveCityNav
    )
}
