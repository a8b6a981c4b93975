/*
 * Supplies MessageContactDao from the EnvironmentDB given to its constructor; the binding uses
 * providesSingleton, so all injections in a scope share it.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.attachments.MessageContactDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class MessageContactDaoProvider(
    private val db: EnvironmentDB
) : Provider<MessageContactDao> {

    override fun get(): MessageContactDao = db.messageContactDao
}
