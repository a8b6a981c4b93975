/*
 * Returns the singleton SyncedTimeSourceImpl as SyncedTimeSource, the same object that answers
 * SyncedTimeProvider reads.
 */
package com.selvevik.data.sync.time

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class SyncedTimeSourceProvider(private val syncedTimeSourceImpl: SyncedTimeSourceImpl) :
    Provider<SyncedTimeSource> {

    override fun get(): SyncedTimeSource {
        return syncedTimeSourceImpl
    }
}
