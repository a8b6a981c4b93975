/*
 * Turns combine's array of latest (chat state id, availability) pairs into a map and emits it,
 * with a later pair winning if ids repeat.
 */
package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.HasCall
import kotlinx.coroutines.flow.FlowCollector

class TrackCallStatusCombineTransform :
    suspend (FlowCollector<Map<Long, HasCall>>, Array<Pair<Long, HasCall>>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Map<Long, HasCall>>,
        value: Array<Pair<Long, HasCall>>
    ) {
        collector.emit(
            value.toMap()
        )
    }
}
