/*
 * Records which message positions of a chat state are skipped, one (chatStateId, position) row
 * each in SkippedMessagePositionDto. Saves are idempotent through OR IGNORE, a point lookup
 * returns the row or null, and a range query returns only the position numbers. The range query is
 * the one blocking call: it runs on the caller's thread, while the other methods suspend.
 */
package com.selvevik.data.db.environment.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.environment.dto.message.SkippedMessagePositionDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class SkippedMessagePositionDao_Impl implements SkippedMessagePositionDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<SkippedMessagePositionDto> __insertAdapterOfSkippedMessagePositionDto;

  public SkippedMessagePositionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSkippedMessagePositionDto = new EntityInsertAdapter<SkippedMessagePositionDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE keeps a pair that is already stored as it is.
        return "INSERT OR IGNORE INTO `SkippedMessagePositionDto` (`chatStateId`,`position`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SkippedMessagePositionDto entity) {
        // chatStateId goes in slot 1 and position in slot 2, matching the column list.
        statement.bindLong(1, entity.getChatStateId());
        statement.bindLong(2, entity.getPosition());
      }
    };
  }

  @Override
  public Object save(final SkippedMessagePositionDto request,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Saves a single pair in its own write transaction.
      __insertAdapterOfSkippedMessagePositionDto.insert(_connection, request);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object save(final List<SkippedMessagePositionDto> request,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Saves the whole list in one transaction; pairs already stored are skipped and the rest are
      // inserted.
      __insertAdapterOfSkippedMessagePositionDto.insert(_connection, request);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getSkippedPosition(final long chatStateId, final long position,
      final Continuation<? super SkippedMessagePositionDto> $completion) {
    final String _sql = "select * from SkippedMessagePositionDto where position = ? and chatStateId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The SQL names position before chatStateId, so the arguments are bound in that order, not
        // in the parameter order.
        _stmt.bindLong(1, position);
        _stmt.bindLong(2, chatStateId);
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final SkippedMessagePositionDto _result;
        // Only the first matching row is read; no row gives null.
        if (_stmt.step()) {
          _result = new SkippedMessagePositionDto(_stmt.getLong(_columnIndexOfChatStateId), _stmt.getLong(_columnIndexOfPosition));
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
  public List<Long> getSkippedPositionsByRange(final long chatStateId, final long firstPosition,
      final long lastPosition) {
    // Both bounds are inclusive, as with between.
    final String _sql = "select position from SkippedMessagePositionDto where position between ? and ? and chatStateId = ?";
    // performBlocking holds the calling thread until all rows are read; it uses a read-only
    // connection without a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, firstPosition);
        _stmt.bindLong(2, lastPosition);
        _stmt.bindLong(3, chatStateId);
        final List<Long> _result = new ArrayList<Long>();
        // Example: stored positions 2, 4 and 6 for chat state 1 and a range of 3 to 6 give [4, 6],
        // in no guaranteed order since there is no ORDER BY. A range whose first position is above
        // the last gives an empty list.
        while (_stmt.step()) {
          _result.add(_stmt.getLong(0));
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
