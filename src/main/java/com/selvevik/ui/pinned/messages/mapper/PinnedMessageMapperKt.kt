/*
 * Turns a pinned message state into exactly one list-row model that matches its content. The
 * internal entry point unwraps the state and passes the pin id and canUnpin to the private
 * UserMessage mapper. That mapper first builds every candidate part: header, text, forward, reply,
 * go-to label, link, media, file and contact. It then picks a row type by a fixed priority: single
 * media, multimedia, file, link, contact, poll, and finally plain text. Rows that pair content
 * with a link need non-null text, as does the plain text row, and `!!` throws when the text is
 * missing.
 */
package com.selvevik.ui.pinned.messages.mapper

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.common.entity.PinId
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.link.toUISingle
import com.selvevik.ui.chat.messages.component.media.toMultimedia
import com.selvevik.ui.chat.messages.component.media.toSingleImage
import com.selvevik.ui.chat.messages.component.media.toSingleVideo
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.ui.message.component.contact.toUI
import com.selvevik.ui.pinned.messages.R
import com.selvevik.ui.pinned.messages.component.header.toUIPinnedMessageHeader
import com.selvevik.ui.pinned.messages.model.ChannelUIModel
import com.selvevik.ui.pinned.messages.model.ChatUIModel
import com.selvevik.ui.pinned.messages.model.ContactPinnedMessageUIModel
import com.selvevik.ui.pinned.messages.model.FileLinkPinnedMessageUIModel
import com.selvevik.ui.pinned.messages.model.FilePinnedMessageUIModel
import com.selvevik.ui.pinned.messages.model.GroupUIModel
import com.selvevik.ui.pinned.messages.model.LinkPinnedMessageUIModel
import com.selvevik.ui.pinned.messages.model.MultimediaLinkPinnedMessageUIModel
import com.selvevik.ui.pinned.messages.model.MultimediaPinnedMessageUIModel
import com.selvevik.ui.pinned.messages.model.P2PUIModel
import com.selvevik.ui.pinned.messages.model.PinnedMessageStateUIModel
import com.selvevik.ui.pinned.messages.model.PinnedMessageUIModel
import com.selvevik.ui.pinned.messages.model.PollPinnedMessageUIModel
import com.selvevik.ui.pinned.messages.model.SavedUIModel
import com.selvevik.ui.pinned.messages.model.SingleMediaLinkPinnedMessageUIModel
import com.selvevik.ui.pinned.messages.model.SingleMediaPinnedMessageUIModel
import com.selvevik.ui.pinned.messages.model.TextPinnedMessageUIModel

/**
 * The pin id comes from message.state, while all displayed content comes from message.userMessage.
 */
internal fun PinnedMessageStateUIModel.toUI(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChatUIModel
) = message.userMessage.toUI(
    exceptionHandler = exceptionHandler,
    context = context,
    chat = chat,
    canUnpin = canUnpin,
    pinId = message.state.id
)

