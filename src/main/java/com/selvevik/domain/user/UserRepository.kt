/*
 * Contract for user data: single and batch reads as Flows or one-shot values, blocking and
 * unblocking, syncing, paged blocked users, and link and last-seen lookups.
 */
package com.selvevik.domain.user

import androidx.paging.PagingData

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.entity.LastSeenStatus
import com.selvevik.domain.user.entity.SyncUserResult
import com.selvevik.domain.user.entity.User

import kotlinx.coroutines.flow.Flow

interface UserRepository {
    /**
     * Suspends only to obtain the Flow itself; callers must still collect it to receive User
     * values.
     */
    suspend fun getUser(id: UserId): Flow<User>

    /**
     * One-shot read, unlike getUser, which returns a Flow.
     */
    suspend fun getUserOnce(id: UserId): User

    suspend fun blockUser(id: UserId)

    suspend fun dontAskAnymoreAboutAddingToContact(userId: UserId)

    suspend fun unblockUser(id: UserId)

    suspend fun syncUser(id: UserId): SyncUserResult

    /**
     * Not suspending, and returns PagingData for paged list display instead of a plain list.
     */
    fun getBlockedUsers(): Flow<PagingData<User>>

    suspend fun getUserLink(id: UserId): String

    suspend fun getLastSeenStatus(id: UserId): LastSeenStatus

    suspend fun trackUsersChanges()

    /**
     * Emits whole lists of users for the given ids, not one User at a time.
     */
    suspend fun getUsers(ids: List<UserId>): Flow<List<User>>
}
