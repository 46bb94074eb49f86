/*
 * Lists three location types, each serialized as a one-letter code instead of its constant name.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * [Location]'s enumeration of types.
 */
@Serializable
enum class LocationType {
    @SerialName("B")
    BAR,
    @SerialName("C")
    COFFEE_SHOP,
    @SerialName("P")
    PUB
}
