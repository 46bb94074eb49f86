/*
 * Reloads events for the profile's uuid, passing true as the second argument. It does nothing when
 * the profile is null.
 */
package app.connection.ui

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.DatesViewModel

class DatesRetryAction(private val profile: UserProfile?, private val datesViewModel: DatesViewModel) : Function0<Unit> {

    override fun invoke() {
        if (profile != null) {
            datesViewModel.loadEvents(profile.uuid, true)
        }
    }
}
