/*
 * A narrow interface that offers only a suspending clear operation.
 */
package com.selvevik.data.files.cache

interface FileStateCacheCleaner {
    suspend fun clear()
}