private fun UserMessage.toUI(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChatUIModel,
    canUnpin: Boolean,
    pinId: PinId
): PinnedMessageUIModel {
    val pinnedMessageHeaderUIModel =
        toUIPinnedMessageHeader(chat = chat, context = context, canUnpin = canUnpin, pinId = pinId)

    // Contact and poll messages drop their text, because neither the contact row nor the poll row
    // has a text field.
    val preparedText = when {
        contact != null -> null
        poll != null -> null
        else -> text?.getUiText()
    }

    // Only the original sender is mapped, and a message that was not forwarded leaves this null.
    val forwardUIModel = forward?.let { it.originalMessageSender.toUI(chat) }

    val repliedMessageUIModel =
        repliedMessage?.toUIRepliedMessage(exceptionHandler, context, chat)

    // This covers every chat kind. Groups, one-to-one chats and saved chats share the dialog
    // label, and channels use the post label.
    val goToMessageText = when (chat) {
        GroupUIModel, P2PUIModel, SavedUIModel -> {
            context.getString(R.string.mobile_dialog_action_go_to_message)
        }
        is ChannelUIModel -> {
            context.getString(R.string.mobile_channel_pinned_post_go_post_button)
        }
    }

    // Links are shown only when at least one of them has its preview enabled.
    val linkUIModel =
        links.takeIf { it.any { !it.disabledPreview } }?.toUISingle()

    // Exactly one media item is split by isImage, so at most one of the image and video models is
    // non-null. For example, a single video leaves singleImageUIModel null and fills
    // singleVideoUIModel. Empty media leaves both null.
    val singleImageUIModel =
        media.takeIf { it.size == 1 && it.first().isImage }
            ?.first()
            ?.toSingleImage(exceptionHandler, chatStateId)

    val singleVideoUIModel =
        media.takeIf { it.size == 1 && !it.first().isImage }
            ?.first()
            ?.toSingleVideo(exceptionHandler, chatStateId)

    // Two or more media items become a list of multimedia models. Zero or one item leaves this
    // null, so single media and multimedia are never both set.
    val multimediaUIModel = media.takeIf { it.size > 1 }?.map { media ->
        media.toMultimedia(exceptionHandler, chatStateId)
    }

    // Only the first attached file appears in the row, and any further files are not shown.
    val fileUIModel = files.firstOrNull()


    val contactUIModel = contact?.toUI(context)

    // The order of the branches sets the priority. For example, a message with one image, a file
    // and an enabled link becomes SingleMediaLinkPinnedMessageUIModel, and the file is not shown.
    return when {
        singleImageUIModel != null || singleVideoUIModel != null -> {
            // The branch condition guarantees that one of the two models is non-null, so this `!!`
            // holds.
            val mediaUIModel = (singleImageUIModel ?: singleVideoUIModel)!!
            // Without a link, the plain single-media row is used and text may be null. With a
            // link, the link variant requires text, so a link-bearing message with no text throws
            // here.
            when (linkUIModel) {
                null -> SingleMediaPinnedMessageUIModel(
                    id = internalId,
                    header = pinnedMessageHeaderUIModel,
                    text = preparedText,
                    forward = forwardUIModel,
                    repliedMessage = repliedMessageUIModel,
                    goToMessageText = goToMessageText,
                    media = mediaUIModel,
                )
                else -> SingleMediaLinkPinnedMessageUIModel(
                    id = internalId,
                    header = pinnedMessageHeaderUIModel,
                    text = preparedText!!,
                    forward = forwardUIModel,
                    repliedMessage = repliedMessageUIModel,
                    goToMessageText = goToMessageText,
                    media = mediaUIModel,
                    link = linkUIModel
                )
            }

        }

        else -> when {
            // Multimedia with a link must be checked before plain multimedia, since the plain
            // branch would match the same message and drop the link.
            multimediaUIModel != null && linkUIModel != null -> {
                MultimediaLinkPinnedMessageUIModel(
                    id = internalId,
                    header = pinnedMessageHeaderUIModel,
                    text = preparedText!!,
                    forward = forwardUIModel,
                    repliedMessage = repliedMessageUIModel,
                    goToMessageText = goToMessageText,
                    media = multimediaUIModel,
                    link = linkUIModel
                )
            }

            multimediaUIModel != null -> {
                MultimediaPinnedMessageUIModel(
                    id = internalId,
                    header = pinnedMessageHeaderUIModel,
                    text = preparedText,
                    forward = forwardUIModel,
                    repliedMessage = repliedMessageUIModel,
                    goToMessageText = goToMessageText,
                    media = multimediaUIModel,
                )
            }

            // The file-with-link case comes before the file-only case for the same reason. Here
            // text must be non-null.
            fileUIModel != null && linkUIModel != null -> {
                FileLinkPinnedMessageUIModel(
                    id = internalId,
                    header = pinnedMessageHeaderUIModel,
                    text = preparedText!!,
                    forward = forwardUIModel,
                    repliedMessage = repliedMessageUIModel,
                    goToMessageText = goToMessageText,
                    file = fileUIModel,
                    link = linkUIModel
                )
            }

            fileUIModel != null -> {
                FilePinnedMessageUIModel(
                    id = internalId,
                    header = pinnedMessageHeaderUIModel,
                    text = preparedText,
                    forward = forwardUIModel,
                    repliedMessage = repliedMessageUIModel,
                    goToMessageText = goToMessageText,
                    file = fileUIModel
                )
            }

            // This branch is reached only when there is no media and no file. A link on its own
            // still requires text.
            linkUIModel != null -> {
                LinkPinnedMessageUIModel(
                    id = internalId,
                    header = pinnedMessageHeaderUIModel,
                    text = preparedText!!,
                    forward = forwardUIModel,
                    repliedMessage = repliedMessageUIModel,
                    goToMessageText = goToMessageText,
                    link = linkUIModel
                )
            }

            // Contact rows carry neither text nor the replied message.
            contactUIModel != null -> {
                ContactPinnedMessageUIModel(
                    id = internalId,
                    header = pinnedMessageHeaderUIModel,
                    forward = forwardUIModel,
                    goToMessageText = goToMessageText,
                    contact = contactUIModel,
                )
            }

            // Poll rows keep only the question text and omit the replied message. The `!!` relies
            // on the non-null check in this branch's condition.
            poll != null -> {
                PollPinnedMessageUIModel(
                    id = internalId,
                    header = pinnedMessageHeaderUIModel,
                    forward = forwardUIModel,
                    goToMessageText = goToMessageText,
                    question = poll!!.question
                )
            }

            else -> TextPinnedMessageUIModel(
                id = internalId,
                header = pinnedMessageHeaderUIModel,
                text = preparedText!!,
                forward = forwardUIModel,
                repliedMessage = repliedMessageUIModel,
                goToMessageText = goToMessageText,
            )
        }
    }
}
