/*
 * Hands Toothpick the AccountDao by asking the injected AppDB for it; the app database module
 * keeps the result as a singleton.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.AccountDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class AccountDaoProvider(
    private val db: AppDB
) : Provider<AccountDao> {

    override fun get(): AccountDao {
        return db.getAccountDao()
    }
}
