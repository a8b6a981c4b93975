package com.selvevik.data.files.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * Changing FileStateDto's columns requires raising version and supplying a migration.
 */
@Database(
    entities = [
        FileStateDto::class
    ],
    version = 1,
)
@TypeConverters(
    UriConverter::class
)
abstract class FilesDB: RoomDatabase() {
    abstract fun getFilesStateDao(): FileStateDao
}
