/*
 * Styles the first occurrence of a substring within a string and returns a builder. It applies a
 * foreground colour, an optional typeface and an optional click handler that draws without an
 * underline.
 */
package com.selvevik.core.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View

fun String.styleSpan(
    text: String,
    fontFamily: String? = null,
    color: Int,
    click: (() -> Unit)? = null
): SpannableStringBuilder {
    // Only the first match is styled: for "Hello World" and "World", start is 6 and each span
    // covers 6 to 11.
    val start = this.indexOf(text)
    return SpannableStringBuilder(this).apply {
        fontFamily?.let {
            setSpan(TypefaceSpan(it), start, start + text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        setSpan(ForegroundColorSpan(color), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        click?.let {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Cancels the view's pending input events, such as a queued long press, before
                    // running the callback.
                    widget.cancelPendingInputEvents()
                    it()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
