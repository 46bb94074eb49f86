/*
 * Serializable record tying a device token to a profile, its platform and a badge count.
 */
package io.pellario.tbc.model.template

import io.pellario.tbc.model.DevicePlatform
import kotlinx.serialization.Serializable

@Serializable
data class NotificationTokenTemplate (
    val profileUUID: String,
    val devicePlatform: DevicePlatform,
    val deviceToken: String,
    val badgeCount: Int,
) {
    /**
     * Two-argument shortcut that fixes the platform to ANDROID and starts the badge count at 0.
     */
    constructor (
        profileUUID: String,
        deviceToken: String,
    ) : this(
        profileUUID = profileUUID,
        devicePlatform = DevicePlatform.ANDROID,
        deviceToken = deviceToken,
        badgeCount = 0
    )
}
