/*
 * Supplies the ContactUserDao by asking the injected AppDB for it, so the DAO works on the shared
 * database instance.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.ContactUserDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class ContactUserDaoProvider(
    private val db: AppDB
) : Provider<ContactUserDao> {

    override fun get(): ContactUserDao {
        return db.getContactUserDao()
    }
}
