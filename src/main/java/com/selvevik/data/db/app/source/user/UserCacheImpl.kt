/*
 * Keeps account users in a map keyed by (accountId, userId). Every read and write of the map is
 * confined to one dedicated thread through withContext, so no locking is needed. Writes that touch
 * an entry fire a Unit signal on a shared flow. The getUser and getUsers flows re-read the map on
 * each signal and drop results equal to the previous one. Update methods only patch users already
 * present and never insert new ones, so entries must first arrive through setUsers.
 */
package com.selvevik.data.db.app.source.user

import com.selvevik.data.db.app.dto.AccountUserCrossRefDto
import com.selvevik.data.db.app.dto.AccountUserDto
import com.selvevik.data.db.app.dto.UserDto
import com.selvevik.data.db.app.dto.contact.ContactDto
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class UserCacheImpl : UserCache {

    /**
     * A single-thread dispatcher serialises all access to actualUsers, which is a plain map
     * without its own synchronisation.
     */
    private val threadContext = newSingleThreadContext("UserCacheImplThreadContext")

    /**
     * Keys are (accountId, userId) pairs. setUsers builds them with extraKey from the cross-ref's
     * accountId and the user's id.
     */
    private val actualUsers = mutableMapOf<Pair<Long, Long>, AccountUserDto>()

    /**
     * One buffer slot with DROP_OLDEST means tryEmit never fails or suspends. A burst of writes
     * collapses into one pending signal, which is enough because collectors re-read the whole
     * state anyway.
     */
    private val _changesEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val changesEvents = _changesEvents.asSharedFlow()

    override suspend fun clear() = withContext(threadContext) {
        actualUsers.clear()
    }

    override suspend fun contains(accountId: Long, userId: Long): Boolean = withContext(threadContext) {
        actualUsers.contains(accountId to userId)
    }

    /**
     * Builds key pairs, removes those already cached and maps the rest back to ids. For example,
     * ids [1, 2, 3] with only (acc, 2) cached give [1, 3]. Missing ids that are duplicated stay
     * duplicated.
     */
    override suspend fun hasNotUsers(accountId: Long, userIds: List<Long>): List<Long> = withContext(threadContext) {
        userIds
            .map { accountId to it }
            .minus(actualUsers.keys)
            .map { (_, userId) -> userId }
    }

    override suspend fun setUsers(users: List<AccountUserDto>) {
        withContext(threadContext) {
            // Existing keys are overwritten. If the list holds the same key twice, associateBy
            // keeps the later entry.
            actualUsers += users.associateBy { it.extraKey() }

            // The signal is sent on the cache thread right after the write, so a collector
            // re-reading the map sees the new value.
            _changesEvents.tryEmit(Unit)
        }
    }

    override suspend fun onUpdated(accountId: Long, userId: Long, transform: (AccountUserDto) -> AccountUserDto) {
        val key = accountId to userId

        withContext(threadContext) {
            // An uncached user is left absent and no signal is sent.
            val user = actualUsers[key] ?: return@withContext

            actualUsers[key] = transform(user)

            _changesEvents.tryEmit(Unit)
        }
    }

    override suspend fun onUpdated(users: List<UserDto>, accountUserCrossRefs: List<AccountUserCrossRefDto>) {
        // The size check ties the two lists together. For every cached key, the cross-ref's userId
        // must also appear in users, or getValue throws NoSuchElementException.
        require(users.size == accountUserCrossRefs.size)

        // Indexes users by id so each cross-ref finds its user directly. If ids repeat, the last
        // UserDto wins.
        val usersById = users.associateBy { it.id }

        withContext(threadContext) {
            var isSomeChanged = false

            for (accountUserCrossRef in accountUserCrossRefs) {
                val key = accountUserCrossRef.accountId to accountUserCrossRef.userId
                val user = actualUsers[key] ?: continue
                isSomeChanged = true
                actualUsers[key] = user.copy(
                    accountUserCrossRef = accountUserCrossRef,
                    user = usersById.getValue(accountUserCrossRef.userId),
                )
            }

            if (isSomeChanged) {
                _changesEvents.tryEmit(Unit)
            }
        }
    }

    /**
     * Deletions run before updates, so a contact listed in both ends up attached. Contacts with a
     * null userId are skipped in both passes.
     */
    override suspend fun onContactsUpdated(updated: List<ContactDto>, deleted: List<ContactDto>) = withContext(threadContext) {
        var isSomeChanged = false

        deleted
            .mapNotNull { contact ->
                contact.userId?.let { contact.accountId to it }
            }
            .forEach { key ->
                val user = actualUsers[key] ?: return@forEach
                isSomeChanged = true
                actualUsers[key] = user.copy(contact = null)
            }

        updated
            .filter { it.userId != null }
            .forEach { contact ->
                val key = contact.accountId to contact.userId!!
                val user = actualUsers[key] ?: return@forEach
                isSomeChanged = true
                actualUsers[key] = user.copy(contact = contact)
            }

        if (isSomeChanged) {
            _changesEvents.tryEmit(Unit)
        }
    }

    /**
     * A new collector gets the current value at once, read once subscribed, so a change made meanwhile
     * is not missed. distinctUntilChanged drops re-emits caused by changes to other users. Throws
     * NoSuchElementException if the user is not cached.
     */
    override fun getUser(accountId: Long, userId: Long): Flow<AccountUserDto> = changesEvents
        .onSubscription { emit(Unit) }
        .map { getUserOnce(accountId, userId) ?: throw NoSuchElementException() }
        .distinctUntilChanged()

    override suspend fun getUserOnce(accountId: Long, userId: Long): AccountUserDto? = withContext(threadContext) {
        actualUsers[accountId to userId]
    }

    /**
     * Works like getUser, but the list follows userIds order. Any uncached id makes the collector
     * fail with NoSuchElementException from getUsersOnce.
     */
    override fun getUsers(accountId: Long, userIds: List<Long>): Flow<List<AccountUserDto>> = changesEvents
        .onSubscription { emit(Unit) }
        .map { getUsersOnce(accountId, userIds) }
        .distinctUntilChanged()

    override suspend fun getUsersOnce(accountId: Long, userIds: List<Long>): List<AccountUserDto> = withContext(threadContext) {
        // Result order and duplicates mirror userIds. getValue throws NoSuchElementException for
        // an absent key.
        userIds.map { userId ->
            actualUsers.getValue(accountId to userId)
        }
    }
}

/**
 * Gives the key for setUsers entries. It must match the (accountId, userId) pairs the other
 * methods build, so user.id has to equal the cross-ref's userId.
 */
private fun AccountUserDto.extraKey(): Pair<Long, Long> {
    return accountUserCrossRef.accountId to user.id
}
