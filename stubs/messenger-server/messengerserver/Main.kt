/*
 * Stand-in server's start: builds the one store, routes the program's interfaces to the areas, and serves
 * them on 127.0.0.1. Run on its own (README: "The server's stand-in") it prints its address and access code
 * and serves until stopped; the program is pointed at it by the setting `messenger.server` (its origin).
 */
package messengerserver

import com.selvevik.network.api.apis.EncryptionNoAuthControllerApi
import java.io.File

/** Starts a stand-in on [port] (0: any free port); its transport keys are kept in [keyFile]. */
fun startServer(port: Int = 0, keyFile: File? = null): MessengerServer {
    val store = Store(keyFile)
    val server = MessengerServer(store, port)
    store.server = server
    server.serve(EncryptionNoAuthControllerApi::class, store.crypto)
    server.serveRaw("/sse/api/v2/events") { store.sse.stream(it) }
    store.auth.register(server)
    store.spaces.register(server)
    store.chats.register(server)
    store.messages.register(server)
    store.files.register(server)
    store.account.register(server)
    store.calls.register(server)
    return server.start()
}

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: System.getProperty("messenger.server.port")?.toInt() ?: 8086
    val keys = File(System.getProperty("messenger.server.keys") ?: "target/messenger-server-keys.properties")
    keys.parentFile?.mkdirs()
    val server = startServer(port, keys)
    MessengerServer.log("serving at ${server.origin} (point the program at it: -Dmessenger.server=${server.origin})")
    MessengerServer.log("access code of this server: ${server.store.auth.accessCode}")
    Thread.currentThread().join()
}
