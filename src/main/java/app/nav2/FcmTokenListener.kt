/*
 * Receives the result of an FCM device token request and submits the token to the notification
 * view model under the profile's uuid. A failure or a null token is only logged under the tag. The
 * mode value, fixed by which public constructor is used, decides how missing view model or profile
 * values are handled.
 */
package app.nav2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.NotificationViewModel
import logging.Logger2

class FcmTokenListener private constructor(
    val mode: Int,
    val tag: String,
    val notificationViewModel: NotificationViewModel?,
    val userProfile: UserProfile?,
) : OnCompleteListener<String> {

    // Mode 1 skips the token update when the profile or view model is missing
    constructor(tag: String, userProfile: UserProfile?, notificationViewModel: NotificationViewModel?) :
        this(1, tag, notificationViewModel, userProfile)

    // Mode 0 always submits the token
    constructor(tag: String, notificationViewModel: NotificationViewModel, userProfile: UserProfile) :
        this(0, tag, notificationViewModel, userProfile)

    override fun onComplete(task: Task<String>) {
        // A failed task logs its exception and submits nothing.
        if (!task.isSuccessful) {
            Logger2.tag(tag)
            Logger2.error(task.exception, null)
            return
        }
        // Get the deviceToken
        val deviceToken: String? = task.result
        if (deviceToken != null) {
            Logger2.debug("FCM device token received")
            // submit the device token for the user
            if (mode == 0) {
                // Mode 0 is set only by the constructor whose view model and profile parameters
                // are non-null types, and these assertions rely on that.
                notificationViewModel!!.updateDeviceToken(userProfile!!.uuid, deviceToken)
            } else if (userProfile != null && notificationViewModel != null) {
                notificationViewModel.updateDeviceToken(userProfile.uuid, deviceToken)
            }
        } else {
            Logger2.tag(tag)
            Logger2.warn("FCM device token is empty")
        }
    }
}
