/*
 * Stand-in for the Facebook SDK's login (part of the stand-in in ../Facebook.kt); not the Facebook
 * SDK. Logging in shows nothing: the person set by `tbc.facebook.user` ("<user id>,<first name>
 * [,<email>]") is signed in with the permissions asked for (email only when an email is set), the
 * token "facebook:" + userId becomes current, and the registered callback hears of it on the main
 * thread. With the setting unset the login is cancelled.
 */
package com.facebook.login

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.SignIns
import java.util.Date
import java.util.concurrent.TimeUnit

class LoginResult internal constructor(
    val accessToken: AccessToken,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>,
)

internal class LoginCallbackManager : CallbackManager {
    @Volatile
    var callback: FacebookCallback<LoginResult>? = null

    /** The result arrives without an activity here, so there is nothing to forward. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = false
}

class LoginManager private constructor() {
    private val callbackManagers = java.util.concurrent.CopyOnWriteArrayList<LoginCallbackManager>()

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        (callbackManager as LoginCallbackManager).callback = callback
        callbackManagers.addIfAbsent(callbackManager)
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        val setting = System.getProperty("tbc.facebook.user").orEmpty().split(',').map { it.trim() }
        val main = Handler(Looper.getMainLooper())
        if (setting.size < 2 || setting[0].isEmpty()) {
            Log.i(TAG, "No Facebook user is set (tbc.facebook.user=<user id>,<first name>[,<email>]): login cancelled")
            main.post { callbackManagers.forEach { it.callback?.onCancel() } }
            return
        }
        val person = SignIns.Person(setting[0], setting[1], setting.getOrNull(2)?.takeIf { it.isNotEmpty() })
        SignIns.record(person)
        val granted = permissions.filter { it != "email" || person.email != null }.toSet()
        val now = System.currentTimeMillis()
        val token = AccessToken("facebook:" + person.id, activity.packageName, person.id, granted, Date(now + TimeUnit.DAYS.toMillis(60)), Date(now))
        AccessToken.setCurrentAccessToken(token)
        Log.i(TAG, "Signed in Facebook user ${person.id}")
        val result = LoginResult(token, granted, permissions.toSet() - granted)
        main.post { callbackManagers.forEach { it.callback?.onSuccess(result) } }
    }

    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
    }

    companion object {
        private const val TAG = "LoginManager"
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
