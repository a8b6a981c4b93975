/*
 * Supplies the Paging library with a channel's members, page by page, using server cursors as page
 * keys. A non-empty query selects the search endpoint; otherwise the full participant list is
 * fetched. Each page's user ids are then resolved in one batch through UserPicker and combined
 * with the wire role into ChannelMember objects. Paging only moves forward: prevKey is always
 * null, and the refresh key is null, so an invalidation reloads from the first page.
 */
package com.selvevik.data.channel.members

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.user.entity.User
import com.selvevik.domain.common.entity.UserId
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.models.GroupParticipant
import com.selvevik.network.api.models.GroupParticipantResponse
import com.selvevik.network.api.models.GroupRequest
import com.selvevik.network.api.models.PageableRequestGroupRequest
import com.selvevik.network.api.models.PageableRequestSearchParticipantsRequest
import com.selvevik.network.api.models.SearchParticipantsRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The query is fixed for the life of an instance, so showing results for a different query needs a
 * new source.
 */
internal class ChannelMembersPagingSource(
    private val channelId: ChannelId,
    private val query: String,
    private val groupControllerApi: GroupSpaceControllerApi,
    private val userPicker: UserPicker,
    private val exceptionHandler: ExceptionHandler
) : PagingSource<String, ChannelMember>() {

    /**
     * Any failure gives a LoadResult.Error, so the list is not taken as empty or ended.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChannelMember> =
        withContext(Dispatchers.IO) {
            exceptionHandler.runSafe<LoadResult<String, ChannelMember>> {
                // Only the empty string means "list all". A whitespace-only query still goes to
                // search.
                val response = if (query.isNotEmpty()) {
                    searchParticipantsRequest(params)
                } else {
                    getParticipantsRequest(params)
                }

                // Users are fetched in one batch, keyed by id. getValue below throws for any
                // participant the picker did not return, and runSafe then turns the whole page
                // into the error.
                val pickedChannelMembers = userPicker
                    .pickOnce(ids = response.participants?.map { UserId(it.userId) }.orEmpty())
                    .associateBy { it.id.value }

                // A null cursor from the server becomes a null nextKey, which tells Paging the
                // list has ended. A null participants list gives an empty page.
                LoadResult.Page(
                    data = response.participants?.map { networkMember ->
                        mapToChannelMember(channelId, networkMember, pickedChannelMembers.getValue(networkMember.userId))
                    }.orEmpty(),
                    prevKey = null,
                    nextKey = response.cursor
                )
            }.onErrorValue(LoadResult.Error(RuntimeException("Channel members loading failed")))
        }

    /**
     * Returning null makes a refresh start from the first page with a null key, which is sent as a
     * null cursor.
     */
    override fun getRefreshKey(state: PagingState<String, ChannelMember>): String? = null

    /**
     * On the first load params.key is null, and loadSize is Paging's requested size, which for the
     * initial load can differ from later pages.
     */
    private suspend fun getParticipantsRequest(params: LoadParams<String>): GroupParticipantResponse {
        return groupControllerApi.getParticipantsPage(
            PageableRequestGroupRequest(
                body = GroupRequest(
                    groupId = channelId.value,
                ),
                cursor = params.key,
                limit = params.loadSize
            )
        )
    }

    /**
     * Uses the same cursor and limit handling as the listing request. Because the query never
     * changes per instance, cursors are only ever fed back to the endpoint that produced them.
     */
    private suspend fun searchParticipantsRequest(params: LoadParams<String>): GroupParticipantResponse {
        return groupControllerApi.searchParticipants(
            PageableRequestSearchParticipantsRequest(
                body = SearchParticipantsRequest(
                    searchText = query,
                    groupId = channelId.value
                ),
                cursor = params.key,
                limit = params.loadSize
            )
        )
    }
}

/**
 * OWNER and ADMIN map directly and USER becomes SUBSCRIBER. Any other role throws, and inside load
 * that turns the whole page into an error.
 */
internal fun mapToChannelMember(channelId: ChannelId, network: GroupParticipant, user: User): ChannelMember {
    return ChannelMember(
        channelId = channelId,
        user = user,
        role = when (network.role) {
            GroupParticipant.Role.OWNER.value -> ChannelMember.Role.OWNER
            GroupParticipant.Role.ADMIN.value -> ChannelMember.Role.ADMIN
            GroupParticipant.Role.USER.value -> ChannelMember.Role.SUBSCRIBER
            else -> throw RuntimeException("Unsupported role in channel ${network.role}")
        }
    )
}
