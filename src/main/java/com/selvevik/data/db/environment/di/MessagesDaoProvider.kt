/*
 * Supplies Toothpick with the MessageDao held by the injected EnvironmentDB, read once per scope
 * because the binding uses providesSingleton.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.MessageDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class MessagesDaoProvider(
    private val db: EnvironmentDB
) : Provider<MessageDao> {

    override fun get(): MessageDao = db.messageDao
}
