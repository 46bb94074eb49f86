/*
 * Processing states of a connection request, each serialized as its one-letter SerialName instead
 * of the constant name.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConnectionRequestStatus {
    @SerialName("N")
    NOT_PROCESSED,

    @SerialName("D")
    DAILY_LIMIT,

    @SerialName("F")
    PROCESSING_FAILED,

    @SerialName("P")
    PROCESSED,
}
