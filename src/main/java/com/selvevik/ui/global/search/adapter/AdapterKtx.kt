/*
 * Styles search result text for a TextView: every match range gets a theme-coloured highlight
 * span, an optional sender prefix gets a medium sans-serif face, and the result replaces the
 * view's text.
 */
package com.selvevik.ui.global.search.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan
import android.widget.TextView
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.chat.search.MatchedTextSpan
import com.selvevik.ui.workspace.remove.R

/**
 * Callers must pass text that starts with prefixSender; a prefix longer than originalText makes
 * setSpan throw.
 */
internal fun TextView.highlightMatchedText(originalText: String, matches: List<IntRange>, prefixSender: String?) {
    val spannable = SpannableStringBuilder(originalText)

    // Each range gets a fresh span object, since one span instance can be attached only once.
    matches.forEach {
        // it.last is used as the exclusive end, as getMatches builds its ranges; e.g. 3..8
        // highlights characters 3 to 7.
        spannable.setSpan(
            MatchedTextSpan(
                getColorFromAttr(R.attr.colorPrimary150),
                getColorFromAttr(R.attr.colorTextBase)
            ),
            it.first, it.last,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    if (prefixSender != null) {
        spannable.setSpan(
            TypefaceSpan("sans-serif-medium"),
            0, prefixSender.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    text = spannable
}
