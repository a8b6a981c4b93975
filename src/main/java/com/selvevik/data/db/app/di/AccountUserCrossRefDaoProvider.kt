/*
 * Gives Toothpick the AccountUserCrossRefDao taken from the injected AppDB, so the DAO shares that
 * database instance with the other DAOs.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.AccountUserCrossRefDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class AccountUserCrossRefDaoProvider(
    private val db: AppDB
) : Provider<AccountUserCrossRefDao> {

    override fun get(): AccountUserCrossRefDao {
        return db.getAccountUserCrossRefDao()
    }
}
