/*
 * Toothpick provider that returns the bot button DAO of the injected EnvironmentDB each time get
 * is called.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.BotButtonDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class BotButtonDaoProvider(
    private val db: EnvironmentDB
) : Provider<BotButtonDao> {
    override fun get(): BotButtonDao = db.botButtonDao
}
