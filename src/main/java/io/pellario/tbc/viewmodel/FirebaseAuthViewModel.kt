/*
 * Holds the state of phone-number sign-in with Firebase and exchanges a Firebase token for a
 * backend session. The inner VerificationCallbacks object receives Firebase's verification events
 * and writes into this view model: it stores the verification id and resend token, sets the
 * loading flag and moves authState through the PhoneVerificationState values. When the device
 * verifies the code by itself, it also starts the credential sign-in through the repository.
 * authenticateUsingFirebaseAuthToken is separate and turns the repository's Success or Failure
 * into a Boolean.
 */
package io.pellario.tbc.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.cancellation.CancellationException
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import auth.internal.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import io.pellario.tbc.model.CountryCode
import io.pellario.tbc.model.FirebaseAuthToken
import kotlinx.coroutines.launch
import logging.Logger
import app.repository.AuthenticationRepository
import app.repository.FirebaseRepository
import app.models.Failure
import app.models.Success
import app.coroutines.PhoneVerificationState
import app.utils.LogUtils

class FirebaseAuthViewModel(
    private val authenticationRepository: AuthenticationRepository,
    val firebaseRepository: FirebaseRepository
) : ViewModel() {

    /**
     * Null until onCodeSent stores the id Firebase returns for the sent code.
     */
    var verificationId: String? = null
    /**
     * Set together with verificationId in onCodeSent, so both hold values from the same sent code.
     */
    var verificationToken: com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken? =
        null

    /**
     * An inner class, so each view model has one callbacks object that writes straight into that
     * view model's fields and states.
     */
    val callbacks = VerificationCallbacks()

    val firebaseAuth = firebaseRepository.auth

    /**
     * Starts at NOT_STARTED. It changes only through setAuthState, which the callbacks call.
     */
    var authState = mutableStateOf(PhoneVerificationState.NOT_STARTED)

    var countryCode = mutableStateOf<CountryCode?>(null)

    // The phone number without the country code, see CountryCode dialCode
    var phoneNumber = mutableStateOf("")

    private var loadingState = mutableStateOf(false)

    val isLoading: Boolean
        get() = loadingState.value


    /**
     * The country's dial code is placed after a plus sign and before the local number. For
     * example, dial code 44 and number 7700900000 give "+447700900000". With no country chosen,
     * the result is "+" followed by the number.
     */
    fun getFullPhoneNumber(): String {
        return "+${countryCode.value?.dialCode ?: ""}${phoneNumber.value}"
    }

    fun setLoading(isLoading: Boolean) {
        this.loadingState.value = isLoading
    }

    /**
     * Unlike the Facebook flow, this never touches the loading state. A Failure and a thrown error
     * both return false; a cancellation is rethrown.
     */
    suspend fun authenticateUsingFirebaseAuthToken(firebaseAuthToken: FirebaseAuthToken): Boolean {
        return try {
            Logger.info("authenticateUsingFirebaseAuthToken()")
            val result = authenticationRepository.authenticateFirebase(firebaseAuthToken)
            when (result) {
                is Success -> {
                    Logger.info("authenticateUsingFirebaseAuthToken() Authentication successful")
                    true
                }

                is Failure -> {
                    Logger.info("authenticateUsingFirebaseAuthToken() Authentication failed")
                    false
                }
            }
        } catch (cancellation: CancellationException) {
            // This clause comes before the Throwable clause. If the order were swapped, the
            // broader clause would catch cancellations and turn them into false.
            throw cancellation
        } catch (throwable: Throwable) {
            Logger.tag("FirebaseAuthViewModel")
            Logger.error("authenticateUsingFirebaseAuthToken(): Error", throwable)
            false
        }
    }

    fun setAuthState(newAuthState: PhoneVerificationState) {
        this.authState.value = newAuthState
    }

    inner class VerificationCallbacks : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        /**
         * Any verification failure ends by clearing loading and leaving authState at
         * SEND_FAILURE_TRY_LATER for too many requests, otherwise at SEND_FAILURE.
         */
        override fun onVerificationFailed(e: FirebaseException) {
            Logger.tag("FirebaseAuthViewModel")
            Logger.warn("onVerificationFailed", e)
            if (e is FirebaseTooManyRequestsException) {
                //TOO_MANY_REQUESTS
                setAuthState(PhoneVerificationState.SEND_FAILURE_TRY_LATER)
            } else {
                setAuthState(PhoneVerificationState.SEND_FAILURE)
            }
            setLoading(false)
        }

        /**
         * Only clears loading. authState keeps whatever value it had, normally CODE_SENT.
         */
        override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
            //only has verificationId, no phone auth credential.
            Logger.info("onCodeAutoRetrievalTimeOut: codeSendTimedOut")
            setLoading(false)
        }

        override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
            LogUtils.debug("FirebaseAuthViewModel", "onCodeSent: verificationId[$verificationId]")
            LogUtils.debug("FirebaseAuthViewModel", "onCodeSent: token [$token]")

            // The qualified this is needed because the parameters have the same names as the outer
            // fields they are stored in.
            this@FirebaseAuthViewModel.verificationId = verificationId
            this@FirebaseAuthViewModel.verificationToken = token
            // Loading is set to true here, not cleared. After this point it is cleared only by a
            // verification failure, a retrieval timeout or a completed verification.
            setLoading(true)

            setAuthState(PhoneVerificationState.CODE_SENT)
        }

        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            // Google Play services has auto-retrieved an SMS code and performed the verification.
            Logger.info("onVerificationCompleted: Verification Code auto-verified by device.")
            // The state is switched to HAVE_CREDENTIAL before the sign-in starts, so observers see
            // it at once. The outcome of the sign-in is not written to any state here.
            setLoading(false)
            setAuthState(PhoneVerificationState.HAVE_CREDENTIAL)

            // User signed in with phone number without manual intervention.
            viewModelScope.launch {
                // Runs in viewModelScope, so it is cancelled if the view model is cleared. The
                // value signInWithCredential returns is ignored.
                firebaseRepository.signInWithCredential(
                    credential
                )
            }
        }
    }

    companion object
}
