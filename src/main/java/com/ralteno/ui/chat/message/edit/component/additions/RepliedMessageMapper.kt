/*
 * Turns a domain UserMessage into the RepliedMessageUIModel that AdditionView shows. The chat kind
 * and the sender kind decide the displayed name. The helpers that build the text and the image
 * both receive the same reply type, which is computed once.
 */
package com.ralteno.ui.chat.message.edit.component.additions

import android.content.Context
import com.ralteno.ui.chat.message.edit.ChannelUIModel
import com.ralteno.ui.chat.message.edit.ChatUIModel
import com.ralteno.ui.chat.message.edit.CommentsInChannelUIModel
import com.ralteno.ui.chat.message.edit.CommentsInGroupUIModel
import com.ralteno.ui.chat.message.edit.GroupUIModel
import com.ralteno.ui.chat.message.edit.LoadingErrorChatUIModel
import com.ralteno.ui.chat.message.edit.P2PUIModel
import com.ralteno.ui.chat.message.edit.SavedUIModel
import com.ralteno.ui.chat.message.edit.SecretP2PUIModel
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.kit.message.ktx.getUiRepliedMessageType
import com.selvevik.ui.kit.message.ktx.uiRepliedMessageImageOnce
import com.selvevik.ui.kit.message.ktx.uiRepliedMessageText
import com.selvevik.ui.kit.user.getUiUserName

fun UserMessage.toRepliedMessage(context: Context, chat: ChatUIModel): RepliedMessageUIModel {
    val type = this.getUiRepliedMessageType()
    // Channels always show the channel name. In channel comments, a chat-itself sender shows the
    // parent channel's name. In every other chat kind, a chat-itself sender throws
    // IllegalStateException and a user sender shows the user's name.
    val name = when (chat) {
        is ChannelUIModel -> chat.name
        is CommentsInChannelUIModel ->
            when (val sender = this.sender) {
                ChatItselfSender -> chat.channel.name
                is UserSender -> sender.user.getUiUserName()
            }
        SavedUIModel,
        P2PUIModel,
        SecretP2PUIModel,
        GroupUIModel,
        CommentsInGroupUIModel,
        LoadingErrorChatUIModel ->
            when (val sender = this.sender) {
                ChatItselfSender -> error("Unsupported chat itself sender in ${chat::class.java.simpleName}")
                is UserSender -> sender.user.getUiUserName()
            }
    }

    // The same type value feeds the text and image helpers, so the two always agree with the type
    // stored here.
    return RepliedMessageUIModel(
        senderName = name,
        text = this.uiRepliedMessageText(context, type),
        type = type,
        image = this.uiRepliedMessageImageOnce(type)
    )
}
