/*
 * Signs in to Firebase with a given credential, then uses the resulting Firebase token to
 * authenticate with tbc, publishing each stage through the view model's authState. The state is
 * set to VERIFYING_CODE first and ends as AUTHENTICATED, RETRY_VERIFICATION or INVALID_CODE.
 * Firebase sign-in, token fetch and tbc authentication run in that order, and a later step runs
 * only if the earlier one succeeded.
 */
package app.coroutines

import logging.Logger2
import kotlin.coroutines.cancellation.CancellationException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import io.pellario.tbc.viewmodel.FirebaseAuthViewModel

class SignInWithCredentialContinuation(
    val model: FirebaseAuthViewModel,
    val credential: AuthCredential
) {

    suspend fun run() {
        model.authState.value = PhoneVerificationState.VERIFYING_CODE

        try {
            model.firebaseRepository.signInWithCredential(credential)
            Logger2.instance.debug("signInWithPhoneCredential(): Succeeded. Logging user into tbc.")

            val firebaseAuthToken = model.firebaseRepository.getFirebaseAuthTokenForUser()

            // A null token means the Firebase sign-in went through but no token could be read, so
            // the user is asked to retry rather than told the code was wrong.
            model.authState.value = if (firebaseAuthToken == null) {
                Logger2.tag("FirebaseAuthViewModel")
                Logger2.instance.info("signInWithPhoneCredential(): Couldn't retrieve FirebaseAuthToken after verifying phone code")
                PhoneVerificationState.RETRY_VERIFICATION
            } else {
                val authenticated = model.authenticateUsingFirebaseAuthToken(firebaseAuthToken)

                if (authenticated) {
                    Logger2.tag("FirebaseAuthViewModel")
                    Logger2.instance.info("signInWithPhoneCredential(): Authenticated using FirebaseAuthToken after verifying phone code")
                    PhoneVerificationState.AUTHENTICATED
                } else {
                    Logger2.tag("FirebaseAuthViewModel")
                    Logger2.instance.info("signInWithPhoneCredential(): Couldn't authenticate with tbc using FirebaseAuthToken after verifying phone code")
                    PhoneVerificationState.RETRY_VERIFICATION
                }
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown before the general handler so a cancelled coroutine is not
            // reported as a failed verification, and authState stays at VERIFYING_CODE.
            throw exception
        } catch (exception: Exception) {
            // Only a FirebaseAuthInvalidCredentialsException maps to INVALID_CODE. Any other failure, including one from
            // the token fetch or authentication, leads to RETRY_VERIFICATION.
            model.authState.value = if (exception is FirebaseAuthInvalidCredentialsException) {
                Logger2.tag("FirebaseAuthViewModel")
                Logger2.instance.info("signInWithPhoneCredential(): Failed - Invalid Verification Code")
                PhoneVerificationState.INVALID_CODE
            } else {
                Logger2.tag("FirebaseAuthViewModel")
                Logger2.instance.info("signInWithPhoneCredential(): Exception", exception)
                PhoneVerificationState.RETRY_VERIFICATION
            }
        }
    }
}
