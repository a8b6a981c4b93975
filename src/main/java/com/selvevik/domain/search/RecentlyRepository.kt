/*
 * Declares storage of recently found chats and users per space; reads come back as a flow narrowed
 * by a flow of space ids, while writes are suspend calls.
 */
package com.selvevik.domain.search

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.search.entity.RecentlyActionResult
import com.selvevik.domain.search.entity.RecentlyFoundItem
import kotlinx.coroutines.flow.Flow

interface RecentlyRepository {
    fun getRecently(filterSpaceIds: Flow<List<SpaceId>>): Flow<List<RecentlyFoundItem>>
    suspend fun save(chatId: ChatId, spaceId: SpaceId)
    suspend fun save(userId: UserId, spaceId: SpaceId)
    /**
     * Only chats can be removed one at a time; users saved through the other overload have no
     * single remove here, only clear.
     */
    suspend fun remove(chatId: ChatId, spaceId: SpaceId): RecentlyActionResult
    suspend fun clear(): RecentlyActionResult
    suspend fun sync()
}
