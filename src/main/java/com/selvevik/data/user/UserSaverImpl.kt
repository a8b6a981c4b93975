/*
 * Stores users fetched from the API in the local Room database and then notifies UserDBSource.
 * Each save path first converts the API profile into a UserDto, an account cross-reference and an
 * avatar history list. Building that history saves avatar file states through FileStateDBSource
 * before the transaction opens. The user, link and history rows are then written together inside
 * appDB.withTransaction. Listeners are notified only after that block returns, and the workspace
 * overloads also link each user to the given workspace.
 */
package com.selvevik.data.user

import androidx.room.withTransaction
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.AccountUserCrossRefDao
import com.selvevik.data.db.app.dao.ContactDao
import com.selvevik.data.db.app.dao.HistoryAvatarDao
import com.selvevik.data.db.app.dao.UserDao
import com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao
import com.selvevik.data.db.app.dto.AccountUserCrossRefDto
import com.selvevik.data.db.app.dto.AccountUserDto
import com.selvevik.data.db.app.dto.HistoryAvatarDto
import com.selvevik.data.db.app.dto.UserDto
import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.network.api.models.User
import com.selvevik.network.api.models.UserProfile
import toothpick.InjectConstructor

@InjectConstructor
class UserSaverImpl(
    private val appDB: AppDB,
    private val userDao: UserDao,
    private val contactDao: ContactDao,
    private val workspaceUserCrossRefDao: WorkspaceUserCrossRefDao,
    private val accountUserCrossRefDao: AccountUserCrossRefDao,
    private val avatarHistoryDao: HistoryAvatarDao,
    private val userDBSource: UserDBSource,
    private val fileStateDBSource: FileStateDBSource,
) : UserSaver {

    /**
     * UserDBSource.contains takes the account id first and the user id second, which is the
     * reverse of this method's parameter order.
     */
    override suspend fun containsUserAsync(
        userId: UserId,
        accountId: UserId
    ): Boolean = userDBSource.contains(accountId.value, userId.value)

    override suspend fun saveUser(
        userFromApi: UserProfile,
        accountId: UserId,
    ): AccountUserDto {
        // All conversion happens before the transaction, so the file-state saves made by
        // getAvatarHistory are not part of it.
        val dbUser = userFromApi.user.toDbUser()
        val accountUserCrossRef = userFromApi.toAccountUserCrossRef(accountId.value)
        val historyAvatar: List<HistoryAvatarDto> = userFromApi.user.getAvatarHistory()

        // The user row, the account link and the avatar history commit together or not at all.
        appDB.withTransaction {
            userDao.save(dbUser)
            accountUserCrossRefDao.save(accountUserCrossRef)
            avatarHistoryDao.save(historyAvatar, userFromApi.user.id)
        }

        // The contact is read after the commit, keyed by the account and user pair, so the
        // returned DTO carries any contact already stored for that user.
        val accountUserDto = AccountUserDto(
            accountUserCrossRef = accountUserCrossRef,
            user = dbUser,
            contact = contactDao.getContactByUserId(
                accountId = accountId.value,
                userId = userFromApi.user.id
            )
        )
        // Listeners are called only after the commit, so anything they read back from the database
        // includes the new rows.
        userDBSource.onUpdated(accountUserDto)

        return accountUserDto
    }

    override suspend fun saveUser(
        userFromApi: UserProfile,
        accountId: UserId,
        workspaceId: WorkspaceId
    ): AccountUserDto {
        val dbUser: UserDto = userFromApi.user.toDbUser()
        val accountUserCrossRef: AccountUserCrossRefDto = userFromApi.toAccountUserCrossRef(accountId.value)
        val historyAvatar: List<HistoryAvatarDto> = userFromApi.user.getAvatarHistory()

        appDB.withTransaction {
            userDao.save(dbUser)
            accountUserCrossRefDao.save(accountUserCrossRef)
            // This overload differs from the one above only by this workspace link, which is
            // written in the same transaction.
            workspaceUserCrossRefDao.save(userFromApi.user.toWorkspaceUserCrossRef(workspaceId.value))
            avatarHistoryDao.save(historyAvatar, userFromApi.user.id)
        }

        val accountUserDto = AccountUserDto(
            accountUserCrossRef = accountUserCrossRef,
            user = dbUser,
            contact = contactDao.getContactByUserId(
                accountId = accountId.value,
                userId = userFromApi.user.id
            )
        )
        userDBSource.onUpdated(accountUserDto)

        return accountUserDto
    }

    /**
     * The batch path looks up no contacts and sends a single notification carrying both lists.
     */
    override suspend fun saveUsers(usersFromApi: List<UserProfile>, accountId: UserId) {
        // Convert to database models
        val dbUsers = usersFromApi.map { it.user.toDbUser() }
        val accountUserCrossRefs = usersFromApi.map { it.toAccountUserCrossRef(accountId.value) }

        // Save avatar files and collect avatar history per user
        val allAvatarsHistory: MutableMap<Long, List<HistoryAvatarDto>> = mutableMapOf()
        // The history map is keyed by user id, so duplicate ids collapse here while dbUsers and
        // the link list keep them. For example, two profiles with id 7 give two userDao.save calls
        // but only the second profile's history.
        usersFromApi.forEach { user ->
            val historyAvatar: List<HistoryAvatarDto> = user.user.getAvatarHistory()
            allAvatarsHistory[user.user.id] = historyAvatar
        }

        // Save users, cross-references and avatars in a single transaction
        appDB.withTransaction {
            // Save users
            dbUsers.forEach { dbUser ->
                userDao.save(dbUser)
            }

            // Save cross references
            accountUserCrossRefs.forEach { crossRef ->
                accountUserCrossRefDao.save(crossRef)
            }

            // Save avatars
            allAvatarsHistory.forEach { (userId, historyAvatars) ->
                avatarHistoryDao.save(historyAvatars, userId)
            }
        }

        // Notify about updates
        userDBSource.onUpdated(dbUsers, accountUserCrossRefs)
    }

    override suspend fun saveUsers(
        usersFromApi: List<UserProfile>,
        accountId: UserId,
        workspaceId: WorkspaceId
    ) {
        // Convert to database models
        val dbUsers = usersFromApi.map { it.user.toDbUser() }
        val accountUserCrossRefs = usersFromApi.map { it.toAccountUserCrossRef(accountId.value) }

        // Save avatar files and collect avatar history per user
        val allAvatarsHistory: MutableMap<Long, List<HistoryAvatarDto>> = mutableMapOf()
        usersFromApi.forEach { user ->
            val historyAvatar: List<HistoryAvatarDto> = user.user.getAvatarHistory()
            allAvatarsHistory[user.user.id] = historyAvatar
        }

        // Save users, cross-references and avatars in a single transaction
        appDB.withTransaction {
            // Save users
            dbUsers.forEach { dbUser ->
                userDao.save(dbUser)
            }

            // Save cross references
            accountUserCrossRefs.forEach { crossRef ->
                accountUserCrossRefDao.save(crossRef)
            }

            // Workspace links are built from the API users rather than from dbUsers, one per input
            // profile, duplicates included.
            usersFromApi.forEach { user ->
                workspaceUserCrossRefDao.save(user.user.toWorkspaceUserCrossRef(workspaceId.value))
            }

            // Save avatars
            allAvatarsHistory.forEach { (userId, historyAvatars) ->
                avatarHistoryDao.save(historyAvatars, userId)
            }
        }

        // Notify about updates
        userDBSource.onUpdated(dbUsers, accountUserCrossRefs)
    }

    /**
     * This path opens no transaction and leaves notification to userDBSource.updateUser. The
     * avatar history is written afterwards as a separate step.
     */
    override suspend fun updateUser(userFromApi: User, accountId: UserId) {
        userDBSource.updateUser(
            accountId = accountId.value,
            user = userFromApi.toDbUser(),
        )

        val historyAvatar = userFromApi.getAvatarHistory()
        avatarHistoryDao.save(historyAvatar, userFromApi.id)
    }

    override suspend fun updateUser(
        userFromApi: User,
        accountId: UserId,
        workspaceId: WorkspaceId
    ) {
        val dbUser = userFromApi.toDbUser()
        appDB.withTransaction {
            // updateWithResult reports whether an existing row changed, so a user not yet stored
            // gets no workspace link here.
            val updated = userDao.updateWithResult(dbUser)
            if (updated) {
                workspaceUserCrossRefDao.save(userFromApi.toWorkspaceUserCrossRef(workspaceId.value))
            }
        }
        // Listeners are notified whether or not the row was updated.
        userDBSource.onUpdated(accountId.value, dbUser)

        val historyAvatar = userFromApi.getAvatarHistory()
        // Avatar history is saved after the transaction, and even when the update matched no row.
        avatarHistoryDao.save(historyAvatar, userFromApi.id)
    }

    /**
     * Picks the widest image of each history item, so every item needs at least one image, because
     * maxBy throws on an empty list.
     */
    private suspend fun User.getAvatarHistory(): List<HistoryAvatarDto> {
        // A null photoHistory or items list yields no avatars and an empty history.
        val avatars = photoHistory?.items
            ?.map { historyAvatar -> historyAvatar.images.maxBy { it.width } } // Get max res
            .orEmpty()
        // Saved file state id for each distinct avatar resource
        val fileStateIds = avatars
            .associate { avatar -> avatar.resource to avatar.toFileState() }
            .mapValues { (_, fileState) -> fileStateDBSource.saveFileState(fileState).id }
        // Each history row keeps its item's position as the index, while file states are saved
        // once per distinct resource. For example, three items where items 0 and 2 share resource
        // R cause two saveFileState calls, and rows 0 and 2 get the same file state id.
        return avatars.mapIndexed { index, avatar ->
            HistoryAvatarDto(avatar.resource.id, this.id, index, fileStateIds.getValue(avatar.resource))
        }
    }
}
