/*
 * Serializable payload of three optional flags, three messages and three URLs, each nullable so
 * that any subset of keys may appear.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an empty JSON object decodes to an instance with all nine
 * fields null.
 */
@Serializable
data class SettingContent(
    @SerialName("flag1")
    val flag1: Boolean? = null,
    @SerialName("flag2")
    val flag2: Boolean? = null,
    @SerialName("flag3")
    val flag3: Boolean? = null,
    @SerialName("message1")
    val message1: String? = null,
    @SerialName("message2")
    val message2: String? = null,
    @SerialName("message3")
    val message3: String? = null,
    @SerialName("url1")
    val url1: String? = null,
    @SerialName("url2")
    val url2: String? = null,
    @SerialName("url3")
    val url3: String? = null,
)
