/*
 * Builds the chat-list preview of a chat's last message from domain state. LastMessage.toUI
 * switches on the load state and, for a loaded message, asks the Message extensions below for
 * preview text, sender avatar and sender name. Each of those switches on both the message kind and
 * the chat kind. Channels drop the sender avatar and name and use channel-specific wording for
 * system and deleted messages. Skipped content is described by the chat's auto-deletion mode
 * rather than by the message itself. A Context is needed for string resources.
 */
package com.selvevik.ui.chat.list.mapper

import android.content.Context

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.LastMessage
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.DeletedMessage
import com.selvevik.domain.message.entity.EmptyMessage
import com.selvevik.domain.message.entity.EndCallMessage
import com.selvevik.domain.message.entity.LoadingErrorMessage
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.Sender
import com.selvevik.domain.message.entity.SkippedMessage
import com.selvevik.domain.message.entity.StartCallMessage
import com.selvevik.domain.message.entity.SystemMessage
import com.selvevik.domain.message.entity.UnsupportedMessage
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.chat.list.R
import com.selvevik.ui.chat.list.model.LastMessageUIModel
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.formatDate
import com.selvevik.ui.kit.auto.messages.deletion.inGreatestUnitForAutoDelete
import com.selvevik.ui.kit.auto.messages.deletion.toLongTextForAutoDelete
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.ui.kit.message.ktx.uiName
import com.selvevik.ui.kit.message.ktx.uiText
import com.selvevik.ui.kit.message.ktx.uiTextForChannel
import com.selvevik.ui.kit.message.ktx.uiTextShort
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiUserName
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * Loaded messages are expanded field by field into the UI model, while the other three states map
 * one-to-one onto UI states, with Skipped carrying only the auto-deletion text.
 */
fun LastMessage.toUI(context: Context, chat: Chat, autoMessagesDeletionMode: ChatState.AutoMessagesDeletionMode): LastMessageUIModel {
    return when (this) {
        is LastMessage.Loaded -> with(message) {
            LastMessageUIModel.Loaded(
                internalMessageId = internalId,
                text = getUIText(context, chat, autoMessagesDeletionMode),
                senderImage = getUISenderImage(context, chat),
                senderName = getUISenderName(context, chat),
                createdDate = formatDate(createdDateInMillis, context),
                status = (message as? UserMessage)?.let { message ->
                    if ((message.sender as? UserSender)?.user?.isMe == true) {
                        // Status is kept only when the message is a UserMessage sent by a
                        // UserSender whose user isMe. Messages from others, messages sent by the
                        // chat itself and non-user message kinds all get a null status.
                        message.state.status
                    } else null
                }
            )
        }
        is LastMessage.Skipped -> LastMessageUIModel.Skipped(toUIText(autoMessagesDeletionMode, context))
        // LoadingError and CanNotLoad are singletons, so they are matched by value without is.
        LastMessage.LoadingError -> LastMessageUIModel.LoadingError
        LastMessage.CanNotLoad -> LastMessageUIModel.CanNotLoad
    }
}

/**
 * Most branches reuse per-type text helpers. Only system and deleted messages look at the chat
 * kind, an EmptyMessage yields an empty string, and a SkippedMessage is described by the deletion
 * mode, not by its own content.
 */
fun Message.getUIText(context: Context, chat: Chat, autoMessagesDeletionMode: ChatState.AutoMessagesDeletionMode) = when (this) {
    is UserMessage -> uiText(context)
    is SystemMessage -> if (chat is Channel) {
        uiTextForChannel(context, chat.name)
    } else {
        uiText(context)
    }
    is DeletedMessage -> if (chat is Channel) {
        // The channel name fills the resource's format argument, so a deleted post in a channel
        // names that channel.
        context.getString(R.string.mobile_channel_delete_post, chat.name)
    } else {
        uiText(context)
    }
    is StartCallMessage -> uiText(context, callEnabled)
    is EndCallMessage -> getUIText(context)
    is LoadingErrorMessage -> uiText(context)
    is UnsupportedMessage.Unknown -> uiText(context)
    is UnsupportedMessage.Known -> uiTextShort(context)
    is EmptyMessage -> ""
    is SkippedMessage -> toUIText(autoMessagesDeletionMode, context)
}

/**
 * Only UserMessage and UnsupportedMessage.Known delegate to their sender. Because channels return
 * early here, the Channel branch in Sender.getUISenderImage is never reached from this function.
 */
fun Message.getUISenderImage(context: Context, chat: Chat): AvatarImage? {
    // no sender avatar is shown in channels
    if (chat is Channel) {
        return null
    }
    return when (this) {
        is UserMessage -> sender.getUISenderImage(context, chat)
        is SystemMessage -> null
        is DeletedMessage -> null
        is StartCallMessage -> null
        is EndCallMessage -> null
        is LoadingErrorMessage -> null
        is UnsupportedMessage.Unknown -> null
        is UnsupportedMessage.Known -> sender.getUISenderImage(context, chat)
        is EmptyMessage -> null
        is SkippedMessage -> null
    }
}

/**
 * A ChatItselfSender never gets an avatar. A user sender gets an 8dp avatar only in channel,
 * comments, group or loading-error chats, and gets null in P2P, secret P2P and saved chats.
 */
