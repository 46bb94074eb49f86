/*
 * Stand-in for Firebase Cloud Messaging's service base class and message (part of the push stand-in
 * in FirebaseMessaging.java); not the Firebase SDK. On a start it tells the app of a new install
 * token, and a start with ACTION_MESSAGING_EVENT hands the intent's extras to onMessageReceived.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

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
