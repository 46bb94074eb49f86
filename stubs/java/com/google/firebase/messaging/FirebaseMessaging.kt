/*
 * Stand-in for Firebase Cloud Messaging (push); not the Firebase SDK, which is not served here. The
 * token is made once per install and kept in the app's preferences; a message is delivered with
 * FirebaseMessaging.deliver(context, data), which starts the app's messaging service (the manifest
 * declares it for the action below) so that its onMessageReceived runs. A test can start the service
 * itself with the same intent.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() = Tasks.forResult(tokenOf(applicationContext()))

    companion object {
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        private const val PREFS = "firebase_messaging_standin"
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance

        /** Delivers a data message to the app's messaging service. */
        @JvmStatic
        fun deliver(context: Context, data: Map<String, String>): ComponentName? {
            val extras = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
            return context.startService(Intent(ACTION_MESSAGING_EVENT).setPackage(context.packageName).putExtras(extras))
        }

        @Synchronized
        internal fun tokenOf(context: Context): String {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            prefs.getString("token", null)?.let { return it }
            val token = "fcm-" + UUID.randomUUID()
            prefs.edit().putString("token", token).putBoolean("reported", false).apply()
            return token
        }

        /** The token once, if the service has not been told of it yet. */
        @Synchronized
        internal fun unreportedToken(context: Context): String? {
            val token = tokenOf(context)
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            if (prefs.getBoolean("reported", false)) return null
            prefs.edit().putBoolean("reported", true).apply()
            return token
        }

        // The SDK finds the application through its start-up provider; the stand-in asks the
        // framework for the running application instead.
        private fun applicationContext(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        FirebaseMessaging.unreportedToken(applicationContext)?.let { onNewToken(it) }
        if (intent?.action == FirebaseMessaging.ACTION_MESSAGING_EVENT) {
            val extras = intent.extras ?: Bundle()
            onMessageReceived(RemoteMessage(extras.keySet().associateWith { extras.getString(it).orEmpty() }))
        }
        return START_NOT_STICKY
    }
}

class RemoteMessage(val data: Map<String, String>)
