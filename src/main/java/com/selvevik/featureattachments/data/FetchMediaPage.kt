/*
 * Requests one page of a chat's media gallery through getMediaGallery1, wrapping the query's chat
 * id, the key's cursor and the page size in one pageable request.
 */
package com.selvevik.featureattachments.data

import com.selvevik.featureattachments.data.model.AttachmentsKey
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import com.selvevik.network.api.models.GroupRequest
import com.selvevik.network.api.models.MediaGalleryResponse
import com.selvevik.network.api.models.PageableRequestGroupRequest

/**
 * A missing key yields a null cursor in the request.
 */
internal suspend fun RepositoryImpl.fetchMediaPage(
    query: AttachmentsQuery,
    key: AttachmentsKey?,
    pageSize: Int
): MediaGalleryResponse =
    groupControllerApi.getMediaGallery1(
        PageableRequestGroupRequest(
            GroupRequest(query.chatId),
            key?.cursor,
            pageSize
        )
    )
