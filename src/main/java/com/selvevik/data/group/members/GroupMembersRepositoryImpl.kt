/*
 * Exposes a group's members, the caller's role, invite links and member edits, backed by the group
 * network API, local chat-state and group storage, and an in-memory tracked-chats cache. Member
 * lists are paged and rebuilt whenever the search query changes or a change signal fires. Each
 * successful mutating call (admin edits, removal, adding members) sends that signal, so open lists
 * reload. Chat-state ids are resolved to chat ids through the chats picker before any network
 * request. Blocking network calls run on the IO dispatcher.
 */
package com.selvevik.data.group.members

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.TrackedChatsStateDtoCache
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.GroupDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.link.LinkGenerator
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.group.members.GroupMembersRepository
import com.selvevik.domain.group.members.entity.GroupLink
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.group.members.usecase.GetInviteLinkState
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.models.EditAdminRequest
import com.selvevik.network.api.models.GetParticipantsRequest
import com.selvevik.network.api.models.GroupParticipantRequest
import com.selvevik.network.api.models.GroupParticipantsRequest
import com.selvevik.network.api.models.GroupRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import toothpick.InjectConstructor

@InjectConstructor
class GroupMembersRepositoryImpl(
    private val environment: Environment,
    private val groupControllerApi: GroupSpaceControllerApi,
    private val userPicker: UserPicker,
    private val chatsPicker: ChatsPicker,
    private val trackedChatStateDtoCache: TrackedChatsStateDtoCache,
    private val chatStateDao: ChatStateDao,
    private val groupDao: GroupDao,
    private val linkGenerator: LinkGenerator,
    private val exceptionHandler: ExceptionHandler,
) : GroupMembersRepository {
    /**
     * Change signal with no replay and one extra buffer slot that drops the oldest signal. Bursts
     * of changes collapse into at most one pending signal, and emitting never suspends. Signals
     * sent while nothing collects are lost, which is fine because each new collector starts with
     * its own initial load.
     */
    private val _changesEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val changesEvents: Flow<Unit> = _changesEvents.asSharedFlow()

    override fun getMembers(
        groupId: GroupId,
        searchQuery: Flow<String>
    ): Flow<PagingData<GroupMember>> {
        // onStart emits once so combine has a value from both sides and the first page loads
        // without waiting for a change. Each new query or change signal re-runs the block.
        // transformLatest cancels the previous pager's flow, so only the newest query's pages
        // reach the collector.
        return searchQuery
            .combine(changesEvents.onStart { emit(Unit) }) { query, _ -> query }
            .transformLatest { query ->
                val pager = Pager(
                    config = PagingConfig(pageSize = 30),
                    pagingSourceFactory = {
                        GroupMembersPagingSource(
                            groupId = groupId,
                            query = query,
                            groupControllerApi = groupControllerApi,
                            userPicker = userPicker,
                            exceptionHandler = exceptionHandler,
                        )
                    },
                )
                // Each source gets a page size of 30. A change signal builds a brand-new Pager
                // rather than invalidating the old source.
                emitAll(pager.flow)
            }
    }

    override fun getMembers(
        chatStateId: ChatStateId,
        searchQuery: Flow<String>
    ): Flow<PagingData<GroupMember>> =
        flow {
            // The picked chat id is cast to GroupId, so this throws if the picker returns any
            // other id type. The flow emits only once, so one paged member stream is built per
            // collection.
            emit(chatsPicker.pickChatId(chatStateId) as GroupId)
        }.transformLatest { groupId ->
            emitAll(getMembers(groupId, searchQuery))
        }

    /**
     * This goes through the same signal as the mutating calls, so it reloads every open member
     * list of this repository, whichever group it shows.
     */
    override fun invalidateMembers() {
        notifyChanges()
    }

    override suspend fun makeAdmin(chatStateId: ChatStateId, memberId: UserId) {
        // The chat id is resolved before the switch to IO. If resolution fails, no request is
        // sent.
        val chatId = chatsPicker.pickChatId(chatStateId).value
        withContext(Dispatchers.IO) {
            groupControllerApi.editAdmin(
                EditAdminRequest(
                    groupId = chatId,
                    userId = memberId.value,
                    makeAdmin = true,
                )
            )
            // This runs only after editAdmin returns. If the request throws, lists are not
            // reloaded.
            notifyChanges()
        }
    }

    override suspend fun revokeAdmin(chatStateId: ChatStateId, memberId: UserId) {
        val chatId = chatsPicker.pickChatId(chatStateId).value
        withContext(Dispatchers.IO) {
            groupControllerApi.editAdmin(
                EditAdminRequest(
                    groupId = chatId,
                    userId = memberId.value,
                    makeAdmin = false,
                )
            )
            notifyChanges()
        }
    }

    override suspend fun removeMember(chatStateId: ChatStateId, memberId: UserId) {
        // Same order as the admin edits: resolve the id, call the API, then signal. A failed
        // removal leaves lists unchanged.
        val chatId = chatsPicker.pickChatId(chatStateId).value
        withContext(Dispatchers.IO) {
            groupControllerApi.removeUser(
                GroupParticipantRequest(
                    groupId = chatId,
                    userId = memberId.value,
                )
            )
            notifyChanges()
        }
    }

    override suspend fun getMember(groupId: GroupId, memberId: UserId): GroupMember {
        return withContext(Dispatchers.IO) {
            // This requests only this user. first() throws NoSuchElementException if the server
            // returns an empty list.
            val participant = groupControllerApi.getParticipants(
                GetParticipantsRequest(
                    users = listOf(memberId.value),
                    groupId = groupId.value,
                )
            ).first()
            // User details come from the user picker, separately from participant data, and both
            // are merged by mapToGroupMember.
            val user = userPicker.pickOnce(memberId)
            mapToGroupMember(groupId, participant, user)
        }
    }

    override suspend fun addGroupMembers(chatStateId: ChatStateId, userIds: List<UserId>) {
        withContext(Dispatchers.IO) {
            val groupRequest = GroupParticipantsRequest(
                groupId = chatsPicker.pickChatId(chatStateId).value,
                users = userIds.map { it.value },
            )
            groupControllerApi.addUsers(groupRequest)
            notifyChanges()
        }
    }

    override fun getMyRole(groupId: GroupId): Flow<GroupMember.Role> {
        // The source is chosen once, at call time. A chat that joins the tracked cache later is
        // still observed through the database for this flow.
        val trackedChatStates = trackedChatStateDtoCache.get(environment)
        val chatState = trackedChatStates?.value?.find {
            it.chatId == groupId.value
        }
        // Tracked chats are observed through the in-memory cache, others through the database
        val chatStateFlow = if (trackedChatStates != null && chatState != null) {
            trackedChatStates.filterNotNull()
                .map { chatStates -> chatStates.find { it.chatId == groupId.value } }
                .filterNotNull()
        } else {
            chatStateDao.getChatStateByChatId(groupId.value)
                .filterNotNull()
        }
        // Emits nothing while the chat state is not joined, so collectors see no role rather than
        // a default.
        return chatStateFlow
            .filter { it.isJoined }
            .map { it.role.toEntity() }
    }

    override fun getGroupInviteLink(groupId: GroupId): Flow<GetInviteLinkState> {
        // Null group rows are skipped. A group without an invite code yields LINK_NOT_FOUND
        // instead of an error.
        return groupDao.getGroup(groupId.value)
            .filterNotNull()
            .map { group ->
                if (group.inviteCode == null) {
                    GetInviteLinkState.Failure.LINK_NOT_FOUND
                } else {
                    GetInviteLinkState.InviteLink(
                        linkGenerator.getChatInviteLink(group.inviteCode!!),
                    )
                }
            }
    }

    /**
     * Unlike the member mutations, this sends no change signal. A new link reaches
     * getGroupInviteLink only through the stored group row.
     */
    override suspend fun generateNewGroupInviteLink(groupId: GroupId) {
        withContext(Dispatchers.IO) {
            groupControllerApi.regenerateInviteLink(
                GroupRequest(
                    groupId = groupId.value,
                )
            )
        }
    }

    /**
     * Built synchronously from the environment's space id, with no network or database access.
     */
    override fun getGroupLink(id: GroupId): GroupLink {
        return GroupLink(linkGenerator.getChatLink(environment.spaceId, id))
    }

    /**
     * tryEmit cannot fail here because overflow drops the oldest buffered signal instead of
     * suspending.
     */
    private fun notifyChanges() {
        _changesEvents.tryEmit(Unit)
    }
}
