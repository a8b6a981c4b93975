/*
 * Holds message text with an optional prefix, plus the original text kept separately.
 */
package com.selvevik.ui.global.search.model

data class TextMessageItem(
    val prefix: String?,
    val text: String,
    val originalText: String
) {

    val fullText: String
        get() {
            // A null prefix yields the text alone, while prefix "Re: " with text "hi" gives "Re:
            // hi".
            return if (prefix != null) {
                "$prefix$text"
            } else {
                text
            }
        }
}
