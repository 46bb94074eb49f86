/*
 * Serializable, immutable record of a connection request holding identifiers, a processing status,
 * a membership flag and two timestamps. The timestamps are encoded through
 * LocalDateTimeSerializer, as set by the file-level annotation. Equality, hashing and toString
 * each cover all six constructor properties.
 */
@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model

import java.time.LocalDateTime

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

import serializers.LocalDateTimeSerializer

@Serializable
class ConnectionRequest(
    val uuid: String,
    val profileUUID: String,
    val status: ConnectionRequestStatus,
    val isMember: NoYes,
    val creationDate: LocalDateTime,
    val lastModified: LocalDateTime,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionRequest) return false

        if (uuid != other.uuid) return false
        if (profileUUID != other.profileUUID) return false
        if (status != other.status) return false
        if (isMember != other.isMember) return false
        if (creationDate != other.creationDate) return false
        if (lastModified != other.lastModified) return false

        return true
    }

    /**
     * Folds each field's hash in the same order that equals compares them, multiplying the running
     * value by 31 before adding the next, so equal requests hash equally. Int overflow simply
     * wraps around.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + profileUUID.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + isMember.hashCode()
        result = 31 * result + creationDate.hashCode()
        result = 31 * result + lastModified.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConnectionRequest(uuid=$uuid, profileUUID=$profileUUID, status=$status, isMember=$isMember, creationDate=$creationDate, lastModified=$lastModified)"
    }

}
