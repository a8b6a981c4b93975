/*
 * Supplies the PastCallDao from the injected AppDB, so it shares the single database instance that
 * the module binds.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.PastCallDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class PastCallDaoProvider(
    private val db: AppDB
) : Provider<PastCallDao> {

    override fun get(): PastCallDao {
        return db.getPastCallDao()
    }
}
