/*
 * Gives Toothpick the ReactionDao read from the injected EnvironmentDB, with providesSingleton
 * making get run once per scope.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.ReactionDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class ReactionDaoProvider(
    private val db: EnvironmentDB
) : Provider<ReactionDao> {

    override fun get(): ReactionDao = db.reactionDao
}
