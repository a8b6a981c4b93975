/*
 * Holds a file's name, byte size and MIME type as plain values.
 */
package com.selvevik.data.files.dto

data class FileMetadataDto(
    val name: String,
    val sizeInBytes: Long,
    val mimeType: String,
)
