/*
 * Click handler that starts a waitlist join for the selected country and optional city, then
 * clears the blocking flag.
 */
package app.waitlist

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.coroutines.JoinWaitlistCoroutine
import kotlinx.coroutines.launch

import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.UserIdentity
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.ConnectionsViewModel

class CityProfileAction(
    val loggedInUser: UserProfile?,
    val identity: UserIdentity?,
    val selected: EventCountry?,
    val connectionsViewModel: ConnectionsViewModel,
    val city: EventCity?, val blockingState: MutableState<Boolean>

) : Function0<Unit> {
    override fun invoke() {
        // Local copies of the properties let the compiler smart-cast them to non-null inside the
        // checks.
        val loggedIn = loggedInUser
        if (loggedIn != null && identity != null) {
            val country = selected

            if (country != null) {
                // A null city passes a null city uuid, so the join covers only the country.
                val cityUuid = city?.uuid
                connectionsViewModel.viewModelScope.launch { JoinWaitlistCoroutine(connectionsViewModel, country.uuid, cityUuid, loggedIn.uuid) }
            }
        }

        // This runs on every call, even when nothing was launched. It runs without waiting,
        // because launch returns before the coroutine finishes.
        blockingState.value = false
    }
}
