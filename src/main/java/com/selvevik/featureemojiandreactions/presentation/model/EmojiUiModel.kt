/*
 * An emoji list entry whose adapter identity is its unified string alone.
 */
package com.selvevik.featureemojiandreactions.presentation.model

import com.selvevik.ui.common.adapter.DisplayableItem

data class EmojiUiModel(
    val unified: String,
    val emojiString: String,
    val name: String
) : DisplayableItem {
    override val itemId: String get() = unified
}
