/*
 * Declares the account data contract: reading the account as a stream or once, and updating
 * profile, avatar, privacy, message settings and two-factor state. Most calls are scoped by
 * AccountEnvironment, profile and avatar writes by Environment, and two-factor calls by a UserId.
 */
package com.selvevik.domain.account

import com.selvevik.common.LocalRID
import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.account.entity.AccountChangeTfaResult
import com.selvevik.domain.account.entity.UpdateAccountResult
import com.selvevik.domain.account.entity.UpdateNonContactAsContactPreviewResult
import com.selvevik.domain.account.entity.UpdatedAccount
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.entity.Environment

import io.reactivex.Completable

import kotlinx.coroutines.flow.Flow

interface AccountRepository {

    fun getAccount(accountEnvironment: AccountEnvironment): Flow<Account>

    /**
     * One-shot suspending counterpart of the getAccount stream, for callers that need a single
     * Account.
     */
    suspend fun getAccountOnce(accountEnvironment: AccountEnvironment): Account

    fun getAccountLink(accountEnvironment: AccountEnvironment): String

    suspend fun updateAccount(environment: Environment, updatedAccount: UpdatedAccount): UpdateAccountResult

    suspend fun updateAccountAvatar(environment: Environment, avatar: LocalRID): UpdateAccountResult

    /**
     * The only method here that returns an RxJava Completable instead of suspending, so callers
     * observe its result through Rx.
     */
    fun updateUserPrivacy(
        accountEnvironment: AccountEnvironment,
        spaceId: SpaceId,
        hidePhone: Boolean): Completable

    suspend fun updateTypeOfUnreadMessages(
        accountEnvironment: AccountEnvironment,
        typeOfUnreadMessages: Account.TypeOfUnreadMessages)

    /**
     * Here and in updateMessagesPreviewDisabled the Boolean comes before the environment, the
     * reverse of the other methods.
     */
    suspend fun updateNonContactAsContactPreview(
        showNonContactAsContact: Boolean,
        accountEnvironment: AccountEnvironment): UpdateNonContactAsContactPreviewResult

    suspend fun startClearingMyChatsHistory(accountEnvironment: AccountEnvironment)

    suspend fun updateMessagesPreviewDisabled(isDisable: Boolean, accountEnvironment: AccountEnvironment)

    suspend fun enableAccountTfa(accountId: UserId): AccountChangeTfaResult

    suspend fun disableAccountTfa(accountId: UserId): AccountChangeTfaResult
}
