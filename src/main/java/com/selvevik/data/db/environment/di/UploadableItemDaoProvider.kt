/*
 * Exposes the uploadable-item DAO for Toothpick injection by reading the uploadableDao property of
 * the injected EnvironmentDB.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.UploadableItemDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class UploadableItemDaoProvider(
        private val db: EnvironmentDB
) : Provider<UploadableItemDao> {
    override fun get(): UploadableItemDao = db.uploadableDao
}
