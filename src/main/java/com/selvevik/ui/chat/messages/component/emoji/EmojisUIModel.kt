/*
 * Pairs emoji text with a count; MessageEmojisView picks its text size from the count.
 */
package com.selvevik.ui.chat.messages.component.emoji

data class EmojisUIModel(
    val text: String,
    val count: Int,
)
