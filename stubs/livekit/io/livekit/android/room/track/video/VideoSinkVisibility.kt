// Stand-in for LiveKit's Android client (io.livekit:livekit-android): how a view showing a remote video
// track tells whether it is on screen and at what size, so that only what is shown is streamed. The
// stand-in streams no video, so nothing listens for the changes.
package io.livekit.android.room.track.video

import io.livekit.android.room.track.Track

abstract class VideoSinkVisibility {
    abstract fun isVisible(): Boolean
    abstract fun size(): Track.Dimensions

    fun notifyChanged() = Unit
}
