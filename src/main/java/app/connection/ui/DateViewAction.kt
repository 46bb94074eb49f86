/*
 * Click handler for one date: it stores the date in datesViewModel.selectedEvent, logs a "View
 * Date" event with the date's uuid, and then runs onSuccess.
 */
package app.connection.ui

import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.DatesViewModel
import org.json.JSONObject

class DateViewAction(
    private val datesViewModel: DatesViewModel,
    private val date: ConnectionDate,
    private val analyticsViewModel: AnalyticsViewModel,
    private val onSuccess: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        datesViewModel.selectedEvent.value = date
        analyticsViewModel.trackEvent(
            "View Date", JSONObject().apply {
                put("dateUUID", date.uuid)
            }
        )
        // Runs last, so the selection is already set when the caller reacts.
        onSuccess()
    }
}
