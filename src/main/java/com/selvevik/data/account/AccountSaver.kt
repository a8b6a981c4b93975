/*
 * Contract for persisting a fetched account profile with its two preview flags, yielding the
 * account database record.
 */
package com.selvevik.data.account

import com.selvevik.data.db.app.dto.AccountDto
import com.selvevik.network.api.models.AccountProfile

interface AccountSaver {
    suspend fun save(
        accountProfile: AccountProfile,
        messagePreviewDisabled: Boolean,
        showNonContactAsContact: Boolean
    ): AccountDto
}
