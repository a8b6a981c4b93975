/*
 * Gives Toothpick the IncomingKeysRequestDao property of the injected EnvironmentDB; the binding
 * caches it, so get runs once per scope.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.IncomingKeysRequestDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class IncomingKeysRequestDaoProvider(
    private val db: EnvironmentDB
) : Provider<IncomingKeysRequestDao> {

    override fun get(): IncomingKeysRequestDao = db.incomingKeysRequestDao
}
