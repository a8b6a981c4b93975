/*
 * Groups emojis under an id and a display name.
 */
package com.selvevik.domain.reactions.entity

data class EmojiCategory(

    val id: String,
    val name: String,
    val emojis: List<Emoji>,
) {
    companion object {

        /**
         * Uses the first emoji's symbol as the id, so an empty list throws NoSuchElementException;
         * the name is left empty.
         */
        fun createFastCategory(emojis: List<Emoji>) = EmojiCategory(
            id = emojis.first().emojiString,
            name = "",
            emojis = emojis
        )
    }
}
