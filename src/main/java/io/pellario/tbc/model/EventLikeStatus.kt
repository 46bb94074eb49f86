/*
 * Two-state status of an EventLike, serialized as the single letters D and S.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class EventLikeStatus {
    @SerialName("D")
    DRAFT,
    @SerialName("S")
    SUBMITTED,
}
