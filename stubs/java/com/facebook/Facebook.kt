/*
 * Stand-in for the Facebook SDK's core (sign-in and the Graph API); not the Facebook SDK, whose
 * service can't be reached here. The person who signs in is set by the setting `tbc.facebook.user`
 * ("<user id>,<first name>[,<email>]"); LoginManager (login/Login.kt) records that sign-in and the
 * Graph "me" request answers from it. Token format, shared with the stubs/ backend:
 * AccessToken.token = "facebook:" + userId.
 */
package com.facebook

import android.os.Bundle
import org.json.JSONObject
import java.util.Date

object FacebookSdk {
    @Volatile
    private var autoInitEnabled = false

    /** The stand-in has nothing to load, so it is initialised as soon as auto-init is on. */
    @JvmStatic
    fun setAutoInitEnabled(flag: Boolean) {
        autoInitEnabled = flag
    }

    @JvmStatic
    fun isInitialized() = autoInitEnabled

    @JvmStatic
    fun isFullyInitialized() = autoInitEnabled
}

class AccessToken internal constructor(
    val token: String,
    val applicationId: String,
    val userId: String,
    val permissions: Set<String>,
    val expires: Date,
    val lastRefresh: Date,
) {
    val isExpired: Boolean
        get() = Date().after(expires)

    companion object {
        @Volatile
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }

        @JvmStatic
        fun isCurrentAccessTokenActive() = current?.isExpired == false

        /** Extends a still-valid current token by the 60 days a sign-in grants. */
        @JvmStatic
        fun refreshCurrentAccessTokenAsync() {
            val token = current?.takeUnless { it.isExpired } ?: return
            val now = System.currentTimeMillis()
            current = AccessToken(token.token, token.applicationId, token.userId, token.permissions,
                Date(now + java.util.concurrent.TimeUnit.DAYS.toMillis(60)), Date(now))
        }
    }
}

/** The people who signed in, by user id, as the Graph API knows them. */
internal object SignIns {
    class Person(val id: String, val firstName: String, val email: String?)

    private val people = java.util.concurrent.ConcurrentHashMap<String, Person>()

    fun record(person: Person) {
        people[person.id] = person
    }

    fun byToken(token: String): Person? = people[token.removePrefix("facebook:")]
}

class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = com.facebook.login.LoginCallbackManager()
    }
}

class FacebookRequestError internal constructor(val errorMessage: String?)

class GraphResponse internal constructor(val jsonObject: JSONObject?, val error: FacebookRequestError?) {
    override fun toString() = "GraphResponse{graphObject: $jsonObject, error: ${error?.errorMessage}}"
}

class GraphRequest private constructor(private val accessToken: AccessToken?, private val callback: GraphJSONObjectCallback?) {
    var parameters: Bundle = Bundle()

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    /** Answers at once from the recorded sign-in, with the fields asked for. */
    fun executeAsync() {
        val person = accessToken?.takeIf { !it.isExpired }?.let { SignIns.byToken(it.token) }
        val response = if (person == null) {
            GraphResponse(null, FacebookRequestError("Invalid OAuth access token."))
        } else {
            val fields = parameters.getString("fields", "id").split(',').map { it.trim() }
            val obj = JSONObject()
            if ("id" in fields) obj.put("id", person.id)
            if ("first_name" in fields) obj.put("first_name", person.firstName)
            if ("email" in fields && "email" in accessToken.permissions && person.email != null) obj.put("email", person.email)
            GraphResponse(obj, null)
        }
        callback?.onCompleted(response.jsonObject, response)
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) = GraphRequest(accessToken, callback)
    }
}
