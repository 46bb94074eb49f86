package app.messages

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.coroutines.DateEventType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LocationViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import messenger.ui.SendMessageView

/**
 * The bar under the conversation: the view for the conversation's state. onScroll scrolls to the
 * newest message; onHeightChanged reports the bar's height.
 */
@Composable
fun InputActionBar(
    loggedInUserProfile: UserProfile,
    analyticsViewModel: AnalyticsViewModel?,
    connectionsViewModel: ConnectionsViewModel?,
    likesViewModel: LikesViewModel?,
    locationViewModel: LocationViewModel?,
    messengerViewModel: MessengerViewModel?,
    onScroll: () -> Unit,
    onHeightChanged: (Dp) -> Unit,
    navActions: NavActions?,
) {
    when (messengerViewModel?.conversationState()) {
        DateEventType.CHAT -> SendMessageView(loggedInUserProfile, analyticsViewModel, messengerViewModel, onHeightChanged = onHeightChanged)
        else -> {}
    }
}
