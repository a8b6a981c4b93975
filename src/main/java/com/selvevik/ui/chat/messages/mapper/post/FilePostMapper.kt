/*
 * Maps a domain UserMessage that carries a file into one of eighteen file post UI models for the
 * chat list. The first file, the mapped comments and the shared metadata, id, position, date and
 * state fields go into every model. The choice is made in a fixed order: an enabled link preview
 * first, then text, then a replied message, then a forward. The channel's showAsMyMessage flag
 * then picks the My variant or the plain variant at each leaf.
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
import com.selvevik.ui.chat.messages.model.post.FileForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.FileLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.FileLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.FileLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.FileReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.FileTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.FileTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.FileTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MySingleFilePostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleFilePostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText

/**
 * Builds the UI model by branching only, and returns at the first matching case. Example: a
 * message with text, a replied message, a forward and one link whose preview is enabled, in a chat
 * where showAsMyMessage is false, becomes FileLinkReplyPostUIModel. Its forward is not mapped at
 * all.
 */
fun UserMessage.toUIFilePost(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChannelUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {

    // Precondition: files must not be empty, because first() throws NoSuchElementException on an
    // empty list. Only this first file reaches the UI model, and any further files are not passed
    // on by this function.
    val file = files.first()
    // Comments are mapped once, before any branching, and the same list goes into whichever model
    // is built. The chat and internalId are passed so the comment mapping can relate the comments
    // to this channel and message.
    val commentsUI = comments.toUI(chat, internalId)

    // A link with an enabled preview selects the link post layouts
    if (links.any { !it.disabledPreview }) {
        // Inside the link branch a replied message takes priority over a forward. A message that
        // has both is shown with the reply layout, and its forward data is dropped.
        return when {
            repliedMessage != null -> {
                // The My or plain choice comes from the ChannelUIModel passed in, not from any
                // field of the message itself. The same message can therefore map to either
                // variant depending on the chat it is shown in.
                if (chat.showAsMyMessage)
                    // The link layouts assert text with !!, so a message that reaches this branch
                    // must carry text. A null text throws NullPointerException here instead of
                    // falling back to a non-link layout. links.toUISingle() reduces the whole link
                    // list to the one link shown in the post.
                    MyFileLinkReplyPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        file = file,
                        repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = commentsUI
                    )
                else
                    FileLinkReplyPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        file = file,
                        repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = commentsUI
                    )
            }
            // Reached only when repliedMessage is null. The forward is mapped with the chat so
            // that the forwarded-from header can be built for this channel.
            forward != null -> {
                if (chat.showAsMyMessage)
                    MyFileLinkForwardPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        file = file,
                        forward = forward!!.toUI(chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = commentsUI
                    )
                else
                    FileLinkForwardPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        file = file,
                        forward = forward!!.toUI(chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = commentsUI
                    )
            }
            // A link post with neither reply nor forward context. It still needs non-null text
            // because of the !! on this.text.
            chat.showAsMyMessage ->
                MyFileLinkPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    file = file,
                    link = links.toUISingle(),
                    text = this.text!!.getUiText(),
                    comments = commentsUI
                )
            else -> FileLinkPostUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                file = file,
                link = links.toUISingle(),
                text = this.text!!.getUiText(),
                comments = commentsUI
            )
        }
    }

    // Reached when no link has an enabled preview, which includes messages whose links all have
    // disabledPreview set to true. In that case the links are not passed to any model. Example:
    // text present, one link with its preview disabled, no reply or forward, and showAsMyMessage
    // false gives FileTextPostUIModel.
    return when {
        // Text is checked before reply and forward. A captioned file therefore always gets a
        // FileText layout, and reply or forward only decide which text variant is used.
        this.text != null -> {
            when {
                // As in the link branch, a reply wins over a forward when a message carries both.
                // toUIRepliedMessage receives exceptionHandler and context, which no other branch
                // of this function uses.
                repliedMessage != null -> {
                    if (chat.showAsMyMessage)
                        MyFileTextReplyPostUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            state = state,
                            file = file,
                            repliedMessage = repliedMessage!!.toUIRepliedMessage(
                                exceptionHandler,
                                context,
                                chat
                            ),
                            text = text!!.getUiText(),
                            comments = commentsUI
                        )
                    else
                        FileTextReplyPostUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            state = state,
                            file = file,
                            repliedMessage = repliedMessage!!.toUIRepliedMessage(
                                exceptionHandler,
                                context,
                                chat
                            ),
                            text = text!!.getUiText(),
                            comments = commentsUI
                        )
                }
                // A captioned forwarded file with no replied message. The forward header and the
                // caption are mapped side by side into the same model.
                forward != null -> {
                    if (chat.showAsMyMessage)
                        MyFileTextForwardPostUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            state = state,
                            file = file,
                            forward = forward!!.toUI(chat),
                            text = text!!.getUiText(),
                            comments = commentsUI
                        )
                    else
                        FileTextForwardPostUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            state = state,
                            file = file,
                            forward = forward!!.toUI(chat),
                            text = text!!.getUiText(),
                            comments = commentsUI
                        )
                }
                // A captioned file with no reply and no forward, shown on the current user's side
                // when the chat flag asks for it.
                chat.showAsMyMessage ->
                    MyFileTextPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        file = file,
                        text = this.text!!.getUiText(),
                        comments = commentsUI
                    )
                else -> FileTextPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    file = file,
                    text = this.text!!.getUiText(),
                    comments = commentsUI
                )
            }
        }
        // Reached only when text is null, so this is a file without a caption that replies to
        // another message. Neither model in this branch has a text or link parameter.
        repliedMessage != null -> {
            if (chat.showAsMyMessage)
                MyFileReplyPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    file = file,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                    comments = commentsUI
                )
            else
                FileReplyPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    file = file,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                    comments = commentsUI
                )
        }
        // A caption-less file that was forwarded and has no replied message. Only the forward
        // header is added on top of the shared fields.
        forward != null -> {
            if (chat.showAsMyMessage)
                MyFileForwardPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    file = file,
                    forward = forward!!.toUI(chat),
                    comments = commentsUI
                )
            else
                FileForwardPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    file = file,
                    forward = forward!!.toUI(chat),
                    comments = commentsUI
                )
        }
        // The last case: no enabled link preview, no text, no reply and no forward. The flag alone
        // decides between MySingleFilePostUIModel and SingleFilePostUIModel, and both carry only
        // the shared fields, the file and the comments.
        chat.showAsMyMessage ->
            MySingleFilePostUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                file = file,
                comments = commentsUI
            )
        else -> SingleFilePostUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            state = state,
            file = file,
            comments = commentsUI
        )
    }
}
