/*
 * Immutable data class grouping one poll option's text layout, the vertical offsets of its drawn
 * parts, its height and its clickable-area top.
 */
package com.selvevik.ui.message.component.poll

import android.text.Layout

internal data class ImmutableOptionInfoMeasures(
    val textLayout: Layout?,
    val textX: Float,
    val textY: Float,
    val checkBoxTop: Float,
    val statTextY: Float,
    val progressTop: Float,
    val myVoteMarkTop: Float,
    val height: Int,
    val topClickableArea: Int,
)
