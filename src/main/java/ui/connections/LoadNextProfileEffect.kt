package ui.connections

import io.pellario.tbc.model.Connection
import io.pellario.tbc.viewmodel.UserViewModel
import timber.log.Timber

suspend fun LoadNextProfileEffect(
    connection: Connection?,
    userViewModel: UserViewModel?,
    nextConnection: Connection?
) {
    // Without a current connection nothing is loaded, not even the next one.
    if ( connection == null ) return
    if ( userViewModel?.profileUuid != connection.proposalUUID ) {
        Timber.d("UserViewModel loading ${connection.proposalUUID}")
        userViewModel?.loadProfile(connection.proposalUUID)
    }

    nextConnection?.apply {
        // Skipped when this uuid is already the next profile, so rerunning the effect doesn't
        // relaunch the load.
        if (userViewModel?.nextProfileUuid != proposalUUID && userViewModel != null) {
            Timber.d("loadNextProfile(%s)", proposalUUID)
            // loadNextProfile resets a different next profile and sets this uuid before launching,
            // so a rerun sees it and skips.
            userViewModel.loadNextProfile(proposalUUID)
        }
    }
}
