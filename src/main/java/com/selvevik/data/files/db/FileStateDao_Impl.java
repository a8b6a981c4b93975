/*
 * Stores and reads FileStateDto rows in the filestatedto table of a Room database. Inserts go
 * through one EntityInsertAdapter that writes all eleven columns with INSERT OR REPLACE. Each read
 * prepares a statement, binds its arguments, maps each row field by field into a FileStateDto or
 * an id, and closes the statement in a finally block. One-shot calls are suspending and run
 * through DBUtil.performSuspending, while the Flow-returning queries run through
 * FlowUtil.createFlow and are watched against the filestatedto table. RID columns pass through one
 * shared RIDSubtypeConverter, and the status column holds the enum name produced and parsed by the
 * two private switch helpers at the end, which must stay in step with FileStateDto.Status and with
 * each other.
 */
package com.selvevik.data.files.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.LocalRID;
import com.selvevik.common.RemoteRID;
import com.selvevik.data.db.common.converter.RIDSubtypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class FileStateDao_Impl extends FileStateDao {
  /**
   * Database that every statement in this class runs against. It is set once in the constructor
   * and shared by the insert adapter and all queries.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert. It holds the INSERT SQL and the
   * order in which the entity's fields are bound to its eleven placeholders.
   */
  private final EntityInsertAdapter<FileStateDto> __insertAdapterOfFileStateDto;

  /**
   * Single converter instance used for every RID column in both directions. Writes call toString,
   * and reads call fromStringToLocal for localRID and downloadingRID and fromStringToRemote for
   * remoteRID. Changing its text format changes what existing rows parse back into.
   */
  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  /**
   * Takes the database and builds the insert adapter. No statement is prepared here; statements
   * are prepared per call on the connection Room hands to each block.
   */
  public FileStateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFileStateDto = new EntityInsertAdapter<FileStateDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity built with id 0 leaves the key
        // to the table. Any other id is written as given, and OR REPLACE deletes and replaces a
        // row that clashes on a unique key instead of failing. The column list order fixes
        // placeholder positions 1 to 11, which bind must follow exactly.
        return "INSERT OR REPLACE INTO `FileStateDto` (`id`,`name`,`sizeInBytes`,`height`,`width`,`localRID`,`remoteRID`,`downloadingRID`,`status`,`compressImageUploading`,`secretUploading`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FileStateDto entity) {
        // Placeholder 1 is the id and is always bound as a number. An id of 0 reaches nullif in
        // the SQL and is stored as NULL.
        statement.bindLong(1, entity.getId());
        // Each nullable column is checked before binding, and a null getter result becomes SQL
        // NULL. The boxed Long and Integer values are unboxed only in the else branch, so a null
        // never reaches bindLong.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getSizeInBytes() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getSizeInBytes());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getHeight());
        }
        if (entity.getWidth() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getWidth());
        }
        // The converter may return null for a RID. In that case the column is written as NULL
        // rather than as text, and the read side turns NULL back into a null string before calling
        // the converter.
        final String _tmp = __rIDSubtypeConverter.toString(entity.getLocalRID());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp);
        }
        final String _tmp_1 = __rIDSubtypeConverter.toString(entity.getRemoteRID());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_1);
        }
        // downloadingRID goes through the same toString as localRID. It is read back with
        // fromStringToLocal, so it round-trips as a LocalRID.
        final String _tmp_2 = __rIDSubtypeConverter.toString(entity.getDownloadingRID());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_2);
        }
        // Status is always bound as text and never as NULL. The helper returns the constant's
        // name, and a null status would throw NullPointerException in the helper's switch before
        // anything is bound.
        statement.bindText(9, __FileStateDto_Status_enumToString(entity.getStatus()));
        // Booleans are stored as 1 or 0. The read side treats any nonzero value as true.
        final int _tmp_3 = entity.getCompressImageUploading() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        final int _tmp_4 = entity.getSecretUploading() ? 1 : 0;
        statement.bindLong(11, _tmp_4);
      }
    };
  }

  /**
   * Runs as a write inside a transaction, because performSuspending is called with read-only false
   * and transaction true. The coroutine resumes with the row id that insertAndReturnId reports for
   * the inserted or replacing row.
   */
  @Override
  @Nullable
  public Object insert$business_app(@NonNull final FileStateDto fileState,
      @NonNull final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfFileStateDto.insertAndReturnId(_connection, fileState);
    }, $completion);
  }

  /**
   * Looks up one row by id as a read-only call without a transaction. It resumes with the mapped
   * FileStateDto, or with null when no row has that id.
   */
  @Override
  @Nullable
  public Object getFileStateOnce$business_app(final long id,
      @NonNull final Continuation<? super FileStateDto> $completion) {
    final String _sql = "select * from filestatedto where id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // Column positions are resolved by name once, before any row is stepped.
        // getColumnIndexOrThrow fails if a column is missing from the result, so the select *
        // result must keep all eleven names.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
        final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
        final int _columnIndexOfLocalRID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localRID");
        final int _columnIndexOfRemoteRID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteRID");
        final int _columnIndexOfDownloadingRID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadingRID");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCompressImageUploading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressImageUploading");
        final int _columnIndexOfSecretUploading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "secretUploading");
        final FileStateDto _result;
        // step is called once, so at most one row is mapped. If no row matches, the else branch
        // yields null.
        if (_stmt.step()) {
          final long _tmpId;
          // The id column is read with getLong and no null check. A NULL would come back as 0.
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final Long _tmpSizeInBytes;
          if (_stmt.isNull(_columnIndexOfSizeInBytes)) {
            _tmpSizeInBytes = null;
          } else {
            _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          }
          final Integer _tmpHeight;
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            // Height is read as a long and narrowed with an int cast, so a stored value outside
            // int range wraps. For example, 4294967297 becomes 1. Width below follows the same
            // rule.
            _tmpHeight = (int) (_stmt.getLong(_columnIndexOfHeight));
          }
          final Integer _tmpWidth;
          if (_stmt.isNull(_columnIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = (int) (_stmt.getLong(_columnIndexOfWidth));
          }
          final LocalRID _tmpLocalRID;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfLocalRID)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfLocalRID);
          }
          // A NULL column reaches the converter as a null string. What comes back for null is up
          // to fromStringToLocal.
          _tmpLocalRID = this.__rIDSubtypeConverter.fromStringToLocal(_tmp);
          final RemoteRID _tmpRemoteRID;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfRemoteRID)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfRemoteRID);
          }
          _tmpRemoteRID = this.__rIDSubtypeConverter.fromStringToRemote(_tmp_1);
          // downloadingRID is parsed with fromStringToLocal, the same as localRID, so it is typed
          // as a LocalRID and not a RemoteRID.
          final LocalRID _tmpDownloadingRID;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDownloadingRID)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDownloadingRID);
          }
          _tmpDownloadingRID = this.__rIDSubtypeConverter.fromStringToLocal(_tmp_2);
          final FileStateDto.Status _tmpStatus;
          final String _tmp_3;
          // Status is read without a null check. Its text must be exactly one of the ten names the
          // helper knows, or stringToEnum throws IllegalArgumentException and the whole read
          // fails.
          _tmp_3 = _stmt.getText(_columnIndexOfStatus);
          _tmpStatus = __FileStateDto_Status_stringToEnum(_tmp_3);
          final boolean _tmpCompressImageUploading;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfCompressImageUploading));
          // Any nonzero integer maps to true, so 2 or -1 read as true and only 0 reads as false.
          _tmpCompressImageUploading = _tmp_4 != 0;
          final boolean _tmpSecretUploading;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfSecretUploading));
          _tmpSecretUploading = _tmp_5 != 0;
          // Constructor arguments follow the table's column order. A new column has to be added
          // here, in the index lookups, in the insert SQL and in bind.
          _result = new FileStateDto(_tmpId,_tmpName,_tmpSizeInBytes,_tmpHeight,_tmpWidth,_tmpLocalRID,_tmpRemoteRID,_tmpDownloadingRID,_tmpStatus,_tmpCompressImageUploading,_tmpSecretUploading);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Returns every row whose remoteRID text equals the converted argument, as a read-only call. The
   * list is empty when nothing matches.
   */
  @Override
  @Nullable
  public Object getFileStateOnce$business_app(@NonNull final RemoteRID remoteRID,
      @NonNull final Continuation<? super List<FileStateDto>> $completion) {
    final String _sql = "select * from filestatedto where remoteRID = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The argument is converted with the same toString used on insert, so matching depends on
        // the converter giving the same text both times. If it returns null, NULL is bound, and
        // remoteRID = NULL is never true in SQL, so the result is then empty.
        final String _tmp = __rIDSubtypeConverter.toString(remoteRID);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
        final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
        final int _columnIndexOfLocalRID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localRID");
        final int _columnIndexOfRemoteRID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteRID");
        final int _columnIndexOfDownloadingRID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadingRID");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCompressImageUploading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressImageUploading");
        final int _columnIndexOfSecretUploading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "secretUploading");
        final List<FileStateDto> _result = new ArrayList<FileStateDto>();
        // Unlike the lookup by id, this loops until step returns false. Each matching row becomes
        // one list entry, in whatever order SQLite returns them.
        while (_stmt.step()) {
          final FileStateDto _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final Long _tmpSizeInBytes;
          if (_stmt.isNull(_columnIndexOfSizeInBytes)) {
            _tmpSizeInBytes = null;
          } else {
            _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          }
          final Integer _tmpHeight;
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = (int) (_stmt.getLong(_columnIndexOfHeight));
          }
          final Integer _tmpWidth;
          if (_stmt.isNull(_columnIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = (int) (_stmt.getLong(_columnIndexOfWidth));
          }
          final LocalRID _tmpLocalRID;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfLocalRID)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLocalRID);
          }
          _tmpLocalRID = this.__rIDSubtypeConverter.fromStringToLocal(_tmp_1);
          final RemoteRID _tmpRemoteRID;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfRemoteRID)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfRemoteRID);
          }
          _tmpRemoteRID = this.__rIDSubtypeConverter.fromStringToRemote(_tmp_2);
          final LocalRID _tmpDownloadingRID;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfDownloadingRID)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDownloadingRID);
          }
          _tmpDownloadingRID = this.__rIDSubtypeConverter.fromStringToLocal(_tmp_3);
          final FileStateDto.Status _tmpStatus;
          final String _tmp_4;
          _tmp_4 = _stmt.getText(_columnIndexOfStatus);
          _tmpStatus = __FileStateDto_Status_stringToEnum(_tmp_4);
          final boolean _tmpCompressImageUploading;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfCompressImageUploading));
          _tmpCompressImageUploading = _tmp_5 != 0;
          final boolean _tmpSecretUploading;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfSecretUploading));
          _tmpSecretUploading = _tmp_6 != 0;
          _item = new FileStateDto(_tmpId,_tmpName,_tmpSizeInBytes,_tmpHeight,_tmpWidth,_tmpLocalRID,_tmpRemoteRID,_tmpDownloadingRID,_tmpStatus,_tmpCompressImageUploading,_tmpSecretUploading);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Fetches rows for a list of ids with a single IN query. The placeholder count is taken from
   * ids.size() when the call is made, for example three ids giving "in (?,?,?)". The list is
   * iterated again later inside the database block, so it must not change size in between, or the
   * bind count and placeholder count would differ.
   */
  @Override
  @Nullable
  public Object getFileStatesOnce$business_app(@NonNull final List<Long> ids,
      @NonNull final Continuation<? super List<FileStateDto>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from filestatedto where id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds ids in iteration order starting at index 1. A null element is bound as NULL, which
        // matches no row under IN.
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
        final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
        final int _columnIndexOfLocalRID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localRID");
        final int _columnIndexOfRemoteRID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteRID");
        final int _columnIndexOfDownloadingRID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadingRID");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCompressImageUploading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressImageUploading");
        final int _columnIndexOfSecretUploading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "secretUploading");
        final List<FileStateDto> _result = new ArrayList<FileStateDto>();
        // Rows come back in SQLite's order with no ORDER BY, not in the order of ids. A duplicated
        // id in the input still yields its row only once, because IN tests membership.
        while (_stmt.step()) {
          final FileStateDto _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final Long _tmpSizeInBytes;
          if (_stmt.isNull(_columnIndexOfSizeInBytes)) {
            _tmpSizeInBytes = null;
          } else {
            _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          }
          final Integer _tmpHeight;
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = (int) (_stmt.getLong(_columnIndexOfHeight));
          }
          final Integer _tmpWidth;
          if (_stmt.isNull(_columnIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = (int) (_stmt.getLong(_columnIndexOfWidth));
          }
          final LocalRID _tmpLocalRID;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfLocalRID)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfLocalRID);
          }
          _tmpLocalRID = this.__rIDSubtypeConverter.fromStringToLocal(_tmp);
          final RemoteRID _tmpRemoteRID;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfRemoteRID)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfRemoteRID);
          }
          _tmpRemoteRID = this.__rIDSubtypeConverter.fromStringToRemote(_tmp_1);
          final LocalRID _tmpDownloadingRID;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDownloadingRID)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDownloadingRID);
          }
          _tmpDownloadingRID = this.__rIDSubtypeConverter.fromStringToLocal(_tmp_2);
          final FileStateDto.Status _tmpStatus;
          final String _tmp_3;
          _tmp_3 = _stmt.getText(_columnIndexOfStatus);
          _tmpStatus = __FileStateDto_Status_stringToEnum(_tmp_3);
          final boolean _tmpCompressImageUploading;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfCompressImageUploading));
          _tmpCompressImageUploading = _tmp_4 != 0;
          final boolean _tmpSecretUploading;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfSecretUploading));
          _tmpSecretUploading = _tmp_5 != 0;
          _item_1 = new FileStateDto(_tmpId,_tmpName,_tmpSizeInBytes,_tmpHeight,_tmpWidth,_tmpLocalRID,_tmpRemoteRID,_tmpDownloadingRID,_tmpStatus,_tmpCompressImageUploading,_tmpSecretUploading);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Emits the ids of rows in one status and re-runs the query whenever Room reports a change to
   * filestatedto. The status is bound as raw text, not through the enum helper, so callers must
   * pass the stored name such as "SYNC".
   */
  @NonNull
  @Override
  protected Flow<List<Long>> _getFileStatesInStatus(@NonNull final String status) {
    final String _sql = "select id from filestatedto where status = ?";
    return FlowUtil.createFlow(__db, false, new String[] {"filestatedto"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null status binds NULL, and status = NULL matches nothing, so the list would be empty.
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, status);
        }
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item;
          // Column 0 is the only selected column, the id. A NULL id becomes a null list element
          // instead of being skipped.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getLong(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Emits ids whose status is in any of the given names. The SQL and its placeholder count are
   * built once when the flow is created, while the statuses list is bound again on each re-run.
   * Changing the list's size after creation would therefore break binding.
   */
  @NonNull
  @Override
  protected Flow<List<Long>> _getFileStatesInStatuses(@NonNull final List<String> statuses) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT id FROM filestatedto WHERE status IN (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return FlowUtil.createFlow(__db, false, new String[] {"filestatedto"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : statuses) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item_1;
          if (_stmt.isNull(0)) {
            _item_1 = null;
          } else {
            _item_1 = _stmt.getLong(0);
          }
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * One-shot form of the multi-status query that returns full rows instead of ids. It uses the
   * same placeholder building and binding as the id list query and the same row mapping as the
   * other reads.
   */
  @Nullable
  @Override
  protected Object _getFileStatesInStatusesOnce(@NonNull final List<String> statuses,
      @NonNull final Continuation<? super List<FileStateDto>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM filestatedto WHERE status IN (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : statuses) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
        final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
        final int _columnIndexOfLocalRID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localRID");
        final int _columnIndexOfRemoteRID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteRID");
        final int _columnIndexOfDownloadingRID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadingRID");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCompressImageUploading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressImageUploading");
        final int _columnIndexOfSecretUploading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "secretUploading");
        final List<FileStateDto> _result = new ArrayList<FileStateDto>();
        while (_stmt.step()) {
          final FileStateDto _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final Long _tmpSizeInBytes;
          if (_stmt.isNull(_columnIndexOfSizeInBytes)) {
            _tmpSizeInBytes = null;
          } else {
            _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          }
          final Integer _tmpHeight;
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = (int) (_stmt.getLong(_columnIndexOfHeight));
          }
          final Integer _tmpWidth;
          if (_stmt.isNull(_columnIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = (int) (_stmt.getLong(_columnIndexOfWidth));
          }
          final LocalRID _tmpLocalRID;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfLocalRID)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfLocalRID);
          }
          _tmpLocalRID = this.__rIDSubtypeConverter.fromStringToLocal(_tmp);
          final RemoteRID _tmpRemoteRID;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfRemoteRID)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfRemoteRID);
          }
          _tmpRemoteRID = this.__rIDSubtypeConverter.fromStringToRemote(_tmp_1);
          final LocalRID _tmpDownloadingRID;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDownloadingRID)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDownloadingRID);
          }
          _tmpDownloadingRID = this.__rIDSubtypeConverter.fromStringToLocal(_tmp_2);
          final FileStateDto.Status _tmpStatus;
          final String _tmp_3;
          _tmp_3 = _stmt.getText(_columnIndexOfStatus);
          _tmpStatus = __FileStateDto_Status_stringToEnum(_tmp_3);
          final boolean _tmpCompressImageUploading;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfCompressImageUploading));
          _tmpCompressImageUploading = _tmp_4 != 0;
          final boolean _tmpSecretUploading;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfSecretUploading));
          _tmpSecretUploading = _tmp_5 != 0;
          _item_1 = new FileStateDto(_tmpId,_tmpName,_tmpSizeInBytes,_tmpHeight,_tmpWidth,_tmpLocalRID,_tmpRemoteRID,_tmpDownloadingRID,_tmpStatus,_tmpCompressImageUploading,_tmpSecretUploading);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Emits the smallest id among rows in the given status, or null when there are none, and
   * re-emits on table changes. ORDER BY id ASC with LIMIT 1 selects the single lowest id. For
   * example, ids 7, 3 and 9 in that status give 3.
   */
  @NonNull
  @Override
  protected Flow<Long> _getFirstFileStatesInStatus(@NonNull final String status) {
    final String _sql = "\n"
            + "        select id\n"
            + "        from filestatedto\n"
            + "        where status = ?\n"
            + "        order by id asc\n"
            + "        limit 1\n"
            + "    ";
    return FlowUtil.createFlow(__db, false, new String[] {"filestatedto"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, status);
        }
        final Long _result;
        // Yields null both when no row is returned and when the returned id is NULL. getLong is
        // reached only when a non-NULL value exists.
        if (!(_stmt.step() && !_stmt.isNull(0))) {
          _result = null;
        } else {
          _result = _stmt.getLong(0);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Sets only the status of one row, as a write inside a transaction. A missing id updates zero
   * rows without any error, and the coroutine still resumes with Unit.
   */
  @Nullable
  @Override
  public Object updateStatus$business_app(final long id, @NonNull final FileStateDto.Status status,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "\n"
              + "        update filestatedto\n"
              + "        set status = ?\n"
              + "        where id = ?\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Status is written through the enum helper. This is the same text that the raw-string
        // status queries above must match.
        _stmt.bindText(_argIndex, __FileStateDto_Status_enumToString(status));
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // A single step executes the UPDATE. The statement returns no rows, so the step result is
        // not inspected.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Sets status and secretUploading together in one statement, so readers never see one changed
   * without the other. The boolean is stored as 1 or 0, like the insert does.
   */
  @Nullable
  @Override
  public Object updateStatus$business_app(final long id, @NonNull final FileStateDto.Status status,
      final boolean secretUploading, @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "\n"
              + "        update filestatedto\n"
              + "        set status = ?,\n"
              + "            secretUploading = ?\n"
              + "        where id = ?\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __FileStateDto_Status_enumToString(status));
        _argIndex = 2;
        final int _tmp = secretUploading ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Replaces only localRID for one row. When the converter returns null for the given value, the
   * column is set to NULL, which the read side then passes back to fromStringToLocal as a null
   * string.
   */
  @Nullable
  @Override
  public Object updateLocalRID$business_app(final long id, @Nullable final LocalRID localRID,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "\n"
              + "        update filestatedto\n"
              + "        set localRID = ?\n"
              + "        where id = ?\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __rIDSubtypeConverter.toString(localRID);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Changes status and localRID in one UPDATE, so both are written together. Binding order is
   * status at 1, RID at 2 and id at 3, matching the SQL.
   */
  @Nullable
  @Override
  public Object updateLocalRID$business_app(final long id, @NonNull final FileStateDto.Status status,
      @Nullable final LocalRID localRID, @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "\n"
              + "        update filestatedto\n"
              + "        set status = ?,\n"
              + "            localRID = ?\n"
              + "        where id = ?\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __FileStateDto_Status_enumToString(status));
        _argIndex = 2;
        final String _tmp = __rIDSubtypeConverter.toString(localRID);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Changes status and remoteRID together. A null RID from the converter clears the column, after
   * which lookups by remoteRID no longer find this row.
   */
  @Nullable
  @Override
  public Object updateRemoteUri$business_app(final long id, @NonNull final FileStateDto.Status status,
      @Nullable final RemoteRID remoteRID, @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "\n"
              + "        update filestatedto\n"
              + "        set status = ?,\n"
              + "            remoteRID = ?\n"
              + "        where id = ?\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __FileStateDto_Status_enumToString(status));
        _argIndex = 2;
        final String _tmp = __rIDSubtypeConverter.toString(remoteRID);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Sets status, remoteRID, size and image dimensions in one UPDATE. height and width arrive as
   * int and are widened for bindLong, so reading them back with an int cast returns the same
   * values.
   */
  @Nullable
  @Override
  public Object updateRemoteUri$business_app(final long id, @NonNull final FileStateDto.Status status,
      @Nullable final RemoteRID remoteRID, final long sizeInBytes, final int height, final int width,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "\n"
              + "        update filestatedto\n"
              + "        set status = ?,\n"
              + "            remoteRID = ?,\n"
              + "            sizeInBytes = ?,\n"
              + "            height = ?,\n"
              + "            width = ?\n"
              + "        where id = ?\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __FileStateDto_Status_enumToString(status));
        _argIndex = 2;
        final String _tmp = __rIDSubtypeConverter.toString(remoteRID);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        // Positions 3 to 6 follow the SET list and then the WHERE id. Reordering the SQL would
        // require changing these indices too.
        _argIndex = 3;
        _stmt.bindLong(_argIndex, sizeInBytes);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, height);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, width);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Replaces only downloadingRID for one row. It is converted with the same toString as the other
   * RIDs and stored as NULL when the result is null.
   */
  @Nullable
  @Override
  public Object updateDownloadingUri$business_app(final long id, @Nullable final LocalRID downloadingRID,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "\n"
              + "        update filestatedto\n"
              + "        set downloadingRID = ?\n"
              + "        where id = ?\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __rIDSubtypeConverter.toString(downloadingRID);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Changes status and downloadingRID in one UPDATE, binding status first, the RID second and id
   * last.
   */
  @Nullable
  @Override
  public Object updateDownloadingUri$business_app(final long id, @NonNull final FileStateDto.Status status,
      @Nullable final LocalRID downloadingRID, @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "\n"
              + "        update filestatedto\n"
              + "        set status = ?,\n"
              + "            downloadingRID = ?\n"
              + "        where id = ?\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __FileStateDto_Status_enumToString(status));
        _argIndex = 2;
        final String _tmp = __rIDSubtypeConverter.toString(downloadingRID);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Returns an empty list because this class creates its RIDSubtypeConverter itself rather than
   * having one supplied.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each of the ten Status constants to text identical to its name. A constant added to
   * Status without a case here falls to default and throws IllegalArgumentException on any insert
   * or update that uses it.
   */
  private String __FileStateDto_Status_enumToString(@NonNull final FileStateDto.Status _value) {
    switch (_value) {
      case SYNC: return "SYNC";
      case NOT_UPLOADED: return "NOT_UPLOADED";
      case READY_TO_UPLOAD: return "READY_TO_UPLOAD";
      case UPLOADING_FAILED: return "UPLOADING_FAILED";
      case UPLOADING_CANCELED: return "UPLOADING_CANCELED";
      case CLEARED: return "CLEARED";
      case NOT_DOWNLOADED: return "NOT_DOWNLOADED";
      case READY_TO_DOWNLOAD: return "READY_TO_DOWNLOAD";
      case DOWNLOADING_FAILED: return "DOWNLOADING_FAILED";
      case DOWNLOADING_CANCELED: return "DOWNLOADING_CANCELED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Exact, case-sensitive inverse of the method above, so "sync" or a name with extra spaces
   * throws. Any text written here must have a matching case, or every read of that row fails.
   */
  private FileStateDto.Status __FileStateDto_Status_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "SYNC": return FileStateDto.Status.SYNC;
      case "NOT_UPLOADED": return FileStateDto.Status.NOT_UPLOADED;
      case "READY_TO_UPLOAD": return FileStateDto.Status.READY_TO_UPLOAD;
      case "UPLOADING_FAILED": return FileStateDto.Status.UPLOADING_FAILED;
      case "UPLOADING_CANCELED": return FileStateDto.Status.UPLOADING_CANCELED;
      case "CLEARED": return FileStateDto.Status.CLEARED;
      case "NOT_DOWNLOADED": return FileStateDto.Status.NOT_DOWNLOADED;
      case "READY_TO_DOWNLOAD": return FileStateDto.Status.READY_TO_DOWNLOAD;
      case "DOWNLOADING_FAILED": return FileStateDto.Status.DOWNLOADING_FAILED;
      case "DOWNLOADING_CANCELED": return FileStateDto.Status.DOWNLOADING_CANCELED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
