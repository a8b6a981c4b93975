/*
 * Supplies the LastChatStatesUpdatedDao by calling the injected AppDB, so it reads and writes
 * through the same database instance as the other DAOs.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.LastChatStatesUpdatedDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class LastChatStatesUpdatedDaoProvider(
    private val db: AppDB
) : Provider<LastChatStatesUpdatedDao> {

    override fun get(): LastChatStatesUpdatedDao {
        return db.getLastChatStatesUpdatedDao()
    }
}
