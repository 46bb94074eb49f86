/*
 * Wraps the Facebook SDK to give the app the current login token and a basic profile. The instance
 * methods share a one-time SDK start. initializeFbSDK turns on auto-init and polls until the SDK
 * reports ready or a time cap is reached, then sets `initialized`. getAccessToken and
 * isAccessTokenValid run that start before they read the SDK's current token. The companion
 * function ignores the flag and turns the callback-based Graph "me" request into a suspending call
 * that yields a profile or null.
 */
package app.repository

import app.utils.DateUtils
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import io.pellario.tbc.model.FacebookAccessToken
import io.pellario.tbc.model.FacebookProfile
import logging.Logger
import kotlinx.coroutines.delay
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FacebookRepository {

    /**
     * Only initializeFbSDK sets this, after its wait loop ends. The instance methods check it so
     * the SDK start is not repeated.
     */
    var initialized = false

    /**
     * Returns null when there is no current token or the token is not active. Otherwise it copies
     * the token, app id and user id, and passes the refresh and expiry dates through DateUtils.
     */
    suspend fun getAccessToken(): FacebookAccessToken? {

        if (!initialized) initializeFbSDK()

        val accessToken = AccessToken.getCurrentAccessToken() ?: return null

        if (isAccessTokenValid()) {
            Logger.d("Facebook Access Token Expires: " + AccessToken.getCurrentAccessToken()?.expires)
            return FacebookAccessToken(
                token = accessToken.token,
                appId = accessToken.applicationId,
                userId = accessToken.userId,
                refreshDate = DateUtils.fromDate(accessToken.lastRefresh),
                expirationDate = DateUtils.fromDate(accessToken.expires)
            )
        }

        return null
    }

    suspend fun initializeFbSDK() {
        Logger.d("initiateFbSDK()")
        if (initialized) return

        FacebookSdk.setAutoInitEnabled(true)

        // Polls every 50 ms until the SDK reports both initialized and fully initialized, or until
        // totalDelay reaches 500. That is at most 10 waits, about 500 ms in all.
        var totalDelay = 0
        val delayInterval = 50
        val maxWait = 500

        while (!(FacebookSdk.isInitialized() && FacebookSdk.isFullyInitialized()) &&
            totalDelay < maxWait
        ) {
            Logger.d("Waiting up to ${maxWait}ms for FacebookSDK to fully initialize. totalDelay: $totalDelay")
            delay(delayInterval.toLong())
            totalDelay += delayInterval
        }

        // Set even when the loop stopped at the time cap, so later calls never wait again.
        initialized = true
    }

    suspend fun isAccessTokenValid() : Boolean {
        if (!initialized) initializeFbSDK()
        return AccessToken.isCurrentAccessTokenActive()
    }

    /** Asks the SDK to extend the current access token; an expired or missing token stays as it is. */
    fun refreshAccessToken() {
        AccessToken.refreshCurrentAccessTokenAsync()
    }

    companion object {

        /**
         * Resumes the continuation once on each path: with null at once when the token is
         * inactive, otherwise from the Graph callback.
         */
        suspend fun getFacebookUserProfile2(): FacebookProfile? =
            suspendCoroutine { continuation ->

                if (!AccessToken.isCurrentAccessTokenActive()) {
                    Logger.tag("FacebookRepository")
                    Logger.w("getFacebookUserProfile(): Cannot retrieve FacebookProfile data - Facebook Access token is invalid")
                    continuation.resume(null)
                    return@suspendCoroutine
                }

                val token = AccessToken.getCurrentAccessToken()
                // The email field is requested only when the token holds the email permission.
                // Without it, the profile's email falls back to the empty string below, and a
                // missing id or first_name also reads as empty through optString.
                val hasEmail = token?.permissions?.contains("email") == true

                val fields = if (hasEmail) {
                    "id,first_name,email"
                } else {
                    "id,first_name"
                }

                val graphRequest = GraphRequest.newMeRequest(
                    token,
                    object : GraphRequest.GraphJSONObjectCallback {
                        override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
                            Logger.d("JSONObject: ${obj?.toString()}")
                            Logger.d("GraphResponse: ${response?.toString()}")

                            // A null object means the request gave no data. Any error message from
                            // the response is logged, and the caller gets null.
                            if (obj != null) {
                                val facebookProfile = FacebookProfile(
                                    id = obj.optString("id"),
                                    firstName = obj.optString("first_name"),
                                    email = obj.optString("email", "")
                                )
                                Logger.d("Facebook Profile: $facebookProfile")
                                continuation.resume(facebookProfile)
                            } else {
                                Logger.d("getFacebookUserProfile(): JSONObject: ${response?.error?.errorMessage}")
                                continuation.resume(null)
                            }
                        }
                    })

                val parameters = android.os.Bundle().apply {
                    putString("fields", fields)
                }

                // Set the parameters and execute the request on a background thread
                graphRequest.parameters = parameters
                graphRequest.executeAsync()
            }

    }

}
