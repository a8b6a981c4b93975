/*
 * Binds found-message rows in global search: the delegate inflates ItemFoundMessageBinding, runs
 * bindMessage on each bind and clears both images when a holder is recycled. bindMessage picks the
 * chat picture and title from the kind of item.image, shows the workspace picture only for
 * channel, group and general chats, and lets config.searchVersion choose the time format, line
 * limit and way matched text is drawn. With VERSION_2 the text goes through showMessage, which
 * puts the sender prefix in front, shifts the match ranges past it and sets highlight and typeface
 * spans.
 */
package com.selvevik.ui.global.search.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.configuration.AppConfig.SearchVersion
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.chat.search.MatchedTextSpan
import com.selvevik.ui.global.search.databinding.ItemFoundMessageBinding
import com.selvevik.ui.global.search.model.GlobalSearchMessageUIModel
import com.selvevik.ui.kit.DateFormatWay
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.kit.formatDate
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.workspace.remove.R

/**
 * Adapter for found messages
 */
fun messageAdapterDelegate(
    appConfig: AppConfig,
    onItemClick: (GlobalSearchMessageUIModel) -> Unit,
) = adapterDelegate<GlobalSearchMessageUIModel, DisplayableItem, ItemFoundMessageBinding>(
    inflate = { _, layoutInflater, parent -> ItemFoundMessageBinding.inflate(layoutInflater, parent, false) }
) {
    bind {
        bindMessage(appConfig, onItemClick, it)
    }
    // Drops both pictures so a reused holder does not keep showing the previous item's images.
    onViewRecycled {
        binding.ivWorkspaceImage.clearImage()
        binding.ivMessageImage.setImageDrawable(null)
    }
}

private fun AdapterDelegate.ViewHolder<GlobalSearchMessageUIModel, ItemFoundMessageBinding>.bindMessage(
    config: AppConfig,
    onItemClick: (GlobalSearchMessageUIModel) -> Unit,
    item: GlobalSearchMessageUIModel
) {
    // The listener is set again on every bind because holders are reused, so a click always
    // reports the item bound last.
    binding.root.setOnClickListener { onItemClick(item) }

    when (val image = item.image) {
        is GlobalSearchMessageUIModel.Image.P2P -> binding.ivMessageImage.setImage(image.value)
        is GlobalSearchMessageUIModel.Image.Channel -> binding.ivMessageImage.setImage(image.value)
        is GlobalSearchMessageUIModel.Image.Group -> binding.ivMessageImage.setImage(image.value)
        is GlobalSearchMessageUIModel.Image.Saved -> binding.ivMessageImage.setImageResource(R.drawable.placeholder_saved_chat)
        is GlobalSearchMessageUIModel.Image.General -> binding.ivMessageImage.setImageResource(
            R.drawable.placeholder_general_chat
        )
    }
    // Only channel, group and general chats carry a workspace picture; config.searchHideWorkspaces
    // can still hide it.
    if (item.image is GlobalSearchMessageUIModel.Image.Channel
        || item.image is GlobalSearchMessageUIModel.Image.Group
        || item.image is GlobalSearchMessageUIModel.Image.General
    ) {
        binding.ivWorkspaceImage.isVisible = !config.searchHideWorkspaces
        binding.ivWorkspaceImage.setImage(item.space)
    } else {
        // Invisible, not gone, so the row keeps its layout space for P2P and saved chats.
        binding.ivWorkspaceImage.isInvisible = true
    }
    // Saved and general chats get a fixed string title instead of item.chatName.
    val title = when (item.image) {
        is GlobalSearchMessageUIModel.Image.P2P,
        is GlobalSearchMessageUIModel.Image.Channel,
        is GlobalSearchMessageUIModel.Image.Group -> {
            item.chatName
        }
        is GlobalSearchMessageUIModel.Image.Saved -> {
            itemView.context.getString(R.string.mobile_chats_my_group)
        }
        is GlobalSearchMessageUIModel.Image.General -> {
            itemView.context.getString(R.string.mobile_workspace_general_title)
        }
    }
    binding.tvTitle.text = title
    // VERSION_1 shows only the time, while VERSION_2 formats the date with formatDate's default
    // way.
    binding.tvTime.text = when (config.searchVersion) {
        SearchVersion.VERSION_1 -> formatDate(
            item.date,
            binding.tvTime.context,
            DateFormatWay.ONLY_TIME
        )
        SearchVersion.VERSION_2 -> formatDate(item.date, binding.tvTime.context)
    }
    // VERSION_2 allows four lines of message text instead of two.
    binding.tvText.maxLines = when (config.searchVersion) {
        SearchVersion.VERSION_1 -> 2
        SearchVersion.VERSION_2 -> 4
    }
    when (config.searchVersion) {
        SearchVersion.VERSION_1 -> {
            // VERSION_1 draws from item.message and item.matches, adding a trailing space to
            // fullText.
            binding.tvText.highlightMatchedText(
                "${item.message.fullText} ",
                item.matches,
                item.message.prefix
            )
        }
        SearchVersion.VERSION_2 -> {
            // VERSION_2 uses the original message and its matches, which showMessage shifts
            // itself.
            binding.tvText.showMessage(item.originalMessage, item.originalMatches, item.senderPrefix)
        }
    }
}

private fun TextView.showMessage(
    originalMessage: String,
    matches: List<IntRange>,
    senderPrefix: String?
) {
    // With no sender the prefix is empty and ranges stay unshifted; otherwise it is the trimmed
    // sender plus one space, so " Ann" becomes "Ann " of length 4.
    val prefix = if (senderPrefix == null) {
        ""
    } else {
        "${senderPrefix.trim()} "
    }
    // Matches are relative to the original message, so shift them past the prefix
    val highlightedIntRanges = matches.map { (it.first + prefix.length)..(it.last + prefix.length) }
    // With prefix "Ann ", a match 0..2 in the original message becomes 4..6 in this builder.
    val span =
        SpannableStringBuilder("$prefix$originalMessage ").apply {
            for (range in highlightedIntRanges) {
                setSpan(
                    MatchedTextSpan(
                        getColorFromAttr(R.attr.colorPrimary150),
                        getColorFromAttr(R.attr.colorTextBase)
                    ),
                    range.first,
                    range.last,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Sets a medium-weight typeface on the first senderPrefix.length characters, counted
            // on the untrimmed sender string.
            if (senderPrefix != null) {
                setSpan(
                    TypefaceSpan("sans-serif-medium"),
                    0,
                    senderPrefix.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        }
    text = span
}
