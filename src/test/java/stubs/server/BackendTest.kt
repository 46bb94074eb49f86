package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The rules the app's jobs rest on, over plain HTTP against the replacement backend on a free port. */
class BackendTest {
    private lateinit var server: Backend
    private val http = OkHttpClient()

    @Before fun start() { server = Routes(0).start() }
    @After fun stop() = server.stop()

    private fun send(method: String, path: String, token: String? = null, body: Any? = null, url: String? = null,
                     bytes: ByteArray? = null): Pair<Int, ByteArray> {
        val payload = bytes?.toRequestBody("image/jpeg".toMediaType()) ?: body?.let { j(it).toString().toRequestBody() }
        val request = Request.Builder().url(url ?: "http://127.0.0.1:${server.port}$path")
            .method(method, payload ?: if (method == "PUT" || method == "POST") ByteArray(0).toRequestBody() else null)
        token?.let { request.header("x-access-token", it) }
        return http.newCall(request.build()).execute().use { it.code to it.body!!.bytes() }
    }

    private fun call(method: String, path: String, token: String?, body: Any? = null, expect: Int = 200): JsonObject {
        val (code, bytes) = send(method, path, token, body)
        assertEquals("$method $path: ${bytes.decodeToString()}", expect, code)
        return Json.parseToJsonElement(bytes.decodeToString()).jsonObject
    }

    private fun signIn(uid: String) = call("POST", "/userapi/v1/authenticate/firebase", null,
        mapOf("token" to "firebase:$uid", "userId" to uid)).str("token")!!

    /** Signs in and walks the app's create-on-404 path: profile, identity, new identity, new profile. */
    private fun newUser(uid: String): Pair<String, String> {
        val token = signIn(uid)
        call("GET", "/userapi/v1/profile/firebase/$uid", token, expect = 404)
        call("GET", "/userapi/v1/identity/firebase/$uid", token, expect = 404)
        val identity = mapOf("provider" to "Firebase", "providerUserId" to uid, "providerEmail" to null)
        call("POST", "/userapi/v1/identity", token, identity)
        call("POST", "/userapi/v1/profile", token, mapOf("firstName" to uid, "birthDate" to "1998-01-01T00:00:00", "userIdentities" to listOf(identity)))
        val profile = call("GET", "/userapi/v1/profile/firebase/$uid", token).o("profile")
        assertEquals(uid, profile.list("userIdentities").single().str("providerUserId"))
        return token to profile.str("uuid")!!
    }

    @Test fun onlyMatchingSignInTokensAndLiveAccessTokensAreAccepted() {
        assertEquals(401, send("GET", "/userapi/v1/settings").first)
        assertEquals(401, send("GET", "/userapi/v1/settings", "made-up").first)
        val wrong = listOf("firebase" to mapOf("token" to "firebase:bob", "userId" to "alice"),
            "firebase" to mapOf("token" to "facebook:alice", "userId" to "alice"), "facebook" to mapOf("token" to "firebase:alice"))
        for ((provider, body) in wrong) call("POST", "/userapi/v1/authenticate/$provider", null, body, 401)
        val facebook = call("POST", "/userapi/v1/authenticate/facebook", null, mapOf("token" to "facebook:alice", "tokenType" to "CLIENT"))
        assertTrue(call("GET", "/userapi/v1/settings", facebook.str("token")).list("settings").isNotEmpty())
    }

    @Test fun presignedUrlsStoreServeAndDeleteBytesByThemselves() {
        val (token, me) = newUser("ann")
        fun url(action: String) = call("GET", "/mediaapi/v1/profile/image/$me/img1/$action", token).str("message")!!
        val bytes = byteArrayOf(-1, -40, 0, 1, 2, 127)
        assertEquals(200, send("PUT", "", url = url("PUT"), bytes = bytes).first)
        val (code, served) = send("GET", "", url = url("GET"))
        assertEquals(200, code)
        assertArrayEquals(bytes, served)
        assertEquals(403, send("DELETE", "", url = url("GET")).first)
        assertEquals(403, send("GET", "", url = url("GET").substringBefore("?") + "?sig=0").first)
        assertEquals(204, send("DELETE", "", url = url("DELETE")).first)
        assertEquals(404, send("GET", "", url = url("GET")).first)
    }

