/*
 * Keeps pinned-message rows (pin id, server message id, chat id, user id) in the pin_message table
 * and serves them as one-shot suspending reads, as Flows that re-run when the table changes, and
 * as counts and deletes. Every statement is prepared inside a DBUtil or FlowUtil block on the
 * RoomDatabase given to the constructor and is closed in a finally clause. Row mapping is shared:
 * __readAll steps through the results and __entityStatementConverter_PinMessageDto turns the
 * current row into a PinMessageDto. Counting and multi-key deletes go through __countByKey and
 * __deleteByKeys, which take the SQL text and bind the keys themselves.
 */
package com.selvevik.data.db.environment.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.environment.dto.pin.PinMessageDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class PinMessageDao_Impl extends PinMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<PinMessageDto> __insertAdapterOfPinMessageDto;

  public PinMessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, a pin that conflicts on a key of pin_message replaces the stored row, so
    // saving the same list again overwrites instead of failing.
    this.__insertAdapterOfPinMessageDto = new EntityInsertAdapter<PinMessageDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `pin_message` (`pinId`,`serverMessageId`,`chatId`,`userId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PinMessageDto entity) {
        statement.bindLong(1, entity.getPinId());
        statement.bindLong(2, entity.getServerMessageId());
        statement.bindLong(3, entity.getChatId());
        statement.bindLong(4, entity.getUserId());
      }
    };
  }

  @Override
  public Object getPin(final long pinId, final Continuation<? super PinMessageDto> $completion) {
    final String _sql = "select * from pin_message where pinId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, pinId);
        // Only the first row is mapped to a PinMessageDto; no match gives null.
        return _stmt.step() ? __entityStatementConverter_PinMessageDto(_stmt) : null;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object save(final List<PinMessageDto> messages, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The whole list is inserted in one write transaction, so a failure on any pin leaves none
      // of them saved.
      __insertAdapterOfPinMessageDto.insert(_connection, messages);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  protected Object countByMessageId(final long globalMessageId,
      final Continuation<? super Integer> $completion) {
    // count(*) counts the pins of this server message across all chats, not just one chat.
    return __countByKey("select count(*) from pin_message where serverMessageId = ?", globalMessageId, $completion);
  }

  @Override
  protected Object deletePinnedMessagesByChatIds(final List<Long> chatIds,
      final Continuation<? super Unit> $completion) {
    // Each chat id becomes one placeholder; for example, [3, 8] gives "... chatId in (?,?)".
    return __deleteByKeys("delete from pin_message where chatId in (", chatIds, $completion);
  }

  @Override
  public Object saveAllPinnedMessagesForChats(final List<PinMessageDto> pins,
      final Continuation<? super Unit> $completion) {
    // The superclass body runs inside one Room transaction, so every DAO call it makes on this
    // database commits together or is rolled back together.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return PinMessageDao_Impl.super.saveAllPinnedMessagesForChats(pins, _cont);
    }, $completion);
  }

  @Override
  public Flow<List<PinMessageDto>> getChatPins(final long chatId) {
    final String _sql = "select * from pin_message where chatId = ?";
    // The flow runs the query when collected and again after each write to pin_message, emitting a
    // fresh list each time; the statement is prepared and closed on every run.
    return FlowUtil.createFlow(__db, true, new String[] {"pin_message"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, chatId);
        return __readAll(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<List<PinMessageDto>> getMessagePins(final long chatId, final long globalMessageId) {
    final String _sql = "select * from pin_message where chatId = ? and serverMessageId = ?";
    return FlowUtil.createFlow(__db, true, new String[] {"pin_message"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, chatId);
        _stmt.bindLong(2, globalMessageId);
        return __readAll(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getMessagePinsOnce(final long chatId, final long globalMessageId,
      final Continuation<? super List<PinMessageDto>> $completion) {
    final String _sql = "select * from pin_message where chatId = ? and serverMessageId = ?";
    // Unlike getMessagePins, this reads once, on a read-only connection inside a transaction.
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, chatId);
        _stmt.bindLong(2, globalMessageId);
        return __readAll(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getLastPinByChatId(final long chatId, final Continuation<? super Long> $completion) {
    // The latest pin is the one with the highest pinId; max() gives NULL when the chat has none.
    final String _sql = "select max(pinId) from pin_message where chatId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, chatId);
        // max() always yields one row; isNull tells a chat with no pins apart from a real id, and
        // that case returns null.
        if (_stmt.step() && !_stmt.isNull(0)) {
          return _stmt.getLong(0);
        }
        return null;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object countPinnedMessagesByChatId(final long chatId,
      final Continuation<? super Integer> $completion) {
    // count(pinId) skips rows whose pinId is NULL; for a chat with no pins the single result row
    // holds 0.
    return __countByKey("select count(pinId) from pin_message where chatId = ?", chatId, $completion);
  }

  @Override
  public Object deleteOlderPinnedMessagesIncludingId(final long chatId, final long serverMessageId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "delete from pin_message where chatId = ? and serverMessageId <= ?";
    // The bound is inclusive: with serverMessageId 10, pins of messages 10, 9 and lower in that
    // chat are removed, pins of 11 stay, and other chats are untouched.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, chatId);
        _stmt.bindLong(2, serverMessageId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deletePin(final long pinId, final Continuation<? super Unit> $completion) {
    // Reuses the list path with a single key, which gives "in (?)".
    return __deleteByKeys("delete from pin_message where pinId in (", Collections.singletonList(pinId), $completion);
  }

  @Override
  public Object deletePins(final List<Long> pinIds, final Continuation<? super Unit> $completion) {
    return __deleteByKeys("delete from pin_message where pinId in (", pinIds, $completion);
  }

  private Object __countByKey(final String _sql, final long key,
      final Continuation<? super Integer> $completion) {
    // Read-only, no transaction. An aggregate count always returns one row, so the 0 branch is
    // only a fallback; the long is narrowed to int.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, key);
        return _stmt.step() ? (int) (_stmt.getLong(0)) : 0;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // The statement ends with "in (": one placeholder per key and the closing bracket are added here.
  private Object __deleteByKeys(final String _sqlStart, final List<Long> keys,
      final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append(_sqlStart);
    // Appends keys.size() placeholders: for [5, 7] the text becomes "delete from pin_message where
    // pinId in (?,?)". An empty list ends in "in ()", which SQLite accepts and which matches no
    // row.
    StringUtil.appendPlaceholders(_stringBuilder, keys.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders are numbered from 1 in list order. A null key is bound as NULL, which
        // equals nothing in IN, so it deletes no row.
        int _argIndex = 1;
        for (Long _item : keys) {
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

  // Steps until no rows remain and maps each one; an empty result gives an empty list, never null.
  private List<PinMessageDto> __readAll(@NonNull final SQLiteStatement _stmt) {
    final List<PinMessageDto> _result = new ArrayList<PinMessageDto>();
    while (_stmt.step()) {
      _result.add(__entityStatementConverter_PinMessageDto(_stmt));
    }
    return _result;
  }

  @NonNull
  private PinMessageDto __entityStatementConverter_PinMessageDto(@NonNull final SQLiteStatement statement) {
    // Indexes are looked up by name on each call, so the same method maps rows from any select *
    // on pin_message.
    final int _columnIndexOfPinId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinId");
    final int _columnIndexOfServerMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "serverMessageId");
    final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chatId");
    final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
    return new PinMessageDto(statement.getLong(_columnIndexOfPinId), statement.getLong(_columnIndexOfServerMessageId),
        statement.getLong(_columnIndexOfChatId), statement.getLong(_columnIndexOfUserId));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
