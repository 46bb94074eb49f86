/*
 * Confirms the choice of an inactive city. When a user is logged in and a city is held in
 * selectedCityState, it stores that city on the connections view model. It then logs a "Selected
 * Inactive City" event with the city's uuid and name and refreshes connections. Navigation then
 * pops to dismissDestination.
 */
package app.waitlist

import androidx.compose.runtime.MutableState

import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel

import org.json.JSONObject

class SelectInactiveCityAction(
    val selectedCityState: MutableState<EventCity?>,
    val loggedInUser: UserProfile?,
    val callbacks: CountrySelectNavigation?,
    val analyticsViewModel: AnalyticsViewModel?,
    val connectionsViewModel: ConnectionsViewModel?,
    val dismissDestination: String, val isPremium: Boolean
) : Function0<Unit> {
    override fun invoke() {
        // Without a user or a picked city, none of the selection work happens.
        if (loggedInUser != null) {
            val city = selectedCityState.value
            if (city != null) {

                val viewModel = connectionsViewModel
                val uuid = city.uuid

                // Null view models are skipped through safe calls, so selection, tracking and
                // refresh can each be missing without an error.
                viewModel?.selectedCity = city

                val props = JSONObject().apply {
                    put("cityUUID", uuid)
                    put("city", city.city)
                }

                analyticsViewModel?.trackEvent("Selected Inactive City", props)

                // Runs after the city is selected, with delayFirst off.
                connectionsViewModel?.refreshConnections("SelectInactiveCity", loggedInUser, isPremium, delayFirst = false, analyticsViewModel)

            }
        }
        // This runs even when no city was picked, so the screen always closes.
        callbacks?.popUpNav?.invoke(dismissDestination)

    }

}
