/*
 * Supplies Toothpick with the GroupDao read from the scope's EnvironmentDB, called once per scope
 * because of providesSingleton.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.GroupDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class GroupDaoProvider(
    private val db: EnvironmentDB
) : Provider<GroupDao> {

    override fun get(): GroupDao = db.groupDao
}
