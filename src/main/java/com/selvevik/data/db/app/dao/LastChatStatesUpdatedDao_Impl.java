/*
 * Stores one last-seen timestamp per account and space pair in the LastChatStatesUpdatedDto table.
 * insert writes or overwrites a record, getLastProcessedEvent reads the records of one account for
 * a set of spaces, and delete drops one account and space pair. The class implements its interface
 * directly, so there is no inherited body and every statement is written out here.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.app.dto.LastChatStatesUpdatedDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class LastChatStatesUpdatedDao_Impl implements LastChatStatesUpdatedDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE means writing a record that clashes with an existing row on a unique key
  // overwrites that row's timestamp instead of failing.
  private final EntityInsertAdapter<LastChatStatesUpdatedDto> __insertAdapterOfLastChatStatesUpdatedDto;

  public LastChatStatesUpdatedDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLastChatStatesUpdatedDto = new EntityInsertAdapter<LastChatStatesUpdatedDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `LastChatStatesUpdatedDto` (`accountId`,`spaceId`,`lastSeenTimestamp`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LastChatStatesUpdatedDto entity) {
        statement.bindLong(1, entity.getAccountId());
        statement.bindLong(2, entity.getSpaceId());
        statement.bindLong(3, entity.getLastSeenTimestamp());
      }
    };
  }

  @Override
  public Object getLastProcessedEvent(final long accountId, final List<Long> spaceIds,
      final Continuation<? super List<LastChatStatesUpdatedDto>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Example: spaceIds [4, 8] give "accountId = ? and spaceId in (?,?)", with the account bound
    // to placeholder 1 and the spaces to 2 and 3. Spaces without a row are simply missing, so the
    // result can be shorter than spaceIds and comes in no set order.
    _stringBuilder.append("select * from LastChatStatesUpdatedDto where accountId = ? and spaceId in (");
    StringUtil.appendPlaceholders(_stringBuilder, spaceIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, accountId);
        int _argIndex = 2;
        for (Long _item : spaceIds) {
          // A null space id is bound as NULL, which no "in" comparison matches.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Column positions are looked up once by name before the row loop and reused for every
        // row.
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spaceId");
        final int _columnIndexOfLastSeenTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastSeenTimestamp");
        final List<LastChatStatesUpdatedDto> _result = new ArrayList<LastChatStatesUpdatedDto>();
        while (_stmt.step()) {
          _result.add(new LastChatStatesUpdatedDto(_stmt.getLong(_columnIndexOfAccountId), _stmt.getLong(_columnIndexOfSpaceId),
              _stmt.getLong(_columnIndexOfLastSeenTimestamp)));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object delete(final long accountId, final long spaceId, final Continuation<? super Unit> $completion) {
    // Removes only the rows of this exact account and space pair; the account's other spaces stay.
    final String _sql = "delete from LastChatStatesUpdatedDto where accountId = ? and spaceId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, accountId);
        _stmt.bindLong(2, spaceId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object insert(final LastChatStatesUpdatedDto processedEvent,
      final Continuation<? super Unit> $completion) {
    // A write connection inside a transaction; the adapter binds the three columns and runs the
    // insert.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfLastChatStatesUpdatedDto.insert(_connection, processedEvent);
      return Unit.INSTANCE;
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
