/*
 * Builds the Room FilesDB stored as files.db; each get call runs the builder again, creating a new
 * database object.
 */
package com.selvevik.data.files

import android.content.Context
import androidx.room.Room
import com.selvevik.data.files.db.FilesDB
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class FilesDBProvider(
    private val context: Context
): Provider<FilesDB> {
    override fun get(): FilesDB {
        return Room.databaseBuilder(context, FilesDB::class.java, "files.db").build()
    }
}
