// Stand-in replacement of the app's HTTP backend, which can't be had (see README): an in-memory server
// on 127.0.0.1 that answers the paths of network/api/*. Static lists and a few other profiles come from
// stubs/resources/stubs/server/backend-data.json; every answer is computed from that and from what the
// calls stored. This file holds the HTTP side: routing, the x-access-token check, presigned-style
// object URLs and the start; BackendServer.kt holds the endpoints.
//
// Start: stubs/run-server.sh (port from -Dtbc.server.port or TBC_SERVER_PORT, default 8080; 0 picks a
// free port). Point the app's base URL at http://127.0.0.1:<port>/.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/** An error answer: its status and {"message": ...}. */
class HttpError(val status: Int, message: String) : Exception(message)

/** One request: the path's wildcard values, the JSON body (empty when none) and the exchange. */
class Call(val ex: HttpExchange, private val params: List<String>, val body: JsonObject) {
    operator fun get(i: Int) = params[i]
    fun query(name: String) = ex.requestURI.rawQuery.orEmpty().split('&')
        .map { it.split('=', limit = 2) }.firstOrNull { it[0] == name }?.getOrNull(1)
        ?.let { java.net.URLDecoder.decode(it, "UTF-8") }
}

/** A non-JSON answer (object bytes, HTML). */
class Raw(val status: Int, val bytes: ByteArray, val type: String?)

fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to j(it.value) })
    is Iterable<*> -> JsonArray(v.map { j(it) })
    else -> throw IllegalArgumentException("not JSON: $v")
}

