package com.selvevik.ui.kit.message

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.annotation.ColorInt

/**
 * Colours a mention's text and the background behind it.
 */
open class MentionSpan(
    @ColorInt private val color: Int,
    @ColorInt private val backgroundColor: Int,
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint) {
        tp.color = color
        tp.bgColor = backgroundColor
    }
}
