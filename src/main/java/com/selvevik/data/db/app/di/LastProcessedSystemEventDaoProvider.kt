/*
 * Supplies the LastProcessedSystemEventDao by calling the injected AppDB, so it reads and writes
 * through the same database instance as the other DAOs.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.LastProcessedSystemEventDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class LastProcessedSystemEventDaoProvider(
    private val db: AppDB
) : Provider<LastProcessedSystemEventDao> {

    override fun get(): LastProcessedSystemEventDao {
        return db.getLastProcessedSystemEventDao()
    }
}
