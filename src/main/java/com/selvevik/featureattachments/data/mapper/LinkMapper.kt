/*
 * Maps URL previews from the network GroupUrlPreview and from the stored LinkDto to one
 * LinkDataModel, and turns a network preview into a LinkDto for storage. A link is identified by
 * chat id, message id and the preview's index within its message.
 */
package com.selvevik.featureattachments.data.mapper

import com.selvevik.data.db.environment.dto.attachments.LinkDto
import com.selvevik.data.db.environment.dto.attachments.LinkIdDto
import com.selvevik.featureattachments.data.model.LinkDataModel
import com.selvevik.featureattachments.data.model.LinkId
import com.selvevik.network.api.models.GroupUrlPreview
import com.selvevik.network.encryption.mapper.toRID

/**
 * previewId is widened to Long for positionInMessage, and only the image ref is kept, converted to
 * an RID when present.
 */
fun mapLink(link: GroupUrlPreview): LinkDataModel = LinkDataModel(
    id = LinkId(
        chatId = link.groupId,
        messageId = link.messageId,
        positionInMessage = link.previewId.toLong(),
    ),
    creationDateInMillis = link.createdAt,
    title = link.preview.title,
    url = link.preview.url,
    image = link.preview.image?.toRID(),
)

/**
 * The stored image is already an RID and is copied as is; description, icon and the disabled flag
 * are not part of the model.
 */
fun mapLink(link: LinkDto): LinkDataModel = LinkDataModel(
    id = LinkId(
        chatId = link.id.chatId,
        messageId = link.id.messageId,
        positionInMessage = link.id.positionInMessage,
    ),
    creationDateInMillis = link.creationDateInMillis,
    title = link.title,
    url = link.url,
    image = link.image,
)

/**
 * A null disabled flag from the server is stored as false.
 */
fun mapLinkEntity(link: GroupUrlPreview, internalMessageId: Long): LinkDto = LinkDto(
    id = LinkIdDto(
        chatId = link.groupId,
        messageId = link.messageId,
        positionInMessage = link.previewId.toLong(),
    ),
    internalMessageId = internalMessageId,
    creationDateInMillis = link.createdAt,
    title = link.preview.title,
    url = link.preview.url,
    description = link.preview.description,
    icon = link.preview.icon?.toRID(),
    image = link.preview.image?.toRID(),
    disabledPreview = link.preview.disabled ?: false,
)
