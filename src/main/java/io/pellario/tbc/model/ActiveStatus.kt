/*
 * Three-valued active flag, serialized as the letters N, D and Y.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ActiveStatus {
    @SerialName("N")
    NO,
    @SerialName("D")
    DISPLAY_ONLY,
    @SerialName("Y")
    YES
}
