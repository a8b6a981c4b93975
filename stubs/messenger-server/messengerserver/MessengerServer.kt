/*
 * Stand-in for the messenger's own server, which can't be had here: a small working replacement written from
 * the program's callers (the Retrofit interfaces of com.selvevik.network.api, the models beside them, the
 * interceptors and the SSE client). This file is its HTTP frame: one port serving the three paths of a server
 * config (base "/", SSE "/sse", upload "/upload/"), each request routed by the path that the program's own
 * interface method names to the area object serving it, bodies read and written as the program's own models
 * with Moshi, and transport-encrypted as the program's EncryptInterceptor / DecryptInterceptor expect.
 */
package messengerserver

import com.selvevik.business.configuration.DefaultServerConfigProviderImpl
import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.network.api.models.ErrorItem
import com.selvevik.network.api.models.ErrorResponse
import com.selvevik.network.api.tools.TypesAdapterFactory
import com.selvevik.network.api.tools.XNullableAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.full.callSuspend
import kotlin.reflect.full.memberFunctions
import kotlinx.coroutines.runBlocking
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/** A refusal in the program's own terms: the status, and for a 400 the RequestExceptionType it parses. */
class ServerError(val status: Int, val type: RequestExceptionType? = null) : RuntimeException(type?.name ?: "$status")

/** Who is calling: the session of the Authorization header (null on the no-auth paths) and the WorkspaceId header. */
class Caller(val session: Session?, val spaceId: Long?, val request: HttpExchange) {
    val user: User get() = session?.user ?: throw ServerError(401)
    val space: Long get() = spaceId ?: HOME_SPACE_ID
}

private val current = ThreadLocal<Caller>()

/** The caller of the request being served, for the area objects. */
fun caller(): Caller = current.get() ?: error("not inside a request")

class MessengerServer(val store: Store, port: Int) {

    val moshi: Moshi = Moshi.Builder()
        .add(XNullableAdapterFactory())
        .add(KotlinJsonAdapterFactory())
        .add(TypesAdapterFactory())
        .build()

    private class Route(val target: Any, val function: KFunction<*>, val bodyType: Type?, val returnType: Type, val authorised: Boolean)

