/*
 * Supplies the LastProcessedGroupEventDao by calling the injected AppDB, so it reads and writes
 * through the same database instance as the other DAOs.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.LastProcessedGroupEventDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class LastProcessedGroupEventDaoProvider(
    private val db: AppDB
) : Provider<LastProcessedGroupEventDao> {

    override fun get(): LastProcessedGroupEventDao {
        return db.getLastProcessedGroupEventDao()
    }
}
