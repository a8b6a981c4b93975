/*
 * A horizontally scrolling bar of six formatting buttons: text link, bold, italic, underline,
 * strike-through and monospace. Callers wire each button through its own setter, which replaces
 * any click listener already on that button. They then call showExistFormatting with the formats
 * present to mark the matching buttons selected. The view keeps no formatting state of its own,
 * since selection lives only in the buttons' isSelected flags and is recomputed in full on each
 * call.
 */
package com.ralteno.ui.chat.message.edit.component.formatting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView

import com.ralteno.ui.chat.message.edit.databinding.ViewFormattingBinding
import com.selvevik.domain.message.entity.MessageFormatting

import kotlin.jvm.JvmOverloads

class FormattingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * The two-argument binding inflate attaches the layout to this view at construction, so the
     * buttons exist before any setter is called.
     */
    private val binding = ViewFormattingBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    fun setOnTextLinkClickListener(listener: (View) -> Unit) {
        binding.buttonTextLink.setOnClickListener(listener)
    }

    fun setOnBoldClickListener(listener: (View) -> Unit) {
        binding.buttonBold.setOnClickListener(listener)
    }

    fun setOnItalicClickListener(listener: (View) -> Unit) {
        binding.buttonItalic.setOnClickListener(listener)
    }

    fun setOnUnderlineClickListener(listener: (View) -> Unit) {
        binding.buttonUnderline.setOnClickListener(listener)
    }

    fun setOnStrikeThroughClickListener(listener: (View) -> Unit) {
        binding.buttonStrikeThrough.setOnClickListener(listener)
    }

    fun setOnMonospaceClickListener(listener: (View) -> Unit) {
        binding.buttonMonospace.setOnClickListener(listener)
    }

    /**
     * Sets each button's selected state from whether any entry of that kind occurs in formats. An
     * empty list clears all six, duplicates change nothing, and mentions match no button. For
     * example, [Bold, Italic] selects only those two.
     */
    fun showExistFormatting(formats: List<MessageFormatting>) {
        with(binding) {
            buttonTextLink.isSelected = formats.any { it is MessageFormatting.TextLink }
            buttonBold.isSelected = formats.any { it is MessageFormatting.Style.Bold }
            buttonItalic.isSelected = formats.any { it is MessageFormatting.Style.Italic }
            buttonUnderline.isSelected = formats.any { it is MessageFormatting.Style.Underline }
            buttonStrikeThrough.isSelected = formats.any { it is MessageFormatting.Style.Strike }
            buttonMonospace.isSelected = formats.any { it is MessageFormatting.Style.Monospace }
        }
    }

}
