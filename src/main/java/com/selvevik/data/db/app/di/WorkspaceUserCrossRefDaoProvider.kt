/*
 * Toothpick provider that supplies WorkspaceUserCrossRefDao, obtained from the injected AppDB on
 * every get call, to classes that inject it.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceUserCrossRefDaoProvider(private val db: AppDB) : Provider<WorkspaceUserCrossRefDao> {

    override fun get(): WorkspaceUserCrossRefDao {
        return db.getWorkspaceUserCrossRefDao()
    }
}
