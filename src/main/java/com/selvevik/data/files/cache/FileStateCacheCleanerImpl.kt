/*
 * Forwards clear to the injected FileStateCache, so callers can clear without the rest of the
 * cache.
 */
package com.selvevik.data.files.cache

import toothpick.InjectConstructor

@InjectConstructor
class FileStateCacheCleanerImpl(
    private val fileStateCache: FileStateCache
) : FileStateCacheCleaner {

    override suspend fun clear() {
        fileStateCache.clear()
    }

}
