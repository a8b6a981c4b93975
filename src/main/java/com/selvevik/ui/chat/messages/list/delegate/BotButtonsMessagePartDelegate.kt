/*
 * Builds the list adapter delegate for bot button rows. It inflates the view through a factory
 * taken from the adapter and fills it with the item's buttons. It sends button clicks to a
 * BotButtonsViewModel found through the adapter. Each such row gets the fixed top offset that
 * calculateReactionsBottomOffset assumes for a following bot buttons part.
 */
package com.selvevik.ui.chat.messages.list.delegate

import com.selvevik.ui.chat.messages.config.MessageMeasures
import com.selvevik.ui.chat.messages.list.getBotButtonsViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.BotButtonsViewBinding
import com.selvevik.ui.chat.messages.model.BotButtonsMessagePartUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.message.component.bot.BotButtonsViewModel

internal fun botButtonMessagePartDelegate() = AdapterDelegate<BotButtonsMessagePartUIModel, DisplayableItem, BotButtonsViewBinding>(
    on = { it is BotButtonsMessagePartUIModel },
    inflate = { adapter, layoutInflater, _ ->
        adapter.getBotButtonsViewBindingFactory()
            .create(context = layoutInflater.context)
    },
    maxRecycledViews = 1000,
    init = {
        bind { item ->
            binding.vBotButtons.run {
                // Runs on every bind, including a rebind of a recycled view, before the new
                // buttons are set.
                prepare()
                setButtons(item.buttons)
                // Replaced on each bind. The view model is looked up only when a button is
                // clicked. A null adapter or a missing view model makes the click do nothing.
                onButtonClick = { button ->
                    (viewHolder.bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(BotButtonsViewModel::class)
                        ?.onButtonClick(button.id)
                }
            }
        }

        offsets { item, outRect ->
            outRect.set(0, MessageMeasures.BOT_BUTTONS_MESSAGES_PART_OFFSET, 0, 0)
        }
    }
)
