/*
 * Text spans for the five editable styles. Each one is built on a platform or kit span that draws
 * the style, and it carries the style it was created from. getStyle builds a fresh style of the
 * same kind from the span's current inclusive range in the given Spanned, so edits that move or
 * stretch the span are reflected in the result.
 */
package com.ralteno.ui.chat.message.edit.component.input

import android.graphics.Typeface
import android.text.ParcelableSpan
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.ui.kit.message.MonospaceSpan

import kotlin.ranges.IntRange

sealed interface EditableStyleSpan : ParcelableSpan, EditableSpan {

    /**
     * Kept as created. No getStyle here reads it, so it does not follow later edits.
     */
    val originalStyle: MessageFormatting.Style

    /**
     * Returns a new style whose range is the span's current position in text. The range is only
     * meaningful while the span is attached to that text.
     */
    fun getStyle(text: Spanned): MessageFormatting.Style

    // Inclusive range of the span inside the text
    fun EditableStyleSpan.getRange(
        text: Spanned,
    ): IntRange = IntRange(text.getSpanStart(this), text.getSpanEnd(this) - 1)

    /**
     * Bold and italic both extend StyleSpan, so the subclass, not the typeface flag, decides which
     * style is rebuilt.
     */
    class EditableStyleBoldSpan(
        override val originalStyle: MessageFormatting.Style.Bold,
    ) : StyleSpan(Typeface.BOLD), EditableStyleSpan {

        override fun getStyle(text: Spanned): MessageFormatting.Style.Bold = MessageFormatting.Style.Bold(
            getRange(text),
        )

    }

    class EditableStyleItalicSpan(
        override val originalStyle: MessageFormatting.Style.Italic,
    ) : StyleSpan(Typeface.ITALIC), EditableStyleSpan {

        override fun getStyle(text: Spanned): MessageFormatting.Style.Italic = MessageFormatting.Style.Italic(
            getRange(text),
        )

    }

    class EditableStyleUnderlineSpan(
        override val originalStyle: MessageFormatting.Style.Underline,
    ) : UnderlineSpan(), EditableStyleSpan {

        override fun getStyle(text: Spanned): MessageFormatting.Style.Underline = MessageFormatting.Style.Underline(
            getRange(text),
        )

    }

    class EditableStyleStrikeSpan(
        override val originalStyle: MessageFormatting.Style.Strike,
    ) : StrikethroughSpan(), EditableStyleSpan {

        override fun getStyle(text: Spanned): MessageFormatting.Style.Strike = MessageFormatting.Style.Strike(
            getRange(text),
        )

    }

    /**
     * Drawing comes from the kit's MonospaceSpan, and this class adds only the mapping back to a
     * style.
     */
    class EditableStyleMonospaceSpan(
        override val originalStyle: MessageFormatting.Style.Monospace,
    ) : MonospaceSpan(), EditableStyleSpan {

        override fun getStyle(text: Spanned): MessageFormatting.Style.Monospace = MessageFormatting.Style.Monospace(
            getRange(text),
        )

    }

}
