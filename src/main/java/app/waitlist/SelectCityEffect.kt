/*
 * Builds the callback that finishes a city selection and hands it to requestPermission. When both
 * a profile and a selected city exist, the callback stores the city on the connections view model,
 * logs an analytics event and refreshes connections. In every case it then asks navigation to pop
 * back to dismissDestination. requestPermission returns a Float, which becomes the value shared
 * through progress.
 */
package app.waitlist

import android.content.Context
import app.coroutines.SyncStatus
import app.settings.edit.requestPermission
import io.pellario.tbc.model.ActiveStatus
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import androidx.compose.runtime.MutableState
import org.json.JSONObject

/**
 * Runs again on every profile sync state change. It passes onComplete to requestPermission and writes the
 * result into progress.
 */
suspend fun SelectCityEffect(
    context: Context,
    status: SyncStatus,
    profile: UserProfile?,
    callbacks: CountrySelectNavigation?,
    dismissDestination: String,
    selectedCityState: MutableState<EventCity?>,
    connectionsViewModel: ConnectionsViewModel?,
    analyticsViewModel: AnalyticsViewModel?,
    isPremium: Boolean,
    progress: MutableState<Float>
) {
    // The callback holds the state object rather than its value, so it reads whichever city is
    // selected at the moment it runs; with no city or no profile it skips straight to navigation.
    val onComplete: () -> Unit = {
        profile?.let { userProfile ->
            selectedCityState.value?.let { city ->
                val cityUuid = city.uuid
                connectionsViewModel?.let { viewModel ->
                    viewModel.selectedCity = city
                }

                val eventData = JSONObject().apply {
                    put("cityUUID", cityUuid)
                    put("city", city.city)
                }

                // Any status other than ActiveStatus.NO counts as active, so a city whose status
                // is neither NO nor explicitly active is still logged as "Selected City".
                val eventName = if (city.active != ActiveStatus.NO) {
                    "Selected City"
                } else {
                    "Selected Inactive City"
                }

                analyticsViewModel?.trackEvent(eventName, eventData)

                // With delayFirst false, the refresh is not asked to wait, and the analytics view
                // model is passed through as the events view model.
                connectionsViewModel?.refreshConnections(
                    requestor = "SelectCityView",
                    loggedInUserProfile = userProfile,
                    loggedInUserInterested = isPremium,
                    delayFirst = false,
                    eventsViewModel = analyticsViewModel
                )
            }
        }
        callbacks?.popUpNav?.invoke(dismissDestination)
    }

    val progressManager = requestPermission(context, status, onComplete)

    progress.value = progressManager
}
