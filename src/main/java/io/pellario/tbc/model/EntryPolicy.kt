/*
 * Two entry rules, serialized as "N" for none and "P" for profile review.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EntryPolicy {
    @SerialName("N")
    NONE,

    @SerialName("P")
    PROFILE_REVIEW
}
