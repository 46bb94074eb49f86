/*
 * Platform of a device, serialized as the single letter A or I.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DevicePlatform {
    @SerialName("A")
    ANDROID,

    @SerialName("I")
    IOS,
}
