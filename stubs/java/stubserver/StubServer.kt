package stubserver

import com.norritix.zp.data.model.ZpResponse
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.primaryConstructor

/**
 * A stand-in for the app's backend: answers every POST path of ZpService
 * (com/norritix/zp/data/api/ZpService.kt) from the in-memory [State], and the CDN files under
 * /static/ (cityList.json, questionCategory.json, generated images, the update package).
 *
 * Requests are the app's ZpRequest JSON (loginSign ties them to a user, params are parsed into
 * the params model the endpoint names); answers are ZpResponse JSON whose data is built from the
 * app's own model classes. Unknown paths answer HTTP 404.
 *
 *     val server = StubServer(); val port = server.start(0)   // base URL http://127.0.0.1:port/
 *     server.state.addGoods(...); server.stop()
 */
class StubServer(val state: State = State()) {
    val moshi: Moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    private val routes = Routes(state, moshi)
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    /** Requests served, newest last ("path code"); handy when a test wants to see the traffic. */
    val log = java.util.Collections.synchronizedList(mutableListOf<String>())

    val baseUrl: String get() = state.base

    /** Changes the state while the server runs (requests hold the same lock). */
    fun <T> edit(block: State.() -> T): T = synchronized(state) { state.block() }

    /** Binds 127.0.0.1:[port] (0 = any free port) and returns the port. */
    fun start(port: Int = 0): Int {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        pool = Executors.newFixedThreadPool(4).also { server.executor = it }
        server.start()
        http = server
        state.base = "http://127.0.0.1:${server.address.port}/"
        return server.address.port
    }

    fun stop() {
        http?.stop(0); http = null
        pool?.shutdownNow(); pool = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        try {
            when {
                path.startsWith("static/") && ex.requestMethod == "GET" -> static(ex, path)
                ex.requestMethod == "POST" && routes.has(path) -> api(ex, path)
                // ---- publishing: object storage (OBS stand-in PUTs a key; the CDN URL of it GETs it)
                ex.requestMethod == "PUT" -> { edit { objects[path] = ex.requestBody.readBytes() }; send(ex, 200, "text/plain", ByteArray(0)) }
                ex.requestMethod == "GET" && edit { path in objects } -> send(ex, 200,
                    if (path.endsWith(".mp4")) "video/mp4" else "image/" + path.substringAfterLast('.'), edit { objects.getValue(path) })
                else -> send(ex, 404, "text/plain", "not found: /$path".toByteArray())
            }
        } catch (e: Exception) {
            send(ex, 500, "text/plain", e.toString().toByteArray())
        }
    }

    private fun api(ex: HttpExchange, path: String) {
        val body = ex.requestBody.readBytes().decodeToString()
        val request = runCatching { moshi.adapter(Map::class.java).fromJson(body.ifBlank { "{}" }) }.getOrNull() ?: emptyMap<String, Any?>()
        var code = Codes.OK; var message = "success"; var data: Any? = null
        try {
            data = synchronized(state) {
                state.settleAll()
                val sign = request["loginSign"] as? String
                routes.call(path, Ctx(state, moshi, request["params"], sign, state.byToken(sign)))
            }
        } catch (e: ApiError) {
            code = e.code; message = e.message ?: ""; data = e.data
        } catch (e: JsonDataException) {
            code = Codes.BAD_PARAMS; message = "参数错误: ${e.message}"
        }
        log += "$path $code"
        val type = when (data) {
            null -> Any::class.java
            is Map<*, *> -> Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            else -> data.javaClass
        }
        val json = moshi.adapter<ZpResponse<Any?>>(Types.newParameterizedType(ZpResponse::class.java, type))
            .toJson(ZpResponse(code, message, UUID.randomUUID().toString(), data, null))
        send(ex, 200, "application/json; charset=utf-8", json.toByteArray())
    }

