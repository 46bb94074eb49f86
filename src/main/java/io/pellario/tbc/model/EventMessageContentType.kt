/*
 * Kinds of message content; each constant is written and read as the camelCase string in its
 * SerialName, not as its Kotlin name.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventMessageContentType {
    /**
     * A constant's Kotlin name can change freely, but changing its SerialName stops earlier
     * encoded values from decoding.
     */
    @SerialName("dateCancelled")
    DATE_CANCELLED,

    @SerialName("timeChange")
    TIME_CHANGE,

    @SerialName("timeChangeCounter")
    TIME_CHANGE_COUNTER,

    @SerialName("timeChangeAccepted")
    TIME_CHANGE_ACCEPTED,

    @SerialName("timeChangeDeclined")
    TIME_CHANGE_DECLINED,

    @SerialName("timeConfirmed")
    TIME_CONFIRMED,

    @SerialName("reconfirmTime")
    RECONFIRM_TIME,

    @SerialName("reconfirmTimeReply")
    RECONFIRM_TIME_REPLY,

    @SerialName("runningLate")
    RUNNING_LATE,

    @SerialName("checkedIn")
    CHECKED_IN,

    @SerialName("checkedInReply")
    CHECKED_IN_REPLY,

    @SerialName("text")
    TEXT,

    /**
     * Under default decoding settings, any incoming string not listed here fails to decode.
     */
    @SerialName("systemDate")
    SYSTEM_DATE,

    @SerialName("systemLocation")
    SYSTEM_LOCATION,

    @SerialName("systemText")
    SYSTEM_TEXT,
}
