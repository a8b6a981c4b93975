package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.isSecretChat
import com.selvevik.data.messages.encryption.canNotDecryptMessage
import com.selvevik.data.messages.encryption.model.ChatIdWithKeysDto
import com.selvevik.data.messages.mapper.toEntity
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.ReferencedMessageId
import com.selvevik.network.isLoadingError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

@Suppress("TooGenericExceptionCaught")
internal class TrackLastMessagesCollector(
    private val collector: FlowCollector<ChatsPickerImpl.LastMessagesSpec>,
    private val impl: ChatsPickerImpl,
) : FlowCollector<Pair<List<ChatsPickerImpl.LastMessageWithChatStateType>, Set<ChatIdWithKeysDto>>> {

    override suspend fun emit(
        value: Pair<List<ChatsPickerImpl.LastMessageWithChatStateType>, Set<ChatIdWithKeysDto>>
    ) {
        val (briefChatStates, secrets) = value
        val loadedLastMessages = mutableSetOf<InternalMessageId>()
        val errors = mutableSetOf<Long>()
        val cantLoad = mutableSetOf<Long>()
        val skipped = mutableSetOf<ChatsPickerImpl.SkippedLastMessage>()

        for (briefChatState in briefChatStates) {
            val lastMessage = briefChatState.lastMessage
            val chatStateId = briefChatState.chatStateId
            val chatStateType = briefChatState.chatStateType

            if (lastMessage.internalId != null) {
                loadedLastMessages.add(InternalMessageId(lastMessage.internalId!!))
                continue
            }

            // Secret chats without usable keys cannot be decrypted, so their last message is not loaded
            if (chatStateType.isSecretChat) {
                val globalId = lastMessage.globalId!!
                if (secrets.canNotDecryptMessage(globalId.chatId)) {
                    cantLoad.add(chatStateId)
                    continue
                }
            }

            try {
                when (val id = impl.messagePicker.pickInternalMessageId(
                    ChatStateId(chatStateId),
                    lastMessage.globalId!!.toEntity()
                )) {
                    is ReferencedMessageId.Loaded -> loadedLastMessages.add(id.internalMessageId)
                    ReferencedMessageId.Skipped -> skipped.add(
                        ChatsPickerImpl.SkippedLastMessage(
                            chatStateId = chatStateId,
                            globalMessageId = lastMessage.globalId!!.toEntity(),
                            position = lastMessage.position,
                        )
                    )
                }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Throwable) {
                if (!exception.isLoadingError()) throw exception
                impl.exceptionHandler.handleException(LastMessageLoadingException(exception))
                errors.add(chatStateId)
            }
        }

        collector.emit(
            ChatsPickerImpl.LastMessagesSpec(
                loadedLastMessages,
                errors,
                cantLoad,
                skipped,
            )
        )
    }
}
