/*
 * Serves account-scoped user records by pairing Room DAOs with an in-memory UserCache. Reads check
 * the cache first. On a miss, the account-user rows are loaded from the database inside a
 * transaction and stored in the cache, and the result is then served from the cache. Writes go to
 * the DAOs first, sometimes in one transaction, and then patch the cached entry through
 * userCache.onUpdated with a copy function, so cached and stored values stay alike.
 */
package com.selvevik.data.db.app.source.user

import androidx.room.withTransaction
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.AccountDao
import com.selvevik.data.db.app.dao.AccountUserCrossRefDao
import com.selvevik.data.db.app.dao.ContactDao
import com.selvevik.data.db.app.dao.DeletedContactDao
import com.selvevik.data.db.app.dao.UserDao
import com.selvevik.data.db.app.dto.AccountUserCrossRefDto
import com.selvevik.data.db.app.dto.AccountUserDto
import com.selvevik.data.db.app.dto.UpdateAccountDto
import com.selvevik.data.db.app.dto.UpdateUserDto
import com.selvevik.data.db.app.dto.UserDto
import com.selvevik.data.db.app.dto.contact.ContactDto
import com.selvevik.data.db.app.dto.mapper.toDeletedContact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapLatest
import toothpick.InjectConstructor

@InjectConstructor
internal class UserDBSourceImpl(
    private val userCache: UserCache,
    private val accountUserCrossRefDao: AccountUserCrossRefDao,
    private val userDao: UserDao,
    private val appDB: AppDB,
    private val contactDao: ContactDao,
    private val deletedContactDao: DeletedContactDao,
    private val accountDao: AccountDao
) : UserDBSource {

    /**
     * The cache is checked first. On a miss, a missing user row returns false before the cross-ref
     * table is queried, so true needs both the user row and its link to the account.
     */
    override suspend fun contains(accountId: Long, userId: Long): Boolean {
        if (userCache.contains(accountId, userId)) return true
        if (!userDao.contains(userId)) return false
        return accountUserCrossRefDao.contains(accountId, userId)
    }

    override suspend fun getAccountUserOnce(accountId: Long, userId: Long): AccountUserDto? {
        // A false result means no account-user row exists, so null is returned. Otherwise the
        // entry is now in the cache.
        if (!warmCache(accountId, userId)) return null
        return userCache.getUserOnce(accountId, userId)
    }

    override fun getAccountUser(
        accountId: Long,
        userId: Long
    ): Flow<AccountUserDto> = suspend {
        // require throws IllegalArgumentException inside the flow when the user is not found, so
        // collectors get an error instead of a cache flow for a missing entry. flatMapLatest then
        // switches to the cache's live stream.
        require(warmCache(accountId, userId))
    }.asFlow().flatMapLatest {
        userCache.getUser(accountId, userId)
    }

    override suspend fun getAccountUsersOnce(
        accountId: Long,
        userIds: List<Long>
    ): List<AccountUserDto> {
        // Ids without a row are dropped, so the result can be shorter than userIds: requesting [1,
        // 2, 3] when 3 has no row yields users for 1 and 2 only.
        val foundIds = warmCache(accountId, userIds)
        return userCache.getUsersOnce(accountId, foundIds)
    }

    override fun getAccountUsers(
        accountId: Long,
        userIds: List<Long>
    ): Flow<List<AccountUserDto>> = suspend {
        // Unlike getAccountUsersOnce, a single missing id fails the whole flow. With 3 ids
        // requested and 2 found, the sizes are 2 and 3, and require throws.
        require(warmCache(accountId, userIds).size == userIds.size)
    }.asFlow().flatMapLatest {
        userCache.getUsers(accountId, userIds)
    }

    override suspend fun onUpdated(user: AccountUserDto) {
        // The whole cached entry is replaced by the given one, whatever it held before.
        userCache.onUpdated(user.accountUserCrossRef.accountId, user.user.id) { user }
    }

    override suspend fun onUpdated(
        accountId: Long,
        user: UserDto
    ) {
        userCache.onUpdated(accountId, user.id) {
            it.copy(user = user)
        }
    }

    override suspend fun onUpdated(
        users: List<UserDto>,
        accountUserCrossRefs: List<AccountUserCrossRefDto>
    ) {
        userCache.onUpdated(users, accountUserCrossRefs)
    }

    override suspend fun updateContacts(
        allActualContacts: List<ContactDto>,
        deletedContacts: List<ContactDto>
    ) {
        // Both tables change atomically. The cache is updated only after the transaction returns,
        // so an exception here leaves the cache unchanged.
        appDB.withTransaction {
            contactDao.updateContacts(allActualContacts = allActualContacts)
            deletedContactDao.replaceAll(dtos = deletedContacts.map { it.toDeletedContact() })
        }
        userCache.onContactsUpdated(allActualContacts, deletedContacts)
    }

    override suspend fun onContactDeleted(deletedContact: ContactDto) {
        // A contact with no userId has no cached user to patch, so nothing happens.
        deletedContact.userId?.let { userId ->
            userCache.onUpdated(deletedContact.accountId, userId) {
                it.copy(contact = null)
            }
        }
    }

    override suspend fun saveContact(contact: ContactDto) {
        // The cache is patched only when insertContact returns true.
        if (contactDao.insertContact(contact = contact)) {
            contact.userId?.let {
                userCache.onUpdated(contact.accountId, it) { dto -> dto.copy(contact = contact) }
            }
        }
    }

    override suspend fun updateUser(
        accountId: Long,
        user: UpdateUserDto,
        account: UpdateAccountDto
    ) {
        // The account and user rows are written together. Afterwards, only the listed profile
        // fields are copied onto the cached user, and its other fields keep their cached values.
        appDB.withTransaction {
            accountDao.update(user = account)
            userDao.update(user = user)
        }
        userCache.onUpdated(accountId, user.id) {
            it.copy(
                user = it.user.copy(
                    firstName = user.firstName,
                    lastName = user.lastName,
                    patronymic = user.patronymic,
                    smallAvatar = user.smallAvatar,
                    jobTitle = user.jobTitle,
                    additionalEmails = user.additionalEmails,
                    additionalPhones = user.additionalPhones
                )
            )
        }
    }

    override suspend fun updateUser(
        accountId: Long,
        user: UserDto
    ) {
        // A single DAO write, with no transaction. The whole cached user is then replaced by the
        // given one.
        userDao.update(user = user)
        userCache.onUpdated(accountId, user.id) {
            it.copy(user = user)
        }
    }

    override suspend fun updateUserBlockedMe(
        accountId: Long,
        userId: Long,
        userBlockedMe: Boolean
    ) {
        // This method and the two below share one pattern: write one cross-ref flag to the
        // database, then copy the same flag into the cached accountUserCrossRef.
        accountUserCrossRefDao.updateUserBlockedMe(
            accountId = accountId,
            userId = userId,
            userBlockedMe = userBlockedMe
        )
        userCache.onUpdated(accountId, userId) {
            it.copy(accountUserCrossRef = it.accountUserCrossRef.copy(userBlockedMe = userBlockedMe))
        }
    }

    override suspend fun updateBlocked(
        accountId: Long,
        userId: Long,
        blocked: Boolean
    ) {
        accountUserCrossRefDao.updateBlocked(
            accountId = accountId,
            userId = userId,
            blocked = blocked
        )
        userCache.onUpdated(accountId, userId) {
            it.copy(accountUserCrossRef = it.accountUserCrossRef.copy(blocked = blocked))
        }
    }

    override suspend fun updateNeedToAskAboutAddingToContact(
        accountId: Long,
        userId: Long,
        need: Boolean
    ) {
        accountUserCrossRefDao.updateNeedToAskAboutAddingToContact(
            accountId = accountId,
            userId = userId,
            need = need
        )
        userCache.onUpdated(accountId, userId) {
            it.copy(
                accountUserCrossRef = it.accountUserCrossRef.copy(
                    needToAskAboutAddingToContact = need
                )
            )
        }
    }

    // Loads the user from the DB into the cache if missing; returns whether the user exists.
    private suspend fun warmCache(accountId: Long, userId: Long): Boolean {
        // A cache hit returns true without touching the database.
        if (userCache.contains(accountId, userId)) return true

        // When the query returns null, setUser is not called and the cache is left as it was.
        val user = appDB.withTransaction {
            accountUserCrossRefDao.getAccountUserOnce(accountId, userId)?.also {
                userCache.setUser(it)
            }
        }

        return user != null
    }

    // Loads the users from the DB into the cache if any are missing; returns the ids that are available.
    private suspend fun warmCache(accountId: Long, userIds: List<Long>): List<Long> {
        // hasNotUsers yields the missing ids. When none are missing, the input list is returned as
        // is.
        if (userCache.hasNotUsers(accountId, userIds).isEmpty()) return userIds

        val users = appDB.withTransaction {
            // All requested ids are queried, not only the missing ones, and every returned row is
            // written to the cache.
            accountUserCrossRefDao.getAccountUsersOnce(accountId, userIds).also {
                userCache.setUsers(it)
            }
        }

        // The ids come from the rows the database returned, so ids with no row are absent from the
        // result.
        return users.map { it.user.id }
    }
}
