/*
 * Returns the pinMessageDao property of the injected EnvironmentDB as the PinMessageDao binding,
 * cached per scope by providesSingleton.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.PinMessageDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class PinMessageDaoProvider(
    private val db: EnvironmentDB
) : Provider<PinMessageDao> {

    override fun get(): PinMessageDao = db.pinMessageDao
}
