/*
 * Keeps a user's avatar history in the HistoryAvatarDto table, one row per entry with a text id,
 * the user, a position and a file state id. The public save runs the inherited body inside one
 * transaction, and the protected delete-by-user and batch insert are the raw steps reachable from
 * that class hierarchy. getAvatarHistory exposes a user's stored history as a Flow that runs its
 * query again whenever the table changes.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.app.dto.HistoryAvatarDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class HistoryAvatarDao_Impl extends HistoryAvatarDao {
  private final RoomDatabase __db;

  // Each insert replaces a row that clashes on a unique key, so writing an entry again overwrites
  // it instead of failing.
  private final EntityInsertAdapter<HistoryAvatarDto> __insertAdapterOfHistoryAvatarDto;

  public HistoryAvatarDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfHistoryAvatarDto = new EntityInsertAdapter<HistoryAvatarDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `HistoryAvatarDto` (`id`,`userId`,`position`,`fileStateId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final HistoryAvatarDto entity) {
        // The id is text, so it is bound with bindText rather than bindLong.
        statement.bindText(1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        statement.bindLong(3, entity.getPosition());
        statement.bindLong(4, entity.getFileStateId());
      }
    };
  }

  @Override
  public Object save(final List<HistoryAvatarDto> history, final long userId,
      final Continuation<? super Unit> $completion) {
    // Everything the inherited save writes shares one transaction, so a failure part way rolls
    // back all of it.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return HistoryAvatarDao_Impl.super.save(history, userId, _cont);
    }, $completion);
  }

  @Override
  protected Object delete(final long userId, final Continuation<? super Unit> $completion) {
    final String _sql = "delete from HistoryAvatarDto where userId = ?";
    // Removes every history row of the user in one statement; a user with no rows is not an error.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, userId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object insert(final List<HistoryAvatarDto> dto, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The adapter prepares the statement once and runs it for each entry of the list on the same
      // connection.
      __insertAdapterOfHistoryAvatarDto.insert(_connection, dto);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<HistoryAvatarDto>> getAvatarHistory(final long id) {
    // position is the place in the history as the server lists it, newest first.
    final String _sql = "select * from HistoryAvatarDto where userId = ? order by position";
    // Watches the HistoryAvatarDto table: any write there, for any user, runs this query again and
    // emits a fresh list. The false flag means the read is not wrapped in a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"HistoryAvatarDto"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final List<HistoryAvatarDto> _result = new ArrayList<HistoryAvatarDto>();
        while (_stmt.step()) {
          // position is read as a long and narrowed to the int that the DTO takes.
          _result.add(new HistoryAvatarDto(_stmt.getText(_columnIndexOfId), _stmt.getLong(_columnIndexOfUserId),
              (int) (_stmt.getLong(_columnIndexOfPosition)), _stmt.getLong(_columnIndexOfFileStateId)));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
