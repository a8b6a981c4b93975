// Stand-in for LiveKit's Android client (io.livekit:livekit-android): the events a room raises, and
// the listenable the program collects them from. The stand-in raises Connected, Disconnected,
// ParticipantConnected, ParticipantDisconnected, TrackPublished, TrackUnpublished, TrackSubscribed,
// TrackMuted, TrackUnmuted and DataReceived (see io.livekit.android.room.Room); the others are named by
// the program and need a server, network or media to happen.
package io.livekit.android.events

import io.livekit.android.room.Room
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Events reach the collectors present when they are raised; none are kept for later ones. */
class EventListenable<T> internal constructor() {
    private val flow = MutableSharedFlow<T>(extraBufferCapacity = Channel.UNLIMITED)
    val events: SharedFlow<T> = flow.asSharedFlow()

    internal fun post(event: T) {
        flow.tryEmit(event)
    }
}

/**
 * Each event carries only its room, and DataReceived its topic; the real events also carry the
 * participant, track, publication or data bytes concerned.
 */
sealed class RoomEvent(val room: Room) {
    class Connected(room: Room) : RoomEvent(room)
    class Disconnected(room: Room) : RoomEvent(room)
    class Reconnecting(room: Room) : RoomEvent(room)
    class Reconnected(room: Room) : RoomEvent(room)
    class FailedToConnect(room: Room) : RoomEvent(room)
    class ParticipantConnected(room: Room) : RoomEvent(room)
    class ParticipantDisconnected(room: Room) : RoomEvent(room)
    class ParticipantMetadataChanged(room: Room) : RoomEvent(room)
    class ParticipantNameChanged(room: Room) : RoomEvent(room)
    class ParticipantPermissionsChanged(room: Room) : RoomEvent(room)
    class ParticipantAttributesChanged(room: Room) : RoomEvent(room)
    class ConnectionQualityChanged(room: Room) : RoomEvent(room)
    class ActiveSpeakersChanged(room: Room) : RoomEvent(room)
    class TrackPublished(room: Room) : RoomEvent(room)
    class TrackUnpublished(room: Room) : RoomEvent(room)
    class TrackMuted(room: Room) : RoomEvent(room)
    class TrackUnmuted(room: Room) : RoomEvent(room)
    class TrackSubscribed(room: Room) : RoomEvent(room)
    class TrackUnsubscribed(room: Room) : RoomEvent(room)
    class TrackSubscriptionFailed(room: Room) : RoomEvent(room)
    class TrackSubscriptionPermissionChanged(room: Room) : RoomEvent(room)
    class TrackStreamStateChanged(room: Room) : RoomEvent(room)
    class TrackE2EEStateEvent(room: Room) : RoomEvent(room)
    class LocalTrackSubscribed(room: Room) : RoomEvent(room)
    class RoomMetadataChanged(room: Room) : RoomEvent(room)
    class RecordingStatusChanged(room: Room) : RoomEvent(room)
    class TranscriptionReceived(room: Room) : RoomEvent(room)

    /** Data another participant of the room published, on [topic]. */
    class DataReceived(room: Room, val topic: String?) : RoomEvent(room)
}
