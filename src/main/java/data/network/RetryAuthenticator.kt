/*
 * Answers HTTP auth challenges from OkHttp by refreshing the token through the repository and
 * retrying the original request with the new x-access-token header. A null return tells OkHttp to
 * stop retrying.
 */
package data.network

import android.util.Log
import app.error.TokenRefreshException
import app.models.Success
import app.repository.AuthenticationRepository
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class RetryAuthenticator(
    private val repository: AuthenticationRepository,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        var count = 0;
        var resp: Response? = response.priorResponse

        // Each priorResponse is an earlier attempt in the same call, so count is the number of
        // retries already made.
        while (resp != null) {
            count++
            resp = resp.priorResponse
        }

        // limit re-signing to catch infinite loops
        if (count > 2) return null

        try {
            val result = repository.refreshAuthToken()
            if (result !is Success)
                throw TokenRefreshException()

            return response.request
                .newBuilder()
                .header("x-access-token", result.data)
                .build()
        } catch (e: Throwable) {
            Log.e("RetryAuthenticator", "Failed to re-sign request")
        }

        return null
    }

}
