package app.waitlist

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

/**
 * Click action that stores [city] (and [country], when present) on the profile,
 * marks the city as selected and saves the profile.
 */
class SelectCityAction(
    private val country: EventCountry?,
    private val profile: UserProfile,
    private val city: EventCity,
    private val viewModel: LoggedInUserViewModel,
    private val selectedCity: MutableState<EventCity?>
) : () -> kotlin.Unit {
    override operator fun invoke() {
        // Country uuid on the profile stays unchanged when no country is given.
        country?.let { profile.countryUUID = it.uuid }
        profile.cityUUID = city.uuid
        // The UI selection updates before the save call, from the profile already mutated in
        // place.
        selectedCity.value = city
        viewModel.updateBaseProfile(profile)
    }
}
