// A local replacement of the platform's gateway API and of the app backend's /neoday/auth, for the
// tests and the start command. Its data lives in backend-data.json beside this file; it keeps state
// (tokens, codes, instances, coupons, users) while it runs.
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * A local replacement of the platform's gateway API and of the app backend's `/neoday/auth`, for
 * the tests and the start command. Everything it answers comes from [dataFile] (templates, codes,
 * instances, coupons, users, translations...) and the state it changes while running.
 *
 * Auth: `/neoday/auth` takes `Authorization: Bearer <app token>` and a known `X-DEVELOPER-TOKEN`
 * and returns a token signed with HMAC-SHA256 over user id and issue time; the token endpoint
 * exchanges it (or a refresh token, or a magic-link nonce and code) for random access and refresh
 * tokens, and the user routes then demand the raw access token in `Authorization`.
 *
 * It also serves tiny generated PNGs under `/images/` (the `{{base}}` in the data stands for the
 * server's own address) and small web-client pages under `/web/`.
 *
 * @param requestedPort the port to listen on; 0 picks a free one.
 * @param dataFile the JSON data file; by default [defaultDataFile].
 */
class BackendServer(private val requestedPort: Int = 0, private val dataFile: File = defaultDataFile()) {

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val secret = ByteArray(32).also(random::nextBytes)
    private val lock = Any()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    private class Grant(val userId: String, var expiresAt: Long)
    private class Verification(val userId: String, val code: String, val expiresAt: Long)

    private var data = load()
    private val accessTokens = HashMap<String, Grant>()
    private val refreshTokens = HashMap<String, String>()
    private val verifications = HashMap<String, Verification>()
    private val webNonces = HashMap<String, String>()
    private val sentCodes = HashMap<String, String>()

    /** Every request received, as "METHOD /path" without the query, oldest first. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** The port it listens on (the requested one until started). */
    val port: Int get() = server?.address?.port ?: requestedPort

    /** `http://localhost:<port>/`: the gateway URL and the app backend's base. */
    val baseUrl: String get() = "http://localhost:$port/"

    /** The web client's base, for `clientWebURL`. */
    val webUrl: String get() = "${baseUrl}web"

    /** Starts listening; returns this server. */
    fun start(): BackendServer = apply {
        check(server == null) { "The backend server is already running." }
        val pool = Executors.newCachedThreadPool { Thread(it, "backend-server").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress(requestedPort), 0).apply {
            createContext("/") { handle(it) }
            setExecutor(pool)
            start()
        }
        executor = pool
    }

    /** Stops listening. */
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** Reloads the data file and forgets every token, nonce, code and request. */
    fun reset() = synchronized(lock) {
        data = load()
        listOf(accessTokens, refreshTokens, verifications, webNonces, sentCodes).forEach { it.clear() }
        requests.clear()
    }

    /** The last verification code "e-mailed" to [email] (UPR user-create or magic-link request), or null. */
    fun lastVerificationCode(email: String): String? = synchronized(lock) { sentCodes[email.lowercase()] }

    /** Expires the user's access tokens (the next call gets 401); with [includeRefreshTokens] its refresh tokens stop working too. */
    fun expireTokens(userId: String, includeRefreshTokens: Boolean = false) = synchronized(lock) {
        accessTokens.values.filter { it.userId == userId }.forEach { it.expiresAt = 0 }
        if (includeRefreshTokens) refreshTokens.values.removeAll { it == userId }
    }

    /** A freshly signed token for [userId], as `/neoday/auth` would return it. */
    fun signedTokenFor(userId: String): String = synchronized(lock) {
        requireNotNull(user(userId)) { "Unknown user $userId" }
        signToken(userId)
    }

    /** The user a live access token belongs to, or null. */
    fun userIdOf(accessToken: String): String? = synchronized(lock) {
        accessTokens[accessToken]?.takeIf { it.expiresAt > now() }?.userId
    }

    /** The id of the user registered under [email] (e.g. one the UPR flow created), or null. */
    fun userIdForEmail(email: String): String? = synchronized(lock) {
        users().firstOrNull { it.s("email").equals(email.trim(), ignoreCase = true) }?.s("id")
    }

    private fun load(): JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject

    // ---------------------------------------------------------------- HTTP plumbing

    private class Call(val ex: HttpExchange, val params: Map<String, String>, val query: Map<String, List<String>>, text: String) {
        lateinit var user: JsonObject
        val uid: String get() = user.s("id")!!
        val body: JsonObject by lazy { parseBody(text) }
        fun header(name: String): String? = ex.requestHeaders.getFirst(name)
        fun q(name: String): String? = query[name]?.firstOrNull()
        fun p(name: String): String = params.getValue(name)
    }

    private class Route(val method: String, pattern: String, val auth: Boolean, val run: (Call) -> Any) {
        private val parts = pattern.split('/')

        fun match(path: List<String>): Map<String, String>? {
            val wild = parts.last() == "**"
            if (if (wild) path.size < parts.size - 1 else path.size != parts.size) return null
            val params = HashMap<String, String>()
            for ((i, part) in parts.withIndex()) when {
                part == "**" -> return params.apply { put("**", path.joinToString("/")) }
                part.startsWith("{") -> params[part.trim('{', '}')] = path[i]
                part != path[i] -> return null
            }
            return params
        }
    }

    private class Raw(val status: Int, val type: String, val bytes: ByteArray)
    private class ApiError(val status: Int, val body: JsonElement) : RuntimeException(body.toString())

    private fun handle(ex: HttpExchange) {
        try {
            // A path written with a leading "//" reaches the URI parser as an authority: keep it as a segment.
            val uri = ex.requestURI
            val rawPath = uri.rawAuthority?.takeIf { uri.scheme == null }?.let { "/$it" }.orEmpty() + uri.rawPath.orEmpty()
            val path = rawPath.split('/').filter { it.isNotEmpty() }.map(::decode)
            val method = ex.requestMethod.uppercase()
            val shown = "$method /${path.joinToString("/")}"
            requests += shown
            val matching = routes.mapNotNull { r -> r.match(path)?.let { r to it } }
            val (route, params) = matching.firstOrNull { it.first.method == method || it.first.method == "*" }
                ?: fail(if (matching.isEmpty()) 404 else 405, "No route for $shown")
            val call = Call(ex, params, parseQuery(ex.requestURI.rawQuery), ex.requestBody.readBytes().toString(Charsets.UTF_8))
            val result = synchronized(lock) {
                if (route.auth) call.user = authenticate(call)
                route.run(call)
            }
            reply(ex, result)
        } catch (e: ApiError) {
            reply(ex, Raw(e.status, JSON, render(e.body, ex)))
        } catch (e: Exception) {
            e.printStackTrace()
            reply(ex, Raw(500, JSON, render(errorBody(e.toString(), 500), ex)))
        } finally {
            ex.close()
        }
    }

    private fun reply(ex: HttpExchange, result: Any) {
        val raw = result as? Raw ?: Raw(200, JSON, render(result as JsonElement, ex))
        ex.responseHeaders.set("Content-Type", raw.type)
        ex.sendResponseHeaders(raw.status, if (raw.bytes.isEmpty()) -1 else raw.bytes.size.toLong())
        if (raw.bytes.isNotEmpty()) ex.responseBody.use { it.write(raw.bytes) }
    }

    /** The JSON text, with `{{base}}` replaced by the address the client used to reach this server. */
    private fun render(json: JsonElement, ex: HttpExchange): ByteArray {
        val base = "http://" + (ex.requestHeaders.getFirst("Host") ?: "localhost:$port")
        return gson.toJson(json).replace("{{base}}", base).toByteArray()
    }

    private fun errorBody(message: String, status: Int? = null) =
        obj("status" to status, "message" to message, "errors" to listOf(message))

    private fun fail(status: Int, message: String): Nothing = throw ApiError(status, errorBody(message, status))

    private fun tokenError(code: String, message: String) =
        obj("error" to code, "error_description" to message, "message" to message, "errors" to listOf(message))

    private fun long(key: String, default: Long) = data.get(key)?.asLong ?: default

    // ---------------------------------------------------------------- routes

    private val routes: List<Route> = buildList {
        fun r(method: String, pattern: String, auth: Boolean, run: (Call) -> Any) = add(Route(method, pattern, auth, run))
        r("GET", "neoday/auth", false, ::neodayAuth)
        r("POST", "api/1/oauth2/access_token", false, ::accessToken)
        r("GET", "api/1/time", false) { obj("iso" to iso(), "unix" to (now() / 1000).toString()) }
        r("GET", "api/1/mobile-translations/translations", false, ::translations)
        r("GET", "api/1/site-style/font-files", false) { obj("fontFiles" to data.list("fontFiles")) }
        r("GET", "api/1/site-style/font-file/{id}", false, ::fontFile)
        r("GET", "api/1/site-style/{id}", false) { c ->
            data.objs("siteStyles").firstOrNull { it.s("id") == c.p("id") } ?: fail(404, "Unknown site style ${c.p("id")}")
        }
        r("GET", "api/1/pubsub/driver", true) { data.getAsJsonObject("pubsub").get("driver") }
        r("GET", "api/1/pubsub/channels", true) { c ->
            val channels = gson.toJson(data.getAsJsonObject("pubsub").get("channels")).replace("{{user}}", c.uid)
            obj("channels" to JsonParser.parseString(channels))
        }
        r("POST", "api/1/pubsub/auth", true, ::pubsubAuth)
        r("GET", "api/2/stacks", false) { obj("result" to stacks().map(::template)) }
        r("GET", "api/5/stack-summaries", true) { c ->
            obj("result" to stacks().map { summary(it, summaryInstances(c.uid, it)) })
        }
        r("GET", "api/5/stack-summaries/instance/{id}", true) { c ->
            val instance = ownInstance(c, c.p("id"))
            obj("result" to summary(stack(instance.s("stack_id"))!!, listOf(instance)))
        }
        r("GET", "api/5/stack-summaries/{stackId}", true) { c ->
            val stack = stack(c.p("stackId")) ?: fail(404, "Unknown stack ${c.p("stackId")}")
            obj("result" to summary(stack, summaryInstances(c.uid, stack)))
        }
        r("GET", "api/1/stacks/visualisation/counters/{stackId}", false, ::counters)
        r("POST", "api/1/stack-instances/claim/{id}", true, ::claimInstance)
        r("POST", "api/1/stack-instances/delete/{id}", true, ::deleteInstance)
        r("GET", "api/1/stack-instances/transactions/{id}", true, ::transactions)
        r("POST", "api/2/uppc/use", true, ::useCode)
        r("POST", "api/1/consumptions/detected", true, ::consume)
        r("*", "api/1/stack-actions/{stackId}/{blockId}", true, ::buttonAction)
        r("GET", "api/1/couponslip", true) { c ->
            val slips = slips(c.uid).onEach(::expireIfDue).filter { !it.get("isDeleted").asBoolean }
            obj("result" to obj("serverDateTime" to iso(), "couponSlips" to slips))
        }
        r("GET", "api/1/couponslip/{id}", true) { c -> single(slip(c)) }
        r("PUT", "api/1/couponslip/{id}/read", true) { c -> single(slip(c).apply { addProperty("isRead", true) }) }
        r("POST", "api/1/couponslip/{id}/claim", true, ::claimCoupon)
        r("DELETE", "api/1/couponslip/{id}", true) { c -> single(slip(c).apply { addProperty("isDeleted", true) }) }
        r("GET", "api/1/card/user", true) { c -> obj("cards" to c.user.list("cards")) }
        r("GET", "api/1/card/default-definition", true) { data.get("cardDefaultDefinition") }
        r("GET", "api/1/user/person/me", true) { c -> c.user.get("person") }
        r("GET", "api/1/user/me/avatar", true) { c -> obj("avatar" to obj("media" to c.user.get("avatar"))) }
        r("GET", "api/1/gamification/results/instance/{id}", true, ::resultsOfInstance)
        r("GET", "api/1/gamification/results/gamification/{id}/claimed", true, ::claimedResults)
        r("GET", "api/1/lottery/{lotteryId}/entries/user", true) { c ->
            val entries = lottery(c.p("lotteryId")).objs("entries").filter { it.s("userId") == c.uid }
            obj("entries" to entries, "entries_count" to entries.size)
        }
        r("GET", "api/1/lottery/{lotteryId}/draws/user", true) { c ->
            obj("draws" to lottery(c.p("lotteryId")).objs("draws").filter { d -> d.objs("entries").any { it.s("user_id") == c.uid } })
        }
        r("GET", "api/1/lottery/{lotteryId}/{stackId}/status", true) { c ->
            val lottery = lottery(c.p("lotteryId"))
            if (lottery.s("stack_id") != c.p("stackId")) fail(404, "The lottery doesn't belong to stack ${c.p("stackId")}")
            obj("status" to lottery.s("status"))
        }
        r("GET", "api/1/questionnaires/reservations", true) { c ->
            el(c.user.objs("questionnaireReservations").map { r ->
                r.deepCopy().apply {
                    add("reservationId", r.get("reservation_id")); add("questionnaireId", r.get("questionnaire_id")); add("accountId", r.get("account_id"))
                }
            })
        }
        r("POST", "api/1/magic-link/nonce", true) { c -> obj("nonce" to randomToken().also { webNonces[it] = c.uid }) }
        r("GET", "api/1/user-profile-requirement/user-flow/{id}", false) { c -> flow(c.p("id")) }
        r("POST", "api/1/user-profile-requirement/user-flow/{id}/validate", false, ::validateStep)
        r("POST", "api/1/user-profile-requirement/user-flow/{id}/user-create", false, ::createUser)
        r("POST", "api/1/magic-link/verification/request", false) { c ->
            val user = users().firstOrNull { it.s("email").equals(c.body.s("username")?.trim(), ignoreCase = true) }
                ?: fail(404, "No user with this e-mail address")
            obj("success" to true, "verification_nonce" to startVerification(user))
        }
        r("GET", "images/{name}", false) { c -> Raw(200, "image/png", png(c.p("name"))) }
        r("GET", "web/**", false, ::webPage)
    }

    // ---------------------------------------------------------------- authentication

    private fun users() = data.objs("users")
    private fun user(id: String?) = users().firstOrNull { it.s("id") == id }

    private fun authenticate(c: Call): JsonObject {
        val grant = accessTokens[c.header("Authorization")?.trim().orEmpty()]
            ?: throw ApiError(401, tokenError("invalid_token", "Missing or unknown access token"))
        if (grant.expiresAt <= now()) throw ApiError(401, tokenError("invalid_token", "The access token has expired"))
        return user(grant.userId) ?: throw ApiError(401, tokenError("invalid_token", "Unknown user"))
    }

    /** The app backend's customer authentication: app token in, signed token out. */
    private fun neodayAuth(c: Call): JsonElement {
        val developerToken = c.header("X-DEVELOPER-TOKEN")
        if (developerToken == null || data.list("developerTokens").none { it.asString == developerToken }) fail(403, "Unknown developer token")
        val auth = c.header("Authorization").orEmpty()
        if (!auth.startsWith("Bearer ")) fail(401, "A Bearer app token is required")
        val appToken = auth.removePrefix("Bearer ").trim()
        val user = users().firstOrNull { it.s("appToken") == appToken } ?: fail(401, "Unknown app token")
        return obj("token" to signToken(user.s("id")!!))
    }

    private fun accessToken(c: Call): JsonElement {
        fun deny(status: Int, code: String, message: String): Nothing = throw ApiError(status, tokenError(code, message))
        val body = c.body
        val userId = when (body.s("grant_type")) {
            "signed_token_exchange" -> verifySignedToken(body.s("token")) ?: deny(400, "invalid_grant", "The signed token is invalid or expired")
            "refresh_token" -> refreshTokens[body.s("refresh_token")] ?: deny(400, "invalid_grant", "Unknown refresh token")
            "magic_link" -> {
                val nonce = body.s("nonce")
                val pending = verifications[nonce] ?: deny(400, "invalid_grant", "Unknown or used nonce")
                if (pending.expiresAt <= now()) {
                    verifications.remove(nonce)
                    deny(400, "invalid_grant", "The verification code has expired")
                }
                if (pending.code != body.s("code")?.trim()) deny(400, "access_denied", "Invalid verification code")
                verifications.remove(nonce)
                pending.userId
            }
            else -> deny(400, "unsupported_grant_type", "Unsupported grant type ${body.s("grant_type")}")
        }
        val lifetime = long("accessTokenLifetimeMillis", 3_600_000)
        val access = randomToken()
        val refresh = randomToken()
        accessTokens[access] = Grant(userId, now() + lifetime)
        refreshTokens[refresh] = userId
        return obj("token_type" to "Bearer", "expires_in" to lifetime, "access_token" to access, "refresh_token" to refresh)
    }

    private fun signToken(userId: String): String {
        val payload = "$userId|${now()}"
        return b64.encodeToString(payload.toByteArray()) + "." + b64.encodeToString(hmac(secret, payload))
    }

    /** The user id of a token [signToken] issued, if its signature holds and it is recent enough. */
    private fun verifySignedToken(token: String?): String? {
        val parts = token?.split('.')?.takeIf { it.size == 2 } ?: return null
        val payload = runCatching { String(Base64.getUrlDecoder().decode(parts[0])) }.getOrNull() ?: return null
        val signature = runCatching { Base64.getUrlDecoder().decode(parts[1]) }.getOrNull() ?: return null
        if (!MessageDigest.isEqual(signature, hmac(secret, payload))) return null
        val issued = payload.substringAfterLast('|').toLongOrNull() ?: return null
        if (now() - issued > long("signedTokenLifetimeMillis", 600_000)) return null
        return payload.substringBeforeLast('|').takeIf { user(it) != null }
    }

    private fun startVerification(user: JsonObject): String {
        val nonce = randomToken()
        // Unlike a real backend, which e-mails the verification code to the user, this stub sends
        // no mail: it prints the code to standard output and keeps it in sentCodes, where
        // lastVerificationCode reads it back for the tests.
        val code = (100_000 + random.nextInt(900_000)).toString()
        verifications[nonce] = Verification(user.s("id")!!, code, now() + long("verificationLifetimeMillis", 900_000))
        sentCodes[user.s("email")!!.lowercase()] = code
        println("[backend] verification code for ${user.s("email")}: $code")
        return nonce
    }

    private fun pubsubAuth(c: Call): JsonElement {
        val pubsub = data.getAsJsonObject("pubsub")
        val channel = c.body.s("channel_name").orEmpty()
        if (!channel.endsWith("-${c.uid}")) fail(403, "Not allowed to listen on $channel")
        val key = pubsub.getAsJsonObject("driver").getAsJsonObject("options")?.s("key").orEmpty()
        val signature = hmac(pubsub.s("secret").orEmpty().toByteArray(), "${c.body.s("socket_id")}:$channel")
        return obj("auth" to "$key:" + signature.joinToString("") { "%02x".format(it) })
    }

    // ---------------------------------------------------------------- static resources

    private fun translations(c: Call): JsonElement {
        val all = data.getAsJsonObject("translations")
        val requested = c.q("locale")
        val found = requested?.takeIf { all.has(it) }
        val locale = found ?: data.s("defaultLocale") ?: "hu_HU"
        val texts = all.getAsJsonObject(locale) ?: fail(404, "No translations for $locale")
        return obj("locale" to locale, "requested_locale" to requested, "fallback_locale_used" to (found == null),
            "translations" to texts.get("translations"), "pluralisations" to texts.get("pluralisations"))
    }

    private fun fontFile(c: Call): Any {
        val font = data.objs("fontFiles").firstOrNull { it.s("id") == c.p("id") } ?: fail(404, "Unknown font file")
        return Raw(200, "application/octet-stream", Base64.getDecoder().decode(font.s("base64") ?: fail(404, "The font file has no content")))
    }

    private fun webPage(c: Call): Any {
        val path = "/" + c.params.getValue("**")
        if (path.trimEnd('/').endsWith("/web/login-redirect")) {
            val userId = c.q("nonce")?.let(webNonces::remove)
                ?: return Raw(403, HTML, page("Log-in failed", "The log-in link is unknown or was already used."))
            return Raw(200, HTML, page("Logged in", "Logged in as $userId; continuing to ${c.q("url")}."))
        }
        return Raw(200, HTML, page("Web client", "Page $path"))
    }

    private fun page(title: String, text: String): ByteArray {
        fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${esc(title)}</title></head><body>" +
            "<h1>${esc(title)}</h1><p>${esc(text)}</p>" +
            "<script>window.androidCommunication && window.androidCommunication.clientLoaded(true)</script></body></html>").toByteArray()
    }

    /** A 16×16 PNG in one colour derived from [name]. */
    private fun png(name: String): ByteArray {
        // Unlike a real image host, which serves the stored picture, this stub answers every image
        // name with a generated 16×16 PNG in a single colour taken from the name's hash, so one
        // name always gives the same colour.
        val size = 16
        val rgb = name.hashCode()
        val pixels = ByteArrayOutputStream()
        repeat(size) {
            pixels.write(0)
            repeat(size) { pixels.write(rgb shr 16 and 255); pixels.write(rgb shr 8 and 255); pixels.write(rgb and 255) }
        }
        val out = ByteArrayOutputStream()
        val stream = DataOutputStream(out)
        fun chunk(type: String, body: ByteArray) {
            val crc = CRC32().apply { update(type.toByteArray()); update(body) }
            stream.writeInt(body.size); stream.write(type.toByteArray()); stream.write(body); stream.writeInt(crc.value.toInt())
        }
        stream.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        val header = ByteArrayOutputStream().also { DataOutputStream(it).run { writeInt(size); writeInt(size); write(byteArrayOf(8, 2, 0, 0, 0)) } }
        chunk("IHDR", header.toByteArray())
        chunk("IDAT", ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> d.write(pixels.toByteArray()) } }.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    // ---------------------------------------------------------------- stacks

    private fun stacks() = data.objs("stacks")
    private fun stack(id: String?) = stacks().firstOrNull { it.s("stack_id") == id }
    private fun instances() = data.objs("instances")

    private fun visibleInstances(userId: String, stackId: String?) =
        instances().filter { it.s("user_id") == userId && it.s("stack_id") == stackId && it.s("state") != "deleted" }

    private fun ownInstance(c: Call, id: String) =
        instances().firstOrNull { it.s("stack_instance_id") == id && it.s("user_id") == c.uid && it.s("state") != "deleted" }
            ?: fail(404, "Unknown stack instance $id")

    /** A logged-in user's instances of [stack]: always at least one, created empty on her first request. */
    private fun summaryInstances(userId: String, stack: JsonObject) =
        visibleInstances(userId, stack.s("stack_id")).ifEmpty { listOf(openInstance(userId, stack)) }

    private fun summary(stack: JsonObject, instances: List<JsonObject>) =
        obj("instances" to instances.map(::renderInstance), "stack" to template(stack))

    /** The template as the SDK reads it, with the keys it requires filled in where the data leaves them out. */
    private fun template(stack: JsonObject): JsonObject = stack.deepCopy().apply {
        val defaults = mapOf("type_meta" to emptyMap<String, Any>(), "images" to emptyList<Any>(), "cta_mobile_value" to "",
            "cta_mobile_il" to "", "cta_mobile_ilt" to "", "active" to 1, "instruction" to null, "terms" to null, "thumbnail" to null,
            "cta_value" to null, "cta_url" to null, "schedule" to null, "visualisation" to null, "user_flow_id" to null)
        defaults.forEach { (k, v) -> if (!has(k)) add(k, el(v)) }
        objs("blocks").forEach { block ->
            listOf("images", "transaction_summary", "transaction_summary_all", "input_methods").forEach { if (!block.has(it)) block.add(it, JsonArray()) }
            if (!block.has("can_be_full")) block.addProperty("can_be_full", false)
        }
    }

    /**
     * The instance as the SDK reads it. Each template block has `slots` stamp slots (1 unless the
     * data says otherwise) that its transactions fill in order, `value` each, shown by the block's
     * default image when filled and its placeholder image when not; the instance is full when a
     * block can be full and every slot is filled.
     */
    private fun renderInstance(instance: JsonObject): JsonObject {
        val stack = stack(instance.s("stack_id"))!!
        val id = instance.s("stack_instance_id")!!
        val account = user(instance.s("user_id"))?.s("accountId").orEmpty()
        val definitions = JsonArray()
        val values = JsonArray()
        val images = JsonArray()
        val blocks = JsonArray()
        var allFilled = true
        var canBeFull = false
        for (block in template(stack).objs("blocks")) {
            val blockId = block.s("block_id")!!
            val capacity = block.get("value").asLong
            val slots = block.get("slots")?.asInt ?: 1
            val transactions = instance.objs("transactions").filter { it.s("block_id") == blockId }
            val total = transactions.sumOf { it.get("value").asLong }
            val consumed = transactions.sumOf(::consumedOf)
            var left = total
            var filled = 0
            repeat(slots) {
                val value = left.coerceIn(0, capacity)
                definitions.add(blockId)
                values.add(value)
                val shownAs = if (value == capacity) "default" else "placeholder"
                images.add(block.objs("images").firstOrNull { it.s("type") == shownAs }?.s("url").orEmpty())
                left -= value
                if (value == capacity) filled++
            }
            allFilled = allFilled && filled == slots
            canBeFull = canBeFull || block.get("can_be_full").asBoolean
            val rendered = transactions.map { renderTransaction(it, id, account) }
            val sums = obj("stack_instance_id" to id, "block_id" to blockId, "transaction_value" to total,
                "consumption_value" to consumed, "remaining_value" to total - consumed)
            block.remove("slots")
            block.add("transactions", el(rendered))
            block.add("transaction_summary", el(if (rendered.isEmpty()) emptyList() else listOf(sums.deepCopy().apply { add("last_transaction", rendered.last()) })))
            block.add("transaction_summary_all", el(listOf(sums)))
            block.addProperty("is_full", filled == slots)
            block.addProperty("is_full_percentage", filled * 100f / slots)
            block.addProperty("blocks_total", slots)
            blocks.add(block)
        }
        val state = instance.s("state") ?: "active"
        val expired = parseIso(instance.s("expires"))?.let { it < now() } ?: false
        return obj("stack_instance_id" to id, "account_id" to account, "stack_id" to stack.s("stack_id"), "builder" to "default",
            "block_definitions" to definitions, "blocks" to blocks, "block_values" to values, "active" to (state != "deleted" && !expired),
            "is_full" to (canBeFull && allFilled), "is_deletable" to (state == "claimed"), "has_expired" to expired,
            "expires" to instance.s("expires"), "created" to instance.s("created"), "block_images" to images, "state" to state)
    }

    private fun renderTransaction(t: JsonObject, instanceId: String, account: String) = obj(
        "transaction_id" to t.s("transaction_id"), "stack_instance_id" to instanceId, "account_id" to account,
        "state" to (t.s("state") ?: "active"), "reason" to t.s("reason").orEmpty(), "value" to t.get("value").asLong,
        "consumed" to consumedOf(t), "consumptions" to t.list("consumptions"), "meta" to (t.getAsJsonObject("meta") ?: JsonObject()),
        "expires" to t.s("expires"), "can_expire" to (t.s("expires") != null), "created" to t.s("created"),
        "updated" to (t.s("updated") ?: t.s("created")))

    private fun consumedOf(t: JsonObject) = t.objs("consumptions").sumOf { it.get("value").asLong }

    private fun isFull(instance: JsonObject) = renderInstance(instance).get("is_full").asBoolean

    /** The user's instance of [stack] that is still collecting, or a new one. */
    private fun openInstance(userId: String, stack: JsonObject): JsonObject =
        visibleInstances(userId, stack.s("stack_id")).lastOrNull { it.s("state") == "active" && !isFull(it) }
            ?: obj("stack_instance_id" to "inst-" + randomToken(6), "user_id" to userId, "stack_id" to stack.s("stack_id"),
                "state" to "active", "created" to iso(),
                "expires" to (stack.getAsJsonObject("schedule")?.getAsJsonObject("data")?.getAsJsonObject("dateRange")?.s("endDate")
                    ?: iso(now() + 365L * 86_400_000)),
                "transactions" to emptyList<Any>()).also { data.list("instances").add(it) }

    /**
     * Records [value] on [blockId] of [instance]. An instance that becomes full turns claimable, and
     * on a gamification stack draws its prize then; the new gamification result is returned.
     */
    private fun addTransaction(instance: JsonObject, blockId: String, value: Long, reason: String, meta: JsonObject): JsonObject? {
        if (stack(instance.s("stack_id"))!!.objs("blocks").none { it.s("block_id") == blockId }) fail(422, "Unknown block $blockId")
        instance.list("transactions").add(obj("transaction_id" to "tx-" + randomToken(6), "block_id" to blockId, "value" to value,
            "reason" to reason, "created" to iso(), "meta" to meta, "consumptions" to emptyList<Any>()))
        if (instance.s("state") != "active" || !isFull(instance)) return null
        instance.addProperty("state", "claimable")
        val gamification = data.objs("gamifications").firstOrNull { it.s("stack_id") == instance.s("stack_id") } ?: return null
        val prizes = gamification.objs("prizes").ifEmpty { return null }
        val results = data.list("gamificationResults")
        val drawn = results.count { it.asJsonObject.s("stack_id") == instance.s("stack_id") }
        return obj("id" to "gr-" + randomToken(6), "user_id" to instance.s("user_id"), "stack_id" to instance.s("stack_id"),
            "stack_instance_id" to instance.s("stack_instance_id"), "created" to iso(), "prize" to prizes[drawn % prizes.size])
            .also { results.add(it) }
    }

    private fun gamificationReport(result: JsonObject?) = listOfNotNull(result).map {
        obj("name" to "instant-gamification-report", "data" to obj("gamification_results" to listOf(obj("id" to it.s("id")))))
    }

    private fun counters(c: Call): JsonElement {
        val id = c.p("stackId")
        stack(id) ?: fail(404, "Unknown stack $id")
        val completed = instances().count { it.s("stack_id") == id && it.s("state") != "deleted" && isFull(it) }
        return el(listOf(obj("count" to completed.toString())))
    }

    private fun claimInstance(c: Call): JsonElement {
        val instance = ownInstance(c, c.p("id"))
        if (instance.s("state") != "claimable") fail(409, "This stack instance can't be claimed")
        instance.addProperty("state", "claimed")
        return renderInstance(instance)
    }

    private fun deleteInstance(c: Call): JsonElement {
        val instance = ownInstance(c, c.p("id"))
        if (instance.s("state") != "claimed") fail(409, "Only a claimed stack instance can be deleted")
        instance.addProperty("state", "deleted")
        return obj("success" to true)
    }

    private fun transactions(c: Call): JsonElement {
        val rendered = renderInstance(ownInstance(c, c.p("id")))
        return obj("result" to obj("blocks" to rendered.objs("blocks").map {
            obj("instruction" to it.s("instruction").orEmpty(), "transactions" to it.list("transactions"))
        }))
    }

    /** `POST /api/2/uppc/use`: an unused code of the stack adds its value to the user's open instance. */
    private fun useCode(c: Call): JsonElement {
        val code = c.body.s("code")?.trim().orEmpty()
        if (code.isEmpty()) fail(422, "Code is required")
        val target = c.body.getAsJsonObject("intention")?.getAsJsonObject("stack")
        val entry = data.objs("codes").firstOrNull { it.s("code").equals(code, ignoreCase = true) } ?: fail(422, "Invalid code")
        if (target?.s("stack_id") != null && target.s("stack_id") != entry.s("stack_id")) fail(422, "Batch not found")
        entry.s("used_by")?.let { fail(409, if (it == c.uid) "You have already used this code" else "This code has already been used") }
        val stack = stack(entry.s("stack_id")) ?: fail(422, "Batch not found")
        val blockId = entry.s("block_id") ?: target?.s("block_id") ?: stack.objs("blocks").first().s("block_id")!!
        val instance = openInstance(c.uid, stack)
        addTransaction(instance, blockId, entry.get("value")?.asLong ?: 1, "uppc", obj("code" to entry.s("code")))
        entry.addProperty("used_by", c.uid)
        entry.addProperty("used_at", iso())
        val batch = data.objs("batches").firstOrNull { it.s("id") == entry.s("batch_id") }
            ?: obj("id" to (entry.s("batch_id") ?: "batch"), "tags" to emptyList<Any>())
        return obj("id" to (entry.s("id") ?: entry.s("code")), "batch" to batch, "stack_instance_id" to instance.s("stack_instance_id"))
    }

    /**
     * `POST /api/1/consumptions/detected`: lowers the balance of `stack_id`/`block_id` by
     * `consumption_value` (in the balance's base unit, hundredths of a point, as the data keeps it),
     * oldest transactions first; then gives what `consumed_by` names: an entry in that lottery (and a
     * transaction on its stack), or a transaction on that stack.
     */
    private fun consume(c: Call): JsonElement {
        val body = c.body
        val amount = body.get("consumption_value")?.asLong ?: 0
        if (amount <= 0) fail(422, "Invalid consumption value")
        val source = stack(body.s("stack_id")) ?: fail(404, "Unknown stack ${body.s("stack_id")}")
        val blockId = body.s("block_id") ?: fail(422, "block_id is required")
        val own = visibleInstances(c.uid, source.s("stack_id"))
        val transactions = own.flatMap { i -> i.objs("transactions").filter { it.s("block_id") == blockId } }.sortedBy { it.s("created") }
        if (transactions.sumOf { it.get("value").asLong - consumedOf(it) } < amount) fail(422, "Not enough balance")
        val consumedBy = body.s("consumed_by")
        val consumption = obj("consumption_id" to "cons-" + randomToken(6), "account_id" to c.user.s("accountId"), "value" to amount,
            "extended_from" to null, "reason" to "consumed-by:$consumedBy", "created" to iso(), "state" to "active")
        var left = amount
        for (t in transactions) {
            val take = minOf(t.get("value").asLong - consumedOf(t), left)
            if (take <= 0) continue
            t.list("consumptions").add(consumption.deepCopy().apply { addProperty("value", take) })
            left -= take
        }
        val lottery = data.objs("lotteries").firstOrNull { it.s("id") == consumedBy }
        lottery?.list("entries")?.let { entries ->
            entries.add(obj("id" to "le-" + randomToken(6), "lottery_id" to lottery.s("id"), "userId" to c.uid,
                "value" to "T-%06d".format(101 + entries.size()), "receivedAt" to iso()))
        }
        val prize = (stack(consumedBy) ?: stack(lottery?.s("stack_id")))?.let { paidFor ->
            addTransaction(openInstance(c.uid, paidFor), paidFor.objs("blocks").first().s("block_id")!!, 1, "consumption",
                obj("consumption_id" to consumption.s("consumption_id")))
        }
        val instance = own.first { i -> i.objs("transactions").any { it.s("block_id") == blockId } }
        return obj("consumption" to consumption, "stack_instance" to renderInstance(instance), "action_reports" to gamificationReport(prize))
    }

    /** The link of the data's button input methods: the press counts as one participation on the block. */
    private fun buttonAction(c: Call): JsonElement {
        val stack = stack(c.p("stackId")) ?: fail(404, "Unknown stack ${c.p("stackId")}")
        if (stack.objs("blocks").none { it.s("block_id") == c.p("blockId") }) fail(404, "Unknown block ${c.p("blockId")}")
        val instance = openInstance(c.uid, stack)
        val prize = addTransaction(instance, c.p("blockId"), 1, "button", c.body)
        return obj("success" to true, "stack_instance_id" to instance.s("stack_instance_id"), "action_reports" to gamificationReport(prize))
    }

    private fun resultsOfInstance(c: Call): JsonElement {
        val instance = ownInstance(c, c.p("id"))
        val results = data.objs("gamificationResults").filter { it.s("stack_instance_id") == instance.s("stack_instance_id") }
        val gamification = data.objs("gamifications").firstOrNull { it.s("stack_id") == instance.s("stack_id") }
        return obj("results" to results.map(::renderResult),
            "gamification" to gamification?.let { obj("gamification_type" to it.s("gamification_type")) })
    }

    /** The user's results of the gamification (the stack id) whose instance was claimed. */
    private fun claimedResults(c: Call): JsonElement {
        val claimed = instances().filter { it.s("user_id") == c.uid && it.s("state") in setOf("claimed", "deleted") }
            .mapNotNull { it.s("stack_instance_id") }.toSet()
        val results = data.objs("gamificationResults").filter { it.s("stack_id") == c.p("id") && it.s("stack_instance_id") in claimed }
        val gamification = data.objs("gamifications").firstOrNull { it.s("stack_id") == c.p("id") }
        return obj("results" to results.map(::renderResult),
            "gamification" to gamification?.let { obj("gamification_type" to it.s("gamification_type")) })
    }

    private fun renderResult(r: JsonObject) = obj("id" to r.s("id"), "created" to r.s("created"), "prize" to r.get("prize"))

    private fun lottery(id: String) = data.objs("lotteries").firstOrNull { it.s("id") == id } ?: fail(404, "Unknown lottery $id")

    // ---------------------------------------------------------------- coupons

    private fun slips(userId: String) = data.objs("couponSlips").filter { it.s("userId") == userId }

    private fun slip(c: Call) = slips(c.uid).firstOrNull { it.s("id") == c.p("id") }?.also(::expireIfDue)
        ?: fail(404, "Unknown coupon slip ${c.p("id")}")

    private fun expireIfDue(slip: JsonObject) {
        val ticket = slip.getAsJsonObject("ticket") ?: return
        val due = parseIso(ticket.s("expirationDate"))?.let { it < now() } ?: false
        if (due && ticket.s("state") in setOf("prospect", "issued")) ticket.addProperty("state", "expired")
    }

    private fun single(slip: JsonObject) = obj("result" to obj("serverDateTime" to iso(), "couponSlip" to slip))

    private fun claimCoupon(c: Call): JsonElement {
        val slip = slip(c)
        val ticket = slip.getAsJsonObject("ticket") ?: fail(409, "This coupon has no ticket")
        if (slip.get("isDeleted").asBoolean || ticket.s("state") != "prospect") fail(409, "This coupon can't be claimed")
        ticket.addProperty("state", "issued")
        if (ticket.s("code").isNullOrEmpty()) ticket.addProperty("code", "OKA-" + randomToken(3).uppercase())
        return single(slip)
    }

    // ---------------------------------------------------------------- user profile requirement (UPR)

    private fun flow(id: String) = data.objs("uprFlows").firstOrNull { it.s("id") == id } ?: fail(404, "Unknown user flow $id")

    private fun submitted(fields: JsonArray?): Map<String, JsonElement> =
        fields.orEmpty().map { it.asJsonObject }.associate { it.s("id").orEmpty() to (it.get("submitted") ?: JsonNull.INSTANCE) }

    private fun fieldType(field: JsonObject) = field.getAsJsonObject("data_field").getAsJsonObject("data_field_type").s("name")

    /** What is wrong with the values submitted for [step], by field id. */
    private fun problems(step: JsonObject, values: Map<String, JsonElement>): Map<String, String> {
        val fields = step.objs("fields")
        val problems = LinkedHashMap<String, String>()
        values.keys.filter { id -> fields.none { it.s("id") == id } }.forEach { problems[it] = "Unknown field" }
        for (field in fields) {
            val id = field.s("id")!!
            val value = values[id]?.takeUnless { it.isJsonNull }
            val primitive = value?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
            val required = field.objs("data_field_settings")
                .any { it.getAsJsonObject("data_field_property").s("name") == "is_required" && it.s("value") == "1" }
            // An opt-in comes as true/false or, as the SDK sends it, 1/0.
            val optIn = primitive?.let { if (it.isNumber) it.asInt else null }?.let { JsonPrimitive(it == 1) } ?: primitive
            when {
                value != null && primitive == null -> problems[id] = "Invalid value"
                fieldType(field) == "optin-toggle" && optIn != null && !optIn.isBoolean -> problems[id] = "Invalid value"
                required && (optIn == null || optIn.asString.isBlank() || (optIn.isBoolean && !optIn.asBoolean)) ->
                    problems[id] = "This field is required"
                fieldType(field) == "email" && primitive != null && primitive.asString.isNotBlank() && !EMAIL.matches(primitive.asString.trim()) ->
                    problems[id] = "Invalid e-mail address"
            }
        }
        return problems
    }

    private fun rejectIfAny(problems: Map<String, String>) {
        if (problems.isEmpty()) return
        throw ApiError(422, errorBody("Invalid fields", 422).apply {
            add("errors", el(problems.values.toList()))
            add("fields", el(problems))
        })
    }

    private fun validateStep(c: Call): JsonElement {
        val step = flow(c.p("id")).objs("steps").firstOrNull { it.s("id") == c.body.s("step_id") } ?: fail(422, "Unknown step")
        rejectIfAny(problems(step, submitted(c.body.getAsJsonArray("fields"))))
        return JsonObject()
    }

    /** Creates the user from every step's values and "e-mails" a verification code (see [lastVerificationCode]). */
    private fun createUser(c: Call): JsonElement {
        val flow = flow(c.p("id"))
        val sent = c.body.getAsJsonArray("steps").orEmpty().map { it.asJsonObject }
            .associate { it.s("id") to submitted(it.getAsJsonArray("fields")) }
        rejectIfAny(flow.objs("steps").flatMap { problems(it, sent[it.s("id")].orEmpty()).entries }.associate { it.key to it.value })
        val values = sent.values.flatMap { it.entries }.associate { it.key to it.value }
        val fields = flow.objs("steps").flatMap { it.objs("fields") }
        val email = fields.firstOrNull { fieldType(it) == "email" }?.let { values[it.s("id")] }
            ?.takeIf { it.isJsonPrimitive }?.asString?.trim() ?: fail(422, "An e-mail address is required")
        if (users().any { it.s("email").equals(email, ignoreCase = true) }) fail(409, "This e-mail address is already registered")
        val id = "u-" + randomToken(6)
        val person = obj("user_id" to id)
        fields.forEach { f -> values[f.s("id")]?.let { person.add(f.getAsJsonObject("data_field").s("name"), it) } }
        val user = obj("id" to id, "appToken" to null, "email" to email, "accountId" to "acc-" + id.removePrefix("u-"), "person" to person,
            "avatar" to null, "cards" to emptyList<Any>(), "questionnaireReservations" to emptyList<Any>())
        data.list("users").add(user)
        return obj("continue_from" to "email-verification", "verification_nonce" to startVerification(user))
    }

    private fun randomToken(bytes: Int = 24) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    companion object {
        /** The port [main] uses when none is given. */
        const val DEFAULT_PORT = 8765

        /** System property naming the data file. */
        const val DATA_FILE_PROPERTY = "backend.data"

        private const val JSON = "application/json; charset=utf-8"
        private const val HTML = "text/html; charset=utf-8"
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        private val b64 = Base64.getUrlEncoder().withoutPadding()
        private val ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").withZone(ZoneOffset.UTC)

        /** The `backend.data` system property, else `stubs/backend/backend-data.json` under the working directory. */
        fun defaultDataFile() = File(System.getProperty(DATA_FILE_PROPERTY) ?: "stubs/backend/backend-data.json")

        /** Runs the server standalone: `BackendServer [port]` (or `-Dbackend.port=`), until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toInt() ?: System.getProperty("backend.port")?.toInt() ?: DEFAULT_PORT
            val server = BackendServer(port).start()
            println("Local backend replacement listening on ${server.baseUrl} (web client ${server.webUrl})")
            Thread.currentThread().join()
        }

        /** Wall-clock time; Robolectric redirects System.currentTimeMillis() in the classes it loads to its paused clock. */
        private fun now() = Instant.now().toEpochMilli()
        private fun iso(millis: Long = now()): String = ISO.format(Instant.ofEpochMilli(millis))
        private fun parseIso(text: String?): Long? =
            text?.let { runCatching { java.time.OffsetDateTime.parse(it).toInstant().toEpochMilli() }.getOrNull() }

        private fun hmac(key: ByteArray, text: String): ByteArray =
            Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); doFinal(text.toByteArray()) }

        private fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")

        private fun parseQuery(query: String?): Map<String, List<String>> =
            query.orEmpty().split('&').filter { it.isNotEmpty() }.map { it.split('=', limit = 2) }
                .groupBy({ decode(it[0]) }, { decode(it.getOrElse(1) { "" }) })

        /** A JSON object body, or a form body as an object of strings. */
        private fun parseBody(text: String): JsonObject {
            if (text.isBlank()) return JsonObject()
            runCatching { JsonParser.parseString(text) }.getOrNull()?.takeIf { it.isJsonObject }?.let { return it.asJsonObject }
            return JsonObject().apply { parseQuery(text).forEach { (k, v) -> addProperty(k, v.first()) } }
        }

        private fun JsonObject.s(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
        private fun JsonObject.list(key: String): JsonArray = getAsJsonArray(key) ?: JsonArray().also { add(key, it) }
        private fun JsonObject.objs(key: String): List<JsonObject> = list(key).map { it.asJsonObject }
        private fun JsonArray?.orEmpty(): JsonArray = this ?: JsonArray()

        private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> add(k, el(v)) } }

        private fun el(value: Any?): JsonElement = when (value) {
            null -> JsonNull.INSTANCE
            is JsonElement -> value
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Iterable<*> -> JsonArray().apply { value.forEach { add(el(it)) } }
            is Map<*, *> -> JsonObject().apply { value.forEach { (k, v) -> add(k.toString(), el(v)) } }
            else -> JsonPrimitive(value.toString())
        }
    }
}
