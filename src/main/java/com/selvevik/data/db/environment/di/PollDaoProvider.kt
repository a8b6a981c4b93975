/*
 * Supplies PollDao by reading pollDao from the injected EnvironmentDB; the module's binding reuses
 * the first result within a scope.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.attachments.PollDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class PollDaoProvider(
    private val db: EnvironmentDB
) : Provider<PollDao> {

    override fun get(): PollDao = db.pollDao
}
