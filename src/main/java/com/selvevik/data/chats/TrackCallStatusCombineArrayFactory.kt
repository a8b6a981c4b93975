/*
 * Creates the empty nullable slot array combine fills with each source flow's latest pair, sized
 * to the flow count.
 */
package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.HasCall
import kotlinx.coroutines.flow.Flow

class TrackCallStatusCombineArrayFactory(
    private val flowArray: Array<Flow<Pair<Long, HasCall>>>
) : () -> Array<Pair<Long, HasCall>?> {
    override fun invoke(): Array<Pair<Long, HasCall>?> {
        return arrayOfNulls(flowArray.size)
    }
}
