/*
 * Wraps the picker's channel DAO stream as a no-argument function, calling getChannels anew on
 * each invoke.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChannelDto
import kotlinx.coroutines.flow.Flow

internal class ChannelsFlowFunction(private val impl: ChatsPickerImpl) : Function0<Flow<List<ChannelDto>>> {
    override fun invoke(): Flow<List<ChannelDto>> {
        return impl.channelDao.getChannels()
    }
}
