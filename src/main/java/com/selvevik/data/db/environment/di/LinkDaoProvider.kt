/*
 * Supplies LinkDao by returning the linkDao property of the scope's EnvironmentDB, cached per
 * scope by the module binding.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.attachments.LinkDao

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class LinkDaoProvider(
    private val db: EnvironmentDB
) : Provider<LinkDao> {

    override fun get(): LinkDao = db.linkDao
}
