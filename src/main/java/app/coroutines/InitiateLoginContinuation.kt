/*
 * Initializes the SDK through the repository, then marks the view model as authenticating.
 */
package app.coroutines

import io.pellario.tbc.viewmodel.FacebookViewModel

suspend fun FacebookViewModel.initiateLoginContinuation() {
    facebookRepository.initializeFbSDK()
    authenticatingFlow.value = true
    setAuthenticating(true)
}
