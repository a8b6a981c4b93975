/*
 * Reads and writes the link rows between an account and its users, plus a joined view of linked
 * users with this account's contact data. The single-flag updates change one column of an existing
 * link and never create one. save merges into a stored row through _getOrNull and _insert inside
 * one transaction. getRegisteredContacts is the only query here that streams, re-emitting when the
 * tables it reads change.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.app.dto.AccountUserCrossRefDto
import com.selvevik.data.db.app.dto.AccountUserDto
import com.selvevik.data.db.app.dto.UserDto
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AccountUserCrossRefDao {

    /**
     * Counts matching link rows instead of loading one, so any count above zero, duplicates
     * included, means the user is linked.
     */
    internal suspend fun contains(accountId: Long, userId: Long): Boolean {
        return _count(accountId, userId) > 0
    }

    @Query(
        """
        select *
        from user left join contact on contact.contact_userId = user.id and contact.contact_accountId = :accountId
        join accountUserCross on accountUserCross.userId = user.id
        where accountUserCross.accountId = :accountId
        and user.id = :userId
    """
    )
    /**
     * The left join keeps a linked user who has no contact for this account, with the contact
     * columns left empty; the inner join on the link table drops users not linked to accountId,
     * which gives null.
     */
    internal abstract suspend fun getAccountUserOnce(
        accountId: Long,
        userId: Long
    ): AccountUserDto?

    @Query(
        """
        select *
        from user left join contact on contact.contact_userId = user.id and contact.contact_accountId = :accountId
        join accountUserCross on accountUserCross.userId = user.id
        where accountUserCross.accountId = :accountId
        and user.id in (:userIds)
    """
    )
    internal abstract suspend fun getAccountUsersOnce(
        accountId: Long,
        userIds: List<Long>
    ): List<AccountUserDto>

    /**
     * Emits, and emits again after table changes, the users whose link row for accountId is
     * registered and has a non-null contact_id.
     */
    @Query(
        """
            SELECT u.* FROM ${UserDto.TABLE_NAME} u
            INNER JOIN
                ${AccountUserCrossRefDto.TABLE_NAME} ucr
                ON ucr.account_id = :accountId
                AND ucr.id = u.id
                AND ucr.registered = 1
                AND ucr.contact_id IS NOT NULL
        """
    )
    abstract fun getRegisteredContacts(accountId: Long): Flow<List<AccountUserDto>>

    @Query(
        """
        SELECT COUNT(id) FROM ${AccountUserCrossRefDto.TABLE_NAME} 
        WHERE account_id = :accountId AND id = :userId
    """
    )
    protected abstract suspend fun _count(accountId: Long, userId: Long): Int

    @Query(
        """
            SELECT * FROM ${AccountUserCrossRefDto.TABLE_NAME}
            WHERE account_id = :accountId AND id = :userId
    """
    )
    protected abstract suspend fun _getOrNull(
        accountId: Long,
        userId: Long
    ): AccountUserCrossRefDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun _insert(dto: AccountUserCrossRefDto)

    /**
     * This update and the two below only change a link row that already exists for the pair; with
     * no such row nothing is written and no row is created.
     */
    @Query(
        """ 
            UPDATE ${AccountUserCrossRefDto.TABLE_NAME} 
            SET user_blocked_me = :userBlockedMe 
            WHERE account_id = :accountId AND id = :userId 
        """
    )
    internal abstract suspend fun updateUserBlockedMe(
        accountId: Long,
        userId: Long,
        userBlockedMe: Boolean,
    )

    @Query(
        """ 
            UPDATE ${AccountUserCrossRefDto.TABLE_NAME} 
            SET need_to_ask_about_adding_to_contact = :need 
            WHERE account_id = :accountId AND id = :userId 
        """
    )
    internal abstract suspend fun updateNeedToAskAboutAddingToContact(
        accountId: Long,
        userId: Long,
        need: Boolean,
    )

    @Query(
        """ 
            UPDATE ${AccountUserCrossRefDto.TABLE_NAME} 
            SET blocked = :blocked 
            WHERE account_id = :accountId AND id = :userId 
        """
    )
    internal abstract suspend fun updateBlocked(
        accountId: Long,
        userId: Long,
        blocked: Boolean
    )

    /**
     * If a row exists for the pair, only blocked and userBlockedMe are taken from dto, so a stored
     * need_to_ask_about_adding_to_contact of true survives a dto that carries false. With no
     * stored row, dto is inserted whole. The Transaction annotation runs the read and the replace
     * as one unit.
     */
    @Transaction
    open suspend fun save(dto: AccountUserCrossRefDto) {
        val saved = _getOrNull(dto.accountId, dto.userId)
        val toSave = if (saved != null) {
            saved.copy(
                blocked = dto.blocked,
                userBlockedMe = dto.userBlockedMe
            )
        } else dto

        _insert(toSave)
    }
}
