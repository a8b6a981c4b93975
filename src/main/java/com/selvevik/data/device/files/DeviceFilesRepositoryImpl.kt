/*
 * Turns the flat media-store item list into device folders for the domain layer.
 */
package com.selvevik.data.device.files

import com.selvevik.domain.device.files.DeviceFilesRepository
import com.selvevik.domain.device.files.entity.DeviceFolder
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import toothpick.InjectConstructor

@InjectConstructor
internal class DeviceFilesRepositoryImpl(
        private val mediaStoreDataSource: MediaStoreDataSource
) : DeviceFilesRepository {

    /**
     * Items are grouped by folder id, and each group's first item supplies the StoreFolder used to
     * build it. groupBy keeps first-seen order, so folders follow the order in which the source
     * returns items. Subscription happens on the io scheduler.
     */
    override fun getMediaFiles(): Single<List<DeviceFolder>> {
        return mediaStoreDataSource.getMediaItems()
                .map { items ->
                    items.groupBy { it.folder.id }.values.map { folderItems ->
                        with(folderItems.first()) {
                            folder.toDeviceFolder(folderItems)
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
    }

}
