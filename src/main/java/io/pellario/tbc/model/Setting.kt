/*
 * Serializable entry that holds identifiers and a nested SettingContent payload.
 */
package io.pellario.tbc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing.
 */
@Serializable
data class Setting(
    @SerialName("uuid")
    val uuid: String,
    @SerialName("type")
    val type: String,
    @SerialName("name")
    val name: String,
    @SerialName("setting")
    val setting: SettingContent,
)
