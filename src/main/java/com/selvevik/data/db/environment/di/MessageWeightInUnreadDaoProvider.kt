/*
 * Reads MessageWeightInUnreadDao off the scope's EnvironmentDB for Toothpick; providesSingleton
 * caches the result, so the property is read only once per scope.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.MessageWeightInUnreadDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class MessageWeightInUnreadDaoProvider(
    private val db: EnvironmentDB
) : Provider<MessageWeightInUnreadDao> {

    override fun get(): MessageWeightInUnreadDao = db.messageWeightInUnreadDao
}
