/*
 * Requests one page of a chat's files from the group controller API, using the chat id from the
 * query and the cursor carried by the paging key.
 */
package com.selvevik.featureattachments.data

import com.selvevik.featureattachments.data.model.AttachmentsKey
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import com.selvevik.network.api.models.GroupFilesResponse
import com.selvevik.network.api.models.GroupRequest
import com.selvevik.network.api.models.PageableRequestGroupRequest

/**
 * A null key sends a null cursor; pageSize is forwarded unchanged as the requested page length.
 */
internal suspend fun RepositoryImpl.fetchFilesPage(
    query: AttachmentsQuery,
    key: AttachmentsKey?,
    pageSize: Int
): GroupFilesResponse =
    groupControllerApi.getGroupFiles(
        PageableRequestGroupRequest(
            GroupRequest(query.chatId),
            key?.cursor,
            pageSize
        )
    )
