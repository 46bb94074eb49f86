package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default decoder settings, any letter besides these two makes decoding throw.
 */
@Serializable
enum class ReferralOnboardingStatus {
    @SerialName("I")
    APP_INSTALLED,
    @SerialName("P")
    PROFILE_COMPLETE,
}
