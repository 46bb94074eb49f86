package app.nav2

import androidx.compose.runtime.Composable
import app.account.AccountNavigation
import app.account.EditAccountEmailView
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

/**
 * Content of the e-mail route; closing goes back up.
 */
@Composable
fun EditAccountEmailComposable(loggedInUserViewModel: LoggedInUserViewModel, accountNavActions: AccountNavigation) {
    EditAccountEmailView(loggedInUserViewModel, accountNavActions.back)
}
