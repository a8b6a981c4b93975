/*
 * Supplies an account as a flow for an environment, read from the local database through a
 * per-environment cache, and fills the database from the network when needed. pickAccount builds
 * or reuses the cached flow. Its start hook calls loadAccount only when neither the cache nor the
 * database has the account. loadAccount fetches the profile, settings and sign-in types, then
 * saves them.
 */
package com.selvevik.data.account

import com.selvevik.data.db.app.dao.AccountDao
import com.selvevik.data.db.app.dao.AuthWayDao
import com.selvevik.data.db.app.dto.AccountDto
import com.selvevik.data.network.configuration.client.account.AccountApiClientProvider
import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.network.api.models.AccountSettingsDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class AccountPickerImpl(
    private val accountDao: AccountDao,
    private val accountStateCache: AccountStateCache,
    private val accountSaver: AccountSaver,
    private val accountApiClientProvider: AccountApiClientProvider,
    private val authWayDao: AuthWayDao
) : AccountPicker {
    /**
     * The start hook runs again on each new collection. Null rows are skipped, and both the raw
     * rows and the mapped accounts pass only when they differ from the previous emission.
     */
    override fun pickAccount(accountEnvironment: AccountEnvironment): Flow<Account> {
        return accountStateCache.getOrPut(accountEnvironment) {
            accountDao.getAccount(accountEnvironment.accountId.value).onStart {
                // Fetch from the network only if neither the cache nor the database has the account
                if (accountStateCache.get(accountEnvironment)?.value == null) {
                    // Reaching here means the cache has no value yet; checking the database avoids
                    // a network round trip when the row already exists.
                    if (!accountDao.contains(accountEnvironment.accountId.value)) {
                        loadAccount(accountEnvironment)
                    }
                }
            }
        }.filterNotNull()
            .distinctUntilChanged()
            .map(AccountDto::toAccount)
            .distinctUntilChanged()
    }

    /**
     * Suspends until the first non-null account arrives, which may mean waiting on the network
     * load started by pickAccount; errors from that load surface here.
     */
    override suspend fun pickAccountOnce(accountEnvironment: AccountEnvironment): Account {
        return pickAccount(accountEnvironment).first()
    }

    /**
     * All three requests finish before anything is written, so a failing request throws out of the
     * start hook and leaves the database unchanged.
     */
    private suspend fun loadAccount(accountEnvironment: AccountEnvironment): Unit = withContext(Dispatchers.IO) {
        val client = accountApiClientProvider.getClient(accountEnvironment)
        val accountProfile = client.accountControllerApi.getAccount()
        val accountSettings = client.accountSettingsAccountControllerApi.getSettings()
        val isMessagesPreviewDisabled = accountSettings.messagesPreviewDisabled
        // True only when the server's string matches LIKE_CONTACT's value; any other or missing
        // value gives false.
        val isNonContactsShownAsContact =
            accountSettings.nonContactPreviewType == AccountSettingsDto.NonContactPreviewType.LIKE_CONTACT.value
        val signInTypes = client.accountControllerApi.getAllSignInTypes()

        accountSaver.save(
            accountProfile = accountProfile,
            messagePreviewDisabled = isMessagesPreviewDisabled,
            showNonContactAsContact = isNonContactsShownAsContact
        )
        // Each sign-in type is stored tagged with this account's id, after the account itself has
        // been saved.
        authWayDao.save(signInTypes.map { it.toDb(accountEnvironment.accountId.value) })
    }
}
