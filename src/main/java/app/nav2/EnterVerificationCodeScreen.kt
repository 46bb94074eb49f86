/*
 * Shows the verification code entry view, passing both sign-in view models through unchanged and
 * taking only the back action from the navigation actions.
 */
package app.nav2

import androidx.compose.runtime.Composable
import io.pellario.tbc.viewmodel.FirebaseAuthViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import signin.EnterVerificationCodeView
import signin.NavigationActions

/**
 * Content of the verification code route.
 */
@Composable
fun EnterVerificationCodeScreen(
    firebaseAuthViewModel: FirebaseAuthViewModel,
    loggedInUserViewModel: LoggedInUserViewModel,
    navActions: NavigationActions
) {
    EnterVerificationCodeView(firebaseAuthViewModel, loggedInUserViewModel, navActions.navigateBackAction)
}
