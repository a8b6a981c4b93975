// Stand-in for LiveKit's Android client (io.livekit:livekit-android): a call's room. connect takes the
// url and token the program's server gave as they are: the room connects at once with its local
// participant, whose identity, name and metadata are the token's claims (`sub`, `name`, `metadata`) when
// it is a JWT. Rooms of this process connected with the same url and the same room claim (`video.room`)
// are one call: each sees the others' local participants as remote ones, with their tracks and mute
// states, and the data they publish. With no network there is no reconnecting: a room stays connected
// until it is disconnected.
package io.livekit.android.room

import io.livekit.android.ConnectOptions
import io.livekit.android.audio.AudioHandler
import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.AudioTrack
import io.livekit.android.room.track.RemoteVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.StateFlowDelegate
import java.util.Base64
import org.json.JSONObject

/**
 * connect never waits or fails on a network: CONNECTING is set and replaced by CONNECTED inside
 * one synchronized block, so collectors of state see it at most briefly, unlike a real room, which
 * stays connecting while it reaches the server.
 */
class Room internal constructor(private val audioHandler: AudioHandler?) {
    enum class State { CONNECTING, CONNECTED, DISCONNECTED, RECONNECTING }

    var state: State by StateFlowDelegate(State.DISCONNECTED)
        private set

    val localParticipant = LocalParticipant(this)

    var remoteParticipants: Map<Participant.Identity, RemoteParticipant> = emptyMap()
        private set

    val events = EventListenable<RoomEvent>()

    /** The url and room claim of the call this room is in, while connected to one. */
    private var call: String? = null

    /**
     * Any token is accepted: one that is not a JWT, or lacks sub or video.room, still connects,
     * alone, where a real server refuses the connection.
     */
    suspend fun connect(url: String, token: String, options: ConnectOptions) {
        val claims = claimsOf(token)
        fun JSONObject.claim(key: String) = optString(key).takeIf { it.isNotEmpty() }
        synchronized(Room) {
            check(state == State.DISCONNECTED) { "The room is already connected" }
            state = State.CONNECTING
            localParticipant.apply {
                sid = Participant.Sid("PA_${nextId()}")
                identity = claims?.claim("sub")?.let { Participant.Identity(it) }
                name = claims?.claim("name")
                metadata = claims?.claim("metadata")
                joinedAt = System.currentTimeMillis() / 1000
            }
            val roomName = claims?.optJSONObject("video")?.claim("room")
            call = if (roomName != null && localParticipant.identity != null) "$url#$roomName" else null
            peers().forEach { peer ->
                addRemote(peer.localParticipant)
                peer.addRemote(localParticipant)
                peer.post(RoomEvent.ParticipantConnected(peer))
            }
            if (call != null) calls.add(this)
            state = State.CONNECTED
        }
        audioHandler?.start()
        post(RoomEvent.Connected(this))
        if (options.audio) localParticipant.setMicrophoneEnabled(true)
    }

    fun disconnect() {
        synchronized(Room) {
            if (state == State.DISCONNECTED) return
            calls.remove(this)
            peers().forEach { peer ->
                peer.remoteParticipants -= localParticipant.identity!!
                peer.post(RoomEvent.ParticipantDisconnected(peer))
            }
            call = null
            localParticipant.trackPublications = emptyMap()
            remoteParticipants = emptyMap()
            state = State.DISCONNECTED
        }
        audioHandler?.stop()
        post(RoomEvent.Disconnected(this))
    }

    /**
     * Only disconnects, so the room can connect again; a real room must not be used after release.
     */
    fun release() = disconnect()

    /** Only soft reconnects happen on a network; here there is none. */
    fun setReconnectionType(reconnectType: ReconnectType) = Unit

    /** Shares the video drawing context with the renderer; there is none without video. */
    fun initVideoRenderer(viewRenderer: TextureViewRenderer) = Unit

    internal fun post(event: RoomEvent) = events.post(event)

    internal fun sendData(topic: String?) = synchronized(Room) {
        if (state == State.CONNECTED) peers().forEach { it.post(RoomEvent.DataReceived(it, topic)) }
    }

    /** Brings the local participant's tracks and mute states to the other rooms of the call. */
    internal fun forwardLocalTracks() = synchronized(Room) {
        peers().forEach { it.mirror(localParticipant) }
    }

    private fun peers(): List<Room> = call?.let { call -> calls.filter { it !== this && it.call == call } }.orEmpty()

    private fun addRemote(local: LocalParticipant) {
        val remote = RemoteParticipant().apply {
            sid = local.sid
            identity = local.identity
            name = local.name
            metadata = local.metadata
            joinedAt = local.joinedAt
        }
        remoteParticipants += local.identity!! to remote
        mirror(local)
    }

    /** The remote participant of [local] takes its tracks: new ones published, gone ones unpublished. */
    private fun mirror(local: LocalParticipant) {
        val remote = remoteParticipants[local.identity] ?: return
        val before = remote.trackPublications
        remote.trackPublications = local.trackPublications.mapValues { (sid, published) ->
            before[sid] ?: TrackPublication(
                sid, published.source, published.kind,
                if (published.kind == Track.Kind.VIDEO) RemoteVideoTrack() else AudioTrack(), published.muted,
            ).also {
                post(RoomEvent.TrackPublished(this))
                post(RoomEvent.TrackSubscribed(this))
            }
        }
        remote.trackPublications.forEach { (sid, publication) ->
            val muted = local.trackPublications.getValue(sid).muted
            if (publication.muted != muted) {
                publication.muted = muted
                post(if (muted) RoomEvent.TrackMuted(this) else RoomEvent.TrackUnmuted(this))
            }
        }
        (before.keys - remote.trackPublications.keys).forEach { post(RoomEvent.TrackUnpublished(this)) }
    }

    internal companion object {
        /** The rooms of this process in a call (a url and room claim); the class is the lock of every room's state. */
        private val calls = mutableListOf<Room>()
        private var lastId = 0L

        fun nextId(): Long = synchronized(Room) { ++lastId }

        /** The payload of a JWT, or null when the token is not one. */
        private fun claimsOf(token: String): JSONObject? = runCatching {
            JSONObject(String(Base64.getUrlDecoder().decode(token.split('.')[1])))
        }.getOrNull()
    }
}

/**
 * Only one value here; the real enum also has DEFAULT and FORCE_FULL_RECONNECT.
 */
enum class ReconnectType { FORCE_SOFT_RECONNECT }
