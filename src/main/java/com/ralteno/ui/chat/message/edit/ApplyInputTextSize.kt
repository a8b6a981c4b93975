/*
 * Sets the message input's text size to the scale's 15sp value.
 */
package com.ralteno.ui.chat.message.edit

import com.selvevik.ui.kit.TextScale

internal suspend fun ChatMessageEditFragment.applyInputTextSize(scale: TextScale) {
    binding.inputMessageText.setTextSize(scale.size15Sp)
}
