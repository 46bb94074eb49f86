/*
 * Runs ConnectionsViewModel against a local BackendServer that is started with 0 before each test,
 * read back through server.port, and stopped after it, so every test begins with an empty server.
 * retrofit builds a client for that server and adds the token when there is one. signUp first uses
 * it without a token to authenticate, then with the token to create a user. waitFor pumps
 * Robolectric's main looper while the test thread waits. The test signs up two users, picks a
 * country and a city, refreshes, then passes the first connection and checks both the local status
 * and the backend's list.
 */
package io.pellario.tbc.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.coroutines.LoadState
import app.coroutines.passConnection
import app.repository.EventRepository
import app.repository.HelpPromptStore
import app.repository.MediaRepository
import app.repository.UserRepository
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import data.network.JsonSettings
import io.pellario.tbc.model.ConnectionStatus
import io.pellario.tbc.model.FirebaseAuthToken
import io.pellario.tbc.model.OAuthIdentityProvider
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.template.UserIdentityTemplate
import io.pellario.tbc.model.template.UserProfileTemplate
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.api.AuthApi
import network.api.ConnectionApi
import network.api.MediaApi
import network.api.UserApi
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

/** The connections feed: a refresh in the chosen city brings new people, and a pass takes the first one off for good. */
@RunWith(RobolectricTestRunner::class)
class ConnectionsViewModelTest {
    private lateinit var server: Backend

    @Before fun start() { server = BackendServer(0).start() }
    @After fun stop() = server.stop()

    /**
     * With a non-null token every request carries it in the x-access-token header; with null no
     * header is added, which is how signUp makes its first call.
     */
    private fun retrofit(token: String?) = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port}/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("x-access-token", it) } }.build())
        }.build())
        .addConverterFactory(Json(builderAction = JsonSettings).asConverterFactory("application/json".toMediaType())).build()

    /**
     * Returns a client authenticated as uid together with that user's profile as read back from
     * the server, so the caller gets the server's uuid; the identity is created before the profile
     * whose template lists it.
     */
    private fun signUp(uid: String): Pair<Retrofit, UserProfile> = runBlocking {
        val api = retrofit(retrofit(null).create(AuthApi::class.java).authenticateFirebase(FirebaseAuthToken("firebase-id:$uid", uid)).token)
        val user = api.create(UserApi::class.java)
        val identity = UserIdentityTemplate(OAuthIdentityProvider.FIREBASE, uid, null)
        user.createIdentity(identity)
        user.createProfile(UserProfileTemplate(uid, LocalDateTime.now().minusYears(27), listOf(identity)))
        // The !! fails the test at once if the lookup returns no profile.
        api to user.getProfile("firebase", uid).profile!!
    }

    /**
     * Polls done for up to 15 real seconds, each round advancing the main looper by 100 ms of
     * Robolectric time and sleeping 10 ms; it returns quietly on timeout, so the assertions that
     * follow are what report a stall.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun refreshInTheChosenCityBringsConnectionsAndAPassRemovesTheFirst() {
        // cara's client and profile are discarded: she only needs to exist as another user.
        signUp("cara")
        val (api, me) = signUp("cleo")
        val store = HelpPromptStore(ApplicationProvider.getApplicationContext())
        val userRepository = UserRepository(store, api.create(AuthApi::class.java), api.create(UserApi::class.java))
        val viewModel = ConnectionsViewModel(
            userRepository,
            EventRepository(store, api.create(ConnectionApi::class.java)),
            MediaRepository(store, api.create(MediaApi::class.java))
        )

        // cities is read only after countrySelectionDone; first throws NoSuchElementException if
        // London is missing from the loaded cities.
        viewModel.selectCountry("country-gb")
        waitFor { viewModel.countrySelectionDone }
        viewModel.selectedCity = viewModel.cities!!.cities.values.first { it.city == "London" }
        viewModel.refreshConnections("test", me, true, false, null)
        // Waiting only while the status is LOADING could end before the refresh starts, so
        // NOT_STARTED is waited out as well.
        waitFor { viewModel.refreshStatus != LoadState.LOADING && viewModel.refreshStatus != LoadState.NOT_STARTED }

        assertEquals(LoadState.LOADED, viewModel.refreshStatus)
        // The element is kept so its status can still be checked after the pass removes it from
        // the feed.
        val first = viewModel.connections!!.first()
        runBlocking { viewModel.passConnection(0) }
        assertEquals(ConnectionStatus.PASSED, first.status)
        // Reads cleo's connections back from the backend, showing the pass was stored and not only
        // changed in memory.
        val left = runBlocking { api.create(UserApi::class.java).getConnections(me.uuid).connections!! }
        assertTrue(left.none { it.uuid == first.uuid })
    }
}
