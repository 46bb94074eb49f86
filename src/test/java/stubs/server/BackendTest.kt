/*
 * Drives the replacement backend through the app's own Retrofit interfaces and checks the rules
 * the app's jobs depend on. These are accepted sign-in and access tokens, presigned media URLs,
 * likes becoming matches with paged messages, the daily connection limit and venue booking for
 * dates. Each test gets its own server on a free port. Users are made through newUser, which takes
 * the same 404-then-create path as the app. Outcomes are read as HTTP codes through status.
 */
package stubs.server

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.ConnectionDateResultCode
import io.pellario.tbc.model.ConnectionRequestStatus
import io.pellario.tbc.model.ConnectionStatus
import io.pellario.tbc.model.DateUserStatus
import io.pellario.tbc.model.FacebookAccessToken
import io.pellario.tbc.model.FirebaseAuthToken
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.OAuthIdentityProvider
import io.pellario.tbc.model.template.ConnectionDateRequestTemplate
import io.pellario.tbc.model.template.ConnectionRequestTemplate
import io.pellario.tbc.model.template.LikeStatus
import io.pellario.tbc.model.template.LikeTemplate
import io.pellario.tbc.model.template.UserIdentityTemplate
import io.pellario.tbc.model.template.UserProfileTemplate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.api.AuthApi
import network.api.ConnectionApi
import network.api.HttpMethod
import network.api.MediaApi
import network.api.MessengerApi
import network.api.UserApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit

/** The rules the app's jobs rest on, through the app's Retrofit interfaces, against the replacement backend on a free port. */
class BackendTest {
    /**
     * A new server starts before each test and stops after it, so users, tokens and stored bytes
     * never carry over between tests.
     */
    private lateinit var server: Backend

    /**
     * Port 0 lets the system choose a free port, which Client reads back from server.port.
     */
    @Before fun start() { server = BackendServer(0).start() }
    @After fun stop() = server.stop()

