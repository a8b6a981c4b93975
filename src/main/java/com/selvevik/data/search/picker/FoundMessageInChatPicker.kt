/*
 * Turns network search results into domain found messages. Forwarded polls are dropped first.
 * Users referenced by shared contacts are force-synced once per picker instance. All needed users
 * are then loaded in one pickOnce batch, before mapping, so that requireUser can resolve senders
 * and contacts. Each result's chat comes from the first emitted chat state for its group id.
 */
package com.selvevik.data.search.picker

import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.messages.mapper.requireUser
import com.selvevik.data.search.mapper.toEntity
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.network.api.models.FoundMessage
import com.selvevik.network.api.models.Message
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class FoundMessageInChatPicker(
    private val userPicker: UserPicker,
    private val chatsPicker: ChatsPicker
) {
    /**
     * Lives as long as the picker, so contact users synced in one call are not synced again in
     * later calls.
     */
    private val alreadyRefreshUsersIds = mutableSetOf<UserId>()
    suspend fun pick(apiMessages: List<FoundMessage>): List<com.selvevik.domain.search.entity.FoundMessage> {
        // Forwarded polls are skipped
        val messages = apiMessages.filter { it.message.pollId == null || it.message.forward == null }
        val userIds = messages.mapNotNull { it.message.media?.shareContact?.userId }
            .map { UserId(it) }
            .filterNot { alreadyRefreshUsersIds.contains(it) }
            .toSet()
        userPicker.forceSync(userIds)
        // Ids are recorded only after forceSync returns, so if it throws they will be synced again
        // on the next call.
        alreadyRefreshUsersIds.addAll(userIds)

        // Group-sent messages need only the shared contact's user, while default ones also need
        // the sender. Any other sender type throws, which fails the whole batch.
        val list = userPicker.pickOnce(messages.flatMap { message ->
            when (message.message.senderType) {
                Message.SenderType.GROUP.value -> listOfNotNull(
                    message.message.media?.shareContact?.userId
                )
                Message.SenderType.DEFAULT.value -> listOfNotNull(
                    message.message.senderId,
                    message.message.media?.shareContact?.userId
                )
                else -> error("Unsupported sender type ${message.message.senderType}")
            }
        }.map { UserId(it) })

        return messages.map { message ->
            com.selvevik.domain.search.entity.FoundMessage(
                contact = message.message.media?.shareContact?.let { c ->
                    c.toEntity(c.userId?.let { list.requireUser(it) })
                },
                chat = chatsPicker.pickChatState(UnknownChatId(message.message.groupId)).first().chat,
                messageId = GlobalMessageId(message.message.groupId, message.message.id),
                position = message.message.position,
                text = message.message.message.orEmpty(),
                sender = when (message.message.senderType) {
                    Message.SenderType.GROUP.value -> ChatItselfSender
                    Message.SenderType.DEFAULT.value -> UserSender(list.requireUser(message.message.senderId))
                    else -> error("Unsupported sender type ${message.message.senderType}")
                },
                createdDateInMillis = message.message.date,
                matches = message.matches.flatMap { it.segments }
                    .map { it.from..it.to }
            )
        }
    }
}
