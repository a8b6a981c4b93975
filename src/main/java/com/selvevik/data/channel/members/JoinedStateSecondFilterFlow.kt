/*
 * Wraps a ChatStateDto flow so that each collector receives only states where isJoined is true,
 * matching JoinedStateFilterFlow.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Фильтр для флоу состояний.
 */
internal class JoinedStateSecondFilterFlow(
    private val source: Flow<ChatStateDto>
) : Flow<ChatStateDto> {

    /**
     * A new filtering collector is made for each collect call, so no state is shared between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<ChatStateDto>) {
        source.collect(
            collector = JoinedStateSecondFilterCollector(collector)
        )
    }
}