    /** The app's interfaces as its Retrofit builds them: kotlinx JSON, x-access-token on every call when [token] is set. */
    private inner class Client(val token: String? = null) {
        // Each Client builds its own Retrofit; the interceptor adds x-access-token only for a
        // non-null token, so Client() calls anonymously.
        private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port}/")
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().apply { token?.let { header("x-access-token", it) } }.build())
            }.build())
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
        val auth: AuthApi = retrofit.create(AuthApi::class.java)
        val user: UserApi = retrofit.create(UserApi::class.java)
        val media: MediaApi = retrofit.create(MediaApi::class.java)
        val messenger: MessengerApi = retrofit.create(MessengerApi::class.java)
        val connection: ConnectionApi = retrofit.create(ConnectionApi::class.java)
    }

    /**
     * Returns 200 if the call returned, so any 2xx shows as 200, and the error code if Retrofit
     * threw HttpException. Any other exception escapes and fails the test.
     */
    private fun status(block: suspend () -> Any?) = try { runBlocking { block() }; 200 } catch (e: HttpException) { e.code() }

    /** Signs in and walks the app's create-on-404 path: profile, identity, new identity, new profile. */
    private fun newUser(uid: String): Pair<Client, String> = runBlocking {
        // Signs in anonymously for an access token, then builds the client that sends it; the
        // token given is firebase-id: plus the uid, beside that same uid.
        val c = Client(Client().auth.authenticateFirebase(FirebaseAuthToken("firebase-id:$uid", uid)).token)
        // Both lookups must answer 404 first, which is what sends the app on to create the
        // identity and then the profile.
        assertEquals(404, status { c.user.getProfile("firebase", uid) })
        assertEquals(404, status { c.user.getIdentity("firebase", uid) })
        val identity = UserIdentityTemplate(OAuthIdentityProvider.FIREBASE, uid, null)
        c.user.createIdentity(identity)
        c.user.createProfile(UserProfileTemplate(uid, LocalDateTime.now().minusYears(27), listOf(identity)))
        // The profile has to list exactly the one identity created above, found by its provider
        // user id.
        val profile = c.user.getProfile("firebase", uid).profile!!
        assertEquals(uid, profile.userIdentities.single().providerUserId)
        // The profile's uuid, not the uid, is what the user, media and messenger calls take as the
        // user.
        c to profile.uuid
    }

    private fun text(s: String) = MessageContent(MessageContentType.TEXT, s)

    /**
     * Refused with 401 are no token, an unknown token, a Firebase id naming another uid, and each
     * provider given the other's prefix. Only facebook: plus the user id passed beside it gives a
     * token that works.
     */
    @Test fun onlyMatchingSignInTokensAndLiveAccessTokensAreAccepted() = runBlocking {
        assertEquals(401, status { Client().user.getSettings() })
        assertEquals(401, status { Client("made-up").user.getSettings() })
        val auth = Client().auth
        assertEquals(401, status { auth.authenticateFirebase(FirebaseAuthToken("firebase-id:bob", "alice")) })
        assertEquals(401, status { auth.authenticateFirebase(FirebaseAuthToken("facebook:alice", "alice")) })
        assertEquals(401, status { auth.authenticateFacebook(FacebookAccessToken("firebase-id:alice", null, null, null, null)) })
        val token = auth.authenticateFacebook(FacebookAccessToken("facebook:alice", null, "alice", null, null)).token
        assertTrue(Client(token).user.getSettings().settings!!.isNotEmpty())
    }

    @Test fun presignedUrlsStoreServeAndDeleteBytesByThemselves() = runBlocking {
        val (c, me) = newUser("ann")
        // Each call asks for a new presigned URL for the same image key and the given method.
        suspend fun url(action: HttpMethod) = c.media.getProfileImageMedia(me, "img1", action).message!!
        // No access token, so the URL alone must grant or refuse each request.
        val anonymous = Client().media
        val bytes = byteArrayOf(-1, -40, 0, 1, 2, 127)
        assertEquals(200, c.media.uploadMedia("image/jpeg", bytes.size.toLong(), url(HttpMethod.PUT), bytes.toRequestBody()).code())
        assertArrayEquals(bytes, anonymous.downloadFile(url(HttpMethod.GET)).body()!!.bytes())
        // A GET-signed URL can't delete, and a URL whose query is replaced by another signature
        // can't read: both give 403.
        assertEquals(403, anonymous.deleteFile(url(HttpMethod.GET)).code())
        assertEquals(403, anonymous.downloadFile(url(HttpMethod.GET).substringBefore("?") + "?sig=0").code())
        // A DELETE-signed URL removes the bytes, so a newly signed GET then finds nothing and gets
        // 404.
        assertEquals(204, anonymous.deleteFile(url(HttpMethod.DELETE)).code())
        assertEquals(404, anonymous.downloadFile(url(HttpMethod.GET)).code())
    }

    @Test fun aLikeAnsweredWithAMatchOpensOneConversationBothSidesSeeAndPage() = runBlocking {
        val (ca, a) = newUser("amy")
        val (cb, b) = newUser("bea")
        // The request is processed at once, and a's connections must then include exactly one
        // proposing b, as single requires.
        val request = ca.user.updateConnectionRequest(a, ConnectionRequestTemplate(a, NoYes.YES)).connectionRequest!!
        assertEquals(ConnectionRequestStatus.PROCESSED, request.status)
        val toB = ca.user.getConnections(a).connections!!.single { it.proposalUUID == b }
        toB.status = ConnectionStatus.LIKED
        ca.user.updateConnection(toB)
        // Marking that connection LIKED shows a as a like in b's list and removes it from a's
        // connections.
        assertEquals(listOf(a), cb.user.getLikes(b).likes!!.map { it.uuid })
        assertTrue(ca.user.getConnections(a).connections!!.none { it.proposalUUID == b })

        // b answers with MATCHED and a first message m0, which opens a conversation. Both sides
        // then list only that one, and the like leaves b's list.
        val conv = cb.user.match(LikeTemplate(b, a, LikeStatus.MATCHED, message = text("m0"))).conversation!!.uuid
        assertEquals(listOf(conv), ca.messenger.getConversations(a).conversations!!.map { it.uuid })
        assertEquals(listOf(conv), cb.messenger.getConversations(b).conversations!!.map { it.uuid })
        assertTrue(cb.user.getLikes(b).likes!!.isEmpty())

        for (i in 1..3) ca.messenger.sendMessage(conv, a, b, text("m$i"))
        val last = cb.messenger.getMessages(conv, 2).messages!!
        // After m1 to m3, messages come newest first: the latest two are m3 and m2.
        assertEquals(listOf("m3", "m2"), last.map { it.message.text })
        // Paging before m2 returns m1 and then m0, so the match message counts as the first
        // message.
        assertEquals(listOf("m1", "m0"), cb.messenger.getMessagesBefore(conv, 20, last[1].uuid).messages!!.map { it.message.text })
        // Sending with b as both sender and recipient is refused with 403.
        assertEquals(403, status { cb.messenger.sendMessage(conv, b, b, text("to myself")) })
    }

    @Test fun nonMembersReachTheDailyConnectionLimitOnceTodaysAreAnswered() = runBlocking {
        val (c, me) = newUser("cat")
        val request = ConnectionRequestTemplate(me, NoYes.NO)
        assertEquals(ConnectionRequestStatus.PROCESSED, c.user.updateConnectionRequest(me, request).connectionRequest!!.status)
        val today = c.user.getConnections(me).connections!!
        // One processed request gives this user three connections.
        assertEquals(3, today.size)
        // Still unanswered, today's connections are offered again.
        assertEquals(ConnectionRequestStatus.PROCESSED, c.user.updateConnectionRequest(me, request).connectionRequest!!.status)
        assertEquals(today.map { it.uuid }, c.user.getConnections(me).connections!!.map { it.uuid })
        // copy changes only the status, so each update names an existing connection.
        today.forEach { c.user.updateConnection(it.copy(status = ConnectionStatus.PASSED)) }
        // With all three answered, a new request and the stored request both report DAILY_LIMIT.
        assertEquals(ConnectionRequestStatus.DAILY_LIMIT, c.user.updateConnectionRequest(me, request).connectionRequest!!.status)
        assertEquals(ConnectionRequestStatus.DAILY_LIMIT, c.user.getConnectionRequest(me).connectionRequest!!.status)
    }

    @Test fun aDateRequestBooksAVenueUnlessAUserIsTakenInThatSlot() = runBlocking {
        val (c, me) = newUser("dan")
        // profile-sam is never created in this test, so the match relies on the backend already
        // holding that profile.
        val conv = c.user.match(LikeTemplate(me, "profile-sam", LikeStatus.MATCHED)).conversation!!.uuid
        // A fixed slot, so each of the three bookings asks for the same time.
        val slot = LocalDateTime.of(2030, 1, 1, 18, 0)
        val request = ConnectionDateRequestTemplate("country-gb", "city-london", "region-soho", conv, me, "Dan", "profile-sam", "Sam",
            slot, slot.plusHours(2), slot.plusHours(1), "Europe/London")
        // A request is worked through once its acceptance is in the conversation, whose answer carries the result.
        suspend fun book() = c.connection.createConnectionDateRequest(request).let {
            c.messenger.sendMessage(conv, me, "profile-sam", MessageContent(MessageContentType.DATE_TIME_CONFIRMED)).conversation!!.dateResult
        }
        // The first booking succeeds, with its venue in Soho, and the conversation links to the
        // new date.
        assertEquals(ConnectionDateResultCode.SUCCESS, book())
        val date: ConnectionDate = c.connection.getConnectionDates(me, 0).connectionDates!!.single()
        assertEquals("Soho", date.location.region)
        assertEquals(date.uuid, c.messenger.getConversations(me).conversations!!.single().dateUUID)
        // Booking the same slot again finds dan taken: USER1_UNAVAILABLE, with a system message
        // added to the conversation.
        assertEquals(ConnectionDateResultCode.USER1_UNAVAILABLE, book())
        assertEquals(MessageContentType.SYSTEM_USER_UNAVAILABLE, c.messenger.getMessages(conv, 1).messages!!.single().message.type)
        // Cancelling dan's side of the date frees the slot, so the third booking succeeds.
        date.user1Status = DateUserStatus.CANCELLED
        c.connection.updateConnectionDate(date.uuid, date)
        assertEquals(ConnectionDateResultCode.SUCCESS, book())
    }
}
