/*
 * Declares the data operations for channel membership: paged member lists, admin changes, invite
 * links, joining by invite and the caller's role. Several lookups come in overloads keyed by
 * ChatStateId or ChannelId. Reads return Flows, while most changes are suspend functions that
 * return nothing.
 */
package com.selvevik.domain.channel.members

import androidx.paging.PagingData
import com.selvevik.domain.channel.members.entity.ChannelByInvite
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import kotlinx.coroutines.flow.Flow

interface ChannelMembersRepository {

    fun invalidateMembers()

    fun getMembers(chatStateId: ChatStateId): Flow<PagingData<ChannelMember>>

    fun getMembers(channelId: ChannelId): Flow<PagingData<ChannelMember>>

    /**
     * Returns nothing and does not suspend, so it yields no results of its own.
     */
    fun searchMembers(query: String)

    suspend fun addUsersToChannel(channelId: ChannelId, userIds: List<UserId>)

    suspend fun removeMember(channelId: ChannelId, userId: UserId)

    suspend fun makeAdmin(channelId: ChannelId, userId: UserId)

    suspend fun revokeAdmin(channelId: ChannelId, userId: UserId)

    suspend fun generateNewChannelInviteLink(channelId: ChannelId)

    /**
     * Suspends before handing back a Flow of link strings.
     */
    suspend fun getChannelInviteLink(channelId: ChannelId): Flow<String>

    /**
     * Returns a one-shot value, unlike the stream from getChannelInviteLink.
     */
    suspend fun copyLink(channelId: ChannelId): String

    /**
     * Yields a ChatStateId, the key that the ChatStateId overloads here accept.
     */
    suspend fun joinToChannelByInvite(inviteCode: String): ChatStateId

    suspend fun getChannelByInvite(inviteCode: String): ChannelByInvite

    suspend fun subscribeToChannel(channelId: ChannelId)

    fun getMyRole(channelId: ChannelId): Flow<ChannelMember.Role>

    fun getMyRole(chatStateId: ChatStateId): Flow<ChannelMember.Role>

    /**
     * Batch lookup in which each requested channel maps to its role.
     */
    fun getMyRole(channelIds: List<ChannelId>): Flow<Map<ChannelId, ChannelMember.Role>>
}
