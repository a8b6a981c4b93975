/*
 * Builds the Room database stored as "app.db". If the schema version changes and no migration
 * exists, Room drops and recreates the tables, losing stored data, instead of failing.
 */
package com.selvevik.data.db.app.di

import android.content.Context
import androidx.room.Room
import com.selvevik.data.db.app.AppDB
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class AppDBProvider(
    private val context: Context
) : Provider<AppDB> {

    override fun get() = Room.databaseBuilder(context, AppDB::class.java, "app.db")
        .fallbackToDestructiveMigration()
        .build()
}
