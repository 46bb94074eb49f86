/*
 * Reply with a required success flag and message; the token defaults to null when absent.
 */
package io.pellario.tbc.model.server

import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationResponse(
	val success: Boolean,
	val message: String,
	val token: String? = null,
)
