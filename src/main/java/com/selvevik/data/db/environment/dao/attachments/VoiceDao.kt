/*
 * Suspending data-access contract for voice attachment records, read by internal message id singly
 * or in batches, and saved singly or as a list.
 */
package com.selvevik.data.db.environment.dao.attachments

import com.selvevik.data.db.environment.dto.attachments.VoiceDto

interface VoiceDao {
    suspend fun getVoiceByInternalMessageId(internalMessageId: Long): VoiceDto?

    suspend fun getVoiceByInternalMessageIds(internalMessageIds: List<Long>): List<VoiceDto>

    suspend fun save(voice: VoiceDto)

    suspend fun save(voice: List<VoiceDto>)
}
