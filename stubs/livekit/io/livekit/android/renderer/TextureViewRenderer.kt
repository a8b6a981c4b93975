// Stand-in for LiveKit's Android client (io.livekit:livekit-android): the view a video track renders
// into. The stand-in carries no video, so it is a plain view that stays blank.
package io.livekit.android.renderer

import android.content.Context
import android.view.View

/**
 * Extends View, not TextureView as the real renderer does.
 */
class TextureViewRenderer(context: Context) : View(context) {
    /** Whether frames would be drawn mirrored; there are none. */
    private var mirror = false

    fun setMirror(mirror: Boolean) {
        this.mirror = mirror
    }

    /** Frees the drawing surface; a plain view holds none. */
    fun release() = Unit
}
