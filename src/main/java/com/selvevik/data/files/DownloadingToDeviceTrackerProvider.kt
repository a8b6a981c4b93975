/*
 * Supplies DownloadingToDeviceTracker by returning the injected AppFilesRepositoryImpl itself, so
 * the repository acts as the tracker.
 */
package com.selvevik.data.files

import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
internal class DownloadingToDeviceTrackerProvider(
    private val repository: AppFilesRepositoryImpl
) : Provider<DownloadingToDeviceTracker> {
    override fun get(): DownloadingToDeviceTracker {
        return repository
    }
}
