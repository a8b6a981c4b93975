package com.selvevik.data.chats.mapper

import com.selvevik.common.LocalRID
import com.selvevik.data.db.environment.dto.uploader.UploadableItemDto
import com.selvevik.data.files.dto.FileMetadataDto
import com.selvevik.data.files.dto.MediaMetadataDto
import com.selvevik.domain.common.entity.ChatStateId

/**
 * File metadata has no dimensions or duration, so these are stored as null.
 */
internal fun FileMetadataDto.toUploadableItem(
    file: LocalRID,
    chatStateId: ChatStateId,
    asMedia: Boolean,
) = UploadableItemDto(
    chatStateId = chatStateId.value,
    title = name,
    sizeInBytes = sizeInBytes,
    sentAsMedia = asMedia,
    mimeType = mimeType,
    localRID = file,
    height = null,
    width = null,
    duration = null,
)

/**
 * Media keeps its height, width and duration. Both mappers store the raw chatStateId value.
 */
internal fun MediaMetadataDto.toUploadableItem(
    file: LocalRID,
    chatStateId: ChatStateId,
    asMedia: Boolean,
) = UploadableItemDto(
    chatStateId = chatStateId.value,
    title = name,
    sizeInBytes = sizeInBytes,
    sentAsMedia = asMedia,
    mimeType = mimeType,
    localRID = file,
    height = height,
    width = width,
    duration = duration,
)
