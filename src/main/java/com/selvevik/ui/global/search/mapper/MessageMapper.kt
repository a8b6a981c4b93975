/*
 * Turns global-search message hits into list items for display. The single-item mapper first
 * builds the shown text and its highlight ranges. A message with a contact keeps its raw text with
 * a contact prefix; any other message is fitted to the given paint and width with a sender prefix.
 * It then passes both to FoundMessage.toUI, which fills a GlobalSearchMessageUIModel with chat
 * name, sender label, image, and the fitted and original text and matches. The paging mapper
 * applies this to each item, pairing it with the space of the same id.
 */
package com.selvevik.ui.global.search.mapper

import android.text.TextPaint
import androidx.paging.PagingData
import androidx.paging.map
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.global.search.categories.messages.getMatches
import com.selvevik.ui.global.search.categories.messages.getTextMessageItem
import com.selvevik.ui.global.search.model.GlobalSearchMessageUIModel
import com.selvevik.ui.global.search.model.SpaceUIModel
import com.selvevik.ui.global.search.model.TextMessageItem
import com.selvevik.ui.kit.chat.image.buildChannelImage
import com.selvevik.ui.kit.chat.image.buildGroupImage
import com.selvevik.ui.kit.message.ktx.getUiName
import com.selvevik.ui.kit.user.getUiShortName
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.kit.user.uiAvatarImage

/**
 * existMore defaults to false, so items mapped through the paging mapper never set
 * canOpenMoreItems.
 */
fun GlobalFoundItem<FoundMessage>.toUI(
    spaceModel: SpaceUIModel,
    paintText: TextPaint,
    width: Float,
    contactPrefixDefault: String,
    youPrefixDefault: String,
    existMore: Boolean = false,
): DisplayableItem {
    // With a contact, the full text is kept unfitted to width and prefixed with
    // contactPrefixDefault, and the highlight ranges come from getMatches on that item.
    val (text, matches) = item.contact?.let { contact ->
        TextMessageItem(
            prefix = contactPrefixDefault,
            text = item.text,
            originalText = item.text,
        ).let { it to item.getMatches(it) }
    } ?: run {
        // Saved, Channel and P2P chats show no sender prefix; every other chat type falls through
        // to the sender-based prefix.
        val senderPrefix = when (item.chat) {
            is Saved, is Channel, is P2P -> null
            else -> when (val sender = item.sender) {
                is ChatItselfSender -> null
                is UserSender -> when {
                    // Own messages use youPrefixDefault; for others the short name gets a colon,
                    // so a short name Ann gives Ann:.
                    sender.user.isMe -> youPrefixDefault
                    else -> sender.user.getUiShortName() + ":"
                }
            }
        }
        // The text is fitted to width with paintText and the sender prefix, and the result is
        // destructured into the text item and its match ranges.
        item.getTextMessageItem(
            paint = paintText,
            width = width,
            prefixSender = senderPrefix,
        )
    }
    return item.toUI(
        text = text,
        matches = matches,
        spaceModel = spaceModel,
        existMore = existMore,
        contactPrefixDefault = contactPrefixDefault,
        youPrefixDefault = youPrefixDefault
    )
}

fun FoundMessage.toUI(
    text: TextMessageItem,
    matches: List<IntRange>,
    spaceModel: SpaceUIModel,
    existMore: Boolean,
    contactPrefixDefault: String,
    youPrefixDefault: String,
): DisplayableItem {
    // A contact wins: the prefix is then contactPrefixDefault whatever the chat. Without one, only
    // Group chats get a sender-based prefix, so secret P2P and comments chats get none here.
    val senderPrefixDecorated = contact
        ?.let { contactPrefixDefault }
        ?: when (chat) {
            is Saved, is Channel, is Comments, LoadingErrorChat, is SecretP2P, is P2P -> null
            is Group -> when (val currentSender = sender) {
                is ChatItselfSender -> null
                is UserSender -> when {
                    currentSender.user.isMe -> youPrefixDefault
                    else -> currentSender.user.getUiShortName() + ":"
                }
            }
        }
    // Only Saved, Group, Channel and P2P chats map; any other chat type makes chatName and image
    // throw IllegalStateException through error. message and matches hold the fitted text, while
    // originalMessage and originalMatches keep this message's own text and matches.
    return GlobalSearchMessageUIModel(
        messageId = messageId,
        position = position,
        chatName = when (val currentChat = chat) {
            is Saved -> ""
            is Group -> currentChat.takeIf { it.type != Group.Type.GENERAL }?.name ?: ""
            is Channel -> currentChat.name
            is P2P -> currentChat.opponent.getUiUserName()
            else -> error("Unsupported found chat type ${currentChat::class.simpleName}")
        },
        sender = when {
            // The sender label is chosen in this order: contact name, then none for Saved, then an
            // empty string for a chat-itself sender, else the short name with a colon.
            contact != null -> contact?.getUiName()
            chat is Saved -> null
            else -> when (val currentSender = sender) {
                is ChatItselfSender -> ""
                is UserSender -> currentSender.user.getUiShortName() + ":"
            }
        },
        contactName = contact?.getUiName(),
        date = createdDateInMillis,
        image = when (val currentChat = chat) {
            is Group -> when (currentChat.type) {
                // General groups get a fixed image and, above, an empty chat name; other groups
                // get an image built from id, image and name at 12 dp.
                Group.Type.GENERAL -> GlobalSearchMessageUIModel.Image.General
                else -> GlobalSearchMessageUIModel.Image.Group(
                    value = buildGroupImage(currentChat.id, currentChat.image, currentChat.name, 12f.getDp())
                )
            }
            is Saved -> GlobalSearchMessageUIModel.Image.Saved
            is Channel -> GlobalSearchMessageUIModel.Image.Channel(
                value = buildChannelImage(currentChat.id, currentChat.image, currentChat.name, 12f.getDp())
            )
            is P2P -> GlobalSearchMessageUIModel.Image.P2P(
                value = currentChat.opponent.uiAvatarImage(12f.getDp())
            )
            else -> error("Unsupported found chat type ${currentChat::class.simpleName}")
        },
        matches = matches,
        message = text,
        space = spaceModel,
        canOpenMoreItems = existMore,
        originalMatches = this.matches,
        originalMessage = this.text,
        senderPrefix = senderPrefixDecorated,
    )
}

/**
 * Each item needs a space with the same spaceId in spaces, or first throws NoSuchElementException.
 * The mapping runs per item as the paging data is collected.
 */
fun PagingData<GlobalFoundItem<FoundMessage>>.toUI(
    spaces: List<SpaceUIModel>,
    paintText: TextPaint,
    width: Float,
    contactPrefixDefault: String,
    youPrefixDefault: String,
): PagingData<DisplayableItem> = map { item ->
    item.toUI(
        spaceModel = spaces.first { it.spaceId == item.spaceId },
        paintText = paintText,
        width = width,
        contactPrefixDefault = contactPrefixDefault,
        youPrefixDefault = youPrefixDefault,
    )
}
