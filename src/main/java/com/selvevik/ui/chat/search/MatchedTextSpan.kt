/*
 * Applies two fixed colours to the paint for the spanned range; UpdateAppearance marks the span as
 * changing only how text draws, not its size.
 */
package com.selvevik.ui.chat.search

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.annotation.ColorInt

/**
 * Marks the part of a found text that matches the search query: its own text colour on a
 * highlight background.
 */
class MatchedTextSpan(
    @ColorInt private val textBackgroundColor: Int,
    @ColorInt private val textColor: Int,
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(textPaint: TextPaint) {
        // Overwrites, rather than blends, any colour set earlier.
        textPaint.bgColor = textBackgroundColor
        textPaint.color = textColor
    }
}
