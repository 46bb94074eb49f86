/*
 * Holds the outcome codes for a request: one success and several failure reasons. Each is
 * serialized by its one-letter SerialName, so a constant can be renamed without changing its
 * serialized form.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventDateResultCode {
    @SerialName("C")
    CHAT_CREATION,

    @SerialName("T")
    NO_TOKENS,

    @SerialName("U")
    USER_UNAVAILABLE,

    @SerialName("V")
    VENUE_CAPACITY,

    @SerialName("I")
    INVALID_REQUEST,

    @SerialName("P")
    PROCESSING_ERROR,

    @SerialName("S")
    SUCCESS

}
