/*
 * Serializable pair of an auth token and its user id.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable

@Serializable
data class FirebaseAuthToken(
    val token: String,
    val userId: String,
)
