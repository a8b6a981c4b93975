/*
 * Fetches a chat from the group API, stores channel or group records locally, and resolves the
 * chat to a local chat state id through the state DAO. loadChat reports loading errors and falls
 * back to a loading-error state, while loadChatOrError lets every failure reach the caller. Both
 * call tryLoadChat, which runs its network and database work on the IO dispatcher and chooses the
 * state call by chat type.
 */
package com.selvevik.data.chats

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chats.mapper.getTypeFromGroupResponseTypeEnum
import com.selvevik.data.chats.mapper.isChannel
import com.selvevik.data.chats.mapper.isDbGroup
import com.selvevik.data.chats.mapper.isSecretP2P
import com.selvevik.data.chats.mapper.toChannelDto
import com.selvevik.data.chats.mapper.toChatStateTypeDb
import com.selvevik.data.chats.mapper.toDuration
import com.selvevik.data.chats.mapper.toGroupDto
import com.selvevik.data.db.environment.dao.ChannelDao
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.GroupDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.isLoadingError
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.models.GroupRequest
import com.selvevik.network.api.models.GroupResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class ChatLoader(
        private val environment: Environment,
        private val groupDao: GroupDao,
        private val groupControllerApi: GroupSpaceControllerApi,
        private val chatStateDao: ChatStateDao,
        private val exceptionHandler: ExceptionHandler,
        private val channelDao: ChannelDao
) {
    suspend fun loadChat(chatId: ChatId): ChatStateId {
        return try {
            tryLoadChat(chatId)
        } catch (e: Throwable) {
            // Only throwables that isLoadingError accepts are reported, wrapped in
            // ChatLoadingException, and replaced with a loading-error state id; any other
            // throwable is rethrown.
            if (e.isLoadingError()) {
                exceptionHandler.handleException(ChatLoadingException(e))
                ChatStateId(chatStateDao.getOrCreateLoadingErrorChatStateId(chatId.value, false))
            } else {
                throw e
            }
        }
    }

    /**
     * Unlike loadChat, this lets network and state failures propagate. isJoinedOnCreate reaches
     * only the group and channel state calls.
     */
    suspend fun loadChatOrError(
            chatId: ChatId,
            isJoinedOnCreate: Boolean = false
    ): ChatStateId {
        return tryLoadChat(
            chatId,
            isJoinedOnCreate = isJoinedOnCreate
        )
    }

    private suspend fun tryLoadChat(
            chatId: ChatId,
            isJoinedOnCreate: Boolean = false
    ) = withContext(Dispatchers.IO) {
        val group = groupControllerApi.getGroup(GroupRequest(chatId.value))
        // The server type is converted to the database enum first, so the when below branches on
        // database types.
        val type = getTypeFromGroupResponseTypeEnum(group.type).toChatStateTypeDb()
        // This is null when the group has no auto-deletion setting, and the null is passed on to
        // the state calls.
        val messageDuration = group.messageAutoDeletion?.toDuration()

        // Channels are saved as channel records. Other groups are saved only when they are not
        // secret P2P and isDbGroup holds; otherwise nothing is written here.
        if (group.isChannel()) channelDao.save(group.toChannelDto()) else {
            if (!group.isSecretP2P() && group.isDbGroup()) groupDao.save(group.toGroupDto())
        }

        when (type) {
            // A group whose type maps to draft or loading-error gets no state and fails the load
            // with IllegalStateException.
            ChatStateDto.Type.DRAFT_STATE,
            ChatStateDto.Type.LOADING_ERROR -> throw IllegalStateException()

            ChatStateDto.Type.P2P -> ChatStateId(
                    chatStateDao.getOrCreateP2PState(
                            getOpponentId(group),
                            chatId.value
                    )
                            .internalId
            )
            // A missing creation date is stored as 0, and the state is created with the USER role.
            ChatStateDto.Type.GROUP -> ChatStateId(
                    chatStateDao.getOrCreateGroupStateId(
                            chatId.value,
                            type,
                            GroupRoleDto.USER,
                            isJoinedOnCreate,
                            group.creationDate ?: 0L,
                            messageDuration
                    )
            )
            ChatStateDto.Type.SAVED -> ChatStateId(
                    chatStateDao.getOrCreateSavedChatStateId(
                            group.id,
                            group.creationDate ?: 0L,
                            messageDuration
                    )
            )
            ChatStateDto.Type.CHANNEL -> ChatStateId(
                    chatStateDao.getOrCreateChannelStateId(
                            chatId.value,
                            GroupRoleDto.USER,
                            isJoinedOnCreate,
                            group.creationDate ?: 0L,
                            messageDuration
                    )
            )
            ChatStateDto.Type.COMMENTS -> ChatStateId(
                    chatStateDao.getOrCreateCommentsStateId(
                            chatId.value,
                            messageDuration
                    )
            )
            ChatStateDto.Type.SECRET_P2P -> ChatStateId(
                    chatStateDao.getOrCreateSecretP2PState(
                            getOpponentId(group),
                            chatId.value,
                            messageDuration
                    )
            )
        }
    }

    /**
     * Returns the first peer that is set and is not the current account. For example, with peer1
     * as the own id 5 and peer2 as 9, the result is 9. If neither peer qualifies, error() throws
     * IllegalStateException.
     */
    private fun getOpponentId(group: GroupResponse): Long {
        val peer1Id = group.peer1Id
        val peer2Id = group.peer2Id
        return when {
            peer1Id != null && peer1Id != environment.accountId.value -> peer1Id
            peer2Id != null && peer2Id != environment.accountId.value -> peer2Id
            else -> error("Group hasn't opponent id for type: ${group.type}")
        }
    }
}
