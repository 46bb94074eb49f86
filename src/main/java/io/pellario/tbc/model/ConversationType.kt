package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConversationType{
    /**
     * Encoded as these letters rather than the constant names, so renaming a constant keeps the
     * encoding unchanged.
     */
    @SerialName("C")
    CONNECTION,
    @SerialName("S")
    SUPPORT
}
