/*
 * Opens conversations for a support chat and navigates up otherwise, then resets the view model;
 * with a null view model it only navigates up.
 */
package app.messages

import io.pellario.tbc.viewmodel.MessengerViewModel

class SubmitMessengerAction(
    val viewModel: MessengerViewModel?,
    val callbacks: NavActions?,
) : Function0<Unit> {
    override fun invoke() {
        when (viewModel?.isSupportChat()) {
            true -> callbacks?.openConversations?.invoke()
            else -> callbacks?.navigateUp?.invoke()
        }

        viewModel?.reset()
    }
}
