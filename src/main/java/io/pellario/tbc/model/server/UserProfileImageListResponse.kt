/*
 * Server reply with an optional message and profile image list; absent keys default to null.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.UserProfileImageList
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileImageListResponse(
    val message: String? = null,
    val profileImageList: UserProfileImageList? = null
)
