/*
 * Keeps a row per account with the id of the last processed system event, stored and read through
 * Room. insert upserts the row through a shared adapter. getLastProcessedEvent maps the account's
 * row back to a LastProcessedSystemEventDto, or gives null when there is no row. delete drops the
 * account's row. Methods are Kotlin suspend functions seen from Java: they return Object and
 * deliver results through the Continuation.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.app.dto.LastProcessedSystemEventDto;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastProcessedSystemEventDao_Impl implements LastProcessedSystemEventDao {
  private final RoomDatabase db;

  private final EntityInsertAdapter<LastProcessedSystemEventDto> __insertAdapterOfLastProcessedSystemEventDto;

  public LastProcessedSystemEventDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.__insertAdapterOfLastProcessedSystemEventDto = new EntityInsertAdapter<LastProcessedSystemEventDto>() {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE replaces any row that clashes on a unique or primary key instead of
        // failing. If accountId is that key, repeated saves for one account update the same row.
        return "INSERT OR REPLACE INTO `LastProcessedSystemEventDto` (`accountId`,`eventId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LastProcessedSystemEventDto entity) {
        statement.bindLong(1, entity.getAccountId());
        // A null event id is bound as SQL NULL; unboxing it for bindLong would throw.
        if (entity.getEventId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getEventId());
        }
      }
    };
  }

  @Override
  public Object insert(final LastProcessedSystemEventDto processedEvent,
      final Continuation<? super Unit> $completion) {
    // Per its two flags, this runs on a writable connection inside a transaction.
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      __insertAdapterOfLastProcessedSystemEventDto.insert(_connection, processedEvent);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getLastProcessedEvent(final long accountId,
      final Continuation<? super LastProcessedSystemEventDto> $completion) {
    final String _sql = "\n"
            + "        select * from LastProcessedSystemEventDto \n"
            + "        where accountId = ?\n"
            + "    ";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        // Columns are found by name in the select * result and throw if absent, so a schema change
        // fails here instead of producing wrong values.
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
        final LastProcessedSystemEventDto _result;
        // Only the first row is used; an account with no row gives null.
        if (_stmt.step()) {
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          final Long _tmpEventId;
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null;
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId);
          }
          // The DTO is built from exactly the two columns read above, in constructor order:
          // accountId, then eventId.
          _result = new LastProcessedSystemEventDto(_tmpAccountId,_tmpEventId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object delete(final long accountId, final Continuation<? super Unit> $completion) {
    // Deleting an account that has no row removes nothing and does not fail.
    final String _sql = "delete from LastProcessedSystemEventDto where accountId = ?";
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
