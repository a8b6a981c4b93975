/*
 * Binds one message found by chat search into a list row: sender avatar and title, a timestamp,
 * and the message text with each match highlighted. The `bind` block first settles which text to
 * show, either the raw message text or a contact-share preview. It then lines the match ranges up
 * with that text and hands both to `highlightMatchedText`, which builds the spans. Time format and
 * line limit depend on `appConfig.searchVersion`. Taps are forwarded to the `ChatSearchViewModel`
 * that the owning adapter supplies.
 */
package com.selvevik.ui.chat.search.delegate

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.selvevik.common.configuration.AppConfig
import com.selvevik.ui.chat.search.ChatSearchViewModel
import com.selvevik.ui.chat.search.MatchedTextSpan
import com.selvevik.ui.chat.search.R
import com.selvevik.ui.chat.search.databinding.ItemChatSearchMessageBinding
import com.selvevik.ui.chat.search.model.FoundMessageImage
import com.selvevik.ui.chat.search.model.FoundMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.kit.DateFormatWay
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.kit.formatDate
import com.selvevik.ui.kit.message.ktx.uiName
import com.selvevik.ui.kit.user.avatar.setImage

fun foundMessageDelegate(
    appConfig: AppConfig,
): AdapterDelegate<FoundMessageUIModel, DisplayableItem, ItemChatSearchMessageBinding> =
    adapterDelegate<FoundMessageUIModel, DisplayableItem, ItemChatSearchMessageBinding>(
        inflate = { _, inflater, container -> ItemChatSearchMessageBinding.inflate(inflater, container, false) },
    ) {
        bind { item ->
            with(binding) {
                val message = item.message

                // A null image leaves the avatar view as it is; channel and user images go through
                // separate `setImage` overloads.
                when (val image = item.image) {
                    is FoundMessageImage.Channel -> avatarView.setImage(image.value)
                    is FoundMessageImage.User -> avatarView.setImage(image.value)
                    null -> Unit
                }

                val contact = message.contact
                // A message carrying a contact is shown as a formatted preview with the contact's
                // name instead of its own text.
                val text = if (contact != null) {
                    root.context.getString(R.string.mobile_chats_share_contact_last_preview_message, contact.uiName)
                } else {
                    message.text
                }
                // Matches point into the message text, so they are remapped onto the contact preview
                val matches = if (contact != null) {
                    buildList {
                        // Each match is treated as a start index plus an exclusive end in `last`.
                        // The matched substring is looked up in the preview and only its first
                        // occurrence is kept. For example, a substring of length 4 found at index
                        // 7 becomes 7..11.
                        message.matches.forEach { match ->
                            val matchedText = message.text.substring(match.first, match.last)
                            val index = text.indexOf(matchedText)
                            val matchRange = IntRange(index, index + matchedText.length)
                                .takeIf { index != -1 }
                                ?: return@forEach
                            add(matchRange)
                        }
                    }
                } else {
                    message.matches
                }

                // Clicks reach `onMessageClick` only if the adapter provides a
                // `ChatSearchViewModel`; otherwise the safe calls make the tap a no-op.
                root.setOnClickListener {
                    (bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(ChatSearchViewModel::class)
                        ?.onMessageClick(message)
                }

                tvTitle.text = item.senderTitle
                // `VERSION_1` shows only the time of day, while `VERSION_2` uses `formatDate`'s
                // default format.
                tvTime.text = when (appConfig.searchVersion) {
                    AppConfig.SearchVersion.VERSION_1 -> formatDate(item.message.createdDateInMillis, tvTime.context, DateFormatWay.ONLY_TIME)
                    AppConfig.SearchVersion.VERSION_2 -> formatDate(item.message.createdDateInMillis, tvTime.context)
                }
                tvText.maxLines = when (appConfig.searchVersion) {
                    AppConfig.SearchVersion.VERSION_1 -> 2
                    AppConfig.SearchVersion.VERSION_2 -> 4
                }
                tvText.text = highlightMatchedText(
                    context = tvTime.context,
                    originalText = "$text ",
                    matches = matches,
                )
            }
        }
    }

/**
 * Wraps the text in a `SpannableStringBuilder` and adds one `MatchedTextSpan` per range. Each span
 * uses theme colors resolved from the given context, runs from `first` to the exclusive end
 * `last`, and is exclusive at both edges so text inserted next to it is not highlighted.
 */
private fun highlightMatchedText(
    context: Context,
    originalText: String,
    matches: List<IntRange>
): CharSequence {
    return SpannableStringBuilder(originalText).apply {
        matches.forEach {
            setSpan(
                MatchedTextSpan(
                    textBackgroundColor = context.getColorFromAttr(R.attr.colorPrimary150),
                    textColor = context.getColorFromAttr(R.attr.colorTextBase),
                ),
                it.first,
                it.last,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }
}
