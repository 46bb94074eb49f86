/*
 * Serializable record pairing two identity UUID strings with a BlockedIdentityReason.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable

@Serializable
data class BlockedIdentity(
    val uuid: String,
    val blockedIdentityUUID: String,
    val reasonCode: BlockedIdentityReason
)
