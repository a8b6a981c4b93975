/*
 * Room database with a single table, FileStateDto, whose rows hold a file's name, size,
 * dimensions, three RID text columns, a required status and two required integer flags. Room uses
 * createOpenDelegate to create, drop and validate that schema, and createInvalidationTracker to
 * watch the table for writes. getFilesStateDao lazily builds one DAO bound to this database and
 * returns it on every later call. No foreign keys, indices, views, auto-migration specs or auto
 * migrations are declared, and version 1 is the schema described.
 */
package com.selvevik.data.files.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FilesDB_Impl extends FilesDB {
  // Set on the first call to getFilesStateDao; volatile, so a thread that reads it as non-null
  // also sees a fully built DAO.
  private volatile FileStateDao _fileStateDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1 plus two hashes; the first is the one createAllTables stores in room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "eba434a14c9bc61b8b0d77bfc9bbacad", "df782f4087406df23286e1a97921213a") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row; only status and the two
        // flags are NOT NULL, matching the nullability onValidateSchema expects.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `FileStateDto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `sizeInBytes` INTEGER, `height` INTEGER, `width` INTEGER, `localRID` TEXT, `remoteRID` TEXT, `downloadingRID` TEXT, `status` TEXT NOT NULL, `compressImageUploading` INTEGER NOT NULL, `secretUploading` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42, so running creation again overwrites the
        // stored hash rather than adding a row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eba434a14c9bc61b8b0d77bfc9bbacad')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // room_master_table is left in place; createAllTables overwrites its row with INSERT OR
        // REPLACE.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `FileStateDto`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Attaches the invalidation tracker to the newly opened connection so writes to
        // FileStateDto can reach observers.
        FilesDB_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes full-text-search sync triggers before migrating; none of the tables declared
        // here is an FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected shape of FileStateDto: each column's type, whether it is NOT NULL, and its
        // primary-key position (1 for id, 0 for every other column).
        final Map<String, TableInfo.Column> _columnsFileStateDto = new HashMap<String, TableInfo.Column>(11);
        _columnsFileStateDto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileStateDto.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileStateDto.put("sizeInBytes", new TableInfo.Column("sizeInBytes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileStateDto.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileStateDto.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileStateDto.put("localRID", new TableInfo.Column("localRID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileStateDto.put("remoteRID", new TableInfo.Column("remoteRID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileStateDto.put("downloadingRID", new TableInfo.Column("downloadingRID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileStateDto.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileStateDto.put("compressImageUploading", new TableInfo.Column("compressImageUploading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileStateDto.put("secretUploading", new TableInfo.Column("secretUploading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFileStateDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFileStateDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileStateDto = new TableInfo("FileStateDto", _columnsFileStateDto, _foreignKeysFileStateDto, _indicesFileStateDto);
        final TableInfo _existingFileStateDto = TableInfo.read(connection, "FileStateDto");
        // A column on disk whose type or nullability differs from the entity fails validation; the
        // message prints both shapes so the difference can be read directly.
        if (!_infoFileStateDto.equals(_existingFileStateDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "FileStateDto(com.selvevik.data.files.db.FileStateDto).\n"
                  + " Expected:\n" + _infoFileStateDto + "\n"
                  + " Found:\n" + _existingFileStateDto);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables and no views, so observers hear only about writes to FileStateDto itself.
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "FileStateDto");
  }

  @Override
  public void clearAllTables() {
    // false tells Room there are no foreign keys to handle while it deletes every row of
    // FileStateDto.
    super.performClear(false, "FileStateDto");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by the DAO interface, so Room can find the converter classes that FileStateDao_Impl
    // reports it needs.
    _typeConvertersMap.put(FileStateDao.class, FileStateDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration specs are declared.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty: no auto migrations are declared.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public FileStateDao getFilesStateDao() {
    // Double-checked locking: the unsynchronized read serves every call after the first, and the
    // second null check inside the lock stops two threads that both saw null from building two
    // DAOs.
    if (_fileStateDao != null) {
      return _fileStateDao;
    } else {
      synchronized(this) {
        if(_fileStateDao == null) {
          _fileStateDao = new FileStateDao_Impl(this);
        }
        return _fileStateDao;
      }
    }
  }
}
