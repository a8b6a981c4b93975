/*
 * States a cache clear can emit: a progress percentage or completion.
 */
package com.selvevik.domain.storage.management.entity

sealed class ClearCacheState {
    data class InProgress(val percent: Int) : ClearCacheState()
    object Completed : ClearCacheState()
}
