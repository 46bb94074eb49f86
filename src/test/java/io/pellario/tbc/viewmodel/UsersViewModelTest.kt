/*
 * Runs UsersViewModel against a local BackendServer, started before and stopped after each test. A
 * user authenticates to get a token, and an authenticated MediaApi stores an image list for
 * profile-una. The view model then loads that profile's avatar through a MediaRepository. The test
 * waits until profileImages fills, then reads the result from avatars under the profile id.
 */
package io.pellario.tbc.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.repository.HelpPromptStore
import app.repository.MediaRepository
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import data.network.JsonSettings
import io.pellario.tbc.model.FirebaseAuthToken
import io.pellario.tbc.model.template.UserProfileImageListTemplate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.api.AuthApi
import network.api.MediaApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubs.server.Backend
import stubs.server.BackendServer

/** The lists of likes, conversations and dates show each user's first photo: list, then its signed URL. */
@RunWith(RobolectricTestRunner::class)
class UsersViewModelTest {
    private lateinit var server: Backend

    @Before fun start() { server = BackendServer(0).start() }
    @After fun stop() = server.stop()

    /**
     * When a token is given, every request carries it in x-access-token; the first call passes
     * null to obtain that token.
     */
    private fun retrofit(token: String?) = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port}/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("x-access-token", it) } }.build())
        }.build())
        .addConverterFactory(Json(builderAction = JsonSettings).asConverterFactory("application/json".toMediaType())).build()

    @Test
    fun firstPhotoOfAUserIsLoadedUnderTheirId() {
        val token = runBlocking { retrofit(null).create(AuthApi::class.java).authenticateFirebase(FirebaseAuthToken("firebase-id:una", "una")).token }
        val media = retrofit(token).create(MediaApi::class.java)
        // Two photos are listed, and the avatar is expected to be photo-1, the first.
        runBlocking { media.createProfileImageList(UserProfileImageListTemplate("profile-una", image1UUID = "photo-1", image2UUID = "photo-2")) }
        val viewModel = UsersViewModel(MediaRepository(HelpPromptStore(ApplicationProvider.getApplicationContext()), media))

        viewModel.loadAvatar("profile-una")
        val deadline = System.currentTimeMillis() + 10_000
        // The loop waits on profileImages but the result is read from avatars, so the !! below
        // fails the test if the loop ends without an entry for the id.
        while (viewModel.profileImages.value.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val image = viewModel.avatars.value["profile-una"]!!
        assertEquals("photo-1", image.uuid)
        // Only the path part is matched: profile, the profile id, image, then the photo id.
        assertTrue(image.s3URL!!.contains("profile/profile-una/image/photo-1"))
    }
}
