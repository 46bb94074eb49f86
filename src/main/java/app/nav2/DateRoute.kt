/*
 * Shows the date screen for the logged-in user after setting the window so the soft keyboard
 * neither resizes nor pans it. The profile, all the view models and the dates navigator are passed
 * to DateView positionally.
 */
package app.nav2

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import app.connection.ui.DateView
import app.connection.ui.DatesNavigator
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.DatesViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel

/**
 * Content of the date route; nothing is shown while no user profile is loaded.
 */
@Composable
fun DateRoute(
    activity: Activity,
    analytics: AnalyticsViewModel,
    loggedInUser: LoggedInUserViewModel,
    answersViewModel: AnswersViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
    message: MessengerViewModel,
    staticData: StaticDataViewModel,
    user: UserViewModel,
    onboarding: OnboardingViewModel,
    datesViewModel: DatesViewModel,
    datesNavigator: DatesNavigator
) {
    // Set on each composition, replacing any mode a previous route left, such as the resize mode
    // of the conversation route.
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    // The arguments are positional, so their order must match DateView's parameters, which differs
    // from this function's own: the logged-in user's view model comes fifth, after the audio
    // player, and the navigator last.
    loggedInUser.getUserProfile()?.let { profile ->
        DateView(
            profile,
            analytics,
            answersViewModel,
            audioPlayerViewModel,
            loggedInUser,
            message,
            onboarding,
            staticData,
            datesViewModel,
            user,
            datesNavigator
        )
    }
}
