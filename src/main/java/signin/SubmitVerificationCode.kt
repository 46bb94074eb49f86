/*
 * Submits an SMS verification code after a 150 ms pause. When the view model holds a
 * verificationId, it builds a PhoneAuthCredential from that id and the code, marks the state
 * HAVE_CREDENTIAL, and starts the credential sign-in. Without an id it logs a warning and resets
 * the state to NOT_STARTED, so the phone flow must begin again. A null view model makes the call a
 * no-op after the delay.
 */
package signin

import app.coroutines.PhoneVerificationState
import app.coroutines.SignInWithCredentialContinuation
import auth.internal.PhoneAuthCredential
import androidx.lifecycle.viewModelScope
import io.pellario.tbc.viewmodel.FirebaseAuthViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

suspend fun SubmitVerificationCode(authViewModel: FirebaseAuthViewModel?, verificationCode: String) {
    delay(timeMillis = 150L)
    authViewModel?.let { viewModel ->
        var verificationId = viewModel.verificationId
        if (verificationId != null) {
            val phoneAuthCredential = PhoneAuthCredential(
                verificationId,
                verificationCode,
                null,
                null,
                true
            )
            viewModel.setAuthState(PhoneVerificationState.HAVE_CREDENTIAL)
            // Launched in viewModelScope, so this function returns without waiting for sign-in.
            // The sign-in continues even if the caller's coroutine is cancelled, and stops only
            // when the view model's scope ends.
            viewModel.viewModelScope.launch {
                SignInWithCredentialContinuation(viewModel, phoneAuthCredential).run()
            }
        } else {
            Logger.tag("FirebaseAuthViewModel").w(
                message = "signInWithPhoneCredential(): No storedVerificationId found. User will need to restart process."
            )
            viewModel.setAuthState(PhoneVerificationState.NOT_STARTED)
        }
    }
}
