/*
 * Gives Toothpick the AccountWorkspaceCrossRefDao by calling the injected AppDB; the app database
 * module caches the returned DAO per scope.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class AccountWorkspaceCrossRefDaoProvider(
    private val db: AppDB
) : Provider<AccountWorkspaceCrossRefDao> {

    override fun get(): AccountWorkspaceCrossRefDao {
        return db.getAccountWorkspaceCrossRefDao()
    }
}
