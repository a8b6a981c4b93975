package com.selvevik.domain.device.files.entity

/**
 * A named group of DeviceFile entries held in a list.
 */
data class DeviceFolder(
    val id: Int,
    val name: String,
    val files: List<DeviceFile>
)
