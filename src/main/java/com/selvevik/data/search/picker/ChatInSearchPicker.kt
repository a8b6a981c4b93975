/*
 * Resolves search hits, each a chat id within a space, into Chat domain objects and caches the
 * results in memory for the life of the instance. pick splits the requested ids into cached and
 * new ones, groups the new ones by space, and builds an Environment for each space. getChatStates
 * reads chat state rows from that space's database, loading through ChatLoader any chat not stored
 * yet. getChatsEntities then turns each state into a channel, group, saved chat, P2P chat or
 * loading-error placeholder, according to its type.
 */
package com.selvevik.data.search.picker

import com.selvevik.data.chats.ChatLoader
import com.selvevik.data.chats.mapper.toChannel
import com.selvevik.data.chats.mapper.toGroup
import com.selvevik.data.db.environment.EnvironmentDBProvider
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.ChatStateDto.Type
import com.selvevik.data.search.dto.ChatInSpaceIdDto
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.environment.entity.Environment

import toothpick.InjectConstructor
import toothpick.ktp.KTP

@InjectConstructor
class ChatInSearchPicker(
    private val environment: Environment,
    private val userPicker: UserPicker,
    private val environmentDBProvider: EnvironmentDBProvider
) {
    /**
     * Entries are never removed, so a chat resolved once is returned unchanged by later calls on
     * this instance.
     */
    private val chatsCache = mutableMapOf<ChatInSpaceIdDto, Chat>()

    suspend fun pick(chatIds: Set<ChatInSpaceIdDto>, globalspaceId: GlobalspaceId): Map<ChatInSpaceIdDto, Chat> {
        if (chatIds.isEmpty()) return emptyMap()
        // Example: for ids A and B where only A is cached, existChats holds A and newChatIds holds
        // only B.
        val existChats = chatIds.mapNotNull { chatId ->  chatsCache[chatId]?.let { chatId to it } }.toMap()
        val newChatIds = chatIds - existChats.keys
        val spaceIdToChatIds = newChatIds.groupBy { it.spaceId }
        // A space equal to the given global space id gets globalspaceId, and every other space is
        // wrapped as a WorkspaceId.
        val chats = spaceIdToChatIds.flatMap { (spaceId, chatIds) ->
            val spaceEnvironment = if (globalspaceId.value == spaceId) environment.copy(spaceId = globalspaceId) else environment.copy(spaceId = WorkspaceId(spaceId))
            val chatStates = getChatStates(spaceEnvironment, chatIds.map { it.chatId })
            val chats = getChatsEntities(spaceEnvironment, chatStates)
            chats.map { (chatId, chat) -> ChatInSpaceIdDto(spaceId, chatId) to chat }
        }.toMap()
        // Only newly built chats are added. An id whose state is not found stays out of both the
        // result and the cache.
        chatsCache += chats
        return existChats + chats
    }

    private suspend fun getChatStates(environment: Environment, chatIds: List<Long>): List<ChatStateDto> {
        if (chatIds.isEmpty()) return emptyList()
        val dao = environmentDBProvider.getDB(environment).chatStateDao

        val chatStatesInDb = dao.getChatStatesByChatIdsOnce(chatIds)
        val chatIdsInDb = chatStatesInDb.mapNotNull { it.chatId }.toSet()

        // Chats missing locally are loaded first, then their states are read from the db
        val chatIdsNotInDb = chatIds - chatIdsInDb
        // Chats load one after another. The value of each loadChat result is then used as a chat
        // id for the second state lookup.
        val loadedChatStatesIds = chatIdsNotInDb.map { chatId ->
            KTP.getTargetEnvironmentScope(environment).getInstance(ChatLoader::class.java).loadChat(UnknownChatId(chatId))
        }.map { it.value }
        val loadedChatStates = dao.getChatStatesOnce(loadedChatStatesIds)
        return chatStatesInDb + loadedChatStates
    }

    private suspend fun getChatsEntities(environment: Environment, chatStates: List<ChatStateDto>): List<Pair<Long, Chat>> {
        // Grouping by type lets each kind of chat be fetched with one query per table.
        val chatsByType = chatStates.groupBy { it.type }

        val channels = environmentDBProvider.getDB(environment)
            .channelDao.getChannelsOnce(chatsByType[Type.CHANNEL].orEmpty().map { it.chatId!! })
            .map { it.id to it.toChannel(chatStates.isChatMember(it.id)) }

        val groupDao = environmentDBProvider.getDB(environment).groupDao

        val groups = groupDao.getGroupsOnce(chatsByType[Type.GROUP].orEmpty().map { it.chatId!! })
            .map { it.id to it.toGroup(chatStates.isChatMember(it.id)) }

        // Saved chats are stored as group rows, so the group table is queried again and only the
        // description is kept.
        val saved = groupDao.getGroupsOnce(chatsByType[Type.SAVED].orEmpty().map { it.chatId!! })
            .map { it.id to Saved(it.description) }


        val loadingError = chatsByType[Type.LOADING_ERROR].orEmpty().map { it.chatId!! to LoadingErrorChat }

        // Keys are opponent ids. If two states share an opponent, toMap keeps the last chat id.
        val p2ps = chatsByType[Type.P2P].orEmpty().map { UserId(it.opponentId!!) to it.chatId!! }.toMap()
        val users = userPicker.pickOnce(p2ps.keys.toList())
            .map { P2P(it, opponentIsOnline = false, hidden = false, availableActionsInChat = true) }
            .map { p2ps.getValue(it.opponent.id) to it}
        return channels + groups + saved + users + loadingError
    }

    /**
     * Membership comes from the state whose chatId matches the given id.
     */
    private fun List<ChatStateDto>.isChatMember(chatId: Long): Boolean = this.find { it.chatId == chatId }!!.isJoined


}
