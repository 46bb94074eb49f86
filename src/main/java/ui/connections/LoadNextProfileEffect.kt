package ui.connections

import androidx.lifecycle.viewModelScope
import app.coroutines.LoadNextProfileCoroutine
import app.coroutines.LoadState
import io.pellario.tbc.model.Connection
import io.pellario.tbc.viewmodel.UserViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun LoadNextProfileEffect(
    connection: Connection?,
    userViewModel: UserViewModel?,
    nextConnection: Connection?
) {
    // Without a current connection nothing is loaded, not even the next one.
    if ( connection == null ) return
    if ( userViewModel?.profileUuid != connection.proposalUUID ) {
        Timber.a("UserViewModel loading $connection.proposalUUID")
        userViewModel?.loadProfile3(connection.proposalUUID)
    }

    nextConnection?.apply {
        // Skipped when this uuid is already the next profile, so rerunning the effect doesn't
        // relaunch the load.
        if (userViewModel?.nextProfileUuid != proposalUUID && userViewModel != null) {
            Timber.a("loadNextProfile(%s)", proposalUUID)
            if ( userViewModel.nextProfileUuid != proposalUUID )
                userViewModel.resetNextProfile()

            // Set before launching, so a rerun sees this uuid and skips.
            userViewModel.nextProfileUuid = proposalUUID
            userViewModel.setNextLoadState( LoadState.LOADING )

            userViewModel.viewModelScope.launch { LoadNextProfileCoroutine( userViewModel, proposalUUID) }
        }
    }
}
