/*
 * Holds a folder as an integer id plus a name; StoreItem references it.
 */
package com.selvevik.data.device.files.model

data class StoreFolder(
    val id: Int,
    val name: String
)
