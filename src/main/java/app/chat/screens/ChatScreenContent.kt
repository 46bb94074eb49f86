package app.chat.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.coroutines.SyncStatus
import app.topbar.AppTopBar
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel

/**
 * Top bar for a chat with one profile. The action button appears only when a profile is present,
 * and loading shows while either sync status is IN_PROGRESS.
 */
class ChatScreenContent(
    private val profile: UserPublicProfile?,
    private val onBack: () -> Unit,
    private val status: SyncStatus,
    private val otherStatus: SyncStatus,
    private val onboardingModel: OnboardingViewModel,
    private val messengerModel: MessengerViewModel,
    private val onNameSelected: (String) -> Unit,
    private val onClose: () -> Unit,
    private val alphaState: MutableState<Float>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading alphaState.value during composition makes this bar recompose whenever the alpha
        // state changes.
        AppTopBar.topAppBar(title = "${profile?.name ?: ""}, ${profile?.id}",
            navigationIcon = NavigationIcon.BACK,
            onNavigationIconClick = onBack,
            actionIcon = profile?.let { ButtonAction.CHAT },
            onActionClick = LikeButtonAction(
                profile = profile,
                onboardingModel = onboardingModel,
                messengerModel = messengerModel,
                onNameSelected = onNameSelected,
                onMatchInitiated = onClose
            ),
            showLoading = status == SyncStatus.IN_PROGRESS || otherStatus == SyncStatus.IN_PROGRESS,
            topBarBackgroundAlpha = alphaState.value)
    }
}
