/*
 * A source of device media files, grouped into folders.
 */
package com.selvevik.domain.device.files

import com.selvevik.domain.device.files.entity.DeviceFolder

import io.reactivex.Single

interface DeviceFilesRepository {
    /**
     * Emits a single list, or an error.
     */
    fun getMediaFiles(): Single<List<DeviceFolder>>
}
