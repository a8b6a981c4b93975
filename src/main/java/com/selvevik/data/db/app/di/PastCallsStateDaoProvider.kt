/*
 * Gives Toothpick the PastCallsStateDao by calling the injected AppDB; the app database module
 * keeps that DAO as a singleton.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.PastCallsStateDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class PastCallsStateDaoProvider(
    private val db: AppDB
) : Provider<PastCallsStateDao> {

    override fun get(): PastCallsStateDao {
        return db.getPastCallsStateDao()
    }
}
