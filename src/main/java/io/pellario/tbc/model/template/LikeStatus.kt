/*
 * Like review states; each serializes as its one-letter SerialName code, not its constant name.
 */
package io.pellario.tbc.model.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LikeStatus {
    @SerialName("N")
    NOT_REVIEWED,

    @SerialName("M")
    MATCHED,

    @SerialName("B")
    BLOCKED,

    @SerialName("P")
    PASSED
}