fun Sender.getUISenderImage(
    @Suppress("UNUSED_PARAMETER") context: Context,
    chat: Chat
) = when (this) {
    ChatItselfSender -> null
    is UserSender -> when (chat) {
        is P2P,
        is SecretP2P,
        is Saved,
        -> null
        is Channel,
        is Comments,
        is Group,
        LoadingErrorChat,
        -> user.uiAvatarImage(8f.dp)
    }
}

/**
 * Mirrors getUISenderImage: a name comes only from UserMessage and known unsupported messages,
 * never in channels.
 */
fun Message.getUISenderName(context: Context, chat: Chat): String? {
    // no sender name is shown in channels
    if (chat is Channel) {
        return null
    }
    return when (this) {
        is UserMessage -> sender.getUISenderName(context, chat)
        is SystemMessage -> null
        is DeletedMessage -> null
        is StartCallMessage -> null
        is EndCallMessage -> null
        is LoadingErrorMessage -> null
        is UnsupportedMessage.Unknown -> null
        is UnsupportedMessage.Known -> sender.getUISenderName(context, chat)
        is EmptyMessage -> null
        is SkippedMessage -> null
    }
}

fun Sender.getUISenderName(context: Context, chat: Chat) = when (this) {
    ChatItselfSender -> null
    is UserSender -> when (chat) {
        is P2P,
        is SecretP2P,
        is Saved,
        -> null
        is Channel,
        is Comments,
        is Group,
        LoadingErrorChat,
        -> if (user.isMe) {
            // The current user is shown through a resource string. Other users get their
            // uiUserName followed by a colon, so a name X becomes "X:".
            context.getString(R.string.mobile_message_you)
        } else {
            "${user.uiUserName}:"
        }
    }
}

/**
 * The branches are checked in order and the first match wins. A message with both a contact and
 * text shows the contact preview, and one with text and files shows the text. If no field is set,
 * the unsupported-message text is returned.
 */
fun UserMessage.uiText(context: Context) = when {
    contact != null ->
        context.getString(R.string.mobile_chats_share_contact_last_preview_message, contact!!.uiName)
    poll != null ->
        context.getString(R.string.mobile_poll_preview_last_message, poll!!.question)
    voice != null ->
        context.getString(R.string.mobile_chat_message_voice)
    text != null ->
        text!!.getUiText().sourceText
    files.isNotEmpty() ->
        context.getString(R.string.mobile_chat_message_file)
    // The single-item cases are handled here, so the later media branches only ever see two or
    // more items.
    media.size == 1 && media.first().isImage ->
        context.getString(R.string.mobile_chat_message_image)
    media.size == 1 && !media.first().isImage ->
        context.getString(R.string.mobile_chat_message_video)
    media.isNotEmpty() && media.all { it.isImage } ->
        context.getString(R.string.mobile_chat_message_images)
    media.isNotEmpty() && media.all { !it.isImage } ->
        context.getString(R.string.mobile_chat_message_videos)
    // This branch is reached only by mixed lists. For example, two images and one video give the
    // multimedia text.
    media.isNotEmpty() ->
        context.getString(R.string.mobile_chat_message_multimedia)
    else -> context.getString(R.string.mobile_system_messsage_unsupported)
}

/**
 * Picks one resource per end status. Several voice outcomes share the outgoing or incoming text,
 * and every video end uses a single text.
 */
fun EndCallMessage.getUIText(context: Context): String {
    return context.getString(
        when (endStatus) {
            is EndCallMessage.EndStatus.Video -> R.string.mobile_videoconference_ended
            EndCallMessage.EndStatus.Voice.CanceledByMe -> R.string.mobile_call_canceled
            EndCallMessage.EndStatus.Voice.MissedByMe -> R.string.mobile_missed_call
            EndCallMessage.EndStatus.Voice.NoAnswerFromOpponent -> R.string.mobile_call_push_outgoing
            is EndCallMessage.EndStatus.Voice.NormalCompleted -> if (initiator.isMe) {
                R.string.mobile_call_push_outgoing
            } else {
                R.string.mobile_call_push_incoming
            }
            EndCallMessage.EndStatus.Voice.OpponentIsBusy -> R.string.mobile_call_push_outgoing
            EndCallMessage.EndStatus.Voice.RejectedByMe -> R.string.mobile_call_push_incoming
            EndCallMessage.EndStatus.Voice.RejectedByOpponent -> R.string.mobile_call_push_outgoing
        }
    )
}

/**
 * Disabled returns an empty string. Enabled converts the message lifetime to its greatest unit,
 * renders that as long text and inserts it into the title resource. Both LastMessage.Skipped and
 * SkippedMessage use this result.
 */
private fun toUIText(autoMessagesDeletionMode: ChatState.AutoMessagesDeletionMode, context: Context): String = when (autoMessagesDeletionMode) {
    ChatState.AutoMessagesDeletionMode.Disabled -> ""
    is ChatState.AutoMessagesDeletionMode.Enabled -> context.getString(
        R.string.mobile_autodelete_messages_snack_how_can_controlled_setting_title,
        autoMessagesDeletionMode.messageLifetime.inGreatestUnitForAutoDelete()
            .toLongTextForAutoDelete(context)
    )
}
