package data.network

import app.repository.AuthenticationRepository
import app.repository.HelpPromptStore
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The Retrofit instance behind every API but AuthApi: each request carries the saved server token
 * (AuthTokenInterceptor), and a 401 refreshes it once through the authentication repository
 * (RetryAuthenticator).
 */
class RetrofitApiBuilder(preferences: HelpPromptStore, authenticationRepository: AuthenticationRepository) {
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ApiSettings.baseUrl)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(AuthTokenInterceptor(preferences))
                .authenticator(RetryAuthenticator(authenticationRepository))
                .build()
        )
        .addConverterFactory(Json(builderAction = JsonSettings).asConverterFactory("application/json".toMediaType()))
        .build()
}
