package app.connection.ui

import androidx.compose.foundation.lazy.LazyListScope
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.DatesViewModel
import io.pellario.tbc.viewmodel.UsersViewModel

/** The dates list: one card per date, drawn by [DateItemsContent]. */
fun DatesListContent(
    profile: UserProfile,
    analyticsViewModel: AnalyticsViewModel,
    datesViewModel: DatesViewModel,
    usersViewModel: UsersViewModel,
    dates: List<ConnectionDate>,
    viewDateAction: () -> Unit,
): LazyListScope.() -> Unit = {
    val content = DateItemsContent(dates, profile, usersViewModel, dates, datesViewModel, analyticsViewModel, viewDateAction)
    items(dates.size) { index -> with(content) { invoke2(index) } }
}
