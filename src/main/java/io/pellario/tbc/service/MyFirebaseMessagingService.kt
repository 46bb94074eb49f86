/*
 * Receives push messages, rebroadcasts each payload on the EventBus as a NotificationEvent, and
 * turns messages carrying a title into either a system notification or a short vibration. The
 * choice depends on the profile and conversation IDs held in the companion object. The EventBus
 * subscribers below set those IDs when something is selected and clear them when it is dismissed.
 * Because the subscribers run on ASYNC threads, those fields can be written in the background
 * while onMessageReceived reads them. New FCM tokens are forwarded on the bus as AuthToken.
 */
package io.pellario.tbc.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.utils.LogUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.pellario.tbc.MainActivity
import io.pellario.tbc.R
import model.AuthToken
import model.ConversationDismissed
import model.ConversationId
import model.EventDismissed
import model.EventSelected
import model.ProfileDismissed
import model.ProfileId
import events.NotificationEvent
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * These live in the companion, so every instance of the service shares them. The ASYNC
     * subscribers write them, and onMessageReceived compares incoming IDs against them.
     */
    companion object {
        var selectedProfileUuid = ""
        var selectedConversationUuid = ""
    }

    /**
     * Registering in init means the subscriber methods receive selection and dismissal events from
     * the moment the service object is built.
     */
    init {
        Timber.d("init: Registering for EventBus notifications")
        EventBus.getDefault().register(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        LogUtils.debug("MyFirebaseMessagingService", "onMessageReceived(): ${remoteMessage.data}")

        // This is posted before the title check, so subscribers get every payload, including
        // messages that produce no notification or vibration.
        EventBus.getDefault().post(NotificationEvent(remoteMessage.data))

        val title = remoteMessage.data["title"]
        // Messages without a title end here after the bus post, with neither notification nor
        // vibration.
        if (title != null) {
            val body = remoteMessage.data["message"] ?: ""
            val threadId =  remoteMessage.data["threadId"]?.let { it }
            val eventId =  remoteMessage.data["dateRequestEventUUID"]?.let { it }
            val likedByProfileUUID =  remoteMessage.data["likedByProfileUUID"]?.let { it }

            // A notification is shown only when the sender and thread differ from the current
            // selection. For example, with selectedConversationUuid "c1", an incoming threadId
            // "c1" only vibrates. A missing key gives null, which differs from each stored string,
            // so it does not block the notification.
            if (likedByProfileUUID != selectedProfileUuid
                        && eventId != ""
                        && threadId != selectedConversationUuid) {

                // Create an explicit intent for an Activity in your app
                val intent = Intent(this, MainActivity::class.java)

                // If MainActivity is already in the task, CLEAR_TOP finishes the activities above
                // it so tapping the notification returns there.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                if(threadId != null) {
                    intent.putExtra("message_thread_id", threadId)
                }

                if(likedByProfileUUID != null) {
                    intent.putExtra("liked_by_profile_uuid", likedByProfileUUID)
                }

                // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one
                // PendingIntent, whose extras are overwritten by the latest message. API 31 and
                // above require a mutability flag, hence FLAG_IMMUTABLE on that branch.
                val pendingIntent: PendingIntent =
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    } else {
                        PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
                    }

                val notificationSoundUri =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                val builder =
                    NotificationCompat.Builder(this, "fcm_default_channel")
                builder.setSmallIcon(R.drawable.tbc_logo_small)
                builder.color = resources.getColor(R.color.pink58, null)
                builder.setContentTitle(title)
                builder.setContentText(body)

                val inboxStyle = NotificationCompat.BigTextStyle()
                inboxStyle.bigText(body)

                builder.setStyle(inboxStyle)
                builder.setAutoCancel(true)
                builder.setSound(notificationSoundUri)
                builder.setContentIntent(pendingIntent)

                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                // Creating a channel whose ID already exists does not recreate it, so calling this
                // on each message is allowed. The ID must match the one given to the builder.
                val channel = NotificationChannel(
                    "fcm_default_channel",
                    "In App",
                    NotificationManager.IMPORTANCE_HIGH
                )

                notificationManager.createNotificationChannel(channel)
                // The fixed ID 0 makes each new notification replace the one shown before it.
                notificationManager.notify(0, builder.build())
            } else {
                //Vibrate device
                LogUtils.debug("MyFirebaseMessagingService", "onMessagesReceived(): Vibrating device for notification.")
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                // This is a 200 ms one-shot vibration at the device default amplitude, which -1
                // selects.
                vibrator.vibrate(VibrationEffect.createOneShot(200, -1))
            }
        }
    }

    override fun onNewToken(token: String) {
        Timber.i("onNewToken(): Refreshed FCM token.")
        // The token is only forwarded on the bus; nothing in this class keeps it.
        EventBus.getDefault().post(AuthToken(token))
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onProfileDismissed(event: ProfileDismissed) {
        Timber.d("onProfileDismissed(): $event")
        // Clearing the selection lets notifications liked by that profile appear again instead of
        // only vibrating.
        selectedProfileUuid = ""
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEventDismissed(event: EventDismissed) {
        Timber.d("onEventDismissed(): $event")
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onConversationDismissedEvent(event: ConversationDismissed) {
        Timber.d("onConversationDismissed(): $event")
        selectedConversationUuid = ""
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onSelectedProfile(event: ProfileId) {
        // From now on, messages whose likedByProfileUUID equals this value only vibrate.
        selectedProfileUuid = event.profileUUID
        Timber.d("onSelectedProfile(): selectedProfileUUID is $selectedProfileUuid.")
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onSelectedEvent(event: EventSelected) {
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onConversationSelectedEvent(event: ConversationId) {
        // From now on, messages whose threadId equals this value only vibrate.
        selectedConversationUuid = event.conversationUUID
        Timber.d("onConversationSelected(): selectedConversationUUID is $selectedConversationUuid.")
    }
}
