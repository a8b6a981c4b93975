/*
 * Implements the user repository by sending single-user and multi-user reads to UserPicker, and
 * blocking, last-seen and blocked-list calls to UserControllerApi. Block and unblock change the
 * server first, then the local blocked flag, then invalidate the current blocked-users paging
 * source. getBlockedUsers builds a Pager whose factory stores each new BlockedUsersSource in a
 * shared field. That field is what block, unblock and trackUsersChanges invalidate, so the list
 * reloads.
 */
package com.selvevik.data.user

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.UserDoesNotExistException
import com.selvevik.common.exception.runSafe
import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.link.LinkGenerator
import com.selvevik.data.user.source.UserUpdatedEventsDataSource
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.UserRepository
import com.selvevik.domain.user.entity.LastSeenStatus
import com.selvevik.domain.user.entity.SyncUserResult
import com.selvevik.domain.user.entity.User
import com.selvevik.network.api.apis.UserControllerApi
import com.selvevik.network.api.models.BlockRequest
import com.selvevik.network.api.models.GetBlockedRequest
import com.selvevik.network.api.models.GetLastSeenRequest
import com.selvevik.network.ktx.isNetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class UserRepositoryImpl(
    private val environment: Environment,
    private val userControllerApi: UserControllerApi,
    private val linkGenerator: LinkGenerator,
    private val userPicker: UserPicker,
    private val userUpdatedEventsDataSource: UserUpdatedEventsDataSource,
    private val exceptionHandler: ExceptionHandler,
    private val userDBSource: UserDBSource
) : UserRepository {

    /**
     * Holds the latest source created by the pager factory. It stays null until a pager first
     * loads, so invalidation before that does nothing.
     */
    private var blockedUsersSource: BlockedUsersSource? = null

    override suspend fun getUserLink(id: UserId): String {
        return linkGenerator.getUserLink(id)
    }

    /**
     * A missing user becomes USER_NOT_EXIST and a network error becomes CONNECTION_PROBLEM. Any
     * other throwable is rethrown to the caller.
     */
    override suspend fun syncUser(id: UserId): SyncUserResult {
        return try {
            userPicker.sync(id)
            SyncUserResult.Success(id)
        } catch (e: UserDoesNotExistException) {
            SyncUserResult.Failure.USER_NOT_EXIST
        } catch (e: Throwable) {
            if (e.isNetworkException()) {
                SyncUserResult.Failure.CONNECTION_PROBLEM
            } else {
                throw e
            }
        }
    }

    override suspend fun getUserOnce(id: UserId): User {
        return userPicker.pickOnce(id)
    }


    override suspend fun getUser(id: UserId): Flow<User> {
        return userPicker.pick(id)
    }

    override suspend fun getUsers(ids: List<UserId>): Flow<List<User>> {
        return userPicker.pick(ids)
    }

    override suspend fun blockUser(id: UserId) {
        // The server call runs first, so if it throws, the local blocked flag is not changed and
        // the list is not invalidated.
        withContext(Dispatchers.IO) {
            userControllerApi.block(BlockRequest(id.value))
        }
        userDBSource.updateBlocked(environment.accountId.value, id.value, true)
        blockedUsersSource?.invalidate()
    }

    override suspend fun unblockUser(id: UserId) {
        withContext(Dispatchers.IO) {
            userControllerApi.unblock(BlockRequest(id.value))
        }
        userDBSource.updateBlocked(environment.accountId.value, id.value, false)
        blockedUsersSource?.invalidate()
    }

    override fun getBlockedUsers(): Flow<PagingData<User>> {
        // Throws IllegalStateException unless the current space is a GlobalspaceId.
        check(environment.spaceId is GlobalspaceId)
        // Keys are server cursors. The first load has a null key, and each page asks for five
        // users.
        return Pager(
            config = PagingConfig(pageSize = 5, initialLoadSize = 5),
            pagingSourceFactory = {
                BlockedUsersSource(
                    userControllerApi = userControllerApi,
                    userPicker = userPicker,
                    exceptionHandler = exceptionHandler
                ).also { blockedUsersSource = it }
            }
        ).flow
    }

    override suspend fun dontAskAnymoreAboutAddingToContact(userId: UserId) {
        userDBSource.updateNeedToAskAboutAddingToContact(environment.accountId.value, userId.value, false)
    }

    override suspend fun getLastSeenStatus(id: UserId): LastSeenStatus {
        return withContext(Dispatchers.IO) {
            val response = userControllerApi.getLastSeen(
                GetLastSeenRequest(id.value)
            )
            // A missing timestamp gives None; otherwise the timestamp is converted to a Long.
            response.timestamp?.let { LastSeenStatus.Value(it.toLong()) } ?: LastSeenStatus.None
        }
    }

    override suspend fun trackUsersChanges() {
        withContext(Dispatchers.IO) {
            // Suspends for as long as the event flow keeps running. Each update event invalidates
            // the current blocked list so it reloads.
            userUpdatedEventsDataSource.userUpdatedEvents.collectLatest {
                blockedUsersSource?.invalidate()
            }
        }
    }

    class BlockedUsersSource(
        private val userControllerApi: UserControllerApi,
        private val userPicker: UserPicker,
        private val exceptionHandler: ExceptionHandler
    ) : PagingSource<String, User>() {

        override suspend fun load(params: LoadParams<String>): LoadResult<String, User> {
            return withContext(Dispatchers.IO) {
                exceptionHandler.runSafe {
                    // On the first load params.key is null; after that it holds the cursor
                    // returned with the previous page.
                    val response = userControllerApi.getBlocked(GetBlockedRequest(params.key, params.loadSize))
                    val userIds = response.blockedUsers?.map { UserId(it.userId) } ?: emptyList()
                    val list = userPicker.pickOnce(userIds)
                    // With a null prevKey, paging only moves forward, and a null cursor from the
                    // server marks the last page.
                    LoadResult.Page(
                        list, null, response.cursor
                    )
                }.onErrorValue(LoadResult.Page(emptyList(), null, null))
            }
        }

        override fun getRefreshKey(state: PagingState<String, User>): String? {
            // Returning null makes every invalidation reload the list from its first page.
            return null
        }
    }
}
