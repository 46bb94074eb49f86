/*
 * Shows the conversations list, passing the logged-in profile, the view models and the
 * conversation navigation actions straight on to ConversationsView once the soft-input mode is
 * set.
 */
package app.nav2

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import app.messages.ConversationsView
import app.messages.NavActions
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import io.pellario.tbc.viewmodel.UsersViewModel

/**
 * Content of the conversations list route.
 */
@Composable
fun ConversationsRoute(
    activity: Activity,
    loggedInUser: LoggedInUserViewModel,
    messengerViewModel: MessengerViewModel,
    onboardingViewModel: OnboardingViewModel,
    userViewModel: UserViewModel,
    usersViewModel: UsersViewModel,
    conversationNavActions: NavActions,
) {
    // Set on each composition, so the list replaces whatever mode the last route left, such as the
    // resize mode the conversation route sets for its text field.
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    // Unlike the conversation route, the list is drawn even while getUserProfile() returns null;
    // the profile is passed on as it is.
    ConversationsView(
        loggedInUser.getUserProfile(),
        messengerViewModel,
        onboardingViewModel,
        userViewModel,
        usersViewModel,
        conversationNavActions
    )
}
