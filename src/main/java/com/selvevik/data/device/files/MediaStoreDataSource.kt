/*
 * Source of image and video items read from the device's media store.
 */
package com.selvevik.data.device.files

import com.selvevik.data.device.files.model.StoreItem
import io.reactivex.Single

interface MediaStoreDataSource {
    fun getMediaItems(): Single<List<StoreItem>>
}
