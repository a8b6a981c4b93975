/*
 * A mention span that keeps the mention it was created from, so the edited mention can be read
 * back at the span's current position.
 */
package com.ralteno.ui.chat.message.edit.component.input

import android.text.Spanned

import androidx.annotation.ColorInt

import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.ktx.apply
import com.selvevik.ui.kit.message.MentionSpan

import kotlin.ranges.IntRange

class EditableMentionSpan(
    @ColorInt private val color: Int,
    @ColorInt private val backgroundColor: Int,
    private val originalMention: MessageFormatting.Mention,
) : MentionSpan(color, backgroundColor), EditableSpan {

    /**
     * Spanned ends are exclusive, so a span from 4 to end 9 yields the inclusive range 4..8.
     */
    fun getMention(text: Spanned): MessageFormatting.Mention {
        return originalMention.apply(
            IntRange(text.getSpanStart(this), text.getSpanEnd(this) - 1),
        )
    }

}
