/*
 * Keeps the list of recently found chats and users, both on the server and in a local table behind
 * the DAO. Saves, clears and removes call the server first and touch the local table only after
 * that call returns. sync replaces the local rows with the server's list. getRecently reads the
 * local rows, keeps those in the chosen spaces, and resolves each one into a full user or chat
 * entry through the two pickers.
 */
package com.selvevik.data.search

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.db.app.dao.RecentlyFoundItemDao
import com.selvevik.data.db.app.dto.RecentlyFoundItemDto
import com.selvevik.data.search.dto.ChatInSpaceIdDto
import com.selvevik.data.search.mapper.mapRecentlyFoundItem
import com.selvevik.data.search.mapper.toGlobalFoundItem
import com.selvevik.data.search.picker.ChatInSearchPicker
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.P2PChatId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.search.RecentlyRepository
import com.selvevik.domain.search.entity.RecentlyActionResult
import com.selvevik.domain.search.entity.RecentlyFoundChat
import com.selvevik.domain.search.entity.RecentlyFoundItem
import com.selvevik.domain.search.entity.RecentlyFoundUser
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import com.selvevik.network.api.models.DeleteFoundItemIdV2
import com.selvevik.network.api.models.FoundItemIdV2
import com.selvevik.network.api.models.NullNode
import com.selvevik.network.api.models.PageableRequestNullNode
import com.selvevik.network.ktx.isNetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class RecentlyRepositoryImpl(
    private val apiController: FullTextSearchV2SpaceControllerApi,
    private val recentlyFoundItemDao: RecentlyFoundItemDao,
    private val chatInSearchPicker: ChatInSearchPicker,
    private val userPicker: UserPicker,
    private val exceptionHandler: ExceptionHandler
) : RecentlyRepository {

    /**
     * Emits again whenever either the space filter or the stored rows change, rebuilding the whole
     * list each time.
     */
    override fun getRecently(filterSpaceIds: Flow<List<SpaceId>>): Flow<List<RecentlyFoundItem>> {
        return combine(filterSpaceIds, recentlyFoundItemDao.getRecentlyItems()) { spaceIds, recentlyItems ->
            val currentGlobalSpaceId = spaceIds.filterIsInstance<GlobalspaceId>().first()
            // Spaces are compared by raw value because the stored rows hold plain ids rather than
            // SpaceId objects.
            val filterSpaceIdValues = spaceIds.map { it.value }

            // User ids are collected from every row, whatever its space; the space filter is
            // applied to users only later, when the list is built.
            val userIds = recentlyItems
                .filter { it.relativeItemType === RecentlyFoundItemDto.Type.USER }
                .map { UserId(it.relativeItemId) }

            // Keyed by raw id so the lookup below can use relativeItemId directly.
            val users = userPicker
                .pickOnce(userIds)
                .associateBy { it.id.value }

            // Only chats in the filtered spaces are looked up. The set merges duplicate rows that
            // share the same space and chat pair.
            val chatItemIds = recentlyItems
                .filter { recentlyFoundItem ->
                    recentlyFoundItem.relativeItemType === RecentlyFoundItemDto.Type.CHAT &&
                            filterSpaceIdValues.contains(recentlyFoundItem.relativeSpaceId)
                }
                .map { recentlyFoundItem ->
                    ChatInSpaceIdDto(
                        spaceId = recentlyFoundItem.relativeSpaceId,
                        chatId = recentlyFoundItem.relativeItemId
                    )
                }
                .toSet()

            // The result is keyed by the same ChatInSpaceIdDto pairs, which the lookup for each
            // chat row rebuilds below.
            val chats = chatInSearchPicker.pick(chatItemIds, currentGlobalSpaceId)

            // Rows outside the filtered spaces are dropped. The rest keep the order the DAO emits
            // them in.
            recentlyItems
                .filter { recentlyFoundItem ->
                    filterSpaceIdValues.contains(recentlyFoundItem.relativeSpaceId)
                }
                .map { recentlyFoundItem ->
                    when (recentlyFoundItem.relativeItemType) {
                        RecentlyFoundItemDto.Type.USER -> {
                            // getValue throws if the picker returned no user for a stored id, so
                            // every stored user id must resolve.
                            RecentlyFoundUser(
                                user = users
                                    .getValue(recentlyFoundItem.relativeItemId)
                                    .toGlobalFoundItem(
                                        globalspaceId = currentGlobalSpaceId,
                                        itemSpaceId = recentlyFoundItem.relativeSpaceId
                                    )
                            )
                        }
                        RecentlyFoundItemDto.Type.CHAT -> {
                            // The lookup key pairs the space with the chat id, so the same chat
                            // saved in two spaces resolves separately for each.
                            RecentlyFoundChat(
                                chat = chats
                                    .getValue(
                                        ChatInSpaceIdDto(
                                            spaceId = recentlyFoundItem.relativeSpaceId,
                                            chatId = recentlyFoundItem.relativeItemId
                                        )
                                    )
                                    .toGlobalFoundItem(
                                        globalspaceId = currentGlobalSpaceId,
                                        itemSpaceId = recentlyFoundItem.relativeSpaceId
                                    )
                            )
                        }
                    }
                }
        }
    }

    /**
     * There is no try here, so if the server call throws, the exception reaches the caller and
     * nothing is written locally.
     */
    override suspend fun save(chatId: ChatId, spaceId: SpaceId) {
        withContext(Dispatchers.IO) {
            apiController.saveFoundGroup(
                FoundItemIdV2(
                    id = chatId.value,
                    workspaceId = spaceId.value
                )
            )
        }

        // Runs on the caller's dispatcher, not inside the IO block above.
        recentlyFoundItemDao.saveFoundItem(
            RecentlyFoundItemDto(
                relativeItemId = chatId.value,
                relativeSpaceId = spaceId.value,
                relativeItemType = RecentlyFoundItemDto.Type.CHAT
            )
        )
    }

    /**
     * Same order as the chat variant: server first, then the local row with type USER.
     */
    override suspend fun save(userId: UserId, spaceId: SpaceId) {
        withContext(Dispatchers.IO) {
            apiController.saveFoundUser(
                FoundItemIdV2(
                    id = userId.value,
                    workspaceId = spaceId.value
                )
            )
        }

        recentlyFoundItemDao.saveFoundItem(
            RecentlyFoundItemDto(
                relativeItemId = userId.value,
                relativeSpaceId = spaceId.value,
                relativeItemType = RecentlyFoundItemDto.Type.USER
            )
        )
    }

    /**
     * Fetches one page of at most DEFAULT_RECENTLY_PAGE_SIZE entries. mapNotNull drops any entry
     * that mapRecentlyFoundItem cannot convert.
     */
    override suspend fun sync() {
        val recentItems = withContext(Dispatchers.IO) {
            apiController.getRecentItems(
                PageableRequestNullNode(
                    NullNode(),
                    limit = DEFAULT_RECENTLY_PAGE_SIZE
                )
            ).content?.mapNotNull { dto ->
                dto.mapRecentlyFoundItem()
            }
        }

        // A null content leaves the local table as it is, while an empty list is still passed on
        // to the update.
        if (recentItems != null) {
            recentlyFoundItemDao.updateRecentlyFoundItems(
                // Stored in reverse order of the server response
                items = recentItems.reversed()
            )
        }
    }

    /**
     * The local rows are deleted only after the server clear returns, so a failed request leaves
     * them in place.
     */
    override suspend fun clear(): RecentlyActionResult {
        return withContext(Dispatchers.IO) {
            try {
                apiController.clearRecentlyFoundItems()
                recentlyFoundItemDao.deleteAll()
                RecentlyActionResult.SUCCESS
            } catch (e: Throwable) {
                // Network failures are reported as CONNECTION_PROBLEM without going to the
                // handler; any other throwable is passed to the handler and becomes UNKNOWN_ERROR.
                if (e.isNetworkException()) {
                    RecentlyActionResult.CONNECTION_PROBLEM
                } else {
                    exceptionHandler.handleException(throwable = e)
                    RecentlyActionResult.UNKNOWN_ERROR
                }
            }
        }
    }

    /**
     * A P2PChatId is treated as a user, both in the server request and in the local row type.
     */
    override suspend fun remove(chatId: ChatId, spaceId: SpaceId): RecentlyActionResult {
        return withContext(Dispatchers.IO) {
            try {
                // The request carries the chat id and a type but no space, unlike the local delete
                // below.
                apiController.deleteRecentlyFoundItem(
                    DeleteFoundItemIdV2(
                        foundItemId = chatId.value,
                        type = (if (chatId is P2PChatId) DeleteFoundItemIdV2.Type.USER else DeleteFoundItemIdV2.Type.GROUP).value
                    )
                )

                // The local row is found by item id, space and type together, so the same item
                // saved in other spaces is kept.
                recentlyFoundItemDao.delete(
                    relativeItemId = chatId.value,
                    relativeSpaceId = spaceId.value,
                    relativeItemType = if (chatId is P2PChatId) {
                        RecentlyFoundItemDto.Type.USER
                    } else RecentlyFoundItemDto.Type.CHAT
                )
                // Reached only when both the server and local deletes finished without throwing.
                RecentlyActionResult.SUCCESS
            } catch (e: Throwable) {
                if (e.isNetworkException()) {
                    RecentlyActionResult.CONNECTION_PROBLEM
                } else {
                    exceptionHandler.handleException(throwable = e)
                    RecentlyActionResult.UNKNOWN_ERROR
                }
            }
        }
    }

    companion object {

        /**
         * Upper limit on how many recent items one sync requests.
         */
        private const val DEFAULT_RECENTLY_PAGE_SIZE = 50
    }
}
