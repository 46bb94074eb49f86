package io.pellario.tbc.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.coroutines.cancellation.CancellationException
import io.pellario.tbc.model.FacebookAccessToken
import logging.Logger
import app.repository.AuthenticationRepository
import app.repository.FacebookRepository
import app.models.Failure
import app.models.Success

/**
 * The authenticating flag is held in Compose state, so UI that reads it recomposes when
 * setAuthenticating changes it.
 */
class FacebookViewModel(
    val facebookRepository: FacebookRepository,
    private val authenticationRepository: AuthenticationRepository
) : ViewModel() {

    val authenticatingFlow = MutableLiveData(false)

    /**
     * The login screen has been opened for the raised request; lowering it keeps the observer
     * from opening it again.
     */
    fun loginInitiated() {
        authenticatingFlow.value = false
    }

    /**
     * Flag for knowing if authentication in progress.
     */
    val isAuthenticating = mutableStateOf(false)

    /**
     * Authenticates with our backend using the given Facebook access token.
     */
    suspend fun authenticateUsingFbAccessToken(fbAccessToken: FacebookAccessToken): Boolean {
        // Every exit clears the authenticating flag, whether the result is Success, Failure or a
        // thrown error. Errors are logged and reported as false; cancellation is rethrown.
        return try {
            Logger.info("authenticateUsingFbAccessToken()")
            val result = authenticationRepository.authenticateFacebook(fbAccessToken)
            when (result) {
                is Success -> {
                    Logger.info("authenticateUsingFbAccessToken() Authentication successful")
                    setAuthenticating(false)
                    true
                }

                is Failure -> {
                    Logger.info("authenticateUsingFbAccessToken() Authentication failed")
                    setAuthenticating(false)
                    false
                }
            }
        } catch (cancellation: CancellationException) {
            setAuthenticating(false)
            throw cancellation
        } catch (throwable: Throwable) {
            Logger.tag("FacebookViewModel")
            Logger.error("authenticateWithTbc: Error", throwable)
            setAuthenticating(false)
            false
        }
    }

    fun setAuthenticating(isAuthenticating: Boolean) {
        this.isAuthenticating.value = isAuthenticating
    }

    companion object
}