fun obj(vararg kv: Pair<String, Any?>) = JsonObject(kv.associate { it.first to j(it.second) })
fun JsonObject.with(vararg kv: Pair<String, Any?>) = JsonObject(this + kv.map { it.first to j(it.second) })
fun JsonObject.with(other: JsonObject) = JsonObject(this + other)
fun JsonObject.str(k: String) = (this[k] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
fun JsonObject.num(k: String) = str(k)?.toDouble() ?: 0.0
fun JsonObject.o(k: String) = this[k] as? JsonObject ?: JsonObject(emptyMap())
fun JsonObject.list(k: String) = (this[k] as? JsonArray)?.map { it.jsonObject }.orEmpty()

/** Dates go over the wire as ISO local date-times without a zone, as LocalDateTimeSerializer reads them. */
fun now(): String = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
fun time(s: String?): LocalDateTime? = s?.let { LocalDateTime.parse(it) }
fun newId(): String = UUID.randomUUID().toString()

open class Backend(port: Int = configuredPort()) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
    val port: Int get() = http.address.port
    protected val data: JsonObject = Json.parseToJsonElement(
        Backend::class.java.getResource("backend-data.json")!!.readText()).jsonObject
    protected val rules = data.o("rules")
    private val routes = mutableListOf<Triple<String, List<String>, (Call) -> Any>>()
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }

    /** The server's own tokens: token to (provider:providerUserId, expiry in epoch ms). */
    private val sessions = HashMap<String, Pair<String, Long>>()
    /** Stored objects of the presigned URLs: key to (content type, bytes). */
    protected val objects = HashMap<String, Pair<String?, ByteArray>>()

    /** Registers a handler; "*" in [path] matches one segment and is handed on in order. */
    protected fun on(method: String, path: String, run: (Call) -> Any) {
        routes += Triple(method, path.trim('/').split('/'), run)
    }

    fun start(): Backend {
        http.createContext("/") { ex -> try { answer(ex) } finally { ex.close() } }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    /**
     * Sign-in: the sign-in stand-ins' tokens are "<kind>:<providerUserId>" (Firebase ID token
     * "firebase-id:<uid>", Facebook access token "facebook:<userId>"); one is accepted when it is of the
     * endpoint's [kind] and names the user id sent beside it (a Facebook body may leave userId out). The
     * answer carries a new random x-access-token, valid for rules.sessionSeconds; any other call without
     * a live one gets 401.
     */
    protected fun signIn(provider: String, kind: String, idToken: String?, userId: String?): JsonObject {
        val user = idToken?.takeIf { it.startsWith("$kind:") }?.substringAfter(':')
        if (user.isNullOrEmpty() || (userId != null && userId != user)) throw HttpError(401, "Sign-in token refused")
        val token = hex(ByteArray(24).also { SecureRandom().nextBytes(it) })
        sessions[token] = "$provider:$user" to System.currentTimeMillis() + rules.num("sessionSeconds").toLong() * 1000
        signedIn(provider, user)
        return obj("success" to true, "message" to "Signed in", "token" to token)
    }

    protected open fun signedIn(provider: String, user: String) {}

    /** A URL that allows [method] on the object [key] by itself: its sig is an HMAC of both. */
    protected fun presign(c: Call, method: String, key: String): String {
        val host = c.ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
        return URI("http", host, "/s3/$key", "sig=${sign(method, key)}", null).toASCIIString()
    }

    private fun sign(method: String, key: String) =
        hex(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal("$method $key".toByteArray()))

    private fun hex(b: ByteArray) = b.joinToString("") { "%02x".format(it) }

    private fun s3(c: Call, method: String, key: String): Any {
        val sig = c.query("sig") ?: ""
        if (!MessageDigest.isEqual(sig.toByteArray(), sign(method, key).toByteArray())) throw HttpError(403, "Bad signature")
        return when (method) {
            "PUT" -> { objects[key] = c.ex.requestHeaders.getFirst("Content-Type") to c.ex.requestBody.readBytes(); Raw(200, ByteArray(0), null) }
            "DELETE" -> { objects.remove(key) ?: throw HttpError(404, "No object $key"); Raw(204, ByteArray(0), null) }
            else -> objects[key]?.let { Raw(200, it.second, it.first) } ?: throw HttpError(404, "No object $key")
        }
    }

    private fun answer(ex: HttpExchange) {
        val reply: Any = try {
            synchronized(this) { route(ex) }
        } catch (e: HttpError) {
            Raw(e.status, obj("message" to e.message).toString().toByteArray(), "application/json")
        } catch (e: Exception) {
            Raw(400, obj("message" to e.toString()).toString().toByteArray(), "application/json")
        }
        val raw = reply as? Raw ?: Raw(200, reply.toString().toByteArray(), "application/json")
        raw.type?.let { ex.responseHeaders.set("Content-Type", it) }
        val empty = raw.bytes.isEmpty() || ex.requestMethod == "HEAD"
        ex.sendResponseHeaders(raw.status, if (empty) -1 else raw.bytes.size.toLong())
        if (!empty) ex.responseBody.write(raw.bytes)
    }

    private fun route(ex: HttpExchange): Any {
        val path = ex.requestURI.path
        val method = if (ex.requestMethod == "HEAD") "GET" else ex.requestMethod
        if (path.startsWith("/s3/")) return s3(Call(ex, emptyList(), JsonObject(emptyMap())), method, path.removePrefix("/s3/"))
        val parts = path.trim('/').split('/')
        for ((m, pattern, run) in routes) {
            if (m != method || pattern.size != parts.size) continue
            if (pattern.indices.any { pattern[it] != "*" && pattern[it] != parts[it] }) continue
            val open = path.startsWith("/userapi/v1/authenticate/") || path.startsWith("/instagram/")
            if (!open) {
                val session = sessions[ex.requestHeaders.getFirst("x-access-token") ?: ""]
                if (session == null || session.second < System.currentTimeMillis()) throw HttpError(401, "Unknown or expired x-access-token")
            }
            val text = ex.requestBody.readBytes().decodeToString()
            val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
            return run(Call(ex, pattern.indices.filter { pattern[it] == "*" }.map { parts[it] }, body))
        }
        throw HttpError(404, "No route for $method $path")
    }

    companion object {
        fun configuredPort() = (System.getProperty("tbc.server.port") ?: System.getenv("TBC_SERVER_PORT"))?.toInt() ?: 8080

        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer().start()
            println("Stand-in backend listening on http://127.0.0.1:${server.port}/")
        }
    }
}
