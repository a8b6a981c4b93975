/*
 * Stores and reads one integer weight per (chat state, position) pair in the
 * MessageWeightInUnreadDto table, running every statement on the RoomDatabase handed to the
 * constructor. Writes go through a prepared insert adapter on a writer connection inside a
 * transaction. The lookup runs on a read-only connection and yields null when no row matches.
 * Clearing works per chat state and removes all of its positions at once.
 */
package com.selvevik.data.db.environment.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.environment.dto.message.MessageWeightInUnreadDto;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class MessageWeightInUnreadDao_Impl implements MessageWeightInUnreadDao {
  // Every statement of this DAO is prepared on connections taken from this database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every save, so the insert SQL is not rebuilt per
  // call.
  private final EntityInsertAdapter<MessageWeightInUnreadDto> __insertAdapterOfMessageWeightInUnreadDto;

  public MessageWeightInUnreadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter binds values in the order of the column list: chatStateId goes to slot 1,
    // position to 2 and weightInUnread to 3.
    this.__insertAdapterOfMessageWeightInUnreadDto = new EntityInsertAdapter<MessageWeightInUnreadDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT: a second weight for the same chat state and position throws.
        return "INSERT OR ABORT INTO `MessageWeightInUnreadDto` (`chatStateId`,`position`,`weightInUnread`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MessageWeightInUnreadDto entity) {
        statement.bindLong(1, entity.getChatStateId());
        statement.bindLong(2, entity.getPosition());
        statement.bindLong(3, entity.getWeightInUnread());
      }
    };
  }

  @Override
  public Object save(final MessageWeightInUnreadDto messageWeight,
      final Continuation<? super Unit> $completion) {
    // false and true ask for a writer connection and a transaction, so the insert lands completely
    // or not at all; the lambda's Unit becomes the coroutine's result.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfMessageWeightInUnreadDto.insert(_connection, messageWeight);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getMessageWeightByPosition(final long chatStateId, final long position,
      final Continuation<? super MessageWeightInUnreadDto> $completion) {
    final String _sql = "select * from MessageWeightInUnreadDto where chatStateId = ? and position = ?";
    // true and false ask for a read-only connection without a transaction, which is enough for one
    // select.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, chatStateId);
        _stmt.bindLong(2, position);
        // Column indexes are resolved by name on the prepared statement, so the column order of
        // select * does not matter; a missing column throws before any row is read.
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfWeightInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weightInUnread");
        final MessageWeightInUnreadDto _result;
        // Only the first row is read; when step() returns false, for example for chat state 4 with
        // no weight at position 9, the method returns null.
        if (_stmt.step()) {
          // The weight is kept as a 64-bit integer and narrowed to int when read.
          _result = new MessageWeightInUnreadDto(_stmt.getLong(_columnIndexOfChatStateId), _stmt.getLong(_columnIndexOfPosition), (int) (_stmt.getLong(_columnIndexOfWeightInUnread)));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when binding or a getter throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object delete(final long chatStateId, final Continuation<? super Unit> $completion) {
    final String _sql = "delete from MessageWeightInUnreadDto where chatStateId = ?";
    // Deletes every position of the chat state in one write transaction; a chat state with no rows
    // leaves the table unchanged.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, chatStateId);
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
