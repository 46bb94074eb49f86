/*
 * A serializable enum that names the two access token kinds.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable

@Serializable
enum class FacebookAccessTokenType {
    CLIENT,
    APP
}
