/*
 * Serializable localized prompt with its default answer, identified by uuid.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileStaticPrompt(
    val uuid: String,
    val locale: String,
    val prompt: String,
    val defaultAnswer: String
)
