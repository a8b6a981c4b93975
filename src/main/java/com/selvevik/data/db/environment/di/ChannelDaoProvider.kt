/*
 * Toothpick provider that returns the channel DAO of the injected EnvironmentDB each time get is
 * called.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.ChannelDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class ChannelDaoProvider(
    private val db: EnvironmentDB
) : Provider<ChannelDao> {
    override fun get(): ChannelDao = db.channelDao
}
