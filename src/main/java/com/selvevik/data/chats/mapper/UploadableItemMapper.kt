/*
 * Builds UploadableItemDto upload records from file or media metadata, tying each record to a chat
 * state by storing the ChatStateId value as internalCounterId.
 */
package com.selvevik.data.chats.mapper

import com.selvevik.common.LocalRID
import com.selvevik.data.db.environment.dto.uploader.UploadableItemDto
import com.selvevik.data.files.dto.FileMetadataDto
import com.selvevik.data.files.dto.MediaMetadataDto
import com.selvevik.domain.common.entity.ChatStateId

/**
 * Plain file metadata has no dimensions or duration, so height, width and durationInSeconds are
 * left null.
 */
internal fun FileMetadataDto.toUploadableItem(
    localRID: LocalRID,
    chatStateId: ChatStateId,
    asMedia: Boolean,
) = UploadableItemDto(
    internalCounterId = chatStateId.value,
    name = name,
    sizeInBytes = sizeInBytes,
    asMedia = asMedia,
    mimeType = mimeType,
    localRID = localRID,
    height = null,
    width = null,
    durationInSeconds = null,
)

/**
 * Media metadata keeps height and width and copies duration into durationInSeconds; asMedia still
 * comes from the caller rather than from the metadata type.
 */
internal fun MediaMetadataDto.toUploadableItem(
    localRID: LocalRID,
    chatStateId: ChatStateId,
    asMedia: Boolean,
) = UploadableItemDto(
    internalCounterId = chatStateId.value,
    name = name,
    sizeInBytes = sizeInBytes,
    asMedia = asMedia,
    mimeType = mimeType,
    localRID = localRID,
    height = height,
    width = width,
    durationInSeconds = duration,
)
