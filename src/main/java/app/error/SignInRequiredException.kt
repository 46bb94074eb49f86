package app.error

/**
 * No signed-in account (or no usable sign-in token) to authenticate with.
 */
class SignInRequiredException : Exception("Sign-in required")
