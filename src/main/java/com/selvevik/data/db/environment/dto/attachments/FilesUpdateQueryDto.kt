package com.selvevik.data.db.environment.dto.attachments

/**
 * By default no deletion is requested and previousId is null.
 */
data class FilesUpdateQueryDto(
    val files: List<FileDto>,
    val deleteAfter: Boolean = false,
    val deleteBefore: Boolean = false,
    val previousId: FileIdDto? = null,
)
