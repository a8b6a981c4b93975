/*
 * Resolves users for the current account by reading them from the local database and fetching any
 * missing ones from the user API. Each stored record is mapped to a User using the account's
 * show-non-contact-as-contact setting. The setting is either read once or observed as a flow, so
 * mapped users re-emit when the setting or the rows change. A sync-state source records which ids
 * are known to be stored, so later syncs skip both the database check and the network. The
 * one-shot reads after a sync assume the sync has stored the rows.
 */
package com.selvevik.data.user

import com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource
import com.selvevik.data.db.app.dto.AccountUserDto
import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.user.source.UserSyncStateSource
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.domain.user.entity.User
import com.selvevik.network.api.apis.UserControllerApi
import com.selvevik.network.api.models.UserRequest
import com.selvevik.network.api.models.UsersRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class UserPickerImpl(
    private val environment: Environment,
    private val userControllerApi: UserControllerApi,
    private val userSaver: UserSaver,
    private val showNonContactAsContactDataSource: ShowNonContactAsContactDataSource,
    private val userDBSource: UserDBSource,
    private val userSyncStateSource: UserSyncStateSource
) : UserPicker {

    private suspend fun getNonContactAsContactPreviewOnce(): Boolean {
        return showNonContactAsContactDataSource.getNonContactAsContactPreviewOnce(
            environment.getAccountEnvironment()
        )
    }

    private fun getNonContactAsContactPreview(): Flow<Boolean> {
        return showNonContactAsContactDataSource.getNonContactAsContactPreview(
            environment.getAccountEnvironment()
        )
    }

    /**
     * Tries the stored row first and marks the id synced on a hit. On a miss it syncs, which
     * fetches the full user and saves it, then reads again. The non-null assertion throws if that
     * save produced no row for this account.
     */
    override suspend fun pickOnce(id: UserId): User {
        return withContext(Dispatchers.IO) {
            userDBSource
                .getAccountUserOnce(environment.accountId.value, id.value)?.also {
                    userSyncStateSource.addSynced(environment, id)
                }?.let { accountUserDto ->
                    accountUserDto.toUser(getNonContactAsContactPreviewOnce())
                } ?: run {
                sync(id)
                userDBSource
                    .getAccountUserOnce(environment.accountId.value, id.value)!!
                    .toUser(getNonContactAsContactPreviewOnce())
            }
        }
    }

    override suspend fun pick(id: UserId): Flow<User> {
        return withContext(Dispatchers.IO) {
            // The sync runs before the flow is built. filterNotNull drops emissions while the row
            // is still absent, and combine emits nothing until both the setting and the row have
            // emitted once.
            sync(id)

            combine(
                getNonContactAsContactPreview(),
                userDBSource.getAccountUser(environment.accountId.value, id.value).filterNotNull()
            ) { showNonContactAsContact, accountUserDto ->
                accountUserDto.toUser(showNonContactAsContact)
            }
        }
    }

    override suspend fun pick(ids: List<UserId>): Flow<List<User>> {
        // The list of users that each emission carries is whatever the database query returns for
        // these ids.
        sync(ids)

        return combine(
            getNonContactAsContactPreview(),
            userDBSource.getAccountUsers(environment.accountId.value, ids.map { it.value })
        ) { showNonContactAsContact, accountUserDto ->
            accountUserDto.map { it.toUser(showNonContactAsContact) }
        }
    }

    override suspend fun pickOnce(ids: List<UserId>): List<User> {
        // An empty list returns at once, without reading the setting or the database.
        if (ids.isEmpty()) return emptyList()

        val noncontactAsContactPreview = getNonContactAsContactPreviewOnce()

        // Despite its name, usersWithoutName holds the users already stored locally.
        val usersWithoutName = userDBSource
            .getAccountUsersOnce(environment.accountId.value, ids.map { it.value })
            .map { it.toUser(noncontactAsContactPreview) }

        // Leaves only the ids that have no stored row. For example, ids [1,2,3] with stored [1,3]
        // gives [2].
        val idsWithoutName = ids.minus(usersWithoutName.map { it.id })
        if (idsWithoutName.isEmpty()) {
            userSyncStateSource.addSynced(environment, ids)
            val foundUsers = usersWithoutName.associateBy { it.id }
            // The result follows the order of the input ids. getValue throws if any id has no row.
            return ids.map { foundUsers.getValue(it) }
        }
        // Missing ids are fetched in one batch call, without consulting the sync state.
        loadUsers(idsWithoutName)

        val users = usersWithoutName + userDBSource
            .getAccountUsersOnce(environment.accountId.value, idsWithoutName.map { it.value })
            .map { it.toUser(noncontactAsContactPreview) }

        val mappedUsers = users.associateBy { it.id }
        userSyncStateSource.addSynced(environment, ids)

        return ids.map { mappedUsers.getValue(it) }
    }

    /**
     * No sync happens here, so only rows already in the database are emitted.
     */
    override suspend fun pickRequired(ids: List<Long>): Flow<List<User>> {
        return combine(
            getNonContactAsContactPreview(),
            userDBSource.getAccountUsers(environment.accountId.value, ids)
        ) { showNonContactAsContact, accountUserDto ->
            accountUserDto.map { it.toUser(showNonContactAsContact) }
        }
    }

    override suspend fun pickRequiredOnce(ids: List<Long>): List<User> {
        val noncontactAsContactPreview = getNonContactAsContactPreviewOnce()
        return userDBSource
            .getAccountUsersOnce(environment.accountId.value, ids)
            .map { it.toUser(noncontactAsContactPreview) }
    }

    /**
     * Maps the given record directly, with no database or network access.
     */
    override suspend fun pickOnce(user: AccountUserDto): User {
        return user.toUser(getNonContactAsContactPreviewOnce())
    }

    override fun pickByAccountUsers(users: List<AccountUserDto>): Flow<List<User>> {
        // The list is fixed, and it is re-mapped each time the setting emits.
        return getNonContactAsContactPreview()
            .map { showNonContactAsContact -> users.map { it.toUser(showNonContactAsContact) } }
    }

    override suspend fun sync(ids: List<UserId>) {
        // An id counts as saved if the sync state has it or the database already holds it.
        val unsaved = ids.filterNot {
            userSyncStateSource.contains(environment, it) ||
                userSaver.containsUserAsync(it, environment.accountId)
        }
        // For example, ids [1,2] with both saved records both ids and makes no network call.
        if (unsaved.isEmpty()) {
            userSyncStateSource.addSynced(environment, ids)
        } else if (unsaved.size == 1) {
            // A single missing id goes through the single-id path, which uses the full-user
            // endpoint.
            sync(unsaved.first())
        } else {
            // Two or more missing ids are fetched in one batch. Afterwards all the requested ids
            // are recorded as synced.
            loadUsers(unsaved)
            userSyncStateSource.addSynced(environment, ids)
        }
    }

    private suspend fun loadUsers(unsaved: List<UserId>) {
        val users = withContext(Dispatchers.IO) {
            userControllerApi.getAllByIds(
                UsersRequest(unsaved.map { it.value })
            )
        }
        userSaver.saveUsers(users, environment.accountId)
    }

    override suspend fun sync(id: UserId) {
        // Checks are ordered from cheapest to most expensive: the sync-state record, then the
        // database, then the network.
        if (userSyncStateSource.contains(environment, id)) {
            // already synced, no need to check in the DB
            userSyncStateSource.addSynced(environment, id)
        } else if (userSaver.containsUserAsync(id, environment.accountId)) {
            // have user in the DB, nothing else to do
            userSyncStateSource.addSynced(environment, id)
        } else {
            // no user in the DB, need to load it
            val profile = withContext(Dispatchers.IO) {
                userControllerApi.getFullUser(
                    UserRequest(id.value)
                )
            }

            userSaver.saveUser(profile, environment.accountId)
            // The id is recorded only after the save returns, so a failed fetch leaves it unsynced
            // and it will be retried later.
            userSyncStateSource.addSynced(environment, id)
        }
    }

    override suspend fun forceSync(ids: Set<UserId>) {
        // An empty set returns at once without a network call.
        if (ids.isEmpty()) return

        withContext(Dispatchers.IO) {
            // Always refetches, ignoring both the sync state and the database contents. The ids
            // are not added to the sync state here.
            userControllerApi.getAllByIds(
                UsersRequest(ids.map { it.value })
            )
        }.let { userSaver.saveUsers(it, environment.accountId) }
    }
}
