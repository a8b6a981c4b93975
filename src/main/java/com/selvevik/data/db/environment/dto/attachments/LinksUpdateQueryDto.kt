/*
 * Carries links to write, with optional delete flags and a previous link id.
 */
package com.selvevik.data.db.environment.dto.attachments

data class LinksUpdateQueryDto(
    val links: List<LinkDto>,
    val deleteAfter: Boolean = false,
    val deleteBefore: Boolean = false,
    val previousId: LinkIdDto? = null,
)
