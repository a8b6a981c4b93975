/*
 * Exposes the voice attachment DAO for Toothpick injection by reading it from the injected
 * EnvironmentDB.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.attachments.VoiceDao
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class VoiceDaoProvider(
        private val db: EnvironmentDB
) : Provider<VoiceDao> {
    override fun get(): VoiceDao = db.voiceDao
}
