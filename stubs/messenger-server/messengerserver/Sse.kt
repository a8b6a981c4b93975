/*
 * Stand-in server's SSE path, the server side of the program's SSEClient and SSETracker: one stream per
 * session at {sse}/api/v2/events, framed as the program parses it (event:TYPE, id:N, data:JSON, no space after
 * the colon, a blank line after each event), data a PusherEventDataHolder encrypted with the session's
 * transport key when it has one. Each change an area makes is pushed to the sessions of the users it concerns,
 * kept while a session has no open stream; the processing type and whether an event carries an id are the
 * program's own (CommonSSEMapper). On connect: SYNC, REMOTE_PROPERTIES, then USER_STATE (the chat list) for each
 * space asked, then who is online (ONLINE_USERS, and ONLINE_STATUS_CHANGE for each of them, which the program keeps
 * as a user's first state). A ping each second when there is nothing else, so a stream the program closed is noticed
 * at once. With the setting `messenger.server.maintenance` the path answers 503 with X-Target-Platform and the open
 * streams end.
 */
package messengerserver

import com.selvevik.data.sse.dto.ProcessingTypeDto
import com.selvevik.data.sse.mapper.CommonSSEMapper
import com.selvevik.data.sse.mapper.toApiProcessingType
import com.selvevik.network.api.models.PusherGroupStatePayload
import com.selvevik.network.api.models.PusherOnlineStatusChangePayload
import com.selvevik.network.api.models.PusherOnlineStatusPayload
import com.selvevik.network.api.models.PusherPayloads.EventType
import com.selvevik.network.api.models.PusherRemotePropertiesPayload
import com.selvevik.network.api.models.PusherSyncPayload
import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class SseEvent(val id: Long?, val type: EventType, val data: String)

class Sse(private val store: Store) {

    private val mapper = CommonSSEMapper()
    private val eventIds = AtomicLong(System.currentTimeMillis())

    /** Each session's newest stream: a stream the program opened anew (other spaces asked) ends the older one. */
    private val newest = java.util.concurrent.ConcurrentHashMap<Session, Any>()

    /**
     * Pushes [payload] (a model of the program's Pusher*Payload classes, or Unit) as [type] to every open or
     * later stream of [userIds]; [spaceId] routes it to that space (null: the Home space), [groupId] is the chat
     * it concerns.
     */
    fun push(userIds: Collection<Long>, type: EventType, payload: Any, spaceId: Long? = null, groupId: Long? = null) {
        val id = eventIds.incrementAndGet()
        val processing = mapper.getProcessingType(type, id, groupId, null)
        val payloadJson = if (payload == Unit) "{}" else store.server.moshi.adapter(payload.javaClass).toJson(payload)
        val data = buildString {
            append("{\"payload\":").append(payloadJson)
            groupId?.let { append(",\"groupId\":").append(it) }
            spaceId?.takeIf { it != HOME_SPACE_ID }?.let { append(",\"workspaceId\":").append(it) }
            append(",\"pusherEventProcessingType\":\"").append(processing.toApiProcessingType().value).append("\"}")
        }
        val event = SseEvent(id.takeIf { processing is ProcessingTypeDto.RequireProcessing }, type, data)
        userIds.toSet().forEach { userId -> store.sessionsOf(userId).forEach { it.events.add(event) } }
    }

    /** Serves one session's stream until the program closes it. */
    fun stream(exchange: HttpExchange) {
        if (maintenance()) {
            exchange.responseHeaders.add("X-Target-Platform", "ANDROID")
            exchange.sendResponseHeaders(503, -1)
            return
        }
        val session = try {
            synchronized(store) { store.server.checkSession(exchange.requestHeaders.getFirst("Authorization")?.let { store.sessions[it] }) }
        } catch (e: ServerError) {
            exchange.sendResponseHeaders(e.status, -1)
            return
        }
        val spaceIds = exchange.requestHeaders.getFirst("workspaceIds").orEmpty().split(',')
            .mapNotNull { it.substringBefore(':').trim().toLongOrNull() }
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        val out = exchange.responseBody.bufferedWriter()
        val stream = Any().also { newest[session] = it }
        session.streaming = true
        try {
            val opening = synchronized(store) {
                listOf(
                    SseEvent(null, EventType.SYNC, holder(PusherSyncPayload(System.currentTimeMillis()))),
                    SseEvent(null, EventType.REMOTE_PROPERTIES, holder(PusherRemotePropertiesPayload(store.auth.remoteProperties()))),
                ) +
                    spaceIds.map { spaceId ->
                        val states = store.chats.groupStates(session.user, spaceId)
                        SseEvent(null, EventType.USER_STATE, holder(PusherGroupStatePayload(System.currentTimeMillis(), states), spaceId))
                    } +
                    online(session.user.id)
            }
            opening.forEach { write(out, session, it) }
            // A server gone into maintenance ends the open streams too.
            while ((!session.terminated || session.events.isNotEmpty()) && !maintenance()) {
                val event = session.events.poll(1, TimeUnit.SECONDS)
                if (newest[session] !== stream) {
                    event?.let { session.events.addFirst(it) }
                    break
                }
                write(out, session, event ?: SseEvent(null, EventType.PING, holder(Unit)))
            }
        } catch (e: java.io.IOException) {
            // The program closed the stream.
        } finally {
            if (newest.remove(session, stream)) session.streaming = false
        }
    }

    private fun maintenance() = System.getProperty("messenger.server.maintenance").toBoolean()

    /** Who of the others is online now: the list, and each one's state. */
    private fun online(userId: Long): List<SseEvent> {
        val now = System.currentTimeMillis()
        val online = store.users.keys.filter { it != userId && store.sessionsOf(it).any { session -> session.streaming } }
        return listOf(SseEvent(null, EventType.ONLINE_USERS, holder(PusherOnlineStatusPayload(online, now)))) +
            online.map { SseEvent(null, EventType.ONLINE_STATUS_CHANGE, holder(PusherOnlineStatusChangePayload(it, true, now))) }
    }

    private fun holder(payload: Any, spaceId: Long? = null): String {
        val json = if (payload == Unit) "{}" else store.server.moshi.adapter(payload.javaClass).toJson(payload)
        val space = spaceId?.takeIf { it != HOME_SPACE_ID }?.let { ",\"workspaceId\":$it" }.orEmpty()
        return "{\"payload\":$json$space,\"pusherEventProcessingType\":\"OPTIONAL\"}"
    }

    private fun write(out: java.io.Writer, session: Session, event: SseEvent) {
        val key = session.keyId?.let { store.crypto.symmetricKey(it) }
        val data = if (key != null) String(Crypto.wrap(event.data.toByteArray(), key, store.server.moshi)) else event.data
        out.write("event:${event.type.value}\n")
        event.id?.let { out.write("id:$it\n") }
        out.write("data:$data\n\n")
        out.flush()
        if (event.type != EventType.PING) {
            MessengerServer.log("SSE user=${session.user.id} ${event.type.value}${event.id?.let { " id=$it" } ?: ""} ${event.data.take(200)}")
        }
    }
}
