/*
 * Shows the list of dates, handing DatesScreen the profile, analytics, the two list view models
 * and the navigator's dateAction as the handler for a picked date.
 */
package app.nav2

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import app.connection.ui.DatesNavigator
import app.connection.ui.DatesScreen
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.DatesViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.UsersViewModel

/**
 * Content of the dates list route. Picking a date opens DateView.
 */
@Composable
fun DatesRoute(
    activity: Activity,
    loggedInUserViewModel: LoggedInUserViewModel,
    analytics: AnalyticsViewModel,
    datesViewModel: DatesViewModel,
    usersViewModel: UsersViewModel,
    datesNavigator: DatesNavigator
) {
    // The same mode as the date route it opens, so the window keeps its keyboard behaviour when
    // moving between the two.
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    DatesScreen(
        loggedInUserViewModel.getUserProfile(),
        analytics,
        datesViewModel,
        usersViewModel,
        datesNavigator.dateAction
    )
}
