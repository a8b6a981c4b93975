/*
 * Turns a page of full-text message search hits into GlobalFoundItem entries for one global space.
 * Hits that carry both a poll id and a forward are dropped first. The users referenced by the
 * remaining hits (senders and shared contacts) and their chats are each fetched in one batch. Each
 * hit is then mapped against those lookups, and the output keeps the input order. Users who were
 * force-synced as shared contacts are remembered for as long as this picker instance lives.
 */
package com.selvevik.data.search.picker

import com.selvevik.data.messages.mapper.requireUser
import com.selvevik.data.search.dto.ChatInSpaceIdDto
import com.selvevik.data.search.mapper.toEntity
import com.selvevik.data.search.mapper.toGlobalFoundItem
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.network.api.models.FoundMessageV2
import com.selvevik.network.api.models.Message.SenderType
import toothpick.InjectConstructor

@InjectConstructor
class FoundMessagePicker(
    private val userPicker: UserPicker,
    private val chatInSearchPicker: ChatInSearchPicker,
) {
    /**
     * Ids that were already force-synced by earlier pick calls. The set is never cleared, so each
     * shared-contact user is force-synced at most once per picker instance.
     */
    private val alreadyRefreshUsersIds = mutableSetOf<UserId>()

    suspend fun pick(
        apiMessages: List<FoundMessageV2>,
        globalspaceId: GlobalspaceId,
    ): List<GlobalFoundItem<FoundMessage>> {
        // Keeps a hit unless both pollId and forward are set: a forwarded poll is dropped, while a
        // plain poll or a plain forward is kept.
        val filteredMessages = apiMessages.filter {
            it.message.pollId == null || it.message.forward == null
        }

        val shareContactUserIds = filteredMessages
            .mapNotNull { it.message.media?.shareContact?.userId }
            .map { UserId(it) }
        val userIdsNotAlreadyRefreshed = shareContactUserIds
            .filter { it !in alreadyRefreshUsersIds }
            .toSet()
        // Shared-contact users are force-synced before pickOnce below, so the contact cards are
        // built from refreshed data.
        userPicker.forceSync(userIdsNotAlreadyRefreshed)
        // The ids are marked only after forceSync returns, so a sync that throws leaves them
        // eligible for the next call.
        alreadyRefreshUsersIds.addAll(userIdsNotAlreadyRefreshed)

        val userIds = filteredMessages
            .flatMap {
                val senderUserId = it.message.media?.shareContact?.userId

                // A GROUP message contributes only its shared-contact id, and a DEFAULT message
                // adds its senderId. Any other sender type throws, which fails the whole page.
                when  {
                    it.message.senderType == SenderType.GROUP.value -> listOfNotNull(senderUserId)
                    it.message.senderType == SenderType.DEFAULT.value -> listOfNotNull(it.message.senderId, senderUserId)
                    else -> error("Unsupported sender type ${it.message.senderType}")
                }
            }
            .map { UserId(it) }

        // The map returned here is used by requireUser below, so every id that is later required
        // must have been collected above.
        val users = userPicker.pickOnce(userIds)

        // The chat keys are deduplicated, so many hits in one chat cost a single lookup.
        val chats = chatInSearchPicker.pick(
            chatIds = filteredMessages.map { it.extraChatInSpaceId() }.toSet(),
            globalspaceId = globalspaceId,
        )

        return filteredMessages.map {
            val shareContact = it.message.media?.shareContact?.let { contact ->
                contact.toEntity(
                    user = contact.userId?.let { users.requireUser(it) }
                )
            }

            FoundMessage(
                messageId = GlobalMessageId(
                    chatId = it.message.groupId,
                    messageIdInChat = it.message.id,
                ),
                position = it.message.position,
                text = it.message.message ?: "",
                sender = when (it.message.senderType) {
                    SenderType.GROUP.value -> ChatItselfSender
                    SenderType.DEFAULT.value -> UserSender(
                        user = users.requireUser(it.message.senderId),
                    )
                    else -> error("Unsupported sender type ${it.message.senderType}")
                },
                createdDateInMillis = it.message.date,
                chat = chats.getValue(it.extraChatInSpaceId()),
                contact = shareContact,
                matches = it.matches
                    .flatMap { match -> match.segments.map { IntRange(it.from, it.to) } }
            ).toGlobalFoundItem(
                globalspaceId = globalspaceId,
                itemSpaceId = it.workspaceId,
            )
        }
    }

    /**
     * The same key is used to request chats and to look them up, so both sides pair workspaceId
     * with groupId.
     */
    private fun FoundMessageV2.extraChatInSpaceId() = ChatInSpaceIdDto(workspaceId, message.groupId)
}
