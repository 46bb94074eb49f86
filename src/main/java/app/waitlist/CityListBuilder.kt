package app.waitlist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

/**
 * The city list of SelectCityView: one image card per available city, which saves that city on the
 * profile, then, when some cities are not live yet, a show-more button that opens the inactive-city
 * list with the same dismiss destination.
 */
class CityListBuilder(
    private val cities: List<EventCity>,
    private val connectionsViewModel: ConnectionsViewModel?,
    private val country: EventCountry?,
    private val profile: UserProfile,
    private val viewModel: LoggedInUserViewModel?,
    private val selectedCityState: MutableState<EventCity?>,
    private val unavailableCities: List<EventCity>,
    private val callbacks: CountrySelectNavigation?,
    private val dismissDestination: String,
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) {
        list.items(cities) { city ->
            CityItem(city, connectionsViewModel) {
                viewModel?.let { SelectCityAction(country, profile, city, it, selectedCityState)() }
            }
        }
        if (unavailableCities.isNotEmpty()) {
            list.item {
                Button(onClick = { callbacks?.inactiveCityNav?.invoke(dismissDestination) }, content = ShowMoreButtonLambda)
            }
        }
    }
}