    /** The CDN: its JSON data files (shipped in src/main/resources/static), images drawn on request, the update package. */
    private fun static(ex: HttpExchange, path: String) {
        val name = path.removePrefix("static/")
        when {
            name == "cityList.json" || name == "questionCategory.json" -> send(ex, 200, "application/json; charset=utf-8", Seed.staticFile(name))
            name.endsWith(".apk") -> send(ex, 200, "application/vnd.android.package-archive", apk(state.release.version))
            Regex(".*\\.(png|webp|jpe?g|gif)").matches(name) -> send(ex, 200, "image/png", image(name))
            name.endsWith(".html") -> send(ex, 200, "text/html; charset=utf-8",
                "<html><head><title>$name</title></head><body><h1>$name</h1></body></html>".toByteArray())
            else -> send(ex, 404, "text/plain", "not found: /$path".toByteArray())
        }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** A small PNG whose colour comes from the file name, so each image is stable and distinct. */
        fun image(name: String): ByteArray {
            val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
            val rgb = name.hashCode() and 0xFFFFFF
            for (x in 0 until 64) for (y in 0 until 64) img.setRGB(x, y, if ((x / 16 + y / 16) % 2 == 0) rgb else rgb xor 0x202020)
            return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        }

        fun apk(version: String) = "stand-in update package $version".toByteArray()
        fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

        /** Runs the server by hand: `main [port]` (default 8080); prints each SMS code it "sends". */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer()
            val port = server.start(args.firstOrNull()?.toInt() ?: 8080)
            println("backend stand-in on http://127.0.0.1:$port/ (users: ${server.state.users.joinToString { it.phone }})")
            Thread {
                var seen = emptyMap<String, String>()
                while (true) {
                    Thread.sleep(500)
                    val now = synchronized(server.state) { server.state.smsCodes.toMap() }
                    now.filter { seen[it.key] != it.value }.forEach { (phone, code) -> println("SMS to $phone: $code") }
                    seen = now
                }
            }.apply { isDaemon = true }.start()
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            Thread.currentThread().join()
        }
    }
}

/** One request: the state, the raw params and the signed-in user (null when anonymous or unknown). */
class Ctx(val s: State, val moshi: Moshi, val raw: Any?, val sign: String?, val user: User?) {
    /** The signed-in user, or the "log in again" error the app logs out on. */
    val me: User get() = user ?: fail(Codes.LOGIN, "登录状态失效，请重新登录")
    inline fun <reified P : Any> p(): P = moshi.adapter(P::class.java).fromJsonValue(raw) ?: fail(Codes.BAD_PARAMS, "缺少参数")
}

/** A page of a list: lastId names the last item of the previous page (null = first page). */
class Page<T>(val items: List<T>, val hasMore: Int, val count: Int)

fun <T> page(all: List<T>, lastId: String?, size: Int, key: (T) -> String?): Page<T> {
    val n = if (size > 0) size else 20
    val start = if (lastId.isNullOrEmpty()) 0 else all.indexOfLast { key(it) == lastId } + 1
    return Page(all.drop(start).take(n), if (start + n < all.size) 1 else 0, all.size)
}

/** Page number paging (first page 0). */
fun <T> pageNo(all: List<T>, no: Int, size: Int): Page<T> {
    val n = if (size > 0) size else 20
    val start = maxOf(no, 0) * n
    return Page(all.drop(start).take(n), if (start + n < all.size) 1 else 0, all.size)
}

/**
 * Builds an app model through its primary constructor from named values; a parameter left out
 * takes its default, null when nullable, or else an empty value (0, "", false, empty list, the
 * first enum constant, a nested model built the same way). A name the model lacks is an error.
 */
inline fun <reified T : Any> mk(vararg values: Pair<String, Any?>): T = mk(T::class, values.toMap())

fun <T : Any> mk(k: KClass<T>, values: Map<String, Any?>): T {
    val ctor = k.primaryConstructor ?: error("${k.simpleName} has no primary constructor")
    values.keys.forEach { name -> require(ctor.parameters.any { it.name == name }) { "${k.simpleName} has no parameter $name" } }
    val args = ctor.parameters.mapNotNull { p ->
        val v = values[p.name]
        when {
            v != null -> p to if (p.type.classifier == Long::class && v is Int) v.toLong() else v
            p.isOptional && p.name !in values -> null
            p.type.isMarkedNullable -> p to null
            else -> p to empty(p.type)
        }
    }.toMap()
    return ctor.callBy(args)
}

private fun empty(t: KType): Any = when (val c = t.classifier as KClass<*>) {
    Int::class -> 0
    Long::class -> 0L
    String::class -> ""
    Boolean::class -> false
    List::class -> emptyList<Any>()
    Map::class -> emptyMap<String, Any>()
    else -> if (c.java.isEnum) c.java.enumConstants[0] else mk(c, emptyMap())
}
