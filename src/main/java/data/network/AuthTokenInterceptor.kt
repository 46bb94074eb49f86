/*
 * Adds the stored auth token as an x-access-token header to each outgoing request, and sends the
 * request unchanged when no token is stored. Any exception raised while reading the token or
 * proceeding is logged and turned into a built 408 response rather than thrown.
 */
package data.network

import logging.Logger
import app.repository.HelpPromptStore
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthTokenInterceptor(private val preferences: HelpPromptStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            val token = preferences.getAuthToken()

            // A null or blank token sends the original request without the header.
            if (token.isNullOrBlank()) {
                return chain.proceed(request)
            }

            val newRequest = request.newBuilder()
                .header("x-access-token", preferences.getAuthToken() ?: "")
                .build()

            return chain.proceed(newRequest)

        } catch (err: Exception) {
            val message = "AuthTokenInterceptor: Caught $err"
            Logger.e("AuthTokenInterceptor", message, err)

            // The response message is the exception's class name and the body is the exception
            // text in braces, so callers receive an HTTP error instead of an exception.
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(408)
                .message(err.javaClass.simpleName)
                .body("{$err}".toResponseBody())
                .build()
        }
    }
}
