/*
 * Resolves the Account for an environment, either once by suspending or as a Flow that can emit
 * repeatedly.
 */
package com.selvevik.data.account

import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.environment.entity.AccountEnvironment
import kotlinx.coroutines.flow.Flow

interface AccountPicker {

    suspend fun pickAccountOnce(accountEnvironment: AccountEnvironment): Account
    fun pickAccount(accountEnvironment: AccountEnvironment): Flow<Account>
}
