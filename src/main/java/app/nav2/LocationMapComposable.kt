package app.nav2

import androidx.compose.runtime.Composable
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.ui.upcoming.date.LocationMapView
import io.pellario.tbc.viewmodel.DatesViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel

/**
 * Content of the date's venue map route: the venue of the date selected in datesViewModel.
 * Without a selected date the route draws nothing.
 */
@Composable
fun LocationMapComposable(onboarding: OnboardingViewModel, datesViewModel: DatesViewModel) {
    (datesViewModel.selectedEvent.value as? ConnectionDate)?.let { date ->
        LocationMapView(date.location, onboarding)
    }
}
