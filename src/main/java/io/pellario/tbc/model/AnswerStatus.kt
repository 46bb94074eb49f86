/*
 * Whether an answer has a recording, serialized as the letters N or R.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AnswerStatus {
    @SerialName("N")
    NO_RECORDING,
    @SerialName("R")
    RECORDED
}
