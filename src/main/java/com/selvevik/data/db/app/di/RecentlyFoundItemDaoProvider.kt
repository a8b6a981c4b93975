/*
 * Supplies the RecentlyFoundItemDao binding through AppDB.getRecentlyItemDao, so this DAO uses the
 * shared database instance like the others.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.RecentlyFoundItemDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class RecentlyFoundItemDaoProvider(
    private val db: AppDB
) : Provider<RecentlyFoundItemDao> {

    override fun get(): RecentlyFoundItemDao {
        return db.getRecentlyItemDao()
    }
}
