/*
 * Handles the choice of one country, with two outcomes decided by the country's active status. An
 * active country is handed to the connections view model, which also has its city cleared, and
 * then the city navigation callback runs with code. Any other country is written into the user
 * profile with its city cleared, mirrored into selectedCountry, and the profile is sent to
 * updateBaseProfile.
 */
package app.waitlist

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.ActiveStatus
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class CountrySelectAction(private val country: EventCountry,
                          private val connectionsViewModel: ConnectionsViewModel?,
                          private val listener: CountrySelectNavigation?,
                          private val code: String,
                          private val userProfile: UserProfile,
                          private val loggedInUserViewModel: LoggedInUserViewModel,
                          private val selectedCountry: MutableState<EventCountry?>) {
    operator fun invoke() {
        val cId = country.uuid
        if (country.active == ActiveStatus.YES) {
            connectionsViewModel?.selectCountry(cId)
            connectionsViewModel?.selectedCity = null
            listener?.cityNav?.invoke(code)
        } else {
            // The city is cleared along with the country change, so the profile never keeps a city
            // from the previously chosen country.
            userProfile.countryUUID = cId
            userProfile.cityUUID = null
            selectedCountry.value = country
            loggedInUserViewModel.updateBaseProfile(userProfile)
        }
    }
}
