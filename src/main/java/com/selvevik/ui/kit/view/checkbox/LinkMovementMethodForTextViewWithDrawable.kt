package com.selvevik.ui.kit.view.checkbox

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Opens links like LinkMovementMethod, but a touch beside the text of a line, on a compound
 * drawable or in the padding, is not taken for the link nearest to it and goes on to the parent.
 */
class LinkMovementMethodForTextViewWithDrawable : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
        val x = event.x - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        if (y < 0 || y > layout.height || x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            Selection.removeSelection(buffer)
            return false
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        private val shared by lazy { LinkMovementMethodForTextViewWithDrawable() }

        fun getInstance(): LinkMovementMethodForTextViewWithDrawable = shared
    }
}
