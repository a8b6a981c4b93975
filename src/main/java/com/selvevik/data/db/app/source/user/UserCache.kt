/*
 * Defines a per-account user cache keyed by account id and user id. Readers either observe entries
 * as flows or read them once, and writers replace whole entries. The update hooks patch entries
 * from fresh user, cross-reference or contact data.
 */
package com.selvevik.data.db.app.source.user

import com.selvevik.data.db.app.dto.AccountUserCrossRefDto
import com.selvevik.data.db.app.dto.AccountUserDto
import com.selvevik.data.db.app.dto.UserDto
import com.selvevik.data.db.app.dto.contact.ContactDto

import kotlinx.coroutines.flow.Flow

interface UserCache {

    fun getUser(accountId: Long, userId: Long): Flow<AccountUserDto>
    fun getUsers(accountId: Long, userIds: List<Long>): Flow<List<AccountUserDto>>

    suspend fun getUserOnce(accountId: Long, userId: Long): AccountUserDto?
    suspend fun getUsersOnce(accountId: Long, userIds: List<Long>): List<AccountUserDto>
    suspend fun contains(accountId: Long, userId: Long): Boolean
    suspend fun hasNotUsers(accountId: Long, userIds: List<Long>): List<Long>

    /**
     * The default single-user write forwards to setUsers, so implementations need only the bulk
     * path.
     */
    suspend fun setUser(user: AccountUserDto) {
        setUsers(listOf(user))
    }

    suspend fun setUsers(users: List<AccountUserDto>)

    suspend fun onUpdated(users: List<UserDto>, accountUserCrossRefs: List<AccountUserCrossRefDto>)
    suspend fun onUpdated(accountId: Long, userId: Long, transform: (AccountUserDto) -> AccountUserDto)
    suspend fun onContactsUpdated(updated: List<ContactDto>, deleted: List<ContactDto>)

    suspend fun clear()
}
