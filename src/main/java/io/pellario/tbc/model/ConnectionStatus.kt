/*
 * Review outcomes for a connection, serialized as one-letter SerialName codes, not constant names.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConnectionStatus {
    @SerialName("N")
    NOT_REVIEWED,

    @SerialName("B")
    BLOCKED,

    @SerialName("P")
    PASSED,

    @SerialName("L")
    LIKED,
}
