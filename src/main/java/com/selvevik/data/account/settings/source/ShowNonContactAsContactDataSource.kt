/*
 * Contract for reading an account's show-non-contact-as-contact setting, either once by suspending
 * or as a flow of changes.
 */
package com.selvevik.data.account.settings.source

import com.selvevik.domain.environment.entity.AccountEnvironment
import kotlinx.coroutines.flow.Flow

interface ShowNonContactAsContactDataSource {
    suspend fun getNonContactAsContactPreviewOnce(accountEnvironment: AccountEnvironment): Boolean
    fun getNonContactAsContactPreview(accountEnvironment: AccountEnvironment): Flow<Boolean>
}
