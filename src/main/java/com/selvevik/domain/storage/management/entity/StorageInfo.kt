/*
 * Groups the four sizes that one storage report carries.
 */
package com.selvevik.domain.storage.management.entity

data class StorageInfo(
    val freeSize: FileSize,
    val usedSize: FileSize,
    val messengerSize: FileSize,
    val cacheSize: FileSize
)
