// Stand-in for LiveKit's Android client (io.livekit:livekit-android): tracks and their publications.
// A track here carries no media: a camera track knows which camera it would capture from, and a
// renderer added to a video track stays blank. A publication's track and mute state are observable
// (io.livekit.android.util.flow) and change as the participant publishes, mutes and unmutes.
package io.livekit.android.room.track

import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.track.video.VideoSinkVisibility
import io.livekit.android.util.StateFlowDelegate

abstract class Track internal constructor() {
    enum class Kind { AUDIO, VIDEO }

    enum class Source { CAMERA, MICROPHONE, SCREEN_SHARE }

    data class Dimensions(val width: Int, val height: Int)
}

/** A microphone's track, local or remote. */
internal class AudioTrack : Track()

abstract class VideoTrack internal constructor() : Track() {
    /**
     * Stores and draws nothing; the real track attaches the renderer as a sink for its frames.
     */
    fun addRenderer(renderer: TextureViewRenderer) = Unit

    fun removeRenderer(renderer: TextureViewRenderer) = Unit
}

class LocalVideoTrack internal constructor(options: LocalVideoTrackOptions) : VideoTrack() {
    var options: LocalVideoTrackOptions = options
        private set

    /** To [position], or with none to the other camera. */
    fun switchCamera(position: CameraPosition?) {
        // Only the options change; the real switch restarts capture from the other camera.
        options = options.copy(position = position ?: CameraPosition.entries.first { it != options.position })
    }
}

class RemoteVideoTrack internal constructor() : VideoTrack() {
    fun addRenderer(renderer: TextureViewRenderer, visibility: VideoSinkVisibility) = addRenderer(renderer)
}

data class LocalVideoTrackOptions(val position: CameraPosition? = CameraPosition.FRONT)

enum class CameraPosition { FRONT, BACK }

enum class DataPublishReliability { LOSSY }

class TrackPublication internal constructor(
    internal val sid: String,
    val source: Track.Source,
    val kind: Track.Kind,
    track: Track?,
    muted: Boolean,
) {
    var track: Track? by StateFlowDelegate(track)
        internal set

    var muted: Boolean by StateFlowDelegate(muted)
        internal set

    val subscribed: Boolean
        get() = track != null
}
