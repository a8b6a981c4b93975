/*
 * Declares the database-backed store for account users, each combining a user, its account
 * cross-reference and an optional contact. Reads come as observable flows or one-shot suspend
 * calls. Writes cover whole users, single flags such as blocked status or the
 * ask-about-adding-to-contact prompt, and contact saves and deletions.
 */
package com.selvevik.data.db.app.source.user

import com.selvevik.data.db.app.dto.AccountUserCrossRefDto
import com.selvevik.data.db.app.dto.AccountUserDto
import com.selvevik.data.db.app.dto.UpdateAccountDto
import com.selvevik.data.db.app.dto.UpdateUserDto
import com.selvevik.data.db.app.dto.UserDto
import com.selvevik.data.db.app.dto.contact.ContactDto

import kotlinx.coroutines.flow.Flow

interface UserDBSource {

    // AccountUser
    fun getAccountUser(accountId: Long, userId: Long): Flow<AccountUserDto?>
    fun getAccountUsers(accountId: Long, userIds: List<Long>): Flow<List<AccountUserDto>>

    suspend fun getAccountUserOnce(accountId: Long, userId: Long): AccountUserDto?
    suspend fun getAccountUsersOnce(accountId: Long, userIds: List<Long>): List<AccountUserDto>
    /**
     * Takes users and cross-references as separate lists, the same shape that UserCache.onUpdated
     * accepts.
     */
    suspend fun onUpdated(users: List<UserDto>, accountUserCrossRefs: List<AccountUserCrossRefDto>)
    suspend fun onUpdated(accountId: Long, user: UserDto)
    suspend fun onUpdated(user: AccountUserDto)
    // User
    suspend fun contains(accountId: Long, userId: Long): Boolean


    suspend fun updateNeedToAskAboutAddingToContact(accountId: Long, userId: Long, need: Boolean)
    suspend fun updateUserBlockedMe(accountId: Long, userId: Long, userBlockedMe: Boolean)
    suspend fun updateBlocked(accountId: Long, userId: Long, blocked: Boolean)
    suspend fun updateUser(accountId: Long, user: UpdateUserDto, account: UpdateAccountDto)
    suspend fun updateUser(accountId: Long, user: UserDto)

    // Contact
    suspend fun updateContacts(
        allActualContacts: List<ContactDto>,
        deletedContacts: List<ContactDto>
    )

    suspend fun saveContact(contact: ContactDto)
    /**
     * Receives the removed contact itself, which gives access to its account and user ids.
     */
    suspend fun onContactDeleted(deletedContact: ContactDto)
}
