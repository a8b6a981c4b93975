/*
 * Builds the two list delegates for the reaction emoji picker: one renders an emoji cell that,
 * when tapped, adds that emoji as a reaction to one message, and the other renders a category
 * header. Each delegate matches items by type, inflates its own binding and sets text. The emoji
 * delegate reaches the dialog's view model through its bound adapter at click time.
 */
package com.selvevik.featureemojiandreactions.presentation.add

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.featureemojiandreactions.R
import com.selvevik.featureemojiandreactions.databinding.ItemEmojiBinding
import com.selvevik.featureemojiandreactions.databinding.ItemEmojiCategoryBinding
import com.selvevik.featureemojiandreactions.presentation.model.EmojiCategoryUiModel
import com.selvevik.featureemojiandreactions.presentation.model.EmojiUiModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate

/**
 * The message id is captured once, so every emoji cell built by this delegate reacts to the same
 * message.
 */
fun emojiDelegate(internalMessageId: Long): AdapterDelegate<EmojiUiModel, DisplayableItem, ItemEmojiBinding> =
    AdapterDelegate<EmojiUiModel, DisplayableItem, ItemEmojiBinding>(
        { it is EmojiUiModel },
        { _, inflater, parent ->
            ItemEmojiBinding.inflate(inflater, parent, false)
        },
        {
            // Each bind replaces the listener, so a recycled view adds its current item's emoji.
            // The bound adapter must implement ViewModelDelegate or the cast throws. If no adapter
            // is bound or no view model is returned, a tap does nothing.
            bind { item ->
                binding.tvEmoji.setOnClickListener {
                    // The hosting adapter provides the dialog's view model
                    val viewModel = bindingAdapter?.let {
                        (it as ViewModelDelegate).getViewModel(ReactionDialogViewModel::class)
                    } as ReactionDialogViewModel?
                    viewModel?.addReaction(
                        InternalMessageId(internalMessageId),
                        item.emojiString
                    )
                }
                binding.tvEmoji.text = item.emojiString
            }
        },
        1000,
    )

fun emojiCategoryDelegate(): AdapterDelegate<EmojiCategoryUiModel, DisplayableItem, ItemEmojiCategoryBinding> =
    AdapterDelegate<EmojiCategoryUiModel, DisplayableItem, ItemEmojiCategoryBinding>(
        { it is EmojiCategoryUiModel },
        { _, inflater, parent ->
            ItemEmojiCategoryBinding.inflate(inflater, parent, false)
        },
        {
            bind { item ->
                // A blank name marks the recently used category
                binding.tvEmojiCategory.text = when {
                    item.name.isBlank() -> binding.root.context.getString(R.string.mobile_emoji_recent)
                    item.nameResId != null -> binding.root.context.getString(item.nameResId!!)
                    else -> item.name
                }
            }
        },
        1000,
    )
