/*
 * Supplies the HistoryAvatarDao binding through AppDB.getAvatarHistoryDao, so the avatar history
 * DAO uses the shared database instance like the others.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.HistoryAvatarDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class AvatarHistoryDaoProvider(private val db: AppDB) : Provider<HistoryAvatarDao> {
    override fun get(): HistoryAvatarDao {
        return db.getAvatarHistoryDao()
    }
}
