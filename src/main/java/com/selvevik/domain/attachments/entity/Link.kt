/*
 * Describes a link in a message: its title, address, optional description and image, creation
 * time, and whether its preview is turned off.
 */
package com.selvevik.domain.attachments.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.GlobalMessageId

public data class Link(
    val id: LinkId,
    val title: String,
    val url: String,
    val description: String?,
    val image: RemoteRID?,
    val creationDateInMillis: Long,
    val disabledPreview: Boolean,
) {

    /**
     * A link is keyed by its message and its position in that message, so one message can hold
     * several distinct links.
     */
    public data class LinkId(
        val messageId: GlobalMessageId,
        val positionInMessage: Long,
    )
}
