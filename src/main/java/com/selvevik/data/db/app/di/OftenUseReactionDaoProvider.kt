/*
 * Gives Toothpick the OftenUseReactionDao by asking the injected AppDB for it; the app database
 * module caches the returned DAO per scope.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.OftenUseReactionDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class OftenUseReactionDaoProvider(
    private val db: AppDB
) : Provider<OftenUseReactionDao> {

    override fun get(): OftenUseReactionDao {
        return db.getOftenUseReactionDao()
    }
}
