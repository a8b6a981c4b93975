/*
 * Shows an image that zooms and pans, keeping scale and offset in remembered Compose state that
 * graphicsLayer applies at draw time. One pointer handler takes taps and double taps, and another
 * reads every pointer event for pinch and pan. Both change state only through zoomTo, which clamps
 * scale and offset together. The box size from onSizeChanged bounds how far a zoomed image may
 * move.
 */
package com.selvevik.ui.kit.compose.component

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import com.selvevik.common.RID
import kotlinx.coroutines.flow.StateFlow

private const val MAX_SCALE = 4f
private const val DOUBLE_TAP_SCALE = 2.5f

/**
 * A full-screen image that zooms with two fingers or a double tap and pans while zoomed. Unzoomed,
 * drags are left to the parent, so a pager around it still swipes. While isActive is true, as when
 * the pager is moving this page, the zoom goes back to none.
 */
@Composable
fun ZoomableImage(
    image: StateFlow<RID>,
    isActive: Boolean,
    onTap: () -> Unit,
    placeHolder: @Composable () -> Unit,
) {
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    var size by remember { mutableStateOf(IntSize.Zero) }

    // Offset is clamped against the new scale, so zooming out also pulls the image back; at scale
    // 1 both limits are 0 and the offset becomes zero.
    fun zoomTo(newScale: Float, newOffset: Offset) {
        scale = newScale.coerceIn(1f, MAX_SCALE)
        // The image may move no further than its zoomed overflow, half on each side.
        val maxX = size.width * (scale - 1) / 2
        val maxY = size.height * (scale - 1) / 2
        offset = Offset(newOffset.x.coerceIn(-maxX, maxX), newOffset.y.coerceIn(-maxY, maxY))
    }

    // Keyed on isActive, so the reset runs each time isActive changes to true, not on every
    // recomposition.
    LaunchedEffect(isActive) {
        if (isActive) zoomTo(1f, Offset.Zero)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { size = it }
            .pointerInput(Unit) {
                // A double tap while zoomed resets; unzoomed, it zooms to DOUBLE_TAP_SCALE keeping
                // the current offset, which zoomTo then clamps.
                detectTapGestures(
                    onTap = { onTap() },
                    onDoubleTap = { if (scale > 1f) zoomTo(1f, Offset.Zero) else zoomTo(DOUBLE_TAP_SCALE, offset) },
                )
            }
            .pointerInput(Unit) {
                awaitEachGesture {
                    // requireUnconsumed = false lets a gesture start even when another handler has
                    // consumed the down.
                    awaitFirstDown(requireUnconsumed = false)
                    do {
                        val event = awaitPointerEvent()
                        val zoom = event.calculateZoom()
                        // One finger gives zoom 1, so an unzoomed drag skips this block and its
                        // changes stay unconsumed.
                        if (zoom != 1f || scale > 1f) {
                            zoomTo(scale * zoom, offset + event.calculatePan())
                            event.changes.forEach { if (it.positionChanged()) it.consume() }
                        }
                    } while (event.changes.any { it.pressed })
                }
            }
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
                translationX = offset.x
                translationY = offset.y
            },
    ) {
        Image(
            modifier = Modifier.fillMaxSize(),
            imageState = image,
            contentScale = ContentScale.Fit,
            failurePlaceholder = placeHolder,
        )
    }
}
