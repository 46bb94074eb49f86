/*
 * Lists a user's status for a date, each serialized as one letter: C, A, L, X or D.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class DateUserStatus {
    @SerialName("C")
    CONFIRMED,

    @SerialName("A")
    ARRIVED,

    /**
     * Running late
     */
    @SerialName("L")
    RUNNING_LATE,

    @SerialName("X")
    CANCELLED,

    @SerialName("D")
    ACCOUNT_DELETED
}
