/*
 * Toothpick provider that passes the injected Environment to EnvironmentDBProvider.getDB on every
 * get call. The database handed out therefore depends on that environment, and any reuse is up to
 * getDB.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.EnvironmentDBProvider
import com.selvevik.domain.environment.entity.Environment

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class EnvironmentDBDIProvider(
    private val environmentDBProvider: EnvironmentDBProvider,
    private val environment: Environment
) : Provider<EnvironmentDB> {
    override fun get(): EnvironmentDB = environmentDBProvider.getDB(environment)
}
