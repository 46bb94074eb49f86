/*
 * Builds a chat screen's top app bar from profile data, callbacks and view models held in the
 * constructor, as an object that can stand wherever a composable lambda is expected. Each
 * invocation reads the two sync statuses and the alpha state, then hands the bar a like-button
 * action that bundles the profile, both view models, the name-selection callback and the close
 * callback.
 */
package app.chat.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.coroutines.SyncStatus
import app.topbar.topAppBar
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel

class ChatScreenContent(
    private val profile: UserPublicProfile?,
    private val onBack: () -> Unit,
    private val status: SyncStatus,
    private val otherStatus: SyncStatus,
    private val onboardingModel: OnboardingViewModel?,
    private val messengerModel: MessengerViewModel?,
    private val onNameSelected: (String) -> Unit,
    private val onClose: () -> Unit,
    private val alphaState: MutableState<Float>,
    private val loggedInUserProfileUUID: String?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null profile gives the title ", ", and the chat button appears only when a profile
        // exists. Progress shows while either status is IN_PROGRESS, and alphaState is read on
        // each composition.
        topAppBar(title = "${profile?.firstName ?: ""}, ${profile?.age ?: ""}",
            navButtonType = NavigationIcon.BACK,
            navButtonAction = onBack,
            buttonAction = profile?.let { ButtonAction.CHAT },
            navButtonAction2 = LikeButtonAction(
                profile = profile,
                model = onboardingModel,
                messenger = messengerModel,
                likeSelectedAction = onNameSelected,
                onMatchInitiated = onClose,
                loggedInUserProfileUUID = loggedInUserProfileUUID
            ),
            showProgress = status == SyncStatus.IN_PROGRESS || otherStatus == SyncStatus.IN_PROGRESS,
            progressValue = alphaState.value)
    }
}
