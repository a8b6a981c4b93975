/*
 * Exposes the skipped-message-position DAO for Toothpick injection by reading it from the injected
 * EnvironmentDB, so consumers depend only on the DAO.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.SkippedMessagePositionDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class SkippedMessagePositionDaoProvider(
        private val db: EnvironmentDB
) : Provider<SkippedMessagePositionDao> {
    override fun get(): SkippedMessagePositionDao = db.skippedMessagePositionDao
}
