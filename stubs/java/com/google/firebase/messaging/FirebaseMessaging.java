/*
 * Stand-in for Firebase Cloud Messaging (push); not the Firebase SDK, which is not served here. The
 * token is made once per install and kept in the app's preferences; a message is delivered with
 * FirebaseMessaging.deliver(context, data), which starts the app's messaging service (the manifest
 * declares it for ACTION_MESSAGING_EVENT) so that its onMessageReceived runs (FirebaseMessagingService.kt).
 * A test can start the service itself with the same intent.
 */
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;

public final class FirebaseMessaging {
  public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
  private static final String PREFS = "firebase_messaging_standin";
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

  private FirebaseMessaging() {}

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  public Task<String> getToken() {
    return Tasks.forResult(tokenOf(applicationContext()));
  }

  /** Delivers a data message to the app's messaging service. */
  public static ComponentName deliver(Context context, Map<String, String> data) {
    Bundle extras = new Bundle();
    for (Map.Entry<String, String> entry : data.entrySet()) {
      extras.putString(entry.getKey(), entry.getValue());
    }
    return context.startService(new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName()).putExtras(extras));
  }

  static synchronized String tokenOf(Context context) {
    SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    String token = prefs.getString("token", null);
    if (token == null) {
      token = "fcm-" + UUID.randomUUID();
      prefs.edit().putString("token", token).putBoolean("reported", false).apply();
    }
    return token;
  }

  /** The token once, if the service has not been told of it yet. */
  static synchronized String unreportedToken(Context context) {
    String token = tokenOf(context);
    SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    if (prefs.getBoolean("reported", false)) {
      return null;
    }
    prefs.edit().putBoolean("reported", true).apply();
    return token;
  }

  // The SDK finds the application through its start-up provider; the stand-in asks the framework
  // for the running application instead.
  private static Context applicationContext() {
    try {
      return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No running application", e);
    }
  }
}
