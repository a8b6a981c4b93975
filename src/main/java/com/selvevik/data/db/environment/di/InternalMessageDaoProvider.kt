/*
 * Resolves InternalMessageDao by reading it from the injected EnvironmentDB, which the module
 * supplies as one instance per scope.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.InternalMessageDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class InternalMessageDaoProvider(
    private val db: EnvironmentDB
) : Provider<InternalMessageDao> {

    override fun get(): InternalMessageDao = db.internalMessageDao
}
