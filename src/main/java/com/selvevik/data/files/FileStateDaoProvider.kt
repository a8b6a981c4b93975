/*
 * Hands out the FileStateDao taken from the injected FilesDB, so consumers need not depend on the
 * database type.
 */
package com.selvevik.data.files

import com.selvevik.data.files.db.FileStateDao
import com.selvevik.data.files.db.FilesDB
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class FileStateDaoProvider(
    private val db: FilesDB,
) : Provider<FileStateDao> {
    override fun get(): FileStateDao {
        return db.getFilesStateDao()
    }
}
