/*
 * Lists the two token kinds, serialized as lowercase free and paid.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class DateTokenType {
    @SerialName("free")
    FREE,

    @SerialName("paid")
    PAID
}
