/*
 * Streams users joined with contact data for one account, and each list emits again when the
 * underlying tables change. One query sorts by contact last name; the other filters by a
 * contact-user type and ranks by workspace count.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.app.dto.ContactUserDto
import com.selvevik.data.db.app.dto.UserContactDto
import com.selvevik.data.db.app.dto.contact.ContactDto
import com.selvevik.data.db.app.dto.contact.ContactUserTypeDto
import kotlinx.coroutines.flow.Flow

@Dao
interface ContactUserDao {
    /**
     * Only users that match a contact row on both account and contact id appear.
     */
    @Transaction
    @Query(
        """
            SELECT uc.* FROM ${UserContactDto.TABLE_NAME} uc 
            INNER JOIN ${ContactDto.TABLE_NAME} c
            ON uc.${UserContactDto.ACCOUNT_ID_COLUMN} = c.${ContactDto.COLUMN_ACCOUNT_ID} 
            AND uc.${UserContactDto.CONTACT_ID_COLUMN} = c.${ContactDto.COLUMN_CONTACT_ID}
            WHERE uc.${UserContactDto.ACCOUNT_ID_COLUMN} = :accountId
            ORDER BY c.${ContactDto.COLUMN_CONTACT_LAST_NAME} ASC
        """
    )
    fun getContactUsers(
        accountId: Long
    ): Flow<List<ContactUserDto>>

    /**
     * The inner join drops users with no type row for the account. For example, workspace counts
     * of 3 and 1 put the 3 first, and equal counts fall back to the main contact value in
     * ascending order.
     */
    @Transaction
    @Query(
        """
            SELECT uc.* FROM ${UserContactDto.TABLE_NAME} uc
            INNER JOIN  ${ContactUserTypeDto.TABLE_NAME} cut
            ON uc.${UserContactDto.ACCOUNT_ID_COLUMN} = cut.${ContactUserTypeDto.ACCOUNT_ID_COLUMN}
            AND uc.${UserContactDto.ID_COLUMN} = cut.${ContactUserTypeDto.USER_ID_COLUMN}
            WHERE uc.${UserContactDto.ACCOUNT_ID_COLUMN} = :accountId 
                AND cut.${ContactUserTypeDto.CONTACT_USER_TYPE_COLUMN} = :type
            ORDER BY cut.${ContactUserTypeDto.COUNT_OF_WORKSPACE_COLUMN} DESC,  cut.${ContactUserTypeDto.MAIN_CONTACT_VALUE_COLUMN} ASC
        """
    )
    fun getContactUserByType(
        accountId: Long,
        type: String
    ): Flow<List<ContactUserDto>>
}
