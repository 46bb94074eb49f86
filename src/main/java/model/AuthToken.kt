/*
 * Wraps an authentication token string in a distinct type.
 */
package model

class AuthToken(
    val token: String,
)
