/*
 * Launches the Facebook login continuation in the view model's scope, which cancels it when that
 * view model is cleared.
 */
package app.nav2

import androidx.lifecycle.viewModelScope
import app.coroutines.initiateLoginContinuation
import io.pellario.tbc.viewmodel.FacebookViewModel
import kotlinx.coroutines.launch

class FacebookLoginAction(
    private val viewModel: FacebookViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.initiateLoginContinuation() }
    }
}
