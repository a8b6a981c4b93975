/*
 * Fixed, hand-written display models, for example for previews, covering three storage scenarios
 * and three cache-clearing states. None of the values comes from the mappers, so sizes and
 * fractions are not computed from each other.
 */
package com.selvevik.ui.storage.management.model

object FakeData {

    /**
     * Despite its name, this storage scenario uses Cleared as its cache state, not Empty.
     */
    val storageWithEmptyCache = StorageInfoUIModel(
        messengerItem = StorageItemUIModel(
            size = "50 MB",
            fraction = 0.005f
        ),
        usedItem = StorageItemUIModel(
            size = "10 GB",
            fraction = 0.1f
        ),
        freeSize = "100 GB",
        cacheItemState = CacheItemStateUIModel.Cleared
    )

    /**
     * The only change from the first scenario is a 100 MB cache in the NotEmpty state.
     */
    val storageWithSmallCache = StorageInfoUIModel(
        messengerItem = StorageItemUIModel(
            size = "150 MB",
            fraction = 0.015f
        ),
        usedItem = StorageItemUIModel(
            size = "10 GB",
            fraction = 0.1f
        ),
        freeSize = "99.9 GB",
        cacheItemState = CacheItemStateUIModel.NotEmpty(
            size = "100 MB"
        )
    )

    /**
     * The messenger item holds 2 GB here, with a fraction of 0.0205 against the used item's 0.1.
     */
    val storageWithLargeCache = StorageInfoUIModel(
        messengerItem = StorageItemUIModel(
            size = "2 GB",
            fraction = 0.0205f
        ),
        usedItem = StorageItemUIModel(
            size = "10 GB",
            fraction = 0.1f
        ),
        freeSize = "98 GB",
        cacheItemState = CacheItemStateUIModel.NotEmpty(
            size = "2 GB"
        )
    )

    /**
     * Each progress state appears once, with InProgress fixed at 50.
     */
    val clearCacheStateCompleted = ClearCacheStateUIModel.Completed
    val clearCacheStateStart = ClearCacheStateUIModel.Started
    val clearCacheStateProgress = ClearCacheStateUIModel.InProgress(50)
}
