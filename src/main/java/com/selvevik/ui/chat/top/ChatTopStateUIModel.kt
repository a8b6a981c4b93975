/*
 * Each chat kind's top block model implements this, and ChatTopBlockViewModel builds them.
 */
package com.selvevik.ui.chat.top

/**
 * What the top block shows for a chat: its toolbar kind, and whether the call and voice panels are
 * up. Sealed, so the block's when covers every chat kind.
 */
sealed interface ChatTopStateUIModel {
    val hasCall: Boolean
    val hasVoice: Boolean
}
