package ui.connections

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.coroutines.PassConnectionContinuation
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PassConnectionAction(
    private val connectionsViewModel : ConnectionsViewModel,
    private val startIndex : Int,
    private val offset : Int,
    private val scope : CoroutineScope,
    private val loadingState : MutableState<Boolean>,
    private val endState : MutableState<PassStep>,
    private val middleState : MutableState<PassStep>
) : () -> Unit {
    override fun invoke() {
        loadingState.value = true
        Timber.a("passConnection")
        connectionsViewModel.viewModelScope.launch {
            // Passes the entry at startIndex + offset, e.g. 2 + 1 passes index 3. It runs in the
            // view model scope, so cancelling scope doesn't stop it.
            PassConnectionContinuation(connectionsViewModel, startIndex + offset)
        }
        // Both steps are set right away, before the pass completes. middleState then moves to END
        // after startIndex ms.
        endState.value = PassStep.END
        middleState.value = PassStep.MIDDLE
        scope.launch { SetEndStateAfterDelay(startIndex, middleState) }
    }
}
