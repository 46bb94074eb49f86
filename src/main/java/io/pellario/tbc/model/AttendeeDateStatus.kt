/*
 * Whether an attendee has a date, serialized as the letters N or H.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AttendeeDateStatus {
    @SerialName("N")
    NO_DATE,
    @SerialName("H")
    HAS_DATE
}
