/*
 * Serves the member screen of a channel: it pages members from the group API, reports the current
 * user's role from in-memory tracked chat state or the database, and sends membership, admin and
 * invite requests to the server. The fields query and channelMembersPagingSource are shared by all
 * methods. Each pager factory records the source it creates, and searching or any server change
 * invalidates that source. That makes the pager build a fresh source, which reads the current
 * query. Server calls run on Dispatchers.IO, and mutations invalidate only after the request
 * returns without throwing.
 */
package com.selvevik.data.channel.members

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.TrackedChatsStateDtoCache
import com.selvevik.data.db.environment.dao.ChannelDao
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.link.LinkGenerator
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.channel.members.entity.ChannelByInvite
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.models.EditAdminRequest
import com.selvevik.network.api.models.GroupParticipantRequest
import com.selvevik.network.api.models.GroupParticipantsRequest
import com.selvevik.network.api.models.GroupRequest
import com.selvevik.network.api.models.JoinGroupRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class ChannelMembersRepositoryImpl(
    private val environment: Environment,
    private val trackedChatsStateDtoCache: TrackedChatsStateDtoCache,
    private val chatStateDao: ChatStateDao,
    internal val groupControllerApi: GroupSpaceControllerApi,
    internal val userPicker: UserPicker,
    internal val channelDao: ChannelDao,
    internal val linkGenerator: LinkGenerator,
    private val chatsPicker: ChatsPicker,
    internal val exceptionHandler: ExceptionHandler
) : ChannelMembersRepository {

    /**
     * Holds the source most recently built by any pager factory in this repository, so
     * invalidation reaches only that one source.
     */
    internal var channelMembersPagingSource: ChannelMembersPagingSource? = null
    /**
     * Read by the pager factory each time it builds a source, so a changed value takes effect only
     * on the next invalidation.
     */
    internal var query = ""

    /**
     * Resets the search so a newly opened list starts unfiltered; the factory captures query anew
     * on every invalidation, and pages hold 30 members.
     */
    override fun getMembers(channelId: ChannelId): Flow<PagingData<ChannelMember>> {
        query = ""
        return Pager(
            config = PagingConfig(pageSize = 30),
            pagingSourceFactory = {
                ChannelMembersPagingSource(
                    channelId,
                    query,
                    groupControllerApi,
                    userPicker,
                    exceptionHandler
                ).also { channelMembersPagingSource = it }
            }
        ).flow
    }

    /**
     * The chat id is resolved once. Only a ChannelId result reaches the pager; any other result
     * leaves the flow empty and it never emits.
     */
    override fun getMembers(chatStateId: ChatStateId): Flow<PagingData<ChannelMember>> {
        query = ""
        return suspend { chatsPicker.pickChatId(chatStateId) }
            .asFlow()
            .filterIsInstance<ChannelId>()
            .flatMapLatest { channelId ->
                Pager(
                    config = PagingConfig(pageSize = 30),
                    pagingSourceFactory = {
                        ChannelMembersPagingSource(
                            channelId,
                            query,
                            groupControllerApi,
                            userPicker,
                            exceptionHandler
                        ).also { channelMembersPagingSource = it }
                    }
                ).flow
            }
    }

    /**
     * Invalidating makes the active Pager call its factory again, which picks up this query; with
     * no source yet, the value is only stored and a later getMembers resets it.
     */
    override fun searchMembers(query: String) {
        this.query = query
        channelMembersPagingSource?.invalidate()
    }

    /**
     * The source is chosen once, at call time: if the tracked list lacks this channel then, the
     * database flow is used for the whole lifetime, even if the channel appears in memory later.
     * States with a null role are skipped, so nothing is emitted until a role is known.
     */
    override fun getMyRole(channelId: ChannelId): Flow<ChannelMember.Role> {
        // Prefer the tracked in-memory state when it already knows this channel, otherwise read the database
        return (trackedChatsStateDtoCache.get(environment)
            ?.takeIf { trackedStateDtoListFlow ->
                trackedStateDtoListFlow.value?.firstOrNull { it.chatId == channelId.value } != null
            }?.let { trackedStateDtoListFlow ->
                trackedStateDtoListFlow
                    .filterNotNull()
                    .map { stateDtoList -> stateDtoList.firstOrNull { it.chatId == channelId.value } }
                    .filterNotNull()
            }
            ?: chatStateDao.getChatStateByChatId(channelId.value).filterNotNull())
            .filter { it.role != null }
            .map { it.role.toChannelRole() }
    }

    /**
     * Same choice as the channel-id variant, but it matches on internalId and falls back to the
     * database lookup by chat state id.
     */
    override fun getMyRole(chatStateId: ChatStateId): Flow<ChannelMember.Role> {
        return (trackedChatsStateDtoCache.get(environment)
            ?.takeIf { trackedStateDtoListFlow ->
                trackedStateDtoListFlow.value?.firstOrNull { it.internalId == chatStateId.value } != null
            }?.let { trackedStateDtoListFlow ->
                trackedStateDtoListFlow
                    .filterNotNull()
                    .map { stateDtoList -> stateDtoList.firstOrNull { it.internalId == chatStateId.value } }
                    .filterNotNull()
            }
            ?: chatStateDao.getChatState(chatStateId.value).filterNotNull())
            .filter { it.role != null }
            .map { it.role.toChannelRole() }
    }

    /**
     * The tracked cache is used only if its current value holds every requested id; for example,
     * asking for chats 1 and 2 while memory knows only chat 1 falls back to the database. In
     * either path, emissions missing any id are dropped, and repeated identical maps are
     * suppressed. With an empty id list, containsAll is true, so a non-null tracked value yields
     * empty maps.
     */
    override fun getMyRole(channelIds: List<ChannelId>): Flow<Map<ChannelId, ChannelMember.Role>> {
        val chatIds = channelIds.map(ChannelId::value)

        return trackedChatsStateDtoCache.get(environment)
            ?.takeIf { trackedStateDtoListFlow ->
                trackedStateDtoListFlow.value?.containsAllChatIds(chatIds) == true
            }
            ?.let { trackedStateDtoListFlow ->
                trackedStateDtoListFlow
                    .filterNotNull()
                    .map { stateDtoList -> stateDtoList.filter { it.chatId in chatIds } }
                    .filter { stateDtoList -> stateDtoList.containsAllChatIds(chatIds) }
                    .map { stateDtoList -> stateDtoList.toChannelRole() }
                    .distinctUntilChanged()
            }
            ?: chatStateDao.getChatStateByChatId(chatIds)
                .map { stateDtoList -> stateDtoList.filter { it.chatId != null } }
                .filter { stateDtoList -> stateDtoList.containsAllChatIds(chatIds) }
                .map { stateDtoList -> stateDtoList.toChannelRole() }
                .distinctUntilChanged()
    }

    /**
     * Duplicates on either side do not matter, because containsAll checks membership only.
     */
    internal fun List<ChatStateDto>.containsAllChatIds(chatIds: List<Long>): Boolean {
        return map { it.chatId }.containsAll(chatIds)
    }

    /**
     * Requires every chatId to be non-null; both callers first drop null ids, in the tracked path
     * through the `in chatIds` filter. If two states share a chat id, associate keeps the last.
     */
    internal fun List<ChatStateDto>.toChannelRole(): Map<ChannelId, ChannelMember.Role> {
        return associate { dto ->
            ChannelId(dto.chatId!!) to dto.role.toChannelRole()
        }
    }

    /**
     * Throws IllegalArgumentException when neither the database nor the server yields an invite
     * code. The local joined mark with the USER role is written only after joinGroup returns.
     */
    override suspend fun subscribeToChannel(channelId: ChannelId) {
        val inviteCode = getChannelInviteCodeOnce(channelId)
            ?: throw IllegalArgumentException("Required value was null.".toString())

        withContext(Dispatchers.IO) {
            groupControllerApi.joinGroup(JoinGroupRequest(inviteLink = inviteCode))
        }
        chatStateDao.markJoined(channelId.value, GroupRoleDto.USER)
    }

    // Uses the stored invite code and asks the server only when none is stored
    private suspend fun getChannelInviteCodeOnce(channelId: ChannelId): String? {
        // A code fetched from the server is returned but not stored by this method, so the next
        // call asks the server again.
        return channelDao.getChannelOnce(channelId.value)?.inviteCode ?:
            withContext(Dispatchers.IO) {
                groupControllerApi.getGroup(GroupRequest(groupId = channelId.value)).inviteCode
            }
    }

    /**
     * Lets callers force the current member list to reload without changing the query.
     */
    override fun invalidateMembers() {
        channelMembersPagingSource?.invalidate()
    }

    /**
     * If removeUser throws, the exception propagates and the list is not invalidated.
     */
    override suspend fun removeMember(channelId: ChannelId, userId: UserId) {
        withContext(Dispatchers.IO) {
            val request = GroupParticipantRequest(
                groupId = channelId.value,
                userId = userId.value
            )
            groupControllerApi.removeUser(request)
            channelMembersPagingSource?.invalidate()
        }
    }

    /**
     * Uses the same editAdmin endpoint as revokeAdmin; only the makeAdmin flag differs.
     */
    override suspend fun makeAdmin(channelId: ChannelId, userId: UserId) {
        withContext(Dispatchers.IO) {
            val request = EditAdminRequest(
                groupId = channelId.value,
                userId = userId.value,
                makeAdmin = true
            )
            groupControllerApi.editAdmin(request)
            channelMembersPagingSource?.invalidate()
        }
    }

    override suspend fun revokeAdmin(channelId: ChannelId, userId: UserId) {
        withContext(Dispatchers.IO) {
            val request = EditAdminRequest(
                groupId = channelId.value,
                userId = userId.value,
                makeAdmin = false
            )
            groupControllerApi.editAdmin(request)
            channelMembersPagingSource?.invalidate()
        }
    }

    /**
     * Sends all user ids in one request, so either the whole call succeeds and the list reloads,
     * or it throws and nothing is invalidated.
     */
    override suspend fun addUsersToChannel(channelId: ChannelId, userIds: List<UserId>) {
        withContext(Dispatchers.IO) {
            val request = GroupParticipantsRequest(
                groupId = channelId.value,
                users = userIds.map(UserId::value)
            )
            groupControllerApi.addUsers(request)
            channelMembersPagingSource?.invalidate()
        }
    }

    /**
     * Builds the link locally from the environment's space id; no server call is made.
     */
    override suspend fun copyLink(channelId: ChannelId): String {
        return linkGenerator.getChatLink(environment.spaceId, channelId)
    }

    /**
     * The response is neither read nor stored here. getChannelInviteLink observes the stored
     * channel row, so it shows a new code only once that row changes.
     */
    override suspend fun generateNewChannelInviteLink(channelId: ChannelId) {
        withContext(Dispatchers.IO) {
            val request = GroupRequest(groupId = channelId.value)
            groupControllerApi.regenerateInviteLink(request)
        }
    }

    /**
     * Emits a new link whenever the stored channel row changes; a missing row or a null invite
     * code produces no emission.
     */
    override suspend fun getChannelInviteLink(channelId: ChannelId): Flow<String> {
        return channelDao.getChannel(channelId.value)
            .filterNotNull()
            .map { channel -> channel.inviteCode }
            .filterNotNull()
            .map { inviteCode -> linkGenerator.getChatInviteLink(inviteCode) }
    }

    /**
     * A response without groupId throws NullPointerException from `!!`. Otherwise the server group
     * id is mapped to the local chat state id, which is marked joined as USER and returned.
     */
    override suspend fun joinToChannelByInvite(inviteCode: String): ChatStateId {
        return withContext(Dispatchers.IO) {
            val request = JoinGroupRequest(inviteLink = inviteCode)
            val result = groupControllerApi.joinGroup(request)
            val channelId = ChannelId(result.groupId!!)
            val stateId = chatsPicker.pickChatStateId(channelId)
            chatStateDao.markJoinedByChatStateId(stateId.value, GroupRoleDto.USER)
            stateId
        }
    }

    /**
     * Only reads the group behind the invite and converts it with toChannelInvite; no local state
     * changes and the member list is not invalidated.
     */
    override suspend fun getChannelByInvite(inviteCode: String): ChannelByInvite {
        val request = JoinGroupRequest(
            inviteLink = inviteCode,
        )
        return groupControllerApi.getGroupByInviteLink(request)
            .toChannelInvite()
    }

}
