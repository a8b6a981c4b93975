/*
 * Gives Toothpick the AuthWayDao by asking the injected AppDB for it, so it shares the one
 * database instance.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.AuthWayDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class AuthWayDaoProvider(
    private val db: AppDB
) : Provider<AuthWayDao> {

    override fun get(): AuthWayDao {
        return db.getAuthWayDao()
    }
}
