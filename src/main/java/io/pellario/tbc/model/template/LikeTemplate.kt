/*
 * Serializable record of one profile's like of another with a LikeStatus; the four trailing fields
 * default to null and may be omitted.
 */
package io.pellario.tbc.model.template

import io.pellario.tbc.model.BlockedIdentityReason
import io.pellario.tbc.model.MessageContent
import kotlinx.serialization.Serializable

@Serializable
data class LikeTemplate(
    val profileUUID: String,
    val likedProfileUUID: String,
    val status: LikeStatus,
    val reasonCode: BlockedIdentityReason? = null,
    val reason: String? = null,
    val title: String? = null,
    val message: MessageContent? = null
)
