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
        // The label is the first name, a comma and space, then the age, as for a like. It is sent
        // whether or not a view model was given.
        callbacks?.openConnectionSelect?.invoke("${profile.firstName}, ${profile.age}", profile.uuid)
    }
}
