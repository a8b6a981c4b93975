/*
 * Gives Toothpick the NotificationDao by asking the injected AppDB for it; the app database module
 * keeps the result as a singleton.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.NotificationDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class NotificationDaoProvider(
    private val db: AppDB
) : Provider<NotificationDao> {

    override fun get(): NotificationDao {
        return db.getNotificationDao()
    }
}
