/*
 * Wraps the whole list of emoji categories in one object.
 */
package com.selvevik.domain.reactions.entity

data class EmojiRoot(
    val categories: List<EmojiCategory>
)
