/*
 * Gives Toothpick the DeletedContactDao taken from the injected AppDB; the app database module
 * caches the returned DAO as a singleton.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.DeletedContactDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class DeletedContactDaoProvider(
    private val db: AppDB
) : Provider<DeletedContactDao> {

    override fun get(): DeletedContactDao {
        return db.getDeletedContactDao()
    }
}
