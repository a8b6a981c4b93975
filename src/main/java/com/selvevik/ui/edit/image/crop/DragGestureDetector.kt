/*
 * Keeps a running offset and the last position of one tracked pointer. Down starts tracking the
 * first finger, and each single-finger move adds the step to the offset and reports it. Pointer-up
 * moves tracking to a finger still down, and up or cancel stops tracking and reports the end.
 * updatePosition may reset the offset between gestures.
 */
package com.selvevik.ui.edit.image.crop

import android.view.MotionEvent

/**
 * Turns one-finger moves into an offset that adds up over gestures: each move reports the offset
 * so far, lifting the finger reports where it ended. A second finger (a pinch) moves nothing; when
 * the tracked finger lifts, the one left takes over without a jump.
 */
class DragGestureDetector(private val listener: DragGestureListener) {

    interface DragGestureListener {
        fun onDrag(x: Float, y: Float)

        fun onDragEnd(x: Float, y: Float)
    }

    private var x = 0f
    private var y = 0f
    private var lastX = 0f
    private var lastY = 0f
    /**
     * With no tracked pointer, findPointerIndex finds nothing, so moves before the next down are
     * ignored.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> track(event, 0)
            MotionEvent.ACTION_MOVE -> {
                val index = event.findPointerIndex(activePointerId)
                // Moves with more than one finger are dropped without updating lastX and lastY.
                // The following pointer-up re-tracks, so the offset does not jump.
                if (index < 0 || event.pointerCount > 1) return true
                // Last x 100, current 112 and offset 40 give an offset of 52.
                x += event.getX(index) - lastX
                y += event.getY(index) - lastY
                track(event, index)
                listener.onDrag(x, y)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (event.getPointerId(event.actionIndex) == activePointerId) {
                    // The tracked finger lifted, so tracking takes index 1 if it was index 0, and
                    // index 0 otherwise.
                    track(event, if (event.actionIndex == 0) 1 else 0)
                } else {
                    // Another finger lifted; the tracked pointer's position is read again at its
                    // current index.
                    track(event, event.findPointerIndex(activePointerId))
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
                listener.onDragEnd(x, y)
            }
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true
    }

    /**
     * Sets the offset the next drag starts from, e.g. after the owner pulled the image back into
     * bounds.
     */
    fun updatePosition(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    private fun track(event: MotionEvent, index: Int) {
        activePointerId = event.getPointerId(index)
        lastX = event.getX(index)
        lastY = event.getY(index)
    }
}
