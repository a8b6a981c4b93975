/*
 * Builds outgoing chat messages of several kinds and sends them: the text of a selected bot
 * button, shared contacts, a poll, a voice recording, or text with attached files. Each invoke
 * overload first runs a permission rule through check, which throws IllegalStateException when it
 * fails. It then reads one snapshot of the chat state and computes a position and a sender-chat
 * flag shared by every message it builds. All messages from one call go to
 * repository.sendNewMessages together, and within a batch they differ only by a
 * createdDateInMillis bumped one millisecond per message.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.common.LocalRID
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.toNewFile
import com.selvevik.domain.chat.messages.toNewMedia
import com.selvevik.domain.chat.messages.entity.NewMessage
import com.selvevik.domain.chat.messages.entity.NewPoll
import com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendPollMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendSelectedBotButtonMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendVoiceMessageUseCase
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.LastMessage
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.BotButtonId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.ContactId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.MessageText
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor
import kotlin.math.max

/**
 * Toothpick supplies the constructor dependencies; the class holds no mutable state between calls,
 * so each invoke works only from freshly read chat state.
 */
@InjectConstructor
class SendNewMessageUseCase(
    private val environment: Environment,
    private val repository: ChatMessagesRepository,
    private val getChatStateUseCase: GetChatStateUseCase,
    private val getChatUseCase: GetChatUseCase,
    private val canSendMessageUseCase: CanSendMessageUseCase,
    private val canSendPollMessageUseCase: CanSendPollMessageUseCase,
    private val canSendVoiceMessageUseCase: CanSendVoiceMessageUseCase,
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
    private val canSendSelectedBotButtonMessageUseCase: CanSendSelectedBotButtonMessageUseCase,
) {

    private companion object {
        /**
         * Upper bound of media items per message; chunked splits, for example, 20 media files into
         * messages of 9, 9 and 2.
         */
        @Deprecated("Replace with a simple message per media")
        const val MAX_NUMBER_OF_MEDIA_IN_SINGLE_MESSAGE = 9
    }

    /**
     * Sends the chosen bot button as a message whose text is the button's callbackMessage, or its
     * label text when that is null.
     */
    suspend operator fun invoke(chatStateId: ChatStateId, selectedBotButtonId: BotButtonId) {
        // This rule returns a Boolean directly, unlike the other rules, which are flows read with
        // first().
        check(canSendSelectedBotButtonMessageUseCase(chatStateId))

        // first() takes the current chat state once; later changes to the flow do not affect this
        // send.
        val chatState = getChatStateUseCase(chatStateId).first()

        val messages = ArrayList<NewMessage>()
        val senderUserId = environment.accountId
        val messagePosition = chatState.computeNewMessagePosition()
        var messageDate = System.currentTimeMillis()
        val senderChatItself = chatState.computeSenderChatItself()
        // Only in groups does the message reply to the message that carries the button; the when
        // lists every chat type, so a new type must be placed here.
        val replyToMessageId =
            when (val chat = chatState.chat) {
                is Group -> selectedBotButtonId.internalMessageId
                is Channel, is Comments, LoadingErrorChat, is P2P, is Saved, is SecretP2P -> null
            }

        val newMessageFromBotButton = repository.getBotButton(selectedBotButtonId)
        messages.add(
            NewMessage(
                senderId = senderUserId,
                createdDateInMillis = messageDate,
                position = messagePosition,
                text = MessageText(
                    newMessageFromBotButton.callbackMessage
                        ?: newMessageFromBotButton.text,
                    emptyList(),
                ),
                repliedMessageId = replyToMessageId,
                senderChatItself = senderChatItself,
                selectedBotButtonId = selectedBotButtonId,
            ),
        )

        repository.sendNewMessages(chatStateId, messages)
    }

    /**
     * Sends one message per contact, with no text and no reply.
     */
    suspend operator fun invoke(chatStateId: ChatStateId, contacts: List<ContactId>) {
        // An empty list throws before the permission rule is even checked.
        check(contacts.isNotEmpty())
        check(canSendMessageUseCase(chatStateId).first())

        val chatState = getChatStateUseCase(chatStateId).first()

        val messages = ArrayList<NewMessage>()
        val senderUserId = environment.accountId
        val messagePosition = chatState.computeNewMessagePosition()
        var messageDate = System.currentTimeMillis()
        val senderChatItself = chatState.computeSenderChatItself()

        contacts.forEach { contact ->
            messages.add(
                NewMessage(
                    senderId = senderUserId,
                    createdDateInMillis = messageDate,
                    position = messagePosition,
                    text = null,
                    repliedMessageId = null,
                    contact = contact,
                    senderChatItself = senderChatItself,
                ),
            )
            // Each later contact gets a timestamp one millisecond later, so three contacts sent at
            // T get T, T+1 and T+2.
            messageDate++
        }

        repository.sendNewMessages(chatStateId, messages)
    }

    /**
     * A poll always goes out as exactly one message with no text and no reply.
     */
    suspend operator fun invoke(chatStateId: ChatStateId, poll: NewPoll) {
        check(canSendPollMessageUseCase(chatStateId).first())

        val chatState = getChatStateUseCase(chatStateId).first()

        val senderUserId = environment.accountId
        val messagePosition = chatState.computeNewMessagePosition()
        val messageDate = System.currentTimeMillis()
        val senderChatItself = chatState.computeSenderChatItself()

        repository.sendNewMessages(
            chatStateId,
            listOf(
                NewMessage(
                    senderId = senderUserId,
                    createdDateInMillis = messageDate,
                    position = messagePosition,
                    text = null,
                    repliedMessageId = null,
                    poll = poll,
                    senderChatItself = senderChatItself,
                ),
            ),
        )
    }

    suspend operator fun invoke(
        chatStateId: ChatStateId,
        voiceFile: LocalRID,
        repliedMessage: InternalMessageId?,
    ) {
        // Voice has its own permission rule, separate from the general send rule.
        check(canSendVoiceMessageUseCase(chatStateId).first())

        val chatState = getChatStateUseCase(chatStateId).first()

        val senderUserId = environment.accountId
        val messagePosition = chatState.computeNewMessagePosition()
        val messageDate = System.currentTimeMillis()
        val senderChatItself = chatState.computeSenderChatItself()

        // The repository turns the local recording reference into the voice payload attached to
        // the message.
        val voice = repository.getNewVoice(voiceFile)

        repository.sendNewMessages(
            chatStateId,
            listOf(
                NewMessage(
                    senderId = senderUserId,
                    createdDateInMillis = messageDate,
                    position = messagePosition,
                    text = null,
                    repliedMessageId = repliedMessage,
                    voice = voice,
                    senderChatItself = senderChatItself,
                ),
            ),
        )
    }

    /**
     * Sends text, attached files, or both, possibly replying to a message.
     */
    suspend operator fun invoke(
        chatStateId: ChatStateId,
        text: MessageText,
        repliedMessage: InternalMessageId?,
    ) {
        check(canSendMessageUseCase(chatStateId).first())

        val chatState = getChatStateUseCase(chatStateId).first()
        // Pending attachments for this chat are read and removed from the repository in one call,
        // before the emptiness check below.
        val attachedFiles = repository.getAndRemoveAttachedFiles(chatStateId)
        // At least one of non-empty source text or an attachment is required; otherwise check
        // throws.
        check(text.sourceText.isNotEmpty() || attachedFiles.isNotEmpty())

        val messages = ArrayList<NewMessage>()
        val senderUserId = environment.accountId
        val messagePosition = chatState.computeNewMessagePosition()
        var messageDate = System.currentTimeMillis()
        val senderChatItself = chatState.computeSenderChatItself()

        // With no attachments the text becomes a single plain message; with attachments it rides
        // on the first attachment message instead.
        if (attachedFiles.isEmpty()) {
            messages.add(
                NewMessage(
                    senderId = senderUserId,
                    createdDateInMillis = messageDate,
                    position = messagePosition,
                    text = text,
                    repliedMessageId = repliedMessage,
                    senderChatItself = senderChatItself,
                ),
            )
        }

        // Media files are grouped into shared messages, while every other file gets a message of
        // its own.
        val (media, other) = attachedFiles.partition { file -> file.asMedia }

        // Text and reply go only on the message created while the list is still empty. With 11
        // media and 1 document, the 9-media message gets the text, the 2-media message and the
        // document get none. Media indices restart at 0 in each chunk.
        media.chunked(MAX_NUMBER_OF_MEDIA_IN_SINGLE_MESSAGE).forEach { files ->
            messages.add(
                NewMessage(
                    senderId = senderUserId,
                    createdDateInMillis = messageDate,
                    position = messagePosition,
                    text = text.takeIf { messages.isEmpty() },
                    repliedMessageId = repliedMessage.takeIf { messages.isEmpty() },
                    media = files.mapIndexed { index, file -> file.toNewMedia(index.toLong(), System.currentTimeMillis()) },
                    senderChatItself = senderChatItself,
                ),
            )
            messageDate++
        }

        // If there are no media, the first document message carries the text and reply instead.
        other.forEach { file ->
            messages.add(
                NewMessage(
                    senderId = senderUserId,
                    createdDateInMillis = messageDate,
                    position = messagePosition,
                    text = text.takeIf { messages.isEmpty() },
                    repliedMessageId = repliedMessage.takeIf { messages.isEmpty() },
                    file = file.toNewFile(System.currentTimeMillis()),
                    senderChatItself = senderChatItself,
                ),
            )
            messageDate++
        }

        repository.sendNewMessages(chatStateId, messages)
    }

    /**
     * Position for a new message. A known last message gives its own position unchanged; without
     * one, the history-clear marker and the highest saved position decide.
     */
    private suspend fun ChatState.computeNewMessagePosition(): Long {
        val lastMessage = lastMessage
        if (lastMessage != null) {
            return when (lastMessage) {
                is LastMessage.Loaded -> lastMessage.message.position
                is LastMessage.Skipped -> lastMessage.position
                // A last message that cannot be loaded or failed to load leaves no position, so
                // sending throws.
                LastMessage.CanNotLoad -> error("Last message in Can not load state!")
                LastMessage.LoadingError -> error("Last message in Loading Error state!")
            }
        }
        // The repository lookup runs only when the state has no last message.
        val lastSavedPosition = repository.getMaxSavedMessagePosition(id)

        return if (lastSavedPosition != null && lastMessageBeforeClearHistory != null) {
            // After a clear at position 10 with saved maximum 7 the result is 11; with saved
            // maximum 15 it is 15.
            max(lastMessageBeforeClearHistory!!.position + 1, lastSavedPosition)
        } else if (lastMessageBeforeClearHistory != null) {
            lastMessageBeforeClearHistory!!.position + 1
        } else if (lastSavedPosition != null) {
            lastSavedPosition
        } else {
            // A chat with no messages, no clear marker and nothing saved starts at position 1.
            1
        }
    }

    /**
     * Only comments can be sent as the chat itself: the flag follows the commented chat, which is
     * a channel or a group.
     */
    private suspend fun ChatState.computeSenderChatItself(): Boolean {
        return when (val chat = chat) {
            is Channel, is Group, LoadingErrorChat, is P2P, is Saved, is SecretP2P -> false
            is Comments -> {
                // The commented chat is read once; a commented chat of any other type throws.
                val commentedChat = getChatUseCase(chat.chatStateIdOfCommentedMessage).first()
                when (commentedChat) {
                    is Channel -> commentedChat.computeSenderChatItself()
                    is Group -> false
                    is Comments, LoadingErrorChat, is P2P, is Saved, is SecretP2P -> error("Unsupported chat type")
                }
            }
        }
    }

    /**
     * A channel the user has not joined as a member always yields false without querying the role.
     */
    private suspend fun Channel.computeSenderChatItself(): Boolean {
        return if (asMember) {
            // Admins and owners post as the channel; subscribers post as themselves.
            when (getMyChannelRoleUseCase(id).first()) {
                ChannelMember.Role.SUBSCRIBER -> false
                ChannelMember.Role.ADMIN,
                ChannelMember.Role.OWNER,
                -> true
            }
        } else {
            false
        }
    }
}
