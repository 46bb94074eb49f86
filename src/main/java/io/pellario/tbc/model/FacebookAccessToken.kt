/*
 * Holds a serializable Facebook access token with optional app and user ids, writing its dates
 * through LocalDateTimeSerializer.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

@Serializable
data class FacebookAccessToken(
    val token: String,
    val tokenType: FacebookAccessTokenType,
    val appId: String?,
    val userId: String?,
    @Serializable(with = LocalDateTimeSerializer::class)
    val refreshDate: LocalDateTime?,
    @Serializable(with = LocalDateTimeSerializer::class)
    val expirationDate: LocalDateTime?
) {
    /**
     * Lets callers omit the token type, which then defaults to CLIENT.
     */
    constructor(
        token: String,
        appId: String?,
        userId: String?,
        refreshDate: LocalDateTime?,
        expirationDate: LocalDateTime?
    ): this(
        token = token,
        tokenType = FacebookAccessTokenType.CLIENT,
        appId = appId,
        userId = userId,
        refreshDate = refreshDate,
        expirationDate = expirationDate
    )
}
