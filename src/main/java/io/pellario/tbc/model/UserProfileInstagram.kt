/*
 * Holds a user profile's Instagram link data as a serializable record, with its three date fields
 * encoded through LocalDateTimeSerializer; userId, token and tokenExpiry are var and can change
 * after construction.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer
import java.time.LocalDateTime

/**
 * Data-class equality and hashCode include the mutable token fields, so changing them alters the
 * hash of an instance already stored in a hash-based collection.
 */
@Serializable
data class UserProfileInstagram(
    val uuid: String,
    var userId: Long?,
    var token: String?,
    @Serializable(with = LocalDateTimeSerializer::class) var tokenExpiry: LocalDateTime?,
    val privateAccount: NoYes?,
    @Serializable(with = LocalDateTimeSerializer::class) val creationDate: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class) val lastModified: LocalDateTime
) {

    /**
     * Leaves userId, token, tokenExpiry and privateAccount null; only the two dates come from the
     * caller.
     */
    constructor(
        creationDate: LocalDateTime,
        lastModified: LocalDateTime
    ) : this(
        uuid = "123454545",
        userId = null,
        token = null,
        tokenExpiry = null,
        privateAccount = null,
        creationDate = creationDate,
        lastModified = lastModified
    )

}
