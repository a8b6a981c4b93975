/*
 * Describes one link attached to a message: its composite id, owning message, title, url, optional
 * description, remote icon and image, and whether its preview is disabled. TABLE_NAME names its
 * table.
 */
package com.selvevik.data.db.environment.dto.attachments

import com.selvevik.common.RemoteRID

data class LinkDto(
    val id: LinkIdDto,
    val internalMessageId: Long,
    val creationDateInMillis: Long,
    val title: String,
    val url: String,
    val description: String?,
    val icon: RemoteRID?,
    val image: RemoteRID?,
    val disabledPreview: Boolean,
    val internalId: Long = 0,
) {

    // internalId is left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LinkDto
        // Compares the nine content fields, so a link read back with internalId 42 equals one
        // built with the default 0.
        return id == other.id &&
                internalMessageId == other.internalMessageId &&
                creationDateInMillis == other.creationDateInMillis &&
                title == other.title &&
                url == other.url &&
                description == other.description &&
                icon == other.icon &&
                image == other.image &&
                disabledPreview == other.disabledPreview
    }

    /**
     * Folds the same nine fields as equals with factor 31, null ones counting as 0, so equal links
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + internalMessageId.hashCode()
        result = 31 * result + creationDateInMillis.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + disabledPreview.hashCode()
        return result
    }

    companion object {

        const val TABLE_NAME = "attachments_link"

    }

}
