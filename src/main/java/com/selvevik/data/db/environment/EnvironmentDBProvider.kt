/*
 * Opens and caches one EnvironmentDB per Environment in a concurrent map. Each database file is
 * named from the environment's account and space ids.
 */
package com.selvevik.data.db.environment

import android.content.Context

import androidx.room.Room

import com.selvevik.domain.environment.entity.Environment

import java.util.concurrent.ConcurrentHashMap

import toothpick.InjectConstructor

@InjectConstructor
class EnvironmentDBProvider(private val context: Context) {
    private val openedDatabases = ConcurrentHashMap<Environment, EnvironmentDB>()

    /**
     * If two callers race, both may build a database, but putIfAbsent keeps whichever was stored
     * first, and both callers get that one.
     */
    fun getDB(environment: Environment): EnvironmentDB =
        openedDatabases[environment] ?: Room.databaseBuilder(
            context,
            EnvironmentDB::class.java,
            "env_${environment.accountId.value}_${environment.spaceId.value}.db",
        )
        .fallbackToDestructiveMigration()
        .build()
        .let { new ->
            openedDatabases.putIfAbsent(environment, new) ?: new
        }
}
