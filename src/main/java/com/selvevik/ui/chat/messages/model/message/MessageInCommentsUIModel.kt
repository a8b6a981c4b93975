/*
 * Describes a message shown inside a comment thread by adding to the shared message model a set of
 * parts: text, media, link, a replied message, a forward, a poll, a contact and a voice clip.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.message.component.contact.MessageContactUIModel
import com.selvevik.ui.message.component.poll.model.PollUIModel
import com.selvevik.ui.message.component.voice.VoiceInfoUIModel

/**
 * Every component (contact, file, poll, voice and so on) is nullable, so one model holds whichever
 * of them the message shows; only the state is always set.
 */
interface MessageInCommentsUIModel : MessageUIModel {
    /**
     * None of these thirteen members has a body here, so each concrete class must supply all of
     * them. For media, null and an empty list are two distinct values.
     */
    val contact: MessageContactUIModel?
    val file: File?
    val forward: ForwardUIModel?
    val image: ImageUIModel?
    val link: LinkUIModel?
    val media: List<MediaUIModel>?
    val poll: PollUIModel?
    val repliedMessage: RepliedMessageUIModel?
    val state: MessageState
    /**
     * Text is nullable, so consumers must handle a message that has no text at all.
     */
    val text: MessageText?
    val userName: UserNameUIModel?
    val video: VideoUIModel?
    val voice: VoiceInfoUIModel?
}
