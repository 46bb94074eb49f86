package app.repository

import logging.Logger
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import io.pellario.tbc.model.FirebaseAuthToken
import kotlinx.coroutines.tasks.await

/**
 * FirebaseRepository handles authentication and identity related operations
 */
class FirebaseRepository {
    /**
     * Each call returns the shared process-wide FirebaseAuth instance, so sign-in state is shared
     * with every other user of it.
     */
    val auth: FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * Refresh Firebase Auth token
     *
     * @return false if the user session turned out to be invalid (and was cleaned up), true otherwise
     */
    suspend fun refreshAuthToken(): Boolean {
        try {
            Logger.tag("FirebaseRepository")
            Logger.tree.info("refreshAuthToken(): Refreshing")

            // With no signed-in user nothing is fetched, yet the method still logs success and
            // returns true. Passing true forces a fresh ID token to be fetched from the server.
            auth.currentUser?.also { user ->
                user.getIdToken(true)?.await()
            }
            Logger.tag("FirebaseRepository")
            Logger.tree.info("refreshAuthToken(): Refreshed Firebase Auth token successfully")
        } catch (e: Exception) {
            // Only an invalid session ends the session and returns false; any other failure, such
            // as a network error, is logged and the method still returns true.
            if (e is FirebaseAuthInvalidUserException) {
                // if acquiring the access token fails, the user session is no longer valid
                Logger.tag("FirebaseRepository")
                Logger.tree.info("refreshAuthToken(): Couldn't refresh Firebase Auth token - user session is invalid", e)
                // clean up session
                logout()
                // and return immediately
                return false
            } else {
                // log and proceed
                Logger.tag("FirebaseRepository")
                Logger.tree.info("refreshAuthToken(): Couldn't refresh Firebase Auth token from server", e)
            }
        }

        return true
    }

    /**
     * Signs the user in to Firebase using the given credential
     *
     * @param credential The auth credential for the user to be signed in as
     */
    suspend fun signInWithCredential(credential: AuthCredential) {
        // A failed sign-in surfaces as an exception from await and is not caught here, so the
        // caller must handle it.
        auth.signInWithCredential(credential).await()
    }

    /**
     * Retrieves Firebase auth token for the logged in user or null, if the user is not logged in
     *
     * @return Firebase auth token for the user (or null, if the user is not logged in)
     */
    suspend fun getFirebaseAuthTokenForUser(): FirebaseAuthToken? {
        try {
            val authUser = auth.currentUser
            val authUserId = authUser?.uid
            val authUserToken = authUser?.let { user -> user.getIdToken(false)?.await() }?.token
            // The token is returned only when the user, a non-empty uid and a non-empty token are
            // all present.
            if (authUser != null && !authUserId.isNullOrEmpty() && !authUserToken.isNullOrEmpty()) {
                return FirebaseAuthToken(
                    token = authUserToken,
                    userId = authUserId
                )
            } else {
                Logger.tag("FirebaseRepository")
                Logger.tree.info("getFirebaseAuthTokenForUser(): No currentUser for Firebase")
            }
        } catch (e: Exception) {
            Logger.tag("FirebaseRepository")
            // Errors are swallowed, so callers cannot tell a failure from being signed out: both
            // give null.
            Logger.tree.error("getFirebaseAuthTokenForUser(): Couldn't retrieve user / token", e)
        }
        return null
    }

    /**
     * Logout (clean up the Firebase session)
     */
    fun logout() {
        Logger.tree.debug("logout()")

        auth.signOut()
    }

    companion object
}
