package app.repository

import app.error.EmptyResponseException
import app.error.SignInRequiredException
import app.failure.toError
import logging.Logger
import app.models.Failure
import app.models.Result
import app.models.Success
import io.pellario.tbc.model.FacebookAccessToken
import io.pellario.tbc.model.FirebaseAuthToken
import io.pellario.tbc.model.OAuthIdentityProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import network.api.AuthApi

/**
 * Keeps the signed-in provider, user id and server token in preferences and renews the token
 * through the matching provider.
 */
class AuthenticationRepository(
  private val remoteSource: FacebookRepository,
  private val firebaseTokenSource: FirebaseRepository,
  private val preferences: HelpPromptStore,
  val apiService: AuthApi,
) {
  companion object {
    private const val TAG = "AuthenticationRepository"
  }

  /**
   * Saves the [authProviderUserId] and [authToken] for later use
   *
   * Metadata: [OAuthIdentityProvider] used for authenticating the current user
   */
  private fun saveAuthCredentials(
    oAuthIdentityProvider: OAuthIdentityProvider,
    authProviderUserId: String,
    authToken: String,
  ) {
    Logger.tree.debug("saveAuthCredentials()")
    // apply() updates the in-memory values at once and writes to disk in the background. The
    // provider is stored under both provider keys.
    preferences.preferences.edit()
      .putString("tbc_auth_provider", oAuthIdentityProvider.toString())
      .putString("tbc_auth_provider_user_id", authProviderUserId)
      .putString("tbc_auth_token", authToken)
      .putString("tbc_last_auth_provider", oAuthIdentityProvider.toString())
      .apply()
  }

  /**
   * Blocks the calling thread until the refresh ends. The stored provider picks the path, and any
   * provider other than FACEBOOK or FIREBASE asks for sign-in. Any thrown error is logged and mapped
   * to a Failure, not rethrown.
   */
  fun refreshAuthToken(): Result<String> =
    try {
      val authProvider =
        OAuthIdentityProvider.fromString(preferences.preferences.getString("tbc_auth_provider", "") ?: "")
      when (authProvider) {
        OAuthIdentityProvider.FACEBOOK -> runBlocking { refreshFacebookToken() }
        OAuthIdentityProvider.FIREBASE -> runBlocking { refreshFirebaseToken() }
        else -> Failure(SignInRequiredException())
      }
    } catch (e: Throwable) {
      Logger.tag(TAG)
      Logger.tree.exception("refreshAuthToken(): Error", e)
      Failure(e.toError())
    }

  private suspend fun refreshFirebaseToken(): Result<String> {
    // No Firebase token means the user must sign in again, and the return leaves the whole
    // function.
    val authToken =
      firebaseTokenSource.getFirebaseAuthTokenForUser()
        ?: run {
          Logger.tag(TAG)
          Logger.tree.warn(
            "refreshAuthToken() FirebaseAuthToken is unavailable / has expired. " +
              "User sign-in required."
          )
          return Failure(SignInRequiredException())
        }
    return authenticateFirebase(authToken)
  }

  /**
   * Signs in to the server with a Firebase ID token and saves the server token it answers with.
   */
  suspend fun authenticateFirebase(authToken: FirebaseAuthToken): Result<String> {
    val response = apiService.authenticateFirebase(authToken)
    val token = response.token
    // Only a non-null server token is saved. A null token stores nothing and reports an empty
    // response.
    if (token != null) {
      Logger.tree.debug("refreshAuthToken(): Firebase Token refresh successful")
      saveAuthCredentials(
        OAuthIdentityProvider.FIREBASE, authToken.userId, token
      )
      return Success(token)
    }

    Logger.tag(TAG)
    Logger.tree.error("refreshAuthToken(): Firebase Token refresh - Empty Response")
    return Failure(EmptyResponseException())
  }

  private suspend fun refreshFacebookToken(): Result<String> {
    // No Facebook access token means the user must sign in again, and the return leaves the whole
    // function.
    val authToken =
      remoteSource.getAccessToken()
        ?: run {
          Logger.tag(TAG)
          Logger.tree.warn(
            "refreshAuthToken() FacebookAccessToken is unavailable / has expired. " +
              "User sign-in required."
          )
          return Failure(SignInRequiredException())
        }
    return authenticateFacebook(authToken)
  }

  /**
   * Signs in to the server with a Facebook access token and saves the server token it answers with.
   */
  suspend fun authenticateFacebook(authToken: FacebookAccessToken): Result<String> {
    // The server authentication runs in its own coroutine scope
    return coroutineScope<Result<String>> {
      val response = apiService.authenticateFacebook(authToken)
      val token = response.token
      if (token != null) {
        Logger.tree.debug("refreshAuthToken(): Facebook Token refresh successful")
        saveAuthCredentials(
          OAuthIdentityProvider.FACEBOOK, authToken.userId ?: "", token
        )
        Success(token)
      } else {
        Logger.tag(TAG)
        Logger.tree.error("refreshAuthToken(): Facebook Token refresh - Empty Response")
        Failure(EmptyResponseException())
      }
    }
  }

}
