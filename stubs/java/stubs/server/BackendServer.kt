// Stand-in replacement of the app's HTTP backend (see Backend.kt): the endpoints of AuthApi, UserApi,
// ConnectionApi, MediaApi, MessengerApi, NotificationApi and ReferralApi over in-memory state. Bodies
// and answers use the field names and one-letter codes of io.pellario.tbc.model.
package stubs.server

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class BackendServer(port: Int = Backend.configuredPort()) : Backend(port) {
    private val identities = LinkedHashMap<String, JsonObject>()
    /** Profiles as stored: without userIdentities and blockedIdentities, which come from the two maps below. */
    private val profiles = LinkedHashMap<String, JsonObject>()
    private val profileIdentities = HashMap<String, List<String>>()
    private val blocked = HashMap<String, List<JsonObject>>()
    private val signIns = mutableListOf<Pair<String, String>>()
    private val likesBack = HashSet<String>()
    private val lists = HashMap<String, JsonObject>()
    private val requests = HashMap<String, JsonObject>()
    private val connections = LinkedHashMap<String, JsonObject>()
    private val likes = LinkedHashMap<String, JsonObject>()
    private val conversations = LinkedHashMap<String, JsonObject>()
    /** Each conversation's messages, oldest first; a page is answered newest first, as the app reads it. */
    private val messages = HashMap<String, MutableList<JsonObject>>()
    private val dates = LinkedHashMap<String, JsonObject>()
    private val dateRequests = LinkedHashMap<String, JsonObject>()
    private val waitlist = HashMap<String, JsonObject>()
    private val pushTokens = HashMap<String, JsonObject>()
    private val dateTokens = HashMap<String, JsonObject>()
    private val referralCodes = HashMap<String, JsonObject>()
    private val referrals = LinkedHashMap<String, JsonObject>()
    private val deletions = mutableListOf<JsonObject>()
    private val eventLikes = mutableListOf<JsonObject>()
    private val invites = mutableListOf<JsonObject>()
    /** Tokens issued by the Instagram authorization page, with their Instagram user ids. */
    private val instagram = HashMap<String, Long>()
    private val countries = data.list("countries")
    private val cities = countries.flatMap { k -> k.list("cities").map { k to it } }
    private val regions = cities.flatMap { (k, city) -> city.list("regions").map { Triple(k, city, it) } }
    private val locations = regions.associate { (k, city, r) ->
        r.str("uuid") to r.list("locations").map {
            it.with("countryId" to k["id"], "cityId" to city["id"], "regionId" to r["id"], "region" to r["region"],
                "creationDate" to now(), "lastModified" to now())
        }
    }

    init {
        val image = "image/png" to Backend::class.java.getResource("placeholder.png")!!.readBytes()
        for (seed in data.list("profiles")) {
            val id = seed.o("identity")
            identities[id.str("uuid")!!] = identity(id.str("uuid")!!, id)
            createProfile(seed.str("uuid")!!, seed, listOf(id.str("uuid")!!))
            if (seed["likesBack"] == JsonPrimitive(true)) likesBack += seed.str("uuid")!!
            for (k in listOf("imageList", "questionList")) lists["/mediaapi/v1/profile/${k.lowercase()}/${seed.str("uuid")}"] = seed.o(k)
            (1..6).mapNotNull { seed.o("imageList").str("image${it}UUID") }.forEach { objects["profile/${seed.str("uuid")}/image/$it"] = image }
        }
        // Under the keys the app asks for: the country's name, then the city's, lower-case.
        countries.forEach { objects["static/country/${it.str("country")!!.lowercase()}_169"] = image }
        cities.forEach { (country, city) -> objects["static/city/${country.str("country")!!.lowercase()}_${city.str("city")!!.lowercase()}_169"] = image }
        data.list("instagramMedia").forEach { objects["instagram/${it.str("id")}"] = image }
        authAndUsers()
        connectionsAndLikes()
        media()
        messenger()
        events()
        notificationsAndPayments()
    }

    private fun ok(vararg kv: Pair<String, Any?>) = obj("message" to "OK", *kv)
    private fun nf(what: String): Nothing = throw HttpError(404, "Not found: $what")
    private fun norm(provider: String?) = provider.orEmpty().lowercase().replace("_", "")
    private fun byLocale(k: String, locale: String) = data.list(k).filter { it.str("locale") == locale }.associateBy { it.str("uuid")!! }
    private fun profile(id: String?) = profiles[id] ?: nf("profile $id")
    private fun idsOf(p: String?) = profileIdentities[p].orEmpty()
    private fun profileOfIdentity(id: String?) = profiles.values.firstOrNull { id in idsOf(it.str("uuid")) }
    private fun identityOf(provider: String?, user: String?) =
        identities.values.firstOrNull { norm(it.str("provider")) == norm(provider) && it.str("providerUserId") == user }
    private fun age(p: JsonObject) = ChronoUnit.YEARS.between(time(p.str("birthDate")), LocalDateTime.now())
    private fun activeInstagram(p: JsonObject) = p.o("instagram").let {
        it.str("userId") != null && it.str("token") != null && time(it.str("tokenExpiry"))?.isAfter(LocalDateTime.now()) == true
    }
    private fun isBlocked(a: String?, b: String?) = listOf(a to b, b to a).any { (x, y) ->
        idsOf(x).any { i -> blocked[i].orEmpty().any { it.str("blockedIdentityUUID") in idsOf(y) } }
    }

    private fun identity(uuid: String, t: JsonObject) = obj("uuid" to uuid, "provider" to t.str("provider"),
        "providerUserId" to t.str("providerUserId"), "providerFirstName" to null, "providerEmail" to t.str("providerEmail"),
        "marketingConsentDate" to null, "waitlistUUID" to null, "creationDate" to now(), "lastSignInDate" to now(),
        "banned" to "N", "bannedAt" to null)

    /** A new profile: the data file's newProfile defaults under [src] (a UserProfileTemplate or a seed). */
    private fun createProfile(uuid: String, src: JsonObject, ids: List<String>): JsonObject {
        val d = data.o("newProfile")
        val t = now()
        val parts = d.filterValues { it is JsonObject }.keys.map { k ->
            k to d.o(k).with(src.o(k)).with("uuid" to newId(), "creationDate" to t, "lastModified" to t)
        }
        val p = d.with(*parts.toTypedArray()).with("uuid" to uuid, "firstName" to src.str("firstName"),
            "birthDate" to src.str("birthDate"), "countryUUID" to src.str("countryUUID"), "cityUUID" to src.str("cityUUID"),
            "creationDate" to t, "lastModified" to t)
        profiles[uuid] = p
        profileIdentities[uuid] = ids
        return p
    }

    /**
     * Writes the [fields] of a sent UserProfile. A part object is laid over the newProfile defaults, as the
     * client leaves out values equal to its defaults; its uuid and creationDate stay.
     */
    private fun updateProfile(id: String, body: JsonObject, fields: List<String>): JsonObject {
        val old = profile(id)
        val d = data.o("newProfile")
        val t = now()
        val changed = fields.map { k ->
            val v = body[k]
            k to when {
                v == null -> old[k]
                d[k] is JsonObject && v is JsonObject ->
                    d.o(k).with(v).with("uuid" to old.o(k)["uuid"], "creationDate" to old.o(k)["creationDate"], "lastModified" to t)
                else -> v
            }
        }
        return old.with(*changed.toTypedArray()).with("lastModified" to t).also { profiles[id] = it }
    }

    private fun profileOut(p: JsonObject): JsonObject {
        val ids = idsOf(p.str("uuid"))
        return p.with("userIdentities" to ids.mapNotNull { identities[it] }, "blockedIdentities" to ids.flatMap { blocked[it].orEmpty() })
    }

    /** UserPublicProfile: fields whose visibility is hidden are left out. */
    private fun publicProfile(p: JsonObject): JsonObject {
        val ext = p.o("extendedProfile")
        val vis = p.o("visibility")
        val identity = identities[idsOf(p.str("uuid")).firstOrNull()]
        val shown = ext.filterKeys { k ->
            k in PUBLIC_EXTENDED && (k in setOf("uuid", "gender", "height") || vis.str(if (k.startsWith("school")) "school" else k) !in setOf("H", "N"))
        }
        return obj("uuid" to p["uuid"], "identityUUID" to (identity?.str("uuid") ?: ""), "banned" to (identity?.str("banned") ?: "N"),
            "firstName" to p["firstName"], "age" to age(p), "orientation" to p.o("preferences")["orientation"],
            "extendedProfile" to shown, "visibility" to vis.filterKeys { it != "creationDate" && it != "lastModified" },
            "answers" to p["answers"], "instagram" to activeInstagram(p), *RATINGS.map { it to p[it] }.toTypedArray())
    }

    /** UserCoreProfile, as the likes list shows it. */
    private fun coreProfile(p: JsonObject): JsonObject {
        val ext = p.o("extendedProfile")
        val identity = identities[idsOf(p.str("uuid")).firstOrNull()]
        return JsonObject(ext.filterKeys { it in CORE }).with("uuid" to p["uuid"], "identityUUID" to (identity?.str("uuid") ?: ""),
            "banned" to (identity?.str("banned") ?: "N"), "firstName" to p["firstName"], "genderIdentity" to ext["genderIdentity"],
            "orientation" to p.o("preferences")["orientation"], "age" to age(p), "instagram" to activeInstagram(p),
            *RATINGS.map { it to p[it] }.toTypedArray())
    }

    private fun authAndUsers() {
        on("POST", "/userapi/v1/authenticate/firebase") { c -> signIn("firebase", "firebase-id", c.body.str("token"), c.body.str("userId")) }
        on("POST", "/userapi/v1/authenticate/facebook") { c -> signIn("facebook", "facebook", c.body.str("token"), c.body.str("userId")) }
        on("GET", "/userapi/v1/authenticate/countrycodes/*") { c -> ok("countryCodes" to byLocale("countryCodes", c[0])) }
        on("GET", "/userapi/v1/settings") { ok("settings" to data["settings"]) }
        on("GET", "/userapi/v1/static/prompts/*") { c -> ok("prompts" to byLocale("prompts", c[0])) }
        on("GET", "/userapi/v1/static/questions/*") { c -> ok("questions" to byLocale("questions", c[0])) }

        on("GET", "/userapi/v1/profile/public/*") { c -> ok("profile" to publicProfile(profile(c[0]))) }
        on("GET", "/userapi/v1/profile/*/*") { c ->
            ok("profile" to profileOut(profileOfIdentity(identityOf(c[0], c[1])?.str("uuid")) ?: nf("profile for ${c[0]} ${c[1]}")))
        }
        on("POST", "/userapi/v1/profile") { c ->
            val ids = c.body.list("userIdentities").map { t ->
                (identityOf(t.str("provider"), t.str("providerUserId")) ?: identity(newId(), t).also { identities[it.str("uuid")!!] = it }).str("uuid")!!
            }
            if (ids.isEmpty() || ids.any { profileOfIdentity(it) != null }) throw HttpError(409, "Identity missing or already has a profile")
            ok("profile" to profileOut(createProfile(newId(), c.body, ids)))
        }
        on("PUT", "/userapi/v1/profile/*") { c -> ok("profile" to profileOut(updateProfile(c[0], c.body, EDITABLE))) }
        on("PUT", "/userapi/v1/profile/preferences/*") { c -> ok("profile" to profileOut(updateProfile(c[0], c.body, listOf("preferences")))) }
        on("PUT", "/userapi/v1/profile/answers/*") { c -> ok("profile" to profileOut(updateProfile(c[0], c.body, listOf("answers")))) }
        on("PUT", "/userapi/v1/profile/instagram/*") { c ->
            ok("profile" to profileOut(updateProfile(c[0], c.body, listOf("instagram", "visibility"))))
        }
        on("DELETE", "/userapi/v1/profile") { c ->
            val id = profile(c.body.str("profileUUID")).str("uuid")!!
            deletions += c.body.with("creationDate" to now())
            profiles.remove(id)
            profileIdentities.remove(id)
            requests.remove(id)
            connections.values.removeIf { it.str("profileUUID") == id || it.str("proposalUUID") == id }
            likes.values.removeIf { it.str("profileUUID") == id || it.str("likedProfileUUID") == id }
            lists.keys.removeIf { it.endsWith("list/$id") }
            objects.keys.removeIf { it.startsWith("profile/$id/") }
            for (conv in conversations.values.toList()) participant(conv, id, false)?.let {
                conversations[conv.str("uuid")!!] = conv.with("participantStatus$it" to "D")
            }
            ok("message" to "Profile $id deleted")
        }

        on("GET", "/userapi/v1/identity/*/*") { c -> ok("identity" to (identityOf(c[0], c[1]) ?: nf("identity ${c[0]} ${c[1]}"))) }
        on("POST", "/userapi/v1/identity") { c ->
            val found = identityOf(c.body.str("provider"), c.body.str("providerUserId"))
            ok("identity" to (found ?: identity(newId(), c.body).also { identities[it.str("uuid")!!] = it }))
        }
        on("PUT", "/userapi/v1/identity/*") { c ->
            val old = identities[c[0]] ?: nf("identity ${c[0]}")
            ok("identity" to old.with(JsonObject(c.body.filterKeys { it in IDENTITY_EDITABLE })).also { identities[c[0]] = it })
        }
        on("DELETE", "/userapi/v1/identity/analytics/*") { c ->
            val i = identities[c[0]] ?: nf("identity ${c[0]}")
            val n = signIns.size
            signIns.removeIf { it.first == "${norm(i.str("provider"))}:${i.str("providerUserId")}" }
            ok("message" to "${n - signIns.size} sign-in records deleted")
        }
        on("POST", "/userapi/v1/identity/blocked") { c ->
            val id = c.body.str("identityUUID")
            val p = profileOfIdentity(id) ?: nf("profile of identity $id")
            blocked[id!!] = blocked[id].orEmpty() + obj("uuid" to newId(), "blockedIdentityUUID" to c.body["blockedIdentityUUID"],
                "reasonCode" to c.body["reasonCode"])
            ok("profile" to profileOut(p))
        }
    }

    override fun signedIn(provider: String, user: String) {
        signIns += "$provider:$user" to now()
    }

    private fun wants(a: JsonObject, b: JsonObject): Boolean {
        val pref = a.o("preferences")
        val orientation = pref.str("orientation")
        return (orientation == "B" || orientation == b.o("extendedProfile").str("gender")) &&
            age(b) in pref.num("ageRangeLow").toLong()..pref.num("ageRangeHigh").toLong()
    }

    private fun like(from: String, to: String, status: String) {
        val old = likes.values.firstOrNull { it.str("profileUUID") == from && it.str("likedProfileUUID") == to }
        val id = old?.str("uuid") ?: newId()
        likes[id] = (old ?: obj("uuid" to id, "profileUUID" to from, "identityUUID" to idsOf(from).firstOrNull(),
            "likedProfileUUID" to to, "likedIdentityUUID" to idsOf(to).firstOrNull(), "creationDate" to now()))
            .with("status" to status, "lastModified" to now())
    }

    private fun block(from: String, to: String, reason: String?) {
        val mine = idsOf(from).firstOrNull() ?: return
        blocked[mine] = blocked[mine].orEmpty() + idsOf(to).map {
            obj("uuid" to newId(), "blockedIdentityUUID" to it, "reasonCode" to (reason ?: "N"))
        }
    }

    /** A LikeTemplate's answer: [profileUUID] answers the like [likedProfileUUID] gave, or likes first. */
    private fun respond(t: JsonObject) {
        val me = profile(t.str("profileUUID")).str("uuid")!!
        val other = profile(t.str("likedProfileUUID")).str("uuid")!!
        val status = t.str("status") ?: "N"
        val received = likes.values.firstOrNull { it.str("profileUUID") == other && it.str("likedProfileUUID") == me }
        if (received != null) like(other, me, status) else like(me, other, status)
        // A block answers a like: the one it was given to blocks the one who gave it (the app sends the like as it is).
        if (status == "B") if (received != null) block(me, other, t.str("reasonCode")) else block(other, me, t.str("reasonCode"))
    }

    private fun connectionsAndLikes() {
        on("PUT", "/userapi/v1/connect/request/*") { c ->
            val me = profile(c[0])
            val member = c.body.str("isMember") ?: "N"
            val limit = rules.o("dailyConnections").num(member).toInt()
            val mine = connections.values.filter { it.str("profileUUID") == c[0] }
            val todays = mine.filter { time(it.str("creationDate"))!!.toLocalDate() == LocalDate.now() }
            val today = todays.size
            val fresh = profiles.values.filter { o ->
                val id = o.str("uuid")
                id != c[0] && o.str("isPaused") != "Y" && mine.none { it.str("proposalUUID") == id } &&
                    (me.str("cityUUID") == null || o.str("cityUUID") == me.str("cityUUID")) &&
                    !isBlocked(c[0], id) && wants(me, o) && wants(o, me)
            }.take(maxOf(0, limit - today))
            val t = now()
            fresh.forEachIndexed { i, o ->
                val id = newId()
                connections[id] = obj("uuid" to id, "profileUUID" to c[0], "proposalUUID" to o["uuid"], "status" to "N",
                    "rank" to mine.size + i + 1, "creationDate" to t, "lastModified" to t)
            }
            val old = requests[c[0]]
            val request = obj("uuid" to (old?.str("uuid") ?: newId()), "profileUUID" to c[0], "status" to
                if (today >= limit && todays.none { it.str("status") == "N" }) "D" else "P",
                "isMember" to member, "creationDate" to (old?.str("creationDate") ?: t), "lastModified" to t)
            requests[c[0]] = request
            ok("connectionRequest" to request)
        }
        on("GET", "/userapi/v1/connect/request/*") { c -> ok("connectionRequest" to (requests[c[0]] ?: nf("connection request ${c[0]}"))) }
        on("GET", "/userapi/v1/connect/connections/*") { c ->
            ok("connections" to connections.values.filter {
                it.str("profileUUID") == c[0] && it.str("status") == "N" && it.str("proposalUUID") in profiles &&
                    !isBlocked(c[0], it.str("proposalUUID"))
            }.sortedBy { it.num("rank") })
        }
        on("PUT", "/userapi/v1/connect/connection") { c ->
            val old = connections[c.body.str("uuid")] ?: nf("connection ${c.body.str("uuid")}")
            val status = c.body.str("status") ?: old.str("status")!!
            connections[old.str("uuid")!!] = old.with(JsonObject(c.body.filterKeys { it in CONNECTION_EDITABLE }))
                .with("status" to status, "lastModified" to now())
            val me = old.str("profileUUID")!!
            val other = old.str("proposalUUID")!!
            if (status == "L") {
                like(me, other, "N")
                if (other in likesBack) like(other, me, "N")
            }
            if (status == "B") block(me, other, c.body.str("reasonCode"))
            ok()
        }
        on("GET", "/userapi/v1/likes/*") { c ->
            ok("likes" to likes.values.filter {
                it.str("likedProfileUUID") == c[0] && it.str("status") == "N" && !isBlocked(c[0], it.str("profileUUID"))
            }.mapNotNull { profiles[it.str("profileUUID")]?.let(::coreProfile) })
        }
        on("GET", "/userapi/v1/likes/sent/*") { c -> ok("likes" to likes.values.filter { it.str("profileUUID") == c[0] }) }
        on("PUT", "/userapi/v1/like") { c -> respond(c.body); ok() }
        on("POST", "/userapi/v1/match") { c ->
            if (c.body.str("status") != "M") throw HttpError(400, "A match takes status M")
            respond(c.body)
            val a = c.body.str("profileUUID")!!
            val b = c.body.str("likedProfileUUID")!!
            var conv = conversations.values.firstOrNull {
                it.str("type") == "C" && setOf(it.str("participantUUID1"), it.str("participantUUID2")) == setOf(a, b)
            } ?: newConversation(a, b)
            c.body.o("message").takeIf { it.isNotEmpty() }?.let { conv = post(conv, a, b, it) }
            ok("conversation" to conv)
        }
    }

    private fun newConversation(a: String, b: String): JsonObject {
        val id = newId()
        messages[id] = mutableListOf()
        return obj("uuid" to id, "type" to "C", "dateResult" to null, "dateUUID" to null, "participantUUID1" to a,
            "participantUUID2" to b, "participantStatus1" to "A", "participantStatus2" to "A", "displayNameUUID1" to profiles[a]?.get("firstName"),
            "displayNameUUID2" to profiles[b]?.get("firstName"), "unreadMsgsParticipant1" to READ, "unreadMsgsParticipant2" to READ, "lastMessage" to null,
            "creationDate" to now(), "lastMessageSentAt" to null).also { conversations[id] = it }
    }

    /** 1 or 2: which participant [profile] is; null (or 404 when [required]) for neither. */
    private fun participant(conv: JsonObject, profile: String, required: Boolean = true) = when (profile) {
        conv.str("participantUUID1") -> 1
        conv.str("participantUUID2") -> 2
        else -> if (required) nf("participant $profile") else null
    }

    private fun post(conv: JsonObject, from: String, to: String, content: JsonObject): JsonObject {
        val id = conv.str("uuid")!!
        if (from == to || participant(conv, from, false) == null) throw HttpError(403, "$from can't write to $to here")
        val t = now()
        messages.getValue(id) += obj("uuid" to newId(), "conversationUUID" to id, "senderUUID" to from, "recipientUUID" to to,
            "status" to "S", "message" to content, "sentAt" to t)
        val out = conv.with("lastMessage" to content, "lastMessageSentAt" to t, "unreadMsgsParticipant${participant(conv, to)}" to UNREAD)
            .also { conversations[id] = it }
        // The app sends a time's acceptance right after its date request; [from]'s open requests here are worked through then.
        if (content.str("type") != "dateTimeConfirmed") return out
        return dateRequests.values.filter { it.str("conversationUUID") == id && it.str("profileUUID") == from && it.str("status") == "O" }
            .fold(out) { _, r -> workRequest(r) }
    }

    private fun messenger() {
        on("POST", "/messengerapi/v1/messenger/send/date/*/*/*") { c ->
            val conv = conversations.values.firstOrNull { it.str("dateUUID") == c[0] } ?: nf("conversation of date ${c[0]}")
            ok("conversation" to post(conv, c[1], c[2], c.body))
        }
        on("POST", "/messengerapi/v1/messenger/send/*/*/*") { c ->
            ok("conversation" to post(conversations[c[0]] ?: nf("conversation ${c[0]}"), c[1], c[2], c.body))
        }
        on("GET", "/messengerapi/v1/messenger/messages/*/*") { c -> ok("messages" to (messages[c[0]] ?: nf("conversation ${c[0]}")).takeLast(c[1].toInt()).reversed()) }
        on("GET", "/messengerapi/v1/messenger/messages/*/*/*") { c ->
            val all = messages[c[0]] ?: nf("conversation ${c[0]}")
            val end = all.indexOfFirst { it.str("uuid") == c[2] }.takeIf { it >= 0 } ?: nf("message ${c[2]}")
            ok("messages" to all.subList(0, end).takeLast(c[1].toInt()).reversed())
        }
        on("PUT", "/messengerapi/v1/messenger/conversation/*/*/*") { c ->
            val conv = conversations[c[0]] ?: nf("conversation ${c[0]}")
            conversations[c[0]] = conv.with("unreadMsgsParticipant${participant(conv, c[1])}" to c[2])
            ok()
        }
        on("DELETE", "/messengerapi/v1/messenger/conversation/*/*/soft") { c ->
            val conv = conversations[c[0]] ?: nf("conversation ${c[0]}")
            conversations[c[0]] = conv.with("participantStatus${participant(conv, c[1])}" to "D")
            ok()
        }
        on("GET", "/messengerapi/v1/messenger/conversations/*") { c ->
            ok("conversations" to conversations.values.filter { conv ->
                participant(conv, c[0], false)?.let { conv.str("participantStatus$it") == "A" } == true
            }.sortedByDescending { it.str("lastMessageSentAt") ?: it.str("creationDate") })
        }
    }

    private fun cancelled(d: JsonObject) = d.str("user1Status") in setOf("X", "D") || d.str("user2Status") in setOf("X", "D")
    private fun overlaps(d: JsonObject, start: LocalDateTime, end: LocalDateTime) = !cancelled(d) &&
        time(d.str("dateSlotStart"))!!.isBefore(end) && start.isBefore(time(d.str("dateSlotEnd"))!!)

    /** A date request is kept open (status O) until its acceptance is in the conversation (see post); its id is the answer. */
    private fun requestDate(t: JsonObject): String {
        conversations[t.str("conversationUUID")] ?: nf("conversation ${t.str("conversationUUID")}")
        listOf("profileUUID", "selectedProfileUUID").forEach { profile(t.str(it)) }
        locations[t.str("regionUUID")] ?: nf("region ${t.str("regionUUID")}")
        val id = newId()
        dateRequests[id] = t.with("uuid" to id, "status" to "O", "result" to null, "attempts" to 0, "dateUUID" to null,
            "creationDate" to now(), "lastModified" to now())
        return id
    }

    /**
     * Works an open date request through: both free in the slot and a venue of the region with room, or a failure code.
     * The conversation then gets the date and its messages from the requester: the booked time (systemDate) and the
     * venue (systemLocation), or the failure (systemUserUnavailable when one of them is busy, else systemDateFailure).
     */
    private fun workRequest(t: JsonObject): JsonObject {
        val region = t.str("regionUUID")
        val conv = conversations.getValue(t.str("conversationUUID")!!)
        val u1 = t.str("profileUUID")!!
        val u2 = t.str("selectedProfileUUID")!!
        val start = time(t.str("dateSlotStart"))!!
        val end = time(t.str("dateSlotEnd"))!!
        val busy = { p: String? -> dates.values.any { (it.str("user1UUID") == p || it.str("user2UUID") == p) && overlaps(it, start, end) } }
        val venue = locations.getValue(region!!).firstOrNull { l ->
            l.str("status") == "A" && dates.values.count { it.str("locationUUID") == l.str("uuid") && overlaps(it, start, end) } < l.num("capacity")
        }
        val result = when { busy(u1) -> "B"; busy(u2) -> "U"; venue == null -> "V"; else -> "S" }
        val now = now()
        val date = venue?.takeIf { result == "S" }?.let {
            obj("uuid" to newId(), "regionUUID" to region, "locationUUID" to it["uuid"], "user1UUID" to u1, "user2UUID" to u2,
                "user1FirstName" to t["firstName"], "user2FirstName" to t["selectedFirstName"], "user1Status" to "C", "user2Status" to "C",
                *NOTIFICATIONS.map { n -> n to "N" }.toTypedArray(), "dateSlotStart" to t["dateSlotStart"], "dateSlotEnd" to t["dateSlotEnd"],
                "timezone" to t["timezone"], "originalDatetime" to t["initialDatetime"], "currentDatetime" to t["initialDatetime"],
                "proposedDatetime" to null, "creationDate" to now, "lastModified" to now, "location" to it)
        }
        date?.let { dates[it.str("uuid")!!] = it }
        dateRequests[t.str("uuid")!!] = t.with("status" to if (date != null) "C" else "F", "result" to result, "attempts" to 1,
            "dateUUID" to date?.get("uuid"), "lastModified" to now)
        val booked = conv.with("dateResult" to result, "dateUUID" to (date?.get("uuid") ?: conv["dateUUID"])).also { conversations[it.str("uuid")!!] = it }
        if (date == null) return post(booked, u1, u2, obj("type" to if (result == "V") "systemDateFailure" else "systemUserUnavailable",
            "text" to if (result == "V") "No venue has room at that time" else "Not free at that time"))
        val at = time(t.str("initialDatetime"))!!.format(DateTimeFormatter.ofPattern("EEE d MMM, HH:mm", Locale.UK))
        val place = date.o("location")
        return post(post(booked, u1, u2, obj("type" to "systemDate", "text" to at, "date" to t["initialDatetime"], "timezone" to t["timezone"])),
            u1, u2, obj("type" to "systemLocation", "text" to "${place.str("name")}, ${place.str("address")}", "location" to place))
    }

    private fun events() {
        on("POST", "/eventapi/v1/waitlist") { c ->
            val p = profile(c.body.str("profileUUID")).str("uuid")!!
            val entry = c.body.with("uuid" to newId(), "creationDate" to now())
            waitlist[p] = entry
            idsOf(p).forEach { i -> identities[i] = identities.getValue(i).with("waitlistUUID" to entry["uuid"]) }
            ok("message" to entry.str("uuid"))
        }
        on("DELETE", "/eventapi/v1/waitlist/*") { c ->
            val entry = waitlist.remove(c[0])
            idsOf(c[0]).forEach { i -> identities[i] = identities.getValue(i).with("waitlistUUID" to null) }
            ok("message" to "${if (entry == null) 0 else 1} waitlist entries deleted")
        }
        on("GET", "/eventapi/v1/location/countries") {
            ok("countries" to countries.associate { it.str("uuid") to it.filterKeys { k -> k in setOf("uuid", "locale", "country", "alphaCode", "active") } })
        }
        on("GET", "/eventapi/v1/location/cities/*") { c ->
            val k = countries.firstOrNull { it.str("uuid") == c[0] } ?: nf("country ${c[0]}")
            ok("cities" to k.list("cities").associate { it.str("uuid") to it.filterKeys { f -> f in setOf("uuid", "city", "active") } })
        }
        on("GET", "/eventapi/v1/location/regions/*") { c ->
            val (k, city) = cities.firstOrNull { it.second.str("uuid") == c[0] } ?: nf("city ${c[0]}")
            ok("regions" to city.list("regions").associate {
                it.str("uuid") to it.filterKeys { f -> f in setOf("uuid", "region", "latitude", "longitude") }.plus("countryId" to k.getValue("id"))
            })
        }
        on("GET", "/eventapi/v1/event/likes/profile/*") { c -> ok("likes" to eventLikes.filter { it.str("profileUUID") == c[0] }) }
        on("DELETE", "/eventapi/v1/event/profile/*") { c ->
            val n = eventLikes.size + lists.size
            eventLikes.removeIf { it.str("profileUUID") == c[0] }
            lists.keys.removeIf { it.startsWith("/mediaapi/v1/event/") && c[0] in it.split('/') }
            objects.keys.removeIf { it.startsWith("event/") && c[0] in it.split('/') }
            ok("message" to "${n - eventLikes.size - lists.size} event records deleted")
        }
        on("DELETE", "/eventapi/v1/invite/request/*") { c ->
            val n = invites.size
            invites.removeIf { it.str("profileUUID") == c[0] }
            ok("message" to "${n - invites.size} invite requests deleted")
        }
        on("GET", "/eventapi/v1/connect/dates/*/*") { c ->
            val from = LocalDateTime.ofEpochSecond(c[1].toLong(), 0, ZoneOffset.UTC)
            ok("connectionDates" to dates.values.filter {
                (it.str("user1UUID") == c[0] || it.str("user2UUID") == c[0]) && !time(it.str("currentDatetime"))!!.isBefore(from)
            }.sortedBy { it.str("currentDatetime") })
        }
        on("GET", "/eventapi/v1/connect/date/*/*") { c ->
            val d = dates[c[0]]?.takeIf { it.str("user1UUID") == c[1] || it.str("user2UUID") == c[1] } ?: nf("date ${c[0]} of ${c[1]}")
            ok("connectionDate" to d)
        }
        on("PUT", "/eventapi/v1/connect/date/*") { c ->
            val old = dates[c[0]] ?: nf("date ${c[0]}")
            val d = old.with(JsonObject(c.body.filterKeys { it in DATE_EDITABLE }))
                .with("proposedDatetime" to c.body["proposedDatetime"], "lastModified" to now())
            dates[c[0]] = d
            c.body.o("updateMessage").takeIf { it.isNotEmpty() }?.let { m ->
                val conv = conversations.values.firstOrNull { it.str("dateUUID") == c[0] } ?: nf("conversation of date ${c[0]}")
                post(conv, m.str("senderUUID")!!, m.str("recipientUUID")!!, m.o("message"))
            }
            ok("connectionDate" to d)
        }
        on("POST", "/eventapi/v1/connect/daterequest") { c -> ok("message" to requestDate(c.body)) }
    }

    /** Answer, image and question lists, each under [base] and the ids it is kept by. */
    private fun lists(base: String, field: String, fields: List<String>, ids: List<String>, deletable: Boolean = false) {
        val stars = ids.joinToString("/") { "*" }
        fun save(vals: List<String>, body: JsonObject, uuid: String?) = JsonObject(fields.associateWith { body[it] ?: j(null) })
            .with(*ids.zip(vals).toTypedArray()).with("uuid" to (uuid ?: newId())).also { lists["$base/" + vals.joinToString("/")] = it }
        fun stored(c: Call) = lists["$base/" + ids.indices.joinToString("/") { c[it] }] ?: nf("$field ${c.ex.requestURI.path}")
        on("POST", base) { c -> ok(field to save(ids.map { c.body.str(it) ?: throw HttpError(400, "$it missing") }, c.body, null)) }
        on("PUT", "$base/$stars") { c -> ok(field to save(ids.indices.map { c[it] }, c.body, stored(c).str("uuid"))) }
        on("GET", "$base/$stars") { c -> ok(field to stored(c)) }
        if (deletable) on("DELETE", "$base/$stars") { c -> lists.values.remove(stored(c)); ok() }
    }

    private fun action(s: String) = s.takeIf { it in setOf("GET", "PUT", "DELETE") } ?: throw HttpError(400, "Unknown action $s")

    private fun media() {
        val answers = (1..3).flatMap { listOf("answer${it}UUID", "answer${it}VolumeSamples", "answer${it}PlaybackSpeed") }
        lists("/mediaapi/v1/connect/answerlist", "answerList", answers, listOf("forProfileUUID", "byProfileUUID"), true)
        lists("/mediaapi/v1/event/answerlist", "eventAnswerList", answers, listOf("eventUUID", "forProfileUUID", "byProfileUUID"), true)
        lists("/mediaapi/v1/profile/imagelist", "profileImageList", (1..6).map { "image${it}UUID" }, listOf("profileUUID"))
        lists("/mediaapi/v1/profile/questionlist", "profileQuestionList",
            (1..3).flatMap { listOf("question${it}UUID", "question${it}VolumeSamples", "question${it}PlaybackSpeed") }, listOf("profileUUID"))
        val urls = { c: Call, verb: String, prefix: String ->
            ok("urls" to objects.keys.filter { it.startsWith(prefix) }.sorted().map { presign(c, action(verb), it) })
        }
        on("GET", "/mediaapi/v1/connect/answer/*/*/*/*") { c -> ok("message" to presign(c, action(c[3]), "connect/${c[0]}/${c[1]}/${c[2]}")) }
        on("GET", "/mediaapi/v1/connect/answer/*/*/*") { c -> urls(c, c[2], "connect/${c[0]}/${c[1]}/") }
        on("GET", "/mediaapi/v1/event/answer/*/*/*/*/*") { c ->
            ok("message" to presign(c, action(c[4]), "event/${c[0]}/${c[1]}/${c[2]}/${c[3]}"))
        }
        on("GET", "/mediaapi/v1/event/answer/*/*/*/*") { c -> urls(c, c[3], "event/${c[0]}/${c[1]}/${c[2]}/") }
        on("GET", "/mediaapi/v1/profile/image/*/*/*") { c -> ok("message" to presign(c, action(c[2]), "profile/${c[0]}/image/${c[1]}")) }
        on("GET", "/mediaapi/v1/profile/question/*/*/*") { c -> ok("message" to presign(c, action(c[2]), "profile/${c[0]}/question/${c[1]}")) }
        for (kind in listOf("country", "city")) on("GET", "/mediaapi/v1/static/$kind/image/GET/*") { c ->
            val key = "static/$kind/${c[0]}"
            ok("message" to presign(c, "GET", key.takeIf { it in objects } ?: nf("image ${c[0]}")))
        }
        on("GET", "/mediaapi/v1/instagram/medialist/*") { c ->
            val ig = profile(c[0]).o("instagram")
            if (ig.str("token")?.let { instagram[it] }?.toString() != ig.str("userId") || !activeInstagram(profile(c[0]))) nf("Instagram account of ${c[0]}")
            ok("mediaList" to data.list("instagramMedia").map { it.with("media_url" to presign(c, "GET", "instagram/${it.str("id")}")) })
        }
        // The authorization page the app's WebView opens (its address carries a query, then "&state=<profileUUID>").
        on("GET", "/instagram/authorize") { c ->
            html("<form action=\"/instagram/grant\"><input type=\"hidden\" name=\"state\" value=\"${safe(c.query("state"))}\">" +
                "<p>Let TBC show your Instagram photos on your profile?</p><button>Allow</button></form>")
        }
        on("GET", "/instagram/grant") { c ->
            val user = 1000L + instagram.size + 1
            val token = newId().replace("-", "")
            instagram[token] = user
            val expiry = Instant.now().plus(rules.num("instagramTokenDays").toLong(), ChronoUnit.DAYS).epochSecond
            html("<p>Instagram connected for ${safe(c.query("state"))}.</p><script>Android.instagramLoginHandler($user, \"$token\", $expiry);</script>")
        }
    }

    private fun safe(s: String?) = s.orEmpty().filter { it.isLetterOrDigit() || it == '-' }
    private fun html(body: String) = Raw(200, "<!DOCTYPE html><html><body>$body</body></html>".toByteArray(), "text/html; charset=utf-8")

    private fun notificationsAndPayments() {
        on("PUT", "/notificationapi/v1/token/*") { c ->
            val old = pushTokens[c[0]]
            pushTokens[c[0]] = c.body.with("uuid" to (old?.str("uuid") ?: newId()), "profileUUID" to c[0],
                "creationDate" to (old?.str("creationDate") ?: now()), "lastModified" to now())
            ok()
        }
        on("DELETE", "/notificationapi/v1/token/*") { c -> ok("message" to "${if (pushTokens.remove(c[0]) == null) 0 else 1} tokens deleted") }
        on("GET", "/paymentapi/v1/tokens/*") { c -> ok("tokens" to tokens(identities[c[0]]?.str("uuid") ?: nf("identity ${c[0]}"), 0)) }
        on("GET", "/paymentapi/v1/referral/code/*") { c ->
            profile(c[0])
            ok("referralCode" to referralCodes.getOrPut(c[0]) {
                var code: String
                do { code = newId().filter { it.isLetterOrDigit() }.take(6).uppercase() } while (referralCodes.values.any { it.str("referralCode") == code })
                obj("profileUUID" to c[0], "identityUUID" to idsOf(c[0]).firstOrNull(), "referralCode" to code)
            })
        }
        on("GET", "/paymentapi/v1/referral/status/*") { c -> ok("referralStatus" to (referrals[c[0]] ?: nf("referral of ${c[0]}"))) }
        on("GET", "/paymentapi/v1/referral/statuses/*") { c -> ok("referralStatuses" to referrals.values.filter { it.str("identityUUID") == c[0] }) }
        on("POST", "/paymentapi/v1/referral/status") { c ->
            val referred = profile(c.body.str("referredProfileUUID"))
            val id = referred.str("uuid")!!
            val code = referralCodes.values.firstOrNull { it.str("referralCode") == c.body.str("referralCode") && it.str("profileUUID") != id }
                ?: nf("referral code ${c.body.str("referralCode")}")
            ok("referralStatus" to referrals.getOrPut(id) {
                obj("uuid" to newId(), "identityUUID" to code["identityUUID"], "referredIdentityUUID" to idsOf(id).firstOrNull(),
                    "referredProfileUUID" to id, "referredFirstName" to referred["firstName"], "referralCode" to code["referralCode"],
                    "status" to "I", "creationDate" to now(), "lastModified" to now())
            })
        }
        on("PUT", "/paymentapi/v1/referral/status/*") { c ->
            val old = referrals[c[0]] ?: nf("referral of ${c[0]}")
            val new = old.with(JsonObject(c.body.filterKeys { it == "referredFirstName" || it == "status" })).with("lastModified" to now())
            if (old.str("status") != "P" && new.str("status") == "P") tokens(old.str("identityUUID")!!, rules.num("referralTokens").toInt())
            referrals[c[0]] = new
            ok("referralStatus" to new)
        }
    }

    /** An identity's date tokens, [earned] free ones added; the first ask opens the account with the data file's free tokens. */
    private fun tokens(identity: String, earned: Int): JsonObject {
        val old = dateTokens[identity] ?: obj("uuid" to newId(), "identityUUID" to identity, "freeTokens" to rules.num("freeDateTokens").toInt(),
            "paidTokens" to 0, "creationDate" to now(), "lastModified" to now())
        if (earned == 0) return old.also { dateTokens[identity] = it }
        return old.with("freeTokens" to old.num("freeTokens").toInt() + earned, "lastModified" to now()).also { dateTokens[identity] = it }
    }

    companion object {
        /** UnreadMessagesStatus codes: NONE and UNREAD_MESSAGES. */
        const val READ = "N"
        const val UNREAD = "U"
        private val RATINGS = listOf("r0", "r1", "r2", "r3")
        private val EDITABLE = listOf("firstName", "birthDate", "countryUUID", "cityUUID", "isPaused", "initialSetup", "setupStatus",
            "extendedProfile", "preferences", "visibility", "answers", "instagram")
        private val IDENTITY_EDITABLE = setOf("provider", "providerUserId", "providerFirstName", "providerEmail", "marketingConsentDate",
            "waitlistUUID", "lastSignInDate")
        private val CONNECTION_EDITABLE = setOf("notificationTitle", "notificationMessage", "reasonCode", "reason")
        private val NOTIFICATIONS = listOf("reminderNotificationStatus", "user1CheckInOpenStatus", "user2CheckInOpenStatus",
            "user1CheckInReminderStatus", "user2CheckInReminderStatus")
        private val DATE_EDITABLE = setOf("user1Status", "user2Status", "currentDatetime") + NOTIFICATIONS
        private val PUBLIC_EXTENDED = setOf("uuid", "gender", "genderIdentity", "height", "children", "familyPlans", "hometown", "workplace",
            "jobTitle", "school1", "school2", "school3", "exercise", "religion", "politics", "diet", "drinking", "smoking", "herb", "drugs")
        private val CORE = setOf("gender", "height", "children", "familyPlans", "educationLevel", "exercise", "diet", "religion",
            "politics", "drinking", "smoking", "herb", "drugs")
    }
}
