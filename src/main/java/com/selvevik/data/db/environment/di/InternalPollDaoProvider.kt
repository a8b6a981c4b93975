/*
 * Reads InternalPollDao from the EnvironmentDB injected into its constructor; the module binds it
 * with providesSingleton, so get runs once.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.attachments.InternalPollDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class InternalPollDaoProvider(
    private val db: EnvironmentDB
) : Provider<InternalPollDao> {

    override fun get(): InternalPollDao = db.internalPollDao
}
