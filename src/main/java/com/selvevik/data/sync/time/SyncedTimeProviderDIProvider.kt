/*
 * Returns the singleton SyncedTimeSourceImpl as SyncedTimeProvider, so reads see the server time
 * written through SyncedTimeSource.
 */
package com.selvevik.data.sync.time

import com.selvevik.common.SyncedTimeProvider

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class SyncedTimeProviderDIProvider(private val syncedTimeSourceImpl: SyncedTimeSourceImpl) :
    Provider<SyncedTimeProvider> {

    override fun get(): SyncedTimeProvider {
        return syncedTimeSourceImpl
    }

}
