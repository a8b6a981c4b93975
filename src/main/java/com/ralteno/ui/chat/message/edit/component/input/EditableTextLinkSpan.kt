/*
 * URL span for editable message text, drawn underlined in a fixed color, that rebuilds its text
 * link from wherever it currently sits.
 */
package com.ralteno.ui.chat.message.edit.component.input

import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan

import com.selvevik.domain.message.entity.MessageFormatting

class EditableTextLinkSpan(
    private val color: Int,
    private val originalTextLink: MessageFormatting.TextLink
) : URLSpan(originalTextLink.linkUrl), EditableSpan {

    /**
     * The span end is exclusive, so a span over 4..9 gives the range 4..8.
     */
    fun getTextLink(text: Spanned): MessageFormatting.TextLink =
        originalTextLink.copy(
            range = text.getSpanStart(this)..text.getSpanEnd(this)
                .dec()
        )

    override fun updateDrawState(ds: TextPaint) {
        ds.color = this.color
        ds.isUnderlineText = true
    }

}
