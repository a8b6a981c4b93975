/*
 * Maps a UserMessage that holds text and links into one of six post row models for the chat list.
 * A reply wins over a forward: the branches test repliedMessage first, then forward, and only then
 * fall back to a plain link post, with showAsMyMessage picking the My variant inside each case.
 * Every variant needs the message text, so a null text throws NullPointerException in whichever
 * branch is taken. The exception handler and context are used only for mapping the replied
 * message.
 */
package com.selvevik.ui.chat.messages.mapper.post

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.comments.toUI
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.link.toUISingle
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.post.LinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.LinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MySingleLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleLinkPostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText

fun UserMessage.toUILinkPost(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChannelUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem = run {
    // Comments are mapped before branching so every one of the six models gets the same list,
    // built from this message's internalId and the chat.
    val comments = comments.toUI(chat, internalId)

    when {
        // A message that has both a reply and a forward is shown as a reply and its forward is
        // left out, because this branch is tested first.
        repliedMessage != null -> when {
            // Reply variants get the replied message mapped with the exception handler, context
            // and chat; the text!! here throws if the message has no text.
            chat.showAsMyMessage -> MyLinkReplyPostUIModel(
                metadata,
                chatStateId,
                globalId.toUI(),
                internalId,
                position,
                createdDateInMillis,
                repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                text!!.getUiText(),
                state,
                links.toUISingle(),
                comments
            )
            else -> LinkReplyPostUIModel(
                metadata,
                chatStateId,
                globalId.toUI(),
                internalId,
                position,
                createdDateInMillis,
                repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                text!!.getUiText(),
                state,
                links.toUISingle(),
                comments
            )
        }

        // Reached only when repliedMessage is null; the forward is mapped with just the chat.
        forward != null -> when {
            chat.showAsMyMessage -> MyLinkForwardPostUIModel(
                metadata,
                chatStateId,
                globalId.toUI(),
                internalId,
                position,
                createdDateInMillis,
                forward!!.toUI(chat),
                text!!.getUiText(),
                state,
                links.toUISingle(),
                comments
            )
            else -> LinkForwardPostUIModel(
                metadata,
                chatStateId,
                globalId.toUI(),
                internalId,
                position,
                createdDateInMillis,
                forward!!.toUI(chat),
                text!!.getUiText(),
                state,
                links.toUISingle(),
                comments
            )
        }

        // Neither a reply nor a forward: beyond the shared fields, the plain link post carries
        // only text, links and comments.
        chat.showAsMyMessage -> MySingleLinkPostUIModel(
            metadata,
            chatStateId,
            globalId.toUI(),
            internalId,
            position,
            createdDateInMillis,
            text!!.getUiText(),
            state,
            links.toUISingle(),
            comments
        )

        else -> SingleLinkPostUIModel(
            metadata,
            chatStateId,
            globalId.toUI(),
            internalId,
            position,
            createdDateInMillis,
            text!!.getUiText(),
            state,
            links.toUISingle(),
            comments
        )
    }
}
