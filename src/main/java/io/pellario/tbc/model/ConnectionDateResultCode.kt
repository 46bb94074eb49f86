/*
 * Lists request outcomes; each constant serializes as its one-letter SerialName, so renaming a
 * constant leaves the encoded form unchanged.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class ConnectionDateResultCode {
    @SerialName("B")
    USER1_UNAVAILABLE,

    @SerialName("U")
    USER2_UNAVAILABLE,

    @SerialName("V")
    VENUE_CAPACITY,

    @SerialName("I")
    INVALID_REQUEST,

    @SerialName("P")
    PROCESSING_ERROR,

    @SerialName("S")
    SUCCESS
}
