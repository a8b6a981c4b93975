/*
 * Keeps contacts per account, with a guarded single insert and a full replacement of the table.
 * insertContact checks whether another contact already holds the same user before it writes.
 * updateContacts swaps in a fresh list. Each of the two runs as one transaction.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.app.dto.contact.ContactDto

@Dao
abstract class ContactDao {

    @Query(
        """
            DELETE FROM ${ContactDto.TABLE_NAME} WHERE id = :id
        """
    )
    abstract suspend fun deleteContact(id: Long)

    @Query(
        """ 
            SELECT * FROM ${ContactDto.TABLE_NAME} WHERE account_id = :accountId AND id = :contactId LIMIT 1 
        """
    )
    abstract suspend fun getContactOnce(accountId: Long, contactId: Long): ContactDto?

    @Query(
        """
            SELECT * FROM ${ContactDto.TABLE_NAME}
                WHERE ${ContactDto.COLUMN_CONTACT_USER_ID} = :userId 
                AND ${ContactDto.COLUMN_ACCOUNT_ID} = :accountId 
        """
    )
    abstract suspend fun getContactByUserId(
        accountId: Long,
        userId: Long
    ): ContactDto?

    @Query(
        """
            SELECT ${ContactDto.COLUMN_CONTACT_ID} FROM ${ContactDto.TABLE_NAME} 
            WHERE ${ContactDto.COLUMN_CONTACT_USER_ID} = :userId AND ${ContactDto.COLUMN_ACCOUNT_ID} = :accountId
        """
    )
    protected abstract suspend fun _getContactIdByUserId(
        accountId: Long,
        userId: Long
    ): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun _insertContact(contact: ContactDto)


    @Query("DELETE FROM ${ContactDto.TABLE_NAME}")
    protected abstract suspend fun _deleteAllContacts()

    @Insert
    protected abstract suspend fun _insertContacts(contacts: List<ContactDto>)


    /** Returns false when another contact of the account already has this user. */
    @Transaction
    internal open suspend fun insertContact(contact: ContactDto): Boolean {
        // Only a contact with a user is checked. For example, contact 5 for user 9 is refused
        // while contact 7 already holds user 9, but contact 5 itself may be rewritten.
        contact.userId?.let {
            val contactId = _getContactIdByUserId(contact.accountId, it)

            if (contactId != null && contactId != contact.id) return false
        }

        _insertContact(contact)
        return true
    }

    @Transaction
    internal open suspend fun updateContacts(allActualContacts: List<ContactDto>) {
        // Deletes rows of every account, not only those in the new list. _insertContacts uses
        // Room's default abort strategy, so a key clash in the list throws and the transaction
        // rolls the deletion back.
        _deleteAllContacts()
        _insertContacts(allActualContacts)
    }
}
