/*
 * Reads an account's show-non-contact-as-contact flag from its database row, through a flow kept
 * per account environment in the state cache. The one-shot read takes the first value of that same
 * flow.
 */
package com.selvevik.data.account.settings.source

import com.selvevik.data.account.settings.ShowNonContactAsContactStateCache
import com.selvevik.data.db.app.dao.AccountDao
import com.selvevik.domain.environment.entity.AccountEnvironment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
internal class ShowNonContactAsContactDataSourceImpl(
    private val accountDao: AccountDao,
    private val showNonContactAsContactStateCache: ShowNonContactAsContactStateCache,
) : ShowNonContactAsContactDataSource {

    /**
     * Suspends until the first non-null value arrives. If the account row never appears, this call
     * never returns.
     */
    override suspend fun getNonContactAsContactPreviewOnce(accountEnvironment: AccountEnvironment): Boolean {
        return getNonContactAsContactPreview(accountEnvironment).first()
    }

    /**
     * Consecutive equal values collapse, so the sequence true, true, false reaches collectors as
     * true, false.
     */
    override fun getNonContactAsContactPreview(accountEnvironment: AccountEnvironment): Flow<Boolean> {
        // getOrPut supplies the database-backed flow when the cache lacks one for this
        // environment. Missing rows and null flags are skipped, so nothing is emitted until a real
        // value exists.
        return showNonContactAsContactStateCache.getOrPut(accountEnvironment) {
            accountDao.getAccount(accountEnvironment.accountId.value)
                .filterNotNull()
                .map { accountDto -> accountDto.showNonContactAsContact }
        }
            .filterNotNull()
            .distinctUntilChanged()
    }
}
