/*
 * Bundles a list of media with two delete flags, both false by default, and an optional previous
 * id.
 */
package com.selvevik.data.db.environment.dto.attachments

data class MediaUpdateQueryDto(
    val media: List<MediaDto>,
    val deleteAfter: Boolean = false,
    val deleteBefore: Boolean = false,
    val previousId: MediaIdDto? = null
)
