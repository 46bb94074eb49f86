/*
 * Lists the kinds of message content. Each kind is encoded under its SerialName string rather than
 * its Kotlin constant name, so renaming a constant leaves the serialized form unchanged, while
 * changing a SerialName stops old data from decoding.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MessageContentType {
    /**
     * With default decoding settings, a string that matches none of these names throws instead of
     * mapping to an entry.
     */
    @SerialName("dateProposal")
    DATE_PROPOSAL,

    @SerialName("dateProposalCounter")
    DATE_PROPOSAL_COUNTER,

    @SerialName("dateProposalCancelled")
    DATE_PROPOSAL_CANCELLED,

    @SerialName("dateProposalDeclined")
    DATE_PROPOSAL_DECLINED,

    @SerialName("dateTimeProposal")
    DATE_TIME_PROPOSAL,

    @SerialName("dateTimeConfirmed")
    DATE_TIME_CONFIRMED,

    @SerialName("systemUserUnavailable")
    SYSTEM_USER_UNAVAILABLE,

    @SerialName("systemDateFailure")
    SYSTEM_DATE_FAILURE,

    @SerialName("systemDate")
    SYSTEM_DATE,

    @SerialName("systemLocation")
    SYSTEM_LOCATION,

    @SerialName("systemText")
    SYSTEM_TEXT,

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

    /**
     * TEXT is encoded as plain "text", which is distinct from the "systemText" entry above.
     */
    @SerialName("text")
    TEXT,
}
