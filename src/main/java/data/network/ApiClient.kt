/*
 * Builds the Retrofit implementation of AuthApi. Requests go to ApiSettings.baseUrl through an
 * OkHttp client that carries a logging interceptor, and bodies are converted with
 * kotlinx.serialization as configured by JsonConfigurator.
 */
package data.network

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import network.api.AuthApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object ApiClient {
    @OptIn(ExperimentalSerializationApi::class)
    fun createApiService(): AuthApi {
        // The converter writes this Content-Type on the request bodies it serializes.
        val contentType = "application/json".toMediaType()
        return Retrofit.Builder()
            .baseUrl(ApiSettings.baseUrl)
            .apply {
                val httpClient = OkHttpClient.Builder().apply {
                    addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    })
                }
                client(httpClient.build())
            }
            .apply {
                // Passing JsonConfigurator as the builder action makes decoding ignore unknown
                // response keys instead of failing.
                addConverterFactory(Json(builderAction = JsonConfigurator).asConverterFactory(contentType))
            }
            .build()
            .create(AuthApi::class.java)
    }
}
