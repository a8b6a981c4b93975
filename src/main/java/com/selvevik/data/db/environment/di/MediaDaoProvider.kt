/*
 * Returns the mediaDao property of the injected EnvironmentDB as the MediaDao binding;
 * providesSingleton reuses the first result per scope.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.attachments.MediaDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class MediaDaoProvider(
    private val db: EnvironmentDB
) : Provider<MediaDao> {

    override fun get(): MediaDao = db.mediaDao
}