    private val routes = HashMap<String, Route>()
    private val rawRoutes = LinkedHashMap<String, (HttpExchange) -> Unit>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 64)

    val port: Int get() = http.address.port

    /** The origin the program is pointed at (its setting), base path of every URL the stand-in hands out. */
    val origin: String get() = "http://127.0.0.1:$port"

    init {
        http.executor = Executors.newCachedThreadPool { Thread(it, "messenger-server").apply { isDaemon = true } }
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (t: Throwable) {
                log("${exchange.requestMethod} ${exchange.requestURI} failed: $t")
                runCatching { exchange.sendResponseHeaders(500, -1) }
            } finally {
                exchange.close()
            }
        }
    }

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    /**
     * Serves the program's interface [api] with [targets]: each method of the interface is routed to the first
     * target that has a public function of the same name, which takes the request body's model (or nothing)
     * and returns the reply's model (the T of a Call<T> or Response<T>, Unit for none).
     */
    fun serve(api: KClass<*>, vararg targets: Any) {
        val authorised = !api.simpleName!!.contains("NoAuth")
        for (method in api.java.methods) {
            val path = method.getAnnotation(POST::class.java)?.value
                ?: method.getAnnotation(GET::class.java)?.value
                ?: method.getAnnotation(PUT::class.java)?.value
                ?: method.getAnnotation(DELETE::class.java)?.value
                ?: continue
            val bodyIndex = method.parameterAnnotations.indexOfFirst { annotations -> annotations.any { it is Body } }
            val target = targets.firstOrNull { t -> t::class.memberFunctions.any { it.name == method.name } } ?: continue
            val function = target::class.memberFunctions.first { it.name == method.name }
            val returnType = method.genericReturnType.let { type ->
                // suspend functions return Object and carry the reply type in their Continuation parameter.
                val continuation = method.genericParameterTypes.lastOrNull() as? ParameterizedType
                if (continuation?.rawType == kotlin.coroutines.Continuation::class.java) {
                    (continuation.actualTypeArguments[0] as? java.lang.reflect.WildcardType)?.lowerBounds?.firstOrNull()
                        ?: continuation.actualTypeArguments[0]
                } else type
            }
            routes[path.trimStart('/')] = Route(target, function, method.genericParameterTypes.getOrNull(bodyIndex), returnType, authorised)
        }
    }

    /** Serves every request whose path starts with [prefix] by [handler], the request read and answered as it is. */
    fun serveRaw(prefix: String, handler: (HttpExchange) -> Unit) {
        rawRoutes[prefix] = handler
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        rawRoutes.entries.firstOrNull { path.startsWith(it.key) }?.let { (_, handler) ->
            handler(exchange)
            log("${exchange.requestMethod} $path -> ${exchange.responseCode}")
            return
        }
        val routed = path.removePrefix("/upload/").trimStart('/')
        val route = routes[routed] ?: routes.entries.firstOrNull { (template, _) -> fills(template, routed) }?.value
        if (route == null) {
            log("${exchange.requestMethod} $path -> 404 (no such endpoint)")
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val raw = exchange.requestBody.readBytes()
        val keyId = exchange.requestHeaders.getFirst(ENCRYPTION_KEY_ID)?.toLongOrNull()
        val key = keyId?.let { store.crypto.symmetricKey(it) }
        val body = if (key != null) Crypto.unwrap(raw, key, moshi) else raw
        val session = exchange.requestHeaders.getFirst("Authorization")?.let { store.sessions[it] }
        val spaceId = exchange.requestHeaders.getFirst("WorkspaceId")?.toLongOrNull()
        var status = 200
        val reply: String? = try {
            // A signed-in session's SSE data is encrypted with the key its requests came with last.
            if (route.authorised) checkSession(session).also { signedIn -> keyId?.let { signedIn.keyId = it } }
            current.set(Caller(session, spaceId, exchange))
            val argument = route.bodyType?.let { type -> moshi.adapter<Any>(type).fromJson(String(body)) }
            val result = synchronized(store) { invoke(route, argument) }
            when (result) {
                is retrofit2.Response<*> -> {
                    status = result.code()
                    result.body()?.let { moshi.adapter<Any>(Any::class.java).toJson(it) }
                }
                Unit, null -> if (route.returnType == Unit::class.java || route.returnType == Void::class.java) null else "null"
                else -> moshi.adapter<Any>(replyType(route.returnType)).toJson(result)
            }
        } catch (e: ServerError) {
            status = e.status
            e.type?.let { moshi.adapter(ErrorResponse::class.java).toJson(ErrorResponse(listOf(ErrorItem(error = it.name)))) }
        } finally {
            current.remove()
        }
        // Replies are encrypted with the key the request came with; uploads are answered in the clear.
        val encrypt = key != null && !path.startsWith("/upload/")
        val bytes = reply?.let { if (encrypt) Crypto.wrap(it.toByteArray(), key!!, moshi) else it.toByteArray() }
        log(
            "${exchange.requestMethod} $path ${session?.user?.id?.let { "user=$it " } ?: ""}" +
                "${if (key != null) "encrypted(key ${keyId}) " else ""}-> $status" +
                if (key != null && raw.isNotEmpty()) " body ${String(raw).take(60)}" else "",
        )
        exchange.responseHeaders.add("Content-Type", "application/json")
        if (bytes == null || bytes.isEmpty()) {
            exchange.sendResponseHeaders(status, -1)
        } else {
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    /** Whether [path] is [template] with its {parameters} filled (the area reads their values from the request's path). */
    private fun fills(template: String, path: String): Boolean {
        val parts = template.split('/')
        val given = path.split('/')
        return '{' in template && parts.size == given.size && parts.indices.all { parts[it] == given[it] || parts[it].startsWith('{') }
    }

    /** 401 for a missing or unknown token (the program refreshes), 492 for a session reset from another one. */
    fun checkSession(session: Session?): Session {
        if (session == null) throw ServerError(401)
        if (session.terminated) throw ServerError(492)
        if (System.currentTimeMillis() > session.accessValidTill) throw ServerError(401)
        return session
    }

    private fun invoke(route: Route, argument: Any?): Any? = try {
        val args = if (route.function.parameters.size > 1) arrayOf(route.target, argument) else arrayOf(route.target)
        if (route.function.isSuspend) runBlocking { route.function.callSuspend(*args) } else route.function.call(*args)
    } catch (e: InvocationTargetException) {
        throw e.targetException
    } catch (e: kotlin.reflect.full.IllegalCallableAccessException) {
        throw e.cause ?: e
    }

    /** The model of a reply: the T of Call<T>, Response<T> or Single<T>, else the declared type. */
    private fun replyType(type: Type): Type =
        if (type is ParameterizedType && type.rawType in WRAPPERS) type.actualTypeArguments[0].let {
            (it as? java.lang.reflect.WildcardType)?.upperBounds?.first() ?: it
        } else type

    companion object {
        const val ENCRYPTION_KEY_ID = "Encryption-Key-Id"

        /** The id pushes name this server by: that of the program's default server config, which `messenger.server` points here. */
        val SERVER_ID: String = DefaultServerConfigProviderImpl().getServerConfig().id
        private val WRAPPERS = setOf(retrofit2.Call::class.java, retrofit2.Response::class.java, io.reactivex.Single::class.java)

        /** The last lines of the log, where a run reads the codes the stand-in "sent". */
        val recentLog = java.util.concurrent.ConcurrentLinkedDeque<String>()

        fun log(line: String) {
            println("[messenger-server] $line")
            recentLog.add(line)
            if (recentLog.size > 1000) recentLog.pollFirst()
        }
    }
}
