/*
 * Holds a serializable record tying a profile to a proposal by UUID strings, with status, rank and
 * timestamps.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

/**
 * Dates go through LocalDateTimeSerializer, and the nullable fields default to null, so decoding
 * accepts input that leaves them out.
 */
@Serializable
data class Connection(
    val uuid: String,
    val profileUUID: String,
    val proposalUUID: String,
    var status: ConnectionStatus,
    val rank: Int,
    @Serializable(with = LocalDateTimeSerializer::class)
    val creationDate: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val lastModified: LocalDateTime,
    var notificationTitle: String? = null,
    var notificationMessage: String? = null,
    var reasonCode: BlockedIdentityReason? = null,
    var reason: String? = null,
)
