/*
 * Exposes a single suspend operation that clears a cache.
 */
package com.selvevik.data.db.app.source.user

interface UserCacheCleaner {
    suspend fun clear()
}
