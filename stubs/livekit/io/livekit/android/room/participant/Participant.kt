// Stand-in for LiveKit's Android client (io.livekit:livekit-android): the participants of a room. The
// local one publishes, mutes and unmutes its microphone and camera and sends data; each change raises
// the room's event and reaches the other rooms of the call (io.livekit.android.room.Room), where the
// participant is a remote one. With no media there is no audio level, speaking or measured connection
// quality: the level stays 0, lastSpokeAt null and the quality UNKNOWN.
package io.livekit.android.room.participant

import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.track.AudioTrack
import io.livekit.android.room.track.DataPublishReliability
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.StateFlowDelegate

/**
 * Fields change only when a room of this process connects, publishes or mutes; a real participant
 * is also updated by the server's participant info and speaker updates.
 */
abstract class Participant internal constructor() {
    @JvmInline
    value class Sid(val value: String)

    @JvmInline
    value class Identity(val value: String)

    var sid: Sid = Sid("")
        internal set
    var identity: Identity? = null
        internal set
    var name: String? = null
        internal set
    var metadata: String? = null
        internal set

    /** Seconds since the epoch, as the server counts them. */
    var joinedAt: Long? = null
        internal set
    val lastSpokeAt: Long? = null
    val audioLevel: Float by StateFlowDelegate(0f)
    val connectionQuality: ConnectionQuality = ConnectionQuality.UNKNOWN

    /** By track sid. */
    var trackPublications: Map<String, TrackPublication> by StateFlowDelegate(emptyMap())
        internal set

    val videoTrackPublications: List<Pair<TrackPublication, Track?>>
        get() = trackPublications.values.filter { it.kind == Track.Kind.VIDEO }.map { it to it.track }

    fun getTrackPublication(source: Track.Source): TrackPublication? =
        trackPublications.values.firstOrNull { it.source == source }

    fun isMicrophoneEnabled(): Boolean = getTrackPublication(Track.Source.MICROPHONE)?.muted == false

    fun isCameraEnabled(): Boolean = getTrackPublication(Track.Source.CAMERA)?.muted == false

    fun isScreenShareEnabled(): Boolean = getTrackPublication(Track.Source.SCREEN_SHARE)?.muted == false
}

class RemoteParticipant internal constructor() : Participant()

class LocalParticipant internal constructor(private val room: Room) : Participant() {
    var videoTrackCaptureDefaults = LocalVideoTrackOptions()

    /**
     * Opens no camera: the track only holds the options, where the real one creates a capturer.
     */
    fun createVideoTrack(options: LocalVideoTrackOptions): LocalVideoTrack = LocalVideoTrack(options)

    suspend fun publishVideoTrack(track: LocalVideoTrack) {
        publish(Track.Source.CAMERA, track)
    }

    /** Unmutes the microphone, publishing it the first time; mutes it when [enabled] is false. */
    suspend fun setMicrophoneEnabled(enabled: Boolean) {
        setEnabled(Track.Source.MICROPHONE, enabled) { AudioTrack() }
    }

    /** Unmutes the camera, publishing one with [videoTrackCaptureDefaults] the first time. */
    suspend fun setCameraEnabled(enabled: Boolean) {
        setEnabled(Track.Source.CAMERA, enabled) { createVideoTrack(videoTrackCaptureDefaults) }
    }

    /** Raised as DataReceived in the call's other rooms; in-process, no data is lost. */
    suspend fun publishData(data: ByteArray, reliability: DataPublishReliability, topic: String?) {
        room.sendData(topic)
    }

    private fun setEnabled(source: Track.Source, enabled: Boolean, newTrack: () -> Track) = synchronized(Room) {
        val publication = getTrackPublication(source)
        when {
            publication == null -> if (enabled) publish(source, newTrack())
            publication.muted == enabled -> {
                publication.muted = !enabled
                room.post(if (enabled) RoomEvent.TrackUnmuted(room) else RoomEvent.TrackMuted(room))
                room.forwardLocalTracks()
            }
        }
    }

    private fun publish(source: Track.Source, track: Track) = synchronized(Room) {
        val kind = if (source == Track.Source.MICROPHONE) Track.Kind.AUDIO else Track.Kind.VIDEO
        val publication = TrackPublication("TR_${Room.nextId()}", source, kind, track, muted = false)
        trackPublications = trackPublications + (publication.sid to publication)
        room.post(RoomEvent.TrackPublished(room))
        room.forwardLocalTracks()
    }
}

enum class ConnectionQuality { UNKNOWN, POOR, GOOD }
