/*
 * Gives Toothpick the UserDao by asking the injected AppDB for it; the module caches the returned
 * DAO.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.UserDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class UserDaoProvider(
    private val db: AppDB
) : Provider<UserDao> {

    override fun get(): UserDao {
        return db.getUserDao()
    }
}
