package ui.connections

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import model.ProfileId
import org.greenrobot.eventbus.EventBus

internal class ProfileSelectAction(
    private val connectionsViewModel: ConnectionsViewModel?,
    private val profile: UserPublicProfile,
    private val callbacks: NavActions?,
    private val loading: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        loading.value = true
        if (connectionsViewModel != null) {
            connectionsViewModel.connectionRequest.value = profile
            EventBus.getDefault().post(ProfileId(profile.uuid))
        }
        // The label is city-with-zip, a comma and space, then formatted time. It is sent whether
        // or not a view model was given.
        callbacks?.openConnectionSelect?.invoke("${profile.cityWithZip}, ${profile.formattedTime}", profile.uuid)
    }
}
