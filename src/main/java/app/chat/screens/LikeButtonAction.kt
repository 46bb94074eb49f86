package app.chat.screens

import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel

/**
 * Like button action; it does nothing while the profile is null.
 */
class LikeButtonAction(
    private val profile: UserPublicProfile?,
    private val model: OnboardingViewModel?,
    private val messenger: MessengerViewModel?,
    private val likeSelectedAction: (String) -> Unit,
    private val dismissAction: () -> Unit
) : () -> Unit
{
    /**
     * The block of code to execute.
     */
    override fun invoke()
    {
        profile?.let {
            // A null confirmation flag counts as not done, so the screen is only dismissed.
            if (model?.helpPrompt12State?.value == true)
            {
                messenger?.refreshConversations()

                likeSelectedAction.invoke(profile.firstName)
            }
            else
            {
                dismissAction.invoke()
            }
        }
    }
}
