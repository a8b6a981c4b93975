/*
 * Toothpick provider that returns the chat state DAO of the injected EnvironmentDB each time get
 * is called.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.ChatStateDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class ChatStateDaoProvider(
    private val db: EnvironmentDB
) : Provider<ChatStateDao> {
    override fun get(): ChatStateDao = db.chatStateDao
}
