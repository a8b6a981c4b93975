/*
 * Keeps one shared flow per environment, so an emit for an environment reaches every current
 * collector of that environment's flow. Both methods create the flow with getOrPut when it is
 * missing, so collecting and emitting can start in either order. An emit that arrives while nobody
 * is collecting is lost, because replay is zero.
 */
package com.selvevik.data.messages.source

import com.selvevik.domain.environment.entity.Environment
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import toothpick.InjectConstructor

@InjectConstructor
class MessageUpdatedEventsDataSourceImpl : MessageUpdatedEventsDataSource {

    /**
     * Keyed by environment, so emits for one environment never reach collectors of another;
     * ConcurrentHashMap lets callers on different threads share it.
     */
    private val updates = ConcurrentHashMap<Environment, MutableSharedFlow<Unit>>()

    /**
     * Each call returns a new debounced view, so signals arriving less than 100 ms apart reach a
     * collector as one.
     */
    override fun getMessageUpdatedEventsFor(environment: Environment): Flow<Unit> {
        return updates.getOrPut(environment) {
            // A buffer of one with DROP_OLDEST means tryEmit never has to suspend; a burst of
            // signals for a slow collector collapses into one pending signal.
            MutableSharedFlow(
                replay = 0,
                extraBufferCapacity = 1,
                onBufferOverflow = BufferOverflow.DROP_OLDEST
            )
        }
            .asSharedFlow()
            .debounce(MIN_UPDATE_EVENTS_INTERNAL)
    }

    override fun emitMessageUpdatedEventFor(environment: Environment) {
        updates.getOrPut(environment) {
            MutableSharedFlow(
                replay = 0,
                extraBufferCapacity = 1,
                onBufferOverflow = BufferOverflow.DROP_OLDEST
            )
        }
            .tryEmit(Unit)
    }

    companion object {
        /**
         * Debounce interval for message update events, in milliseconds.
         */
        private const val MIN_UPDATE_EVENTS_INTERNAL: Long = 100
    }
}
