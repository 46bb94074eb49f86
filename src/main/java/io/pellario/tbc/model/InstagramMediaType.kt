/*
 * The three media kinds; each decodes from a string equal to its name.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable

@Serializable
enum class InstagramMediaType {
    IMAGE,
    CAROUSEL_ALBUM,
    VIDEO,
}
