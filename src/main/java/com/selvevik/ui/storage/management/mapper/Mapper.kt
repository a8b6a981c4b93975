/*
 * Converts domain storage and cache-clearing data into display models. Byte counts become
 * formatted strings through the context, and each bar segment gets its share of the total. A
 * caller-supplied flag overrides the measured cache size.
 */
package com.selvevik.ui.storage.management.mapper

import android.content.Context
import com.selvevik.domain.storage.management.entity.ClearCacheState
import com.selvevik.domain.storage.management.entity.StorageInfo
import com.selvevik.ui.kit.ktx.formatFileSize
import com.selvevik.ui.storage.management.model.CacheItemStateUIModel
import com.selvevik.ui.storage.management.model.ClearCacheStateUIModel
import com.selvevik.ui.storage.management.model.StorageInfoUIModel
import com.selvevik.ui.storage.management.model.StorageItemUIModel

fun StorageInfo.toUI(
    context: Context,
    cacheClearedSuccessfully: Boolean
): StorageInfoUIModel {

    // Cache size is not part of this total. For example, 90 free, 9 used and 1 messenger byte give
    // 100.
    val totalSpace = freeSize.countBytes() + usedSize.countBytes() + messengerSize.countBytes()

    // In that example, the messenger fraction is 0.01 and the used fraction 0.09.
    val messengerItem = StorageItemUIModel(
        size = messengerSize.countBytes().formatFileSize(context),
        fraction = messengerSize.countBytes().toFloat() / totalSpace.toFloat()
    )

    val usedItem = StorageItemUIModel(
        size = usedSize.countBytes().formatFileSize(context),
        fraction = usedSize.countBytes().toFloat() / totalSpace.toFloat()
    )

    // A successful clear shows Cleared even if bytes remain. Zero bytes maps to Empty, which still
    // carries its formatted size.
    val cacheItemState = when {
        cacheClearedSuccessfully -> CacheItemStateUIModel.Cleared
        cacheSize.countBytes() == 0L -> {
            CacheItemStateUIModel.Empty(
                size = cacheSize.countBytes().formatFileSize(context)
            )
        }

        else -> {
            CacheItemStateUIModel.NotEmpty(
                size = cacheSize.countBytes().formatFileSize(context)
            )
        }
    }

    return StorageInfoUIModel(
        messengerItem = messengerItem,
        usedItem = usedItem,
        freeSize = freeSize.countBytes().formatFileSize(context),
        cacheItemState = cacheItemState
    )
}

fun ClearCacheState.toUI(): ClearCacheStateUIModel {
    // Only Completed and InProgress come from here, so Started is never produced.
    return when (this) {
        ClearCacheState.Completed -> ClearCacheStateUIModel.Completed
        is ClearCacheState.InProgress -> ClearCacheStateUIModel.InProgress(percent)
    }
}
