/*
 * Describes one emoji: its symbol, display name, optional text and the keywords used when
 * searching.
 */
package com.selvevik.domain.reactions.entity

data class Emoji(

    val unified: String, // get codePoint
    val keywords: List<String>?, // all search variations
    val emojiString: String,
    val name: String,
    val text: String?
) {
    companion object {

        /**
         * Fills only emojiString; unified and name are empty strings, while keywords and text are
         * null.
         */
        fun createEmojiWithSymbol(symbol: String) = Emoji(
            unified = "",
            keywords = null,
            emojiString = symbol,
            name = "",
            text = null
        )
    }
}
