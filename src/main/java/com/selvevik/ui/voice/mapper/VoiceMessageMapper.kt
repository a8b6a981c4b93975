/*
 * Converts an active voice status between the domain and UI models and derives the titles shown
 * for it. toUi merges the domain status with the chat, sender and playback state that the caller
 * passes in. toVoiceFile strips those back out to the file's identity. getTitles turns the chat
 * type and the sender into two title strings.
 */
package com.selvevik.ui.voice.mapper

import android.content.Context
import com.selvevik.domain.attachments.entity.Voice
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.Sender
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.domain.voice.entity.VoiceFile
import com.selvevik.domain.voice.entity.VoiceStatus
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.voice.R
import com.selvevik.ui.voice.model.UiVoiceStatus

/**
 * Speed and the voice's identifiers and duration come from the domain status; chat, sender and
 * state come only from the caller.
 */
internal fun VoiceStatus.Active.toUi(
    state: Voice.State,
    chat: Chat,
    sender: Sender
): UiVoiceStatus.Active {
    return UiVoiceStatus.Active(
        chat = chat,
        sender = sender,
        speed = speed,
        state = state,
        duration = voice.duration,
        environment = voice.environment,
        chatStateId = voice.chatStateId,
        messageId = voice.messageId,
        fileStateId = voice.fileStateId
    )
}

/**
 * Keeps only the five fields that identify the file and its length, and drops chat, sender, speed
 * and state.
 */
internal fun UiVoiceStatus.Active.toVoiceFile(): VoiceFile {
    return VoiceFile(
        fileStateId = fileStateId,
        environment = environment,
        messageId = messageId,
        chatStateId = chatStateId,
        duration = duration
    )
}

/**
 * A ChatItselfSender yields no user name, so for P2P, SecretP2P and Group chats requireNotNull
 * throws.
 */
internal fun Chat.getTitles(sender: Sender, context: Context): Pair<String, String> {
    val userName = when (sender) {
        is UserSender -> sender.user.getUiUserName()
        is ChatItselfSender -> null
    }

    return when (this) {
        is SecretP2P, is P2P -> requireNotNull(userName) to ""
        is Group -> requireNotNull(userName) to name
        is Channel -> name to ""
        is Saved -> {
            val titleString =
                context.getString(R.string.mobile_chats_my_group)
            titleString to ""
        }

        is Comments -> {
            throw IllegalArgumentException("Pass related chat for comments")
        }

        LoadingErrorChat -> {
            throw IllegalArgumentException("Unsupported chat type: ${this::class.java.simpleName}")
        }
    }
}
