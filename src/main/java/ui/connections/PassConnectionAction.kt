/*
 * Turns a pass's outcome into UI and list changes, and supplies the pass-button action that starts
 * a pass. SelectConnectionAction sets its flags and visibility states and then launches
 * passConnection in the view model's scope. When the pass status changes, ConnectionsView builds a
 * PassConnectionAction and runs it. On failure, run() restores the card. On success, it hides the
 * card, counts the pass, logs analytics and drops the head connection, or flags a reload after the
 * last one. The MutableStates come from ConnectionsView, which owns them and redraws from them.
 */
package ui.connections

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import io.pellario.tbc.R
import io.pellario.tbc.model.Connection
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import app.coroutines.SyncStatus
import androidx.lifecycle.viewModelScope
import app.coroutines.passConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds one snapshot of the view's values. It is built again for each pass status the view sees.
 */
class PassConnectionAction(
    private val syncStatus: SyncStatus?,
    private val context: Context,
    private val onboardingViewModel: OnboardingViewModel?,
    private val connection: Connection?,
    private val analyticsViewModel: AnalyticsViewModel?,
    private val connectionsViewModel: ConnectionsViewModel?,
    private val saveSpinner: MutableState<Boolean>,
    private val visibleState: MutableState<ConnectionsVisibility>,
    private val closeState: MutableState<ConnectionsVisibility>,
    private val contentVisible: MutableState<Boolean>,
) {
    suspend fun run() {
        // Both failure statuses stop the spinner, put the card back at MIDDLE and hide the close
        // icon, then show the same error toast. A null status or any other status changes nothing.
        if (syncStatus == SyncStatus.FAILED) {
            saveSpinner.value = false
            visibleState.value = ConnectionsVisibility.MIDDLE
            closeState.value = ConnectionsVisibility.START
            Toast.makeText(context, context.getString(R.string.PASS_TOAST_ERROR), Toast.LENGTH_LONG).show()
        } else if (syncStatus == SyncStatus.FAILED_SSL) {
            saveSpinner.value = false
            visibleState.value = ConnectionsVisibility.MIDDLE
            closeState.value = ConnectionsVisibility.START
            Toast.makeText(context, context.getString(R.string.PASS_TOAST_ERROR), Toast.LENGTH_LONG).show()
        } else if (syncStatus == SyncStatus.SUCCESSFUL) {
            saveSpinner.value = false
            contentVisible.value = false
            visibleState.value = ConnectionsVisibility.START
            closeState.value = ConnectionsVisibility.START
            // Adds one to the stored pass count, starting from 0, only until onboarding reports
            // the passes complete. apply() writes the preference asynchronously.
            if (onboardingViewModel != null && !onboardingViewModel.hasCompletedProfilePasses()) {
                onboardingViewModel.preferencesRepository.preferences.edit().putInt(
                    "tbc_profile_pass_count",
                    onboardingViewModel.preferencesRepository.preferences.getInt("tbc_profile_pass_count", 0) + 1
                ).apply()
            }
            val obj = org.json.JSONObject()
            obj.put("proposalUUID", connection?.proposalUUID ?: "")
            analyticsViewModel?.trackEvent("Pass Connection", obj)
            // On success, a null connections view model throws here.
            val viewModel = connectionsViewModel!!
            timber.log.Timber.d("connectionProcessed")
            val changeOptions = viewModel.connections
            if (changeOptions != null) {
                // For example, three connections become two, and the new head starts the next
                // profile load. With one left, the list is set to null and isRefreshing is raised,
                // so the view's reload effect fetches a new batch. An empty list stays empty after
                // drop(1).
                if (changeOptions.size != 1) {
                    val newList = changeOptions.drop(1)
                    viewModel.connections = newList
                } else {
                    viewModel.isRefreshing = true
                    viewModel.connections = null
                }
            }
        }
    }
}

/**
 * The pass button's action: marks the pass as saving, passes the connection in the view model's
 * scope and moves the card out.
 */
class SelectConnectionAction(
    private val connectionsViewModel : ConnectionsViewModel,
    private val startIndex : Int,
    private val offset : Int,
    private val scope : CoroutineScope,
    private val loadingState : MutableState<Boolean>,
    private val endState : MutableState<ConnectionsVisibility>,
    private val middleState : MutableState<ConnectionsVisibility>
) : () -> Unit {
    override fun invoke() {
        loadingState.value = true
        Timber.d("passConnection")
        connectionsViewModel.viewModelScope.launch {
            // Passes the first connection, taking at least startIndex + offset ms (300 + 200 from
            // ConnectionProfileView). It runs in the view model scope, so cancelling scope doesn't
            // stop it.
            connectionsViewModel.passConnection(startIndex + offset)
        }
        endState.value = ConnectionsVisibility.END
        middleState.value = ConnectionsVisibility.MIDDLE
        scope.launch { SetEndStateAfterDelay(startIndex, middleState) }
    }
}
