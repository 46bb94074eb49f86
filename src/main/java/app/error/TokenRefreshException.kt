package app.error

import java.io.IOException

/**
 * The access token could not be refreshed after the server refused it; an IOException so that
 * OkHttp fails the call with it.
 */
class TokenRefreshException : IOException("Token refresh failed")
