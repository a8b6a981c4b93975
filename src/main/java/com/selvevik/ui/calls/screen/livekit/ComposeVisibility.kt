/*
 * Tells the video track whether its Compose view can be seen and how many pixels it covers.
 * onGloballyPositioned stores the latest layout coordinates and calls notifyChanged only when
 * visibility or size changes. onDispose clears them, so the sink then reads as hidden with size
 * 0x0.
 */
package com.selvevik.ui.calls.screen.livekit

import androidx.compose.ui.layout.LayoutCoordinates
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.video.VideoSinkVisibility

internal class ComposeVisibility : VideoSinkVisibility() {

    private var coordinates: LayoutCoordinates? = null

    /**
     * Set before any coordinates arrive, so these start as false and 0x0. The first layout with a
     * non-empty size therefore always notifies.
     */
    private var lastVisible = isVisible()
    private var lastSize = size()

    override fun isVisible(): Boolean =
        coordinates?.isAttached == true &&
                (coordinates?.size?.width != 0) &&
                (coordinates?.size?.height != 0)


    override fun size(): Track.Dimensions {
        val w = coordinates?.size?.width ?: 0
        val h = coordinates?.size?.height ?: 0
        return Track.Dimensions(w, h)
    }

    fun onGloballyPositioned(layoutCoordinates: LayoutCoordinates) {
        this.coordinates = layoutCoordinates
        val updatedVisible = isVisible()
        val updatedSize = size()
        if (lastVisible != updatedVisible || lastSize != updatedSize) {
            notifyChanged()
        }
        lastVisible = updatedVisible
        lastSize = updatedSize
    }

    fun onDispose() {
        // A second dispose, or a dispose before any layout, returns here without sending another
        // change.
        if (coordinates == null) {
            return
        }
        coordinates = null
        notifyChanged()
    }
}
