/*
 * Stores a button's computed text layout, text Y position and top and bottom edges.
 */
package com.selvevik.ui.message.component.bot

import android.text.Layout

internal data class ImmutableButtonMeasures(
    val textLayout: Layout?,
    val textY: Float,
    val top: Float,
    val bottom: Float
)
