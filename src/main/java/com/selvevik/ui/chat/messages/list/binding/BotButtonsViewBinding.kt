/*
 * Wraps an already built BotButtonsView as the root of a ViewBinding and gives it match-parent
 * width and wrap-content height for list use.
 */
package com.selvevik.ui.chat.messages.list.binding

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.selvevik.ui.message.component.bot.BotButtonsView

class BotButtonsViewBinding(
    val vBotButtons: BotButtonsView,
) : ViewBinding {
    init {
        vBotButtons.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun getRoot(): BotButtonsView = vBotButtons
}
