/*
 * Records one identity's free and paid token counts with creation and last-modified times as a
 * serializable value. The file-level serializer setting lets both LocalDateTime fields be encoded.
 * Equality and hash cover all six fields, so records differing only in lastModified are unequal.
 */
@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model

import java.time.LocalDateTime

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

import serializers.LocalDateTimeSerializer

@Serializable
public class DateTokens(
    public val uuid: String,
    public val identityUUID: String,
    public val freeTokens: Int,
    public val paidTokens: Int,
    public val creationDate: LocalDateTime,
    public val lastModified: LocalDateTime
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateTokens) return false
        if (this.uuid != other.uuid) return false
        if (this.identityUUID != other.identityUUID) return false
        if (this.freeTokens != other.freeTokens) return false
        if (this.paidTokens != other.paidTokens) return false
        if (this.creationDate != other.creationDate) return false
        if (this.lastModified != other.lastModified) return false
        return true
    }

    /**
     * The counts enter as raw Int values, since an Int is its own hash; after each step the
     * running total is multiplied by 31 and wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + identityUUID.hashCode()
        result = 31 * result + freeTokens
        result = 31 * result + paidTokens
        result = 31 * result + creationDate.hashCode()
        result = 31 * result + lastModified.hashCode()
        return result
    }

    override fun toString(): String {
        return "DateTokens(uuid=$uuid, identityUUID=$identityUUID, freeTokens=$freeTokens, paidTokens=$paidTokens, creationDate=$creationDate, lastModified=$lastModified)"
    }
}
