/*
 * Persists workspaces in the WorkspaceDto table and reads one back by id, either once or as a
 * Flow. Whole rows are written with INSERT OR REPLACE through one adapter. The two update methods
 * change only named columns of an existing row, and markDeleted sets the deleted flag instead of
 * removing rows. The image column goes through one RIDSubtypeConverter in both directions, and the
 * deleted boolean is stored as 1 or 0.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.RemoteRID;
import com.selvevik.data.db.app.dto.WorkspaceDto;
import com.selvevik.data.db.common.converter.RIDSubtypeConverter;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class WorkspaceDao_Impl extends WorkspaceDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<WorkspaceDto> __insertAdapterOfWorkspaceDto;

  // Shared by the adapter, the partial update and the row reader, so the image is written and read
  // in one text form.
  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  public WorkspaceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWorkspaceDto = new EntityInsertAdapter<WorkspaceDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        // A row that clashes on a unique key is replaced whole, so save overwrites every column
        // with the DTO's values, the deleted flag and the invite code included.
        return "INSERT OR REPLACE INTO `WorkspaceDto` (`id`,`name`,`description`,`image`,`inviteCode`,`deleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final WorkspaceDto entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        final String _tmp = __rIDSubtypeConverter.toString(entity.getImage());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        if (entity.getInviteCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getInviteCode());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the row reader treats
        // any non-zero value as true.
        final int _tmp_1 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
      }
    };
  }

  @Override
  public Object save(final WorkspaceDto workspace, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfWorkspaceDto.insert(_connection, workspace);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object save(final List<WorkspaceDto> workspace, final Continuation<? super Unit> $completion) {
    // The list goes through the same adapter, which runs the statement once per workspace inside
    // this one transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfWorkspaceDto.insert(_connection, workspace);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getWorkspaceOnce(final long id, final Continuation<? super WorkspaceDto> $completion) {
    final String _sql = "select * from WorkspaceDto where id = ?";
    // A read-only connection inside a transaction. Only the first row is read, and null is
    // returned when the id has no row, so callers must expect a null result.
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        return _stmt.step() ? __entityStatementConverter_WorkspaceDto(_stmt) : null;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<WorkspaceDto> getWorkspace(final long id) {
    final String _sql = "select * from WorkspaceDto where id = ?";
    // Watches WorkspaceDto: a write to any workspace runs the query again, so the Flow may emit
    // the same workspace repeatedly, and it emits null while the id has no row.
    return FlowUtil.createFlow(__db, true, new String[] {"WorkspaceDto"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        return _stmt.step() ? __entityStatementConverter_WorkspaceDto(_stmt) : null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object update(final long id, final String inviteCode, final Continuation<? super Unit> $completion) {
    // Changes only inviteCode; if no row has this id, nothing changes and no error is raised.
    final String _sql = "update WorkspaceDto set inviteCode = ? where id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, inviteCode);
        _stmt.bindLong(2, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object update(final long id, final String name, final String description, final RemoteRID image,
      final Continuation<? super Unit> $completion) {
    // Leaves inviteCode and deleted untouched, whereas save rewrites every column.
    final String _sql = "update WorkspaceDto set name = ?, description = ?, image = ? where id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, name);
        _stmt.bindText(2, description);
        // The converter's text result decides between NULL and text for the image column.
        final String _tmp = __rIDSubtypeConverter.toString(image);
        if (_tmp == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindText(3, _tmp);
        }
        _stmt.bindLong(4, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object markDeleted(final long id, final Continuation<? super Unit> $completion) {
    // Wraps the id in a one-element list so both forms share the batch update.
    return markDeleted(Collections.singletonList(id), $completion);
  }

  @Override
  public Object markDeleted(final List<Long> ids, final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Soft delete: the row stays, and readers still get it with deleted set to true. Example: ids
    // [2, 5] give "where id in (?,?)", with 2 and 5 bound to placeholders 1 and 2.
    _stringBuilder.append("update WorkspaceDto set deleted = 1 where id in (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Numbering starts at 1 because the ids are the statement's only parameters; a null id
        // binds NULL and matches no row.
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  private WorkspaceDto __entityStatementConverter_WorkspaceDto(@NonNull final SQLiteStatement statement) {
    // Columns are found by name, so a missing column throws instead of the reader taking the wrong
    // cell.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
    final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
    final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image");
    final int _columnIndexOfInviteCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "inviteCode");
    final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
    final String _tmpDescription = statement.isNull(_columnIndexOfDescription) ? null : statement.getText(_columnIndexOfDescription);
    final RemoteRID _tmpImage = __rIDSubtypeConverter.fromStringToRemote(statement.isNull(_columnIndexOfImage) ? null : statement.getText(_columnIndexOfImage));
    final String _tmpInviteCode = statement.isNull(_columnIndexOfInviteCode) ? null : statement.getText(_columnIndexOfInviteCode);
    // deleted is read as a number, and any non-zero value counts as true.
    return new WorkspaceDto(statement.getLong(_columnIndexOfId), statement.getText(_columnIndexOfName), _tmpDescription,
        _tmpImage, _tmpInviteCode, statement.getLong(_columnIndexOfDeleted) != 0);
  }

  // Empty because the converter is created here as a field, so nothing has to be supplied when the
  // database is built.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
