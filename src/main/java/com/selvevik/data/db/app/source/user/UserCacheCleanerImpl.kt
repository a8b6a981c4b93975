/*
 * Implements the cleaner by delegating clear to the injected UserCache, exposing nothing else of
 * it.
 */
package com.selvevik.data.db.app.source.user

import toothpick.InjectConstructor

@InjectConstructor
class UserCacheCleanerImpl(
    private val userCache: UserCache
) : UserCacheCleaner {

    override suspend fun clear() {
        userCache.clear()
    }
}
