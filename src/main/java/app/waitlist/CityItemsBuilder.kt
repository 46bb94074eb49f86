/*
 * Draws one entry of a city list: invoke looks up the city at the given index and shows it as a
 * CityButton whose click runs a SelectCityAction built from the shared country, profile, view
 * model and selected-city state.
 */
package app.waitlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

/**
 * Item content for a lazy list, called with an item scope and an index.
 */
class CityItemsBuilder(
    private val cities: List<EventCity>,
    private val country: EventCountry?,
    private val profile: UserProfile,
    private val viewModel: LoggedInUserViewModel,
    private val selectedCityState: MutableState<EventCity?>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within cities; an index outside it throws IndexOutOfBoundsException.
        val city = cities[index]
        // Only the first entry (index 0) gets showSpinner false; every later entry gets true.
        CityButton(
            city = city,
            showSpinner = index != 0,
            onClick = SelectCityAction(
                country = country,
                profile = profile,
                city = city,
                viewModel = viewModel,
                selectedCity = selectedCityState
            )
        )
    }
}
