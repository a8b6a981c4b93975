/*
 * Toothpick provider that supplies WorkspaceDao by asking the injected AppDB for it whenever get
 * is called.
 */
package com.selvevik.data.db.app.di

import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.WorkspaceDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceDaoProvider(private val db: AppDB) : Provider<WorkspaceDao> {

    override fun get(): WorkspaceDao {
        return db.getWorkspaceDao()
    }
}
