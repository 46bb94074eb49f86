/*
 * Results of event actions, each serialized as one letter; note that FAILED is "N" and
 * CANCEL_SUCCESS is "X".
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventActionResult {
    @SerialName("S")
    SUCCESS,

    @SerialName("F")
    EVENT_FULL,

    @SerialName("T")
    TOKEN_REQUIRED,

    @SerialName("N")
    FAILED,

    @SerialName("X")
    CANCEL_SUCCESS,

    @SerialName("C")
    CANCEL_FAILED
}
