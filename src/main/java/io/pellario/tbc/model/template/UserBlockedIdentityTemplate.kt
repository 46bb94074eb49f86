/*
 * Serializable value holding an identity UUID, a blocked identity UUID, a reason code and a reason
 * string that may be null.
 */
package io.pellario.tbc.model.template

import io.pellario.tbc.model.BlockedIdentityReason
import kotlinx.serialization.Serializable

@Serializable
data class UserBlockedIdentityTemplate(
    val identityUUID: String,
    val blockedIdentityUUID: String,
    val reasonCode: BlockedIdentityReason,
    val reason: String?
)
