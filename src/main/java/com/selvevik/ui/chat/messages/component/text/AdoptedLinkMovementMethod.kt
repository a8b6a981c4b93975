/*
 * Hit-tests a touch against the text layout and the clickable spans under it. DOWN over a span
 * selects the span's range, and UP over a span clears the selection and runs onClick. Anything
 * else returns false, and one lazily created instance is shared through getInstance.
 */
package com.selvevik.ui.chat.messages.component.text

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * LinkMovementMethod for a text inside a message bubble: a tap on a clickable span runs the span,
 * and every other touch is left unhandled, so it reaches the bubble and its own click handling.
 */
class AdoptedLinkMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        // MOVE, CANCEL and every other action fall straight through as unhandled.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) return false
        val layout = widget.layout ?: return false
        // Touch coordinates are moved into layout space by taking off the total padding and adding
        // the scroll.
        val x = event.x - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        // A point above or below the text, or beyond either end of the line it falls on, counts as
        // a miss. This way a tap on blank space after a short line does not pick up a span that
        // ends that line.
        val span = if (y < 0 || y > layout.height || x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            null
        } else {
            val offset = layout.getOffsetForHorizontal(line, x)
            // If clickable spans overlap at this offset, only the first one returned is used.
            buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
        }
        if (span == null) {
            Selection.removeSelection(buffer)
            return false
        }
        if (action == MotionEvent.ACTION_UP) {
            Selection.removeSelection(buffer)
            span.onClick(widget)
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span))
        }
        return true
    }

    companion object {
        private val shared by lazy { AdoptedLinkMovementMethod() }

        fun getInstance(): AdoptedLinkMovementMethod = shared
    }
}
