package app.nav2

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import io.pellario.tbc.viewmodel.FirebaseAuthViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import signin.EnterPhoneNumberView
import signin.NavigationActions

/**
 * Content of the phone number route. Picking a dialling code and confirming the number go
 * through the sign-in navigation actions.
 */
@Composable
fun EnterPhoneNumberScreen(
    activity: Activity,
    firebaseAuth: FirebaseAuthViewModel,
    loggedInUser: LoggedInUserViewModel,
    staticDataViewModel: StaticDataViewModel,
    navActions: NavigationActions
) {
    // As on the other routes, the window neither resizes nor pans for the soft keyboard.
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    EnterPhoneNumberView(
        firebaseAuth,
        loggedInUser,
        staticDataViewModel,
        navActions.selectCountryCodeAction,
        navActions.enterVerificationCodeAction,
        navActions.navigateBackAction
    )
}
