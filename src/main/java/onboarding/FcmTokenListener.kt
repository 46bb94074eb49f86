/*
 * Receives the result of a Firebase Cloud Messaging token request and, when it succeeds with a
 * token, sends that token to the notification view model under the current profile's uuid.
 */
package onboarding

import com.google.android.gms.tasks.Task
import logging.Logger

class FcmTokenListener(
    private val tag: String,
    private val userProfileRef: kotlin.jvm.internal.Ref.ObjectRef<io.pellario.tbc.model.UserProfile?>,
    private val notificationViewModel: io.pellario.tbc.viewmodel.NotificationViewModel?
) : com.google.android.gms.tasks.OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // A failed task only logs its exception and stops here.
        if (!task.isSuccessful) {
            val exception = task.exception
            Logger.e(tag, exception)
            return@onComplete
        }
        val token = task.result
        if (token != null) {
            Logger.d(tag, "FCM device token is $token")
            // With no profile loaded yet, the token is logged but not stored.
            userProfileRef.element?.let { profile ->
                notificationViewModel?.updateDeviceToken(profile.uuid, token)
            }
        } else {
            val message = "FCM device token is empty"
            Logger.e(tag, message)
        }
    }
}
