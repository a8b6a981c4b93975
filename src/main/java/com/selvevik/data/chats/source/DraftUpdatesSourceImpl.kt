/*
 * Keeps one unbounded channel per environment in a concurrent map. Whichever of notify or
 * getUpdates runs first creates the channel, so updates sent before anyone reads are buffered.
 */
package com.selvevik.data.chats.source

import com.selvevik.data.chats.dto.DraftUpdate
import com.selvevik.domain.environment.entity.Environment
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import toothpick.InjectConstructor

@InjectConstructor
class DraftUpdatesSourceImpl : DraftUpdatesSource {
    private val _updates: ConcurrentHashMap<Environment, Channel<DraftUpdate>> = ConcurrentHashMap()

    /**
     * Repeated calls return the same channel, so concurrent readers split the updates between
     * them.
     */
    override fun getUpdates(environment: Environment): ReceiveChannel<DraftUpdate> =
        _updates.getOrPut(environment) { Channel(kotlinx.coroutines.channels.Channel.UNLIMITED) }

    override fun notify(environment: Environment, new: DraftUpdate) {
        _updates.getOrPut(environment) { Channel(kotlinx.coroutines.channels.Channel.UNLIMITED) }.trySend(new)
    }
}
