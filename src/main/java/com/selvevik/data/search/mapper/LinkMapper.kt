/*
 * Builds Link entities from two shapes of URL preview that map their fields the same way. The V2
 * search result is also wrapped as a found item in its own workspace's space, while the plain
 * preview returns a bare Link.
 */
package com.selvevik.data.search.mapper

import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.network.api.models.FoundGroupUrlPreviewV2
import com.selvevik.network.api.models.GroupUrlPreview
import com.selvevik.network.encryption.mapper.toRID

internal fun FoundGroupUrlPreviewV2.toLink(globalspaceId: GlobalspaceId): GlobalFoundItem<Link> {
    // The link id joins the group and message ids with the preview id, widened to Long. A missing
    // disabled flag counts as false.
    val id = Link.LinkId(GlobalMessageId(groupId, messageId), previewId.toLong())
    return Link(
        id = id,
        title = preview.title,
        url = preview.url,
        description = preview.description,
        image = preview.image?.toRID(),
        creationDateInMillis = createdAt,
        disabledPreview = preview.disabled ?: false
    ).toGlobalFoundItem(globalspaceId, workspaceId)
}

/**
 * Gives the same field mapping as the V2 converter, with no space wrapping.
 */
internal fun GroupUrlPreview.toLink(): Link {
    val id = Link.LinkId(GlobalMessageId(groupId, messageId), previewId.toLong())
    return Link(
        id = id,
        title = preview.title,
        url = preview.url,
        description = preview.description,
        image = preview.image?.toRID(),
        creationDateInMillis = createdAt,
        disabledPreview = preview.disabled ?: false
    )
}
