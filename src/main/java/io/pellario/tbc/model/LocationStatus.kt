/*
 * Lists three location statuses, each serialized as a one-letter code instead of its constant
 * name.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * [Location]'s enumeration of status.
 */
@Serializable
enum class LocationStatus {
    @SerialName("A")
    ACTIVE,
    @SerialName("I")
    INACTIVE,
    @SerialName("C")
    CLOSED
}
