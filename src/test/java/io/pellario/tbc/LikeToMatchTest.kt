package io.pellario.tbc

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onLast
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import stubs.idleUntil
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StandInBackend
import stubs.signUpInLondon

/** Signed in and liked by Ben: the likes list shows him, his profile opens with his photos, and liking back asks to confirm the match. */
@RunWith(RobolectricTestRunner::class)
class LikeToMatchTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val backend = StandInBackend()

    /** One call to the backend as another user's app makes it; its answer as JSON. */
    private fun call(method: String, path: String, token: String?, body: String?): JsonObject {
        val c = URL("http://127.0.0.1:${backend.port}$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("x-access-token", it) }
        body?.let { c.doOutput = true; c.outputStream.use { o -> o.write(it.toByteArray()) } }
        return Json.parseToJsonElement(c.inputStream.use { it.readBytes().decodeToString() }).jsonObject
    }

    private fun JsonObject.str(k: String) = this[k]!!.jsonPrimitive.content

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Signs a 30-year-old woman in London up with a finished profile, whom Ben's preferences match; Ben likes her. */
    private fun likedByBen(): String {
        val loggedIn = signUpInLondon("phone-447700900126", "+447700900126")
        val me = loggedIn.getUserProfile()!!.uuid

        // Ben, on his side: signs in, asks for his connections and likes her.
        val ben = call("POST", "/userapi/v1/authenticate/facebook", null, """{"token":"facebook:seed-ben","userId":"seed-ben"}""").str("token")
        call("PUT", "/userapi/v1/connect/request/profile-ben", ben, """{"profileUUID":"profile-ben","isMember":"N"}""")
        val toMe = call("GET", "/userapi/v1/connect/connections/profile-ben", ben, null)["connections"]!!.jsonArray
            .map { it.jsonObject }.single { it.str("proposalUUID") == me }
        call("PUT", "/userapi/v1/connect/connection", ben, """{"uuid":"${toMe.str("uuid")}","status":"L"}""")
        return me
    }

    /** From the signed-in home: the likes tab, Ben's like, past the first-like help. */
    private fun openBensLike(context: App) {
        compose.waitUntil(15_000) { shown(context.getString(R.string.NOTIFICATIONS)) }
        compose.onAllNodesWithText(context.getString(R.string.NOTIFICATIONS)).onFirst().performClick()
        compose.waitUntil(15_000) { shown("Ben, ") }
        compose.onAllNodesWithText("Ben, ", substring = true).onFirst().performClick()
        compose.waitUntil(15_000) { shown(context.getString(R.string.FIRST_LIKE_HELP_TITLE, "Ben")) }
        compose.onNodeWithText(context.getString(R.string.OK)).performClick()
    }

    @Test
    fun aLikeOpensWithItsPhotosAndLeadsToTheMatchConfirmation() {
        likedByBen()

        ActivityScenario.launch(MainActivity::class.java).use {
            val context = ApplicationProvider.getApplicationContext<App>()
            // The first-like help, then Ben's profile with his two photos, each as wide as the screen.
            openBensLike(context)
            compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("").fetchSemanticsNodes().count { it.size.width > 100 } == 2 }
            // The top bar's like button opens the match confirmation.
            compose.onAllNodes(hasContentDescription("") and hasClickAction()).onFirst().performClick()
            compose.waitUntil(15_000) { shown(context.getString(R.string.MATCH_CONFIRMATION_TITLE, "Ben")) }
            compose.onNodeWithText(context.getString(R.string.MATCH_CONFIRMATION_MESSAGE, "London")).assertExists()
        }
    }

    /** Reported from the menu over the answers Ben recorded for her, his like is stored as her block on him. */
    @Test
    fun aReportedLikeBlocksTheLiker() {
        val me = likedByBen()
        val ben = call("POST", "/userapi/v1/authenticate/facebook", null, """{"token":"facebook:seed-ben","userId":"seed-ben"}""").str("token")
        call("POST", "/mediaapi/v1/connect/answerlist", ben, """{"forProfileUUID":"$me","byProfileUUID":"profile-ben"}""")

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            openBensLike(activity.application as App)
            compose.waitUntil(15_000) { shown("BEN'S ANSWERS") }
            compose.onAllNodes(hasContentDescription("") and hasClickAction()).onLast().performClick()
            compose.onNodeWithText(activity.getString(R.string.REPORT)).performClick()
            compose.waitUntil(15_000) { shown(activity.getString(R.string.SUBMIT)) }
            compose.onNodeWithText(activity.getString(R.string.SUBMIT)).performClick()
            val user = activity.loggedInUserViewModel
            idleUntil(compose) { runBlocking { user.userRepository.userApi.getProfile("firebase", "phone-447700900126") }.profile!!.blockedIdentities!!.isNotEmpty() }
            val stored = runBlocking { user.userRepository.userApi.getProfile("firebase", "phone-447700900126") }.profile!!
            assertEquals(listOf("identity-ben"), stored.blockedIdentities!!.map { it.blockedIdentityUUID })
        }
    }
}
