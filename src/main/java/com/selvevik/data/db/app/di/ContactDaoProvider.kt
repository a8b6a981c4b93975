/*
 * Gives Toothpick the ContactDao by calling the injected AppDB; the app database module keeps the
 * result per scope.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.ContactDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class ContactDaoProvider(
    private val db: AppDB
) : Provider<ContactDao> {

    override fun get(): ContactDao {
        return db.getContactDao()
    }
}
