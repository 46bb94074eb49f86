/*
 * Lists the external sign-in providers, serialized under their SerialName strings; toString yields
 * those same strings, and fromString maps text back to an entry.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OAuthIdentityProvider {

    @SerialName("AppleID")
    APPLE_ID,

    @SerialName("Facebook")
    FACEBOOK,

    @SerialName("FacebookLimited")
    FACEBOOK_LIMITED,

    @SerialName("Firebase")
    FIREBASE,

    ;

    override fun toString(): String {
        return when (this) {
            APPLE_ID -> "AppleID"
            FACEBOOK -> "Facebook"
            FACEBOOK_LIMITED -> "FacebookLimited"
            FIREBASE -> "Firebase"
        }
    }

    companion object {
        @JvmStatic
        fun fromString(value: String): OAuthIdentityProvider? {
            // Matching is exact and case-sensitive; unlisted text returns null instead of
            // throwing, so callers must handle the missing case.
            return when (value) {
                "Firebase" -> FIREBASE
                "Facebook" -> FACEBOOK
                "AppleId" -> APPLE_ID
                "FacebookLimited" -> FACEBOOK_LIMITED
                else -> null
            }
        }
    }
}
