/*
 * A Room database holding only the FileStateDto table and exposing its DAO, with
 * RIDSubtypeConverter applied to every entity and DAO in it.
 */
package com.selvevik.data.files.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.selvevik.data.db.common.converter.RIDSubtypeConverter

@Database(
    entities = [
        FileStateDto::class
    ],
    version = 1,
)
@TypeConverters(
    RIDSubtypeConverter::class
)
abstract class FilesDB: RoomDatabase() {
    abstract fun getFilesStateDao(): FileStateDao
}