    @Test fun aLikeAnsweredWithAMatchOpensOneConversationBothSidesSeeAndPage() {
        val (tokenA, a) = newUser("amy")
        val (tokenB, b) = newUser("bea")
        val request = call("PUT", "/userapi/v1/connect/request/$a", tokenA, mapOf("profileUUID" to a, "status" to "N", "isMember" to "Y"))
        assertEquals("P", request.o("connectionRequest").str("status"))
        val toB = call("GET", "/userapi/v1/connect/connections/$a", tokenA).list("connections").single { it.str("proposalUUID") == b }
        call("PUT", "/userapi/v1/connect/connection", tokenA, toB.with("status" to "L"))
        assertEquals(listOf(a), call("GET", "/userapi/v1/likes/$b", tokenB).list("likes").map { it.str("uuid") })
        assertTrue(call("GET", "/userapi/v1/connect/connections/$a", tokenA).list("connections").none { it.str("proposalUUID") == b })

        val match = mapOf("profileUUID" to b, "likedProfileUUID" to a, "status" to "M", "message" to mapOf("type" to "text", "text" to "m0"))
        val conv = call("POST", "/userapi/v1/match", tokenB, match).o("conversation").str("uuid")!!
        assertEquals(listOf(conv), call("GET", "/messengerapi/v1/messenger/conversations/$a", tokenA).list("conversations").map { it.str("uuid") })
        assertEquals(listOf(conv), call("GET", "/messengerapi/v1/messenger/conversations/$b", tokenB).list("conversations").map { it.str("uuid") })
        assertTrue(call("GET", "/userapi/v1/likes/$b", tokenB).list("likes").isEmpty())

        for (i in 1..3) call("POST", "/messengerapi/v1/messenger/send/$conv/$a/$b", tokenA, mapOf("type" to "text", "text" to "m$i"))
        val last = call("GET", "/messengerapi/v1/messenger/messages/$conv/2", tokenB).list("messages")
        assertEquals(listOf("m2", "m3"), last.map { it.o("message").str("text") })
        val earlier = call("GET", "/messengerapi/v1/messenger/messages/$conv/20/${last[0].str("uuid")}", tokenB).list("messages")
        assertEquals(listOf("m0", "m1"), earlier.map { it.o("message").str("text") })
        call("POST", "/messengerapi/v1/messenger/send/$conv/$b/$b", tokenB, mapOf("type" to "text"), 403)
    }

    @Test fun nonMembersReachTheDailyConnectionLimit() {
        val (token, me) = newUser("cat")
        val body = mapOf("profileUUID" to me, "status" to "N", "isMember" to "N")
        assertEquals("P", call("PUT", "/userapi/v1/connect/request/$me", token, body).o("connectionRequest").str("status"))
        assertEquals(3, call("GET", "/userapi/v1/connect/connections/$me", token).list("connections").size)
        assertEquals("D", call("PUT", "/userapi/v1/connect/request/$me", token, body).o("connectionRequest").str("status"))
        assertEquals("D", call("GET", "/userapi/v1/connect/request/$me", token).o("connectionRequest").str("status"))
    }

    @Test fun aDateRequestBooksAVenueUnlessAUserIsTakenInThatSlot() {
        val (token, me) = newUser("dan")
        val conv = call("POST", "/userapi/v1/match", token, mapOf("profileUUID" to me, "likedProfileUUID" to "profile-sam", "status" to "M"))
            .o("conversation").str("uuid")!!
        val request = mapOf("countryUUID" to "country-gb", "cityUUID" to "city-london", "regionUUID" to "region-soho", "conversationUUID" to conv,
            "profileUUID" to me, "firstName" to "Dan", "selectedProfileUUID" to "profile-sam", "selectedFirstName" to "Sam",
            "dateSlotStart" to "2030-01-01T18:00:00", "dateSlotEnd" to "2030-01-01T20:00:00", "initialDatetime" to "2030-01-01T19:00:00",
            "timezone" to "Europe/London")
        assertEquals("S", call("POST", "/eventapi/v1/connect/daterequest", token, request).str("message"))
        val date = call("GET", "/eventapi/v1/connect/dates/$me/0", token).list("connectionDates").single()
        assertEquals("Soho", date.o("location").str("region"))
        assertEquals(date.str("uuid"), call("GET", "/messengerapi/v1/messenger/conversations/$me", token).list("conversations").single().str("dateUUID"))
        assertEquals("B", call("POST", "/eventapi/v1/connect/daterequest", token, request).str("message"))
        call("PUT", "/eventapi/v1/connect/date/${date.str("uuid")}", token, date.with("user1Status" to "X"))
        assertEquals("S", call("POST", "/eventapi/v1/connect/daterequest", token, request).str("message"))
    }
}
