/*
 * Data class of vote-dependent drawing values: optional stat text, indicator drawable with its
 * bounds, and where the progress fill ends.
 */
package com.selvevik.ui.message.component.poll

import android.graphics.Rect
import android.graphics.drawable.Drawable

internal data class OptionStateMeasures(
    val statText: String? = null,
    val indicator: Drawable?,
    val indicatorBounds: Rect,
    val filledProgressRight: Float,
)
