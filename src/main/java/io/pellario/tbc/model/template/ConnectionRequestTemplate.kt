/*
 * Serializable record of a connection request: the requesting profile, its processing status and a
 * NoYes member flag.
 */
package io.pellario.tbc.model.template

import io.pellario.tbc.model.ConnectionRequestStatus
import io.pellario.tbc.model.NoYes
import kotlinx.serialization.Serializable

/**
 * Status has no default value, so decoded input must include it.
 */
@Serializable
data class ConnectionRequestTemplate(
    val profileUUID: String,
    val status: ConnectionRequestStatus,
    val isMember: NoYes
) {
    // New requests always start unprocessed
    constructor(profileUUID: String, isMember: NoYes) :
        this(profileUUID, ConnectionRequestStatus.NOT_PROCESSED, isMember)
}
