// Stand-in for LiveKit's Android client (io.livekit:livekit-android): the entry point and the options
// the program builds a room with. The served client loads a native WebRTC library built for Android's
// libc, which can't load on this JVM; this stand-in does no media (no capture, no audio device module,
// no video), so the audio customizer and the stream options are taken and not used. The room it makes
// is in io.livekit.android.room.Room.
package io.livekit.android

import android.content.Context
import io.livekit.android.audio.AudioHandler
import io.livekit.android.room.Room
import livekit.org.webrtc.audio.JavaAudioDeviceModule

/**
 * create keeps only the overrides' audio handler; the real one also sets up WebRTC with the
 * context and options.
 */
object LiveKit {
    /** A new room, not connected; its audio handler is started while it is connected. */
    fun create(appContext: Context, options: RoomOptions, overrides: LiveKitOverrides): Room =
        Room(overrides.audioOptions?.audioHandler)
}

class LiveKitOverrides(internal val audioOptions: AudioOptions?)

class AudioOptions(
    internal val audioHandler: AudioHandler?,
    javaAudioDeviceModuleCustomizer: ((JavaAudioDeviceModule.Builder) -> Unit)?,
    disableCommunicationModeWorkaround: Boolean,
)

class RoomOptions(adaptiveStream: Boolean, dynacast: Boolean)

/** [audio]: the microphone is published as the room connects. */
class ConnectOptions(internal val audio: Boolean)
