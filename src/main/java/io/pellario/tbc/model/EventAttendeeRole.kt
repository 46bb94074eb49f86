/*
 * Attendee roles, serialized as the one-letter codes S, P and U instead of constant names.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class EventAttendeeRole {
    @SerialName("S")
    SELECTOR,

    @SerialName("P")
    POOL_MEMBER,

    @SerialName("U")
    UNDEFINED,
}
