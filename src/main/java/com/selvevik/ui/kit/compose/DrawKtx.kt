/*
 * Runs drawing code mirrored horizontally around the draw area's center when the layout is
 * right-to-left, and unchanged otherwise.
 */
package com.selvevik.ui.kit.compose

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

fun DrawScope.autoMirrorOnRTL(block: DrawScope.() -> Unit) {
    if (layoutDirection == LayoutDirection.Rtl) {
        val pivotPoint = center
        val ds = drawContext
        val originalSize = ds.size
        val c = ds.canvas
        // The canvas is saved before the flip and restored in finally, so the mirror cannot leak
        // into later drawing even if block throws; the size is restored as well.
        c.save()
        try {
            ds.transform.apply {
                scale(scaleX = -1f, scaleY = 1f, pivot = pivotPoint)
            }
            block()
        } finally {
            c.restore()
            ds.size = originalSize
        }
    } else {
        block()
    }
}
