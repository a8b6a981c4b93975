/*
 * Storage screen model with two bar items, a free-size string and a cache state.
 */
package com.selvevik.ui.storage.management.model

data class StorageInfoUIModel(
    val messengerItem: StorageItemUIModel,
    val usedItem: StorageItemUIModel,
    val freeSize: String,
    val cacheItemState: CacheItemStateUIModel
)
