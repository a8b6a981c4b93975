/*
 * Emits paged channel members into the calling collector, reading the query, API, user picker and
 * exception handler from the repository.
 */
package com.selvevik.data.channel.members

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.common.entity.ChannelId

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<PagingData<ChannelMember>>.emitChannelMembers(
    channelId: ChannelId, repository: ChannelMembersRepositoryImpl
) {
    // Pages hold 30 items; Paging calls the factory again on every invalidation, and each new
    // source is stored in channelMembersPagingSource, so the repository always holds the latest
    // one and a changed query applies only once a new source is created.
    Pager(config = PagingConfig(pageSize = 30), pagingSourceFactory = { ChannelMembersPagingSource(
        channelId = channelId, query = repository.query, 
        groupControllerApi = repository.groupControllerApi, 
        userPicker = repository.userPicker, 
        exceptionHandler = repository.exceptionHandler)
        .also { repository.channelMembersPagingSource = it } }).flow.also { emitAll(flow = it) }
}
