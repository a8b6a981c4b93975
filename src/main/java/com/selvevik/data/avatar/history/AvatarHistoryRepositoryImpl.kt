/*
 * Serves a user's avatar history as a flow read from the local database, and sends main-avatar and
 * removal requests to the account API. Each time the database emits the user's history rows, one
 * batched lookup fetches the file states they reference. Each row is then paired with its file
 * state by id and mapped into a HistoryAvatar. Both commands wrap the avatar id in the same
 * request model and run the network call on the IO dispatcher. Neither command writes to the local
 * history table here.
 */
package com.selvevik.data.avatar.history

import com.selvevik.data.attachments.mapper.FileStateMapper
import com.selvevik.data.attachments.mapper.requireFileState
import com.selvevik.data.db.app.dao.HistoryAvatarDao
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.domain.avatar.history.AvatarHistoryRepository
import com.selvevik.domain.avatar.history.entity.HistoryAvatar
import com.selvevik.domain.common.entity.AvatarId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.network.api.apis.AccountControllerApi
import com.selvevik.network.api.models.PhotoHistoryItemRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class AvatarHistoryRepositoryImpl(
    private val historyAvatarDao: HistoryAvatarDao,
    private val fileStateDBSource: FileStateDBSource,
    private val fileStateMapper: FileStateMapper,
    private val accountControllerApi: AccountControllerApi,
) : AvatarHistoryRepository {
    override fun getHistoryAvatar(userId: UserId): Flow<List<HistoryAvatar>> {
        return historyAvatarDao.getAvatarHistory(userId.value).map { avatarHistory ->
            val fileStates = fileStateDBSource.getFileStatesOnce(avatarHistory.map { it.fileStateId })
            avatarHistory.map { avatar ->
                val fileState = fileStates.requireFileState(avatar.fileStateId)
                HistoryAvatar(
                    AvatarId(avatar.id),
                    fileStateMapper.trackState(fileState),
                )
            }
        }
    }

    override suspend fun makeMainAvatar(id: AvatarId) {
        val request = PhotoHistoryItemRequest(id.value)

        // Runs the blocking API call off the caller's dispatcher; any exception it throws
        // propagates to the caller.
        withContext(Dispatchers.IO) {
            accountControllerApi.replacePhotoHistoryItem(request)
        }
    }

    override suspend fun removeAvatarFromHistory(id: AvatarId) {
        withContext(Dispatchers.IO) {
            accountControllerApi.removePhotoHistoryItem(
                PhotoHistoryItemRequest(
                    id.value,
                ),
            )
        }
    }
}
