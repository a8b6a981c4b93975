/*
 * Creates a BotButtonsViewBinding around a new BotButtonsView for a context. It passes each view
 * the SelectModeAnimator that Toothpick injects through the constructor.
 */
package com.selvevik.ui.chat.messages.list.binding

import android.content.Context
import com.selvevik.ui.chat.messages.select.SelectModeAnimator
import com.selvevik.ui.message.component.bot.BotButtonsView
import toothpick.InjectConstructor

@InjectConstructor
class BotButtonsViewBindingFactory(private val selectModeAnimator: SelectModeAnimator) {
    internal fun create(context: Context) = BotButtonsViewBinding(BotButtonsView(context, selectModeAnimator = selectModeAnimator))
}
