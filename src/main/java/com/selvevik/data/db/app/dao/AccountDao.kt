/*
 * Room DAO for the accounts table. It reads an account either as a live Flow or once, applies
 * single-column updates, and saves incoming account data. Both save overloads run in a transaction
 * that reads the stored row first and then replaces it, so settings kept only on the device
 * survive a refresh. The update methods change nothing when no row has the id, so a first write
 * must go through save.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.selvevik.data.db.app.dto.AccountDto
import com.selvevik.data.db.app.dto.AccountTypeOfUnreadMessagesDto
import com.selvevik.data.db.app.dto.PusherUpdateAccountDto
import com.selvevik.data.db.app.dto.UpdateAccountDto

import kotlinx.coroutines.flow.Flow

@Dao
abstract class AccountDao {

    /**
     * Emits again whenever the accounts table changes, and emits null while no account has this
     * id.
     */
    @Query("select * from accounts where id = :id")
    abstract fun getAccount(id: Long): Flow<AccountDto?>

    @Query("select * from accounts where id = :id")
    abstract suspend fun getAccountOnce(id: Long): AccountDto?

    // Replaces an already stored account, as save() writes merged accounts back
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insert(accountDto: AccountDto)

    /**
     * With ABORT, a constraint conflict fails the statement with an exception instead of replacing
     * or skipping the row.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun update(user: UpdateAccountDto)

    @Query("select count(*) from accounts where id = :id")
    protected abstract suspend fun count(id: Long): Int

    @Query("delete from accounts where id = :accountId")
    abstract suspend fun delete(accountId: Long)

    @Query("update accounts set hide_phone = :hidePhone where id = :id")
    abstract suspend fun updatePrivacy(id: Long, hidePhone: Boolean)

    @Query("update accounts set tfa_enabled = :tfaEnabled where id = :id")
    abstract suspend fun updateTfaEnabled(id: Long, tfaEnabled: Boolean)

    @Query("update accounts set messages_preview_disabled = :messagesPreviewDisabled, show_non_contact_as_contact = :showNonContactAsContact where id = :id")
    abstract suspend fun updateSettings(
        id: Long,
        messagesPreviewDisabled: Boolean,
        showNonContactAsContact: Boolean
    )

    @Query("update accounts set messages_preview_disabled = :isDisable where id = :id")
    abstract suspend fun updateMessagesPreviewDisabled(id: Long, isDisable: Boolean)

    @Query("update accounts set show_non_contact_as_contact = :showNonContactAsContact where id = :id")
    abstract suspend fun updateNonContactAsContactPreview(id: Long, showNonContactAsContact: Boolean)

    @Query("update accounts set type_of_unread_messages = :typeOfUnreadMessages where id = :id")
    abstract suspend fun update(id: Long, typeOfUnreadMessages: AccountTypeOfUnreadMessagesDto)

    /**
     * True when at least one row has this id.
     */
    suspend fun contains(accountId: Long): Boolean {
        return count(accountId) > 0
    }

    /**
     * Example: the stored row has unread type A and the incoming account has type B and new names.
     * The saved row keeps A together with the new names. The transaction keeps the read and the
     * replace together, so no other write lands between them.
     */
    @Transaction
    open suspend fun save(newAccount: AccountDto) {
        getAccountOnce(newAccount.id)?.let { oldAccount ->
            mergeAccount(oldAccount, newAccount).let { insert(it) }
        } ?: insert(newAccount)
    }

    /**
     * Only typeOfUnreadMessages is carried over from the stored row. Every other field, including
     * hidePhone and both preview flags, comes from newAccount.
     */
    private fun mergeAccount(
        oldAccount: AccountDto,
        newAccount: AccountDto
    ): AccountDto {
        return newAccount.copy(
            typeOfUnreadMessages = oldAccount.typeOfUnreadMessages
        )
    }

    /**
     * Builds a full row from a pusher update. The unread type and both preview flags come from the
     * stored account when one exists. For a new account they fall back to the update's unread type
     * and false.
     */
    @Transaction
    open suspend fun save(updateAccount: PusherUpdateAccountDto) {
        val oldAccount = getAccountOnce(updateAccount.id)

        insert(
            AccountDto(
                id = updateAccount.id,
                phone = updateAccount.phone,
                email = updateAccount.email,
                firstName = updateAccount.firstName,
                lastName = updateAccount.lastName,
                patronymic = updateAccount.patronymic,
                smallAvatar = updateAccount.smallAvatar,
                jobTitle = updateAccount.jobTitle,
                additionalEmails = updateAccount.additionalEmails,
                additionalPhones = updateAccount.additionalPhones,
                hidePhone = updateAccount.hidePhone,
                typeOfUnreadMessages = oldAccount?.typeOfUnreadMessages ?: updateAccount.typeOfUnreadMessages,
                tfaEnabled = updateAccount.tfaEnabled,
                messagesPreviewDisabled = oldAccount?.messagesPreviewDisabled ?: false,
                showNonContactAsContact = oldAccount?.showNonContactAsContact ?: false,
                sipNumber = updateAccount.sipNumber,
                external = updateAccount.imported,
                largeAvatar = updateAccount.largeAvatar
            )
        )
    }
}
