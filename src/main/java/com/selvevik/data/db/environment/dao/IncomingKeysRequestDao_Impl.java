/*
 * Stores and queries incoming key requests. Each row holds a chat id, a request id, an invitee id
 * and an optional invitee public key. Saves go through one insert adapter inside a write
 * transaction. Reads come as a Flow filtered by a list of chat ids that re-runs when the table
 * changes. Deletes remove either one request of a chat or every request of that chat.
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

import com.selvevik.data.db.environment.dto.message.IncomingKeysRequestDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IncomingKeysRequestDao_Impl implements IncomingKeysRequestDao {
  private final RoomDatabase __db;

  // Reused by both save overloads. Bind positions 1 to 4 must follow the column order in
  // createQuery.
  private final EntityInsertAdapter<IncomingKeysRequestDto> __insertAdapterOfIncomingKeysRequestDto;

  public IncomingKeysRequestDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfIncomingKeysRequestDto = new EntityInsertAdapter<IncomingKeysRequestDto>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final IncomingKeysRequestDto entity) {
        statement.bindLong(1, entity.getChatId());
        statement.bindLong(2, entity.getRequestId());
        statement.bindLong(3, entity.getInviteeId());
        if (entity.getInviteePublicKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getInviteePublicKey());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE overwrites a row that collides on a unique key instead of failing the insert.
        // The table is named here in mixed case while the queries below use lowercase; SQLite
        // matches table names without regard to case.
        return "INSERT OR REPLACE INTO `IncomingKeysRequestDto` (`chatId`,`requestId`,`inviteeId`,`inviteePublicKey`) VALUES (?,?,?,?)";
      }
    };
  }

  @Override
  public Object save(final IncomingKeysRequestDto request, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfIncomingKeysRequestDto.insert(_connection, request);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object save(final List<IncomingKeysRequestDto> request,
      final Continuation<? super Unit> $completion) {
    // The whole list is inserted inside one transaction, in list order, so a failure rolls back
    // every element.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfIncomingKeysRequestDto.insert(_connection, request);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<IncomingKeysRequestDto>> getIncomingRequests(final List<Long> chatIds) {
    // The placeholder count equals chatIds.size(), so for [3, 7, 8] the filter becomes where
    // chatId in (?,?,?). An empty list gives in (), which SQLite accepts and which returns no
    // rows.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        select * ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        from incomingkeysrequestdto ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        where chatId in (");
    final int _inputSize = chatIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The Flow watches the incomingkeysrequestdto table, so every save or delete below makes it
    // run the query again and emit a new list.
    return FlowUtil.createFlow(__db, false, new String[] {"incomingkeysrequestdto"},
        (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds one value per placeholder in the list's iteration order. A null element binds
        // NULL, which matches no chatId.
        for (Long _item : chatIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestId");
        final int _columnIndexOfInviteeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inviteeId");
        final int _columnIndexOfInviteePublicKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inviteePublicKey");
        final List<IncomingKeysRequestDto> _result = new ArrayList<IncomingKeysRequestDto>();
        while (_stmt.step()) {
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final long _tmpRequestId;
          _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          final long _tmpInviteeId;
          _tmpInviteeId = _stmt.getLong(_columnIndexOfInviteeId);
          final String _tmpInviteePublicKey;
          if (_stmt.isNull(_columnIndexOfInviteePublicKey)) {
            _tmpInviteePublicKey = null;
          } else {
            _tmpInviteePublicKey = _stmt.getText(_columnIndexOfInviteePublicKey);
          }
          _result.add(new IncomingKeysRequestDto(_tmpChatId,_tmpRequestId,_tmpInviteeId,_tmpInviteePublicKey));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object delete(final long chatId, final long requestId, final Continuation<? super Unit> $completion) {
    // Removes only the row that matches both the chat id and the request id. If no row matches,
    // nothing is deleted and no error is raised.
    final String _sql = "delete from incomingkeysrequestdto where chatId = ? and requestId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, requestId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object delete(final long chatId, final Continuation<? super Unit> $completion) {
    // Removes every request of the chat, whatever its request id.
    final String _sql = "delete from incomingkeysrequestdto where chatId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Empty because no converter is used: all four columns map directly to longs or text.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
