/*
 * Requests one page of link previews for a chat from the group controller API, building the
 * pageable request from the query's chat id and the key's cursor.
 */
package com.selvevik.featureattachments.data

import com.selvevik.featureattachments.data.model.AttachmentsKey
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import com.selvevik.network.api.models.GroupRequest
import com.selvevik.network.api.models.GroupUrlPreviewsResponse
import com.selvevik.network.api.models.PageableRequestGroupRequest

/**
 * With no key the cursor is sent as null; pageSize goes through exactly as given.
 */
internal suspend fun RepositoryImpl.fetchLinksPage(
    query: AttachmentsQuery,
    key: AttachmentsKey?,
    pageSize: Int
): GroupUrlPreviewsResponse =
    groupControllerApi.getGroupUrlPreviews(
        PageableRequestGroupRequest(
            GroupRequest(query.chatId),
            key?.cursor,
            pageSize
        )
    )
