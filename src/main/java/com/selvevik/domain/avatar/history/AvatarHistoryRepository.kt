/*
 * Declares the avatar-history data source: a flow of a user's past avatars, plus suspend edits on
 * single avatars.
 */
package com.selvevik.domain.avatar.history

import com.selvevik.domain.avatar.history.entity.HistoryAvatar
import com.selvevik.domain.common.entity.AvatarId
import com.selvevik.domain.common.entity.UserId
import kotlinx.coroutines.flow.Flow

interface AvatarHistoryRepository {

    /**
     * Not suspend; the returned flow emits each updated list.
     */
    fun getHistoryAvatar(userId: UserId): Flow<List<HistoryAvatar>>

    suspend fun makeMainAvatar(id: AvatarId)

    suspend fun removeAvatarFromHistory(id: AvatarId)

}
