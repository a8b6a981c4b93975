/*
 * Two adapter delegates draw the reactions row under a chat message: one for
 * ReactionsMessagePartUIModel, aligned left, and one for MyReactionsMessagePartUIModel, aligned
 * right. They differ only in their padding constants and gravity. Each inflates its view through
 * the adapter's reactions binding factory and applies padding and gravity once per holder in init.
 * On every bind it sets a bottom offset from the stack rules and the next list item, then starts
 * reaction tracking. The decorate pass repeats the offset calculation only for items that have
 * reactions.
 */
package com.selvevik.ui.chat.messages.list.delegate

import android.view.Gravity

import com.selvevik.ui.chat.messages.config.MessageMeasures
import com.selvevik.ui.chat.messages.list.getReactionsViewBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.binding.ReactionsViewBinding
import com.selvevik.ui.chat.messages.list.decoration.calculateReactionsBottomOffset
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackReactions
import com.selvevik.ui.chat.messages.model.MyReactionsMessagePartUIModel
import com.selvevik.ui.chat.messages.model.ReactionsMessagePartUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

/**
 * Padding and gravity are set in init because they never change for this holder type. The bottom
 * padding is 0 here, and space below the row is set separately through setBottomOffset.
 */
fun reactionsMessagePartDelegate() = AdapterDelegate<ReactionsMessagePartUIModel, DisplayableItem, ReactionsViewBinding>(
    on = { it is ReactionsMessagePartUIModel },
    maxRecycledViews = 1_000,
    inflate = { adapter, _, _ ->
        adapter.getReactionsViewBindingFactory().create()
    },
    init = {
        val vReactions = binding.vReactions
        vReactions.setPadding(
            MessageMeasures.REACTIONS_LEFT_PADDING_LEFT,
            MessageMeasures.REACTIONS_PADDING_TOP,
            MessageMeasures.REACTIONS_LEFT_PADDING_RIGHT,
            0
        )

        vReactions.leftPaddingSelectOff = MessageMeasures.REACTIONS_LEFT_PADDING_LEFT
        vReactions.gravity = Gravity.LEFT

        bind { item ->
            with(binding.vReactions) {
                // When getStackRules() returns null, the offset is left as it was. The item at
                // bindingAdapterPosition + 1 is passed so the spacing can depend on the row that
                // follows this one.
                getStackRules()?.also {
                    setBottomOffset(
                        calculateReactionsBottomOffset(
                            it,
                            item,
                            getItemByPosition(bindingAdapterPosition + 1)
                        )
                    )
                }

                // This runs on every bind after the offset is set, so a recycled holder is given
                // the newly bound item together with its coroutineScope and viewHolder.
                trackReactions(coroutineScope, viewHolder, item)
            }
        }

        decorate { item ->
            getStackRules()?.also {
                // Unlike bind, decorate updates the offset only when the item currently has
                // reactions. With an empty reactions list, the offset from the last bind is kept.
                if (item.reactions.value.isNotEmpty()) {
                    binding.vReactions.setBottomOffset(
                        calculateReactionsBottomOffset(
                            it,
                            item,
                            getItemByPosition(bindingAdapterPosition + 1)
                        )
                    )
                }
            }
        }
    }
)

/**
 * Same flow as reactionsMessagePartDelegate, but it uses the right-side padding constants, the
 * right-side left padding for leftPaddingSelectOff and Gravity.RIGHT. This places the row against
 * the opposite edge.
 */
fun myReactionsMessagePartDelegate() =
    AdapterDelegate<MyReactionsMessagePartUIModel, DisplayableItem, ReactionsViewBinding>(
        on = { it is MyReactionsMessagePartUIModel },
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getReactionsViewBindingFactory().create()
        },
        init = {
            val vReactions = binding.vReactions
            vReactions.setPadding(
                MessageMeasures.REACTIONS_RIGHT_PADDING_LEFT,
                MessageMeasures.REACTIONS_PADDING_TOP,
                MessageMeasures.REACTIONS_RIGHT_PADDING_RIGHT,
                0
            )

            vReactions.leftPaddingSelectOff = MessageMeasures.REACTIONS_RIGHT_PADDING_LEFT
            vReactions.gravity = Gravity.RIGHT

            bind { item ->
                with(binding.vReactions) {
                    getStackRules()?.also {
                        setBottomOffset(
                            calculateReactionsBottomOffset(
                                it,
                                item,
                                getItemByPosition(bindingAdapterPosition + 1)
                            )
                        )
                    }

                    trackReactions(coroutineScope, viewHolder, item)
                }
            }

            decorate { item ->
                getStackRules()?.also {
                    if (item.reactions.value.isNotEmpty()) {
                        binding.vReactions.setBottomOffset(
                            calculateReactionsBottomOffset(
                                it,
                                item,
                                getItemByPosition(bindingAdapterPosition + 1)
                            )
                        )
                    }
                }
            }
        }
    )
