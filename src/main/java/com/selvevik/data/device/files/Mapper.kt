/*
 * Converts media-store models into domain DeviceFolder and DeviceFile values.
 */
package com.selvevik.data.device.files

import com.selvevik.common.ktx.toLocalRID
import com.selvevik.data.device.files.model.StoreFolder
import com.selvevik.data.device.files.model.StoreItem
import com.selvevik.domain.device.files.entity.DeviceFile
import com.selvevik.domain.device.files.entity.DeviceFolder

/**
 * Every item passed in becomes a file of this folder. The folder keeps its own id and name, not
 * those of its items.
 */
fun StoreFolder.toDeviceFolder(folderItems: List<StoreItem>): DeviceFolder {
    val deviceFolders = folderItems.map { it.toDeiceFile() }
    return DeviceFolder(
            id = id,
            name = name,
            files = deviceFolders
    )
}

/**
 * The item path becomes the descriptor's localRID through toLocalRID. mimeType is copied both into
 * the descriptor and onto the file.
 */
fun StoreItem.toDeiceFile(): DeviceFile {
    return DeviceFile(
            id = id,
            descriptor = DeviceFile.Descriptor(
                    localRID = path.toLocalRID(),
                    displayName = name,
                    mimeType = mimeType
            ),
            sizeInBytes = sizeInBytes,
            mimeType = mimeType,
            addedDate = addedDate,
            width = width,
            height = height,
            durationInSeconds = durationInSeconds
    )
}
