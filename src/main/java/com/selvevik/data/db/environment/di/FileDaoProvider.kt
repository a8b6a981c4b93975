/*
 * Supplies FileDao from the injected EnvironmentDB; the module's providesSingleton caches it per
 * scope.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.attachments.FileDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class FileDaoProvider(
    private val db: EnvironmentDB
) : Provider<FileDao> {

    override fun get(): FileDao = db.fileDao
}
