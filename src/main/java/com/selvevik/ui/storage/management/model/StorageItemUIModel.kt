/*
 * One storage bar segment: a formatted size and its fraction of the total.
 */
package com.selvevik.ui.storage.management.model

data class StorageItemUIModel(
    val size: String,
    val fraction: Float
)
