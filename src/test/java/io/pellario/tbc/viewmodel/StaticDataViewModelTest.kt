/*
 * Runs StaticDataViewModel through a UserRepository whose Retrofit client targets a local
 * BackendServer that is started before each test and stopped after it. The test starts a
 * country-code refresh and pumps the main looper until the status leaves LOADING or 10 seconds
 * pass. It then checks the final status and the order of country names.
 */
package io.pellario.tbc.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.coroutines.LoadState
import app.repository.HelpPromptStore
import app.repository.UserRepository
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import data.network.JsonSettings
import kotlinx.serialization.json.Json
import network.api.AuthApi
import network.api.UserApi
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubs.server.Backend
import stubs.server.BackendServer

/** The phone sign-in's country list, through the view model and repository against the replacement backend. */
@RunWith(RobolectricTestRunner::class)
class StaticDataViewModelTest {
    private lateinit var server: Backend

    @Before fun start() { server = BackendServer(0).start() }
    @After fun stop() = server.stop()

    @Test
    fun defaultCountryCodeComesFirstThenByName() {
        // There is no interceptor, so requests carry no x-access-token header: the list is fetched
        // without signing in.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port}/")
            .addConverterFactory(Json(builderAction = JsonSettings).asConverterFactory("application/json".toMediaType())).build()
        val repository = UserRepository(
            HelpPromptStore(ApplicationProvider.getApplicationContext()),
            retrofit.create(AuthApi::class.java),
            retrofit.create(UserApi::class.java)
        )
        val viewModel = StaticDataViewModel(repository)

        viewModel.refreshCountryCodes(false)
        val deadline = System.currentTimeMillis() + 10_000
        // The loop waits only while LOADING; if the status were still NOT_STARTED at the first
        // check, the loop would end at once and the LOADED assertion would report it.
        while (viewModel.countryCodesStatus.value == LoadState.LOADING && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(LoadState.LOADED, viewModel.countryCodesStatus.value)
        // The default country comes first even though, by name alone, United Kingdom would sort
        // third of the four, after France and Ireland.
        assertEquals(
            listOf("United Kingdom", "France", "Ireland", "United States"),
            viewModel.countryCodes.value!!.map { it.countryName }
        )
    }
}
