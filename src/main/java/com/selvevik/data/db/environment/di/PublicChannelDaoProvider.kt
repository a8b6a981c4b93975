/*
 * Satisfies the PublicChatDao binding with the publicGroupDao property of the injected
 * EnvironmentDB; the result is cached per scope.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.PublicChatDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class PublicChannelDaoProvider(
    private val db: EnvironmentDB
) : Provider<PublicChatDao> {

    override fun get(): PublicChatDao = db.publicGroupDao
}
