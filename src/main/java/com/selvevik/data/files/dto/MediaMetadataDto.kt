/*
 * Holds media dimensions, size, MIME type, rotation and a nullable duration.
 */
package com.selvevik.data.files.dto

data class MediaMetadataDto(
    val name: String,
    val height: Int,
    val width: Int,
    val sizeInBytes: Long,
    val mimeType: String,
    val duration: Long?,
    val rotate: Int,
)
