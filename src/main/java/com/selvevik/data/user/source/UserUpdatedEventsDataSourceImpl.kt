/*
 * Turns Room invalidations of the user, contact and accountUserCross tables into a shared,
 * debounced stream of change signals. One database observer is registered while the shared flow
 * has subscribers and is removed once sharing stops.
 */
package com.selvevik.data.user.source

import androidx.room.InvalidationTracker
import com.selvevik.data.common.StateCacheConfig
import com.selvevik.data.db.app.AppDB
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.shareIn
import toothpick.InjectConstructor

@InjectConstructor
class UserUpdatedEventsDataSourceImpl(
    private val appDB: AppDB,
    private val config: StateCacheConfig
) : UserUpdatedEventsDataSource {

    override val userUpdatedEvents: Flow<Unit> = callbackFlow {
        val observer = object : InvalidationTracker.Observer(
            "user",
            "contact",
            "accountUserCross"
        ) {
            override fun onInvalidated(tables: Set<String>) {
                // Emits only Unit, so collectors learn that something changed but not which table.
                trySendBlocking(Unit)
            }
        }
        appDB.invalidationTracker.addObserver(observer)

        // Runs when the shared collection is cancelled and detaches the observer so it does not
        // stay registered.
        awaitClose {
            appDB.invalidationTracker.removeObserver(observer)
        }
    }
        .shareIn(
            scope = config.scope,
            started = SharingStarted.WhileSubscribed(replayExpirationMillis = config.replayExpirationMillis)
        )
        .debounce(MIN_UPDATE_EVENTS_INTERNAL)

    private companion object {
        // Debounce window in milliseconds, applied after shareIn, so each collector waits for 200
        // ms of quiet and a burst of invalidations yields one signal.
        const val MIN_UPDATE_EVENTS_INTERNAL = 200L
    }
}
