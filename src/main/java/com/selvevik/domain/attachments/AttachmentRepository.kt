/*
 * Resolves global file and media ids to internal ids.
 */
package com.selvevik.domain.attachments

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalFileId
import com.selvevik.domain.common.entity.GlobalMediaId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.common.entity.InternalMediaId

/**
 * Each kind of id has two suspending overloads, one taking a ChatStateId and one without it, so a
 * lookup can be made with or without a chat state.
 */
interface AttachmentRepository {

    suspend fun getInternalFileId(id: GlobalFileId, chatStateId: ChatStateId): InternalFileId
    suspend fun getInternalFileId(id: GlobalFileId): InternalFileId

    suspend fun getInternalMediaId(id: GlobalMediaId, chatStateId: ChatStateId): InternalMediaId
    suspend fun getInternalMediaId(id: GlobalMediaId): InternalMediaId
}
