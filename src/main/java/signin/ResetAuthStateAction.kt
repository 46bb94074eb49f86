/*
 * Callable that resets phone verification to NOT_STARTED and clears the verification id, token,
 * loading flag, selected country and entered number.
 */
package signin

import io.pellario.tbc.viewmodel.FirebaseAuthViewModel
import app.coroutines.PhoneVerificationState

class ResetAuthStateAction(
    private val viewModel: FirebaseAuthViewModel?,
    private val onReset: () -> Unit
) : () -> Unit {
        override operator fun invoke() {
            viewModel?.let {
                it.setAuthState(PhoneVerificationState.NOT_STARTED)
                it.verificationId = ""
                it.verificationToken = null
                it.setLoading(false)
                it.countryCode.value = null
                it.phoneNumber.value = ""
            }
            // Runs after the clearing steps, and also runs when the view model is null.
            onReset()
        }
    }
