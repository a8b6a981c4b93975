/*
 * Use case that exposes the repository's media folders as an RxJava Single; invoke hands back the
 * repository's result unchanged.
 */
package com.selvevik.domain.device.files.usecase

import com.selvevik.domain.device.files.DeviceFilesRepository
import com.selvevik.domain.device.files.entity.DeviceFolder
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class GetDeviceMediaFilesUseCase(
    private val repository: DeviceFilesRepository
) {
    operator fun invoke(): Single<List<DeviceFolder>> = repository.getMediaFiles()
}
