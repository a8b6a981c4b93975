/*
 * Toothpick provider that supplies UserStateDao by asking the injected AppDB for it whenever get
 * is called.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.UserStateDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class UserStateDaoProvider(private val db: AppDB) : Provider<UserStateDao> {

    override fun get(): UserStateDao {
        return db.getUserStateDao()
    }
}
