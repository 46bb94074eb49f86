/*
 * Clears the banned flag, which hides the banned alert on the sign-in view.
 */
package app.nav2

import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class ResetSignInFlag(
    private val viewModel: LoggedInUserViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.isBanned.value = false
    }
}
