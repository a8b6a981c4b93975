package com.selvevik.data.db.environment.dao;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto;
import com.selvevik.data.db.environment.dto.message.MessageCommentsDto;
import com.selvevik.data.db.environment.dto.message.MessageIdsInfoDto;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

// Message query methods of the DAO implementation, which run parameterised select
// statements against the messages table and map the rows to DTOs.
public final class MessageDao_Impl extends MessageDao {
  private final RoomDatabase __db;

  /**
   * Returns every message whose commentsChatId is in the given list, or an empty list when none
   * match.
   */
  @Override
  public Object getMessageComments(final List<Long> commentsChatIds,
      final Continuation<? super List<MessageCommentsDto>> $completion) {
    final String _query = "\n"
            + "        select *\n"
            + "        from messages\n"
            + "        where commentsChatId in (";
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append(_query);
    // Adds one "?" per list element, so 3 ids give "in (?,?,?)". The bind loop below must fill
    // exactly that many slots, in list order.
    StringUtil.appendPlaceholders(_stringBuilder, commentsChatIds.size());
    final String $sql = _stringBuilder.append(")").append("\n").append("    ").toString();
    // Runs read-only and outside a transaction. The statement is prepared on the connection handed
    // in, not on the caller's thread.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare($sql);
      try {
        int _argIndex = 1;
        for (Long _item : commentsChatIds) {
          // A null element is bound as SQL NULL. An IN comparison with NULL is never true, so that
          // entry matches no row.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Columns are looked up by name because the query uses "select *". If a column is renamed
        // or dropped, this throws before any row is read.
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfCommentsChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatId");
        final List<MessageCommentsDto> _result = new ArrayList<MessageCommentsDto>();
        while (_stmt.step()) {
          final long _tmpChatStateId;
          // A NULL value in these columns comes back as 0, because getLong maps NULL to 0.
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final long _tmpCommentsChatId;
          _tmpCommentsChatId = _stmt.getLong(_columnIndexOfCommentsChatId);
          _result.add(new MessageCommentsDto(_tmpChatStateId,_tmpInternalId,_tmpCommentsChatId));
        }
        return _result;
      } finally {
        // The close is in finally so the statement is released even when binding, a missing column
        // or DTO mapping throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getMessagesIdsByGlobalIdsAndChatStateId(final long chatStateId,
      final List<Long> globalIds,
      final Continuation<? super List<MessageIdsInfoDto>> $completion) {
    final String _query = "\n"
            + "        select * \n"
            + "        from messages\n"
            + "        where chatStateId = ? and messages.globalMessageInChatId in (";
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append(_query);
    StringUtil.appendPlaceholders(_stringBuilder, globalIds.size());
    final String $sql = _stringBuilder.append(")").append("\n").append("    ").toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare($sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatStateId);
        // SQLite bind indexes start at 1 and slot 1 holds chatStateId, so the ids fill slots 2 to
        // size+1.
        _argIndex = 2;
        for (Long _item : globalIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<MessageIdsInfoDto> _result = new ArrayList<MessageIdsInfoDto>();
        while (_stmt.step()) {
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final long _tmpGlobalChatId;
          _tmpGlobalChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
          final long _tmpGlobalMessageInChatId;
          _tmpGlobalMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
          final GlobalMessageIdDto _tmpGlobalIds;
          // The chat id and the per-chat message id are paired into one key, mirroring the
          // two-column filter in the query.
          _tmpGlobalIds = new GlobalMessageIdDto(_tmpGlobalChatId,_tmpGlobalMessageInChatId);
          _result.add(new MessageIdsInfoDto(_tmpInternalId,_tmpGlobalIds));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Same mapping as the chatStateId variant, but filters on globalChatId instead.
   */
  @Override
  protected Object getMessagesIdsByGlobalIds(final long chatId, final List<Long> globalIds,
      final Continuation<? super List<MessageIdsInfoDto>> $completion) {
    final String _query = "\n"
            + "        select * \n"
            + "        from messages\n"
            + "        where messages.globalChatId = ? and messages.globalMessageInChatId in (";
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append(_query);
    StringUtil.appendPlaceholders(_stringBuilder, globalIds.size());
    final String $sql = _stringBuilder.append(")").append("\n").append("    ").toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare($sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        // Slot 1 holds chatId, so the ids start at slot 2. For 2 ids, the statement has 3
        // parameters in all.
        _argIndex = 2;
        for (Long _item : globalIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<MessageIdsInfoDto> _result = new ArrayList<MessageIdsInfoDto>();
        while (_stmt.step()) {
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final long _tmpGlobalChatId;
          _tmpGlobalChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
          final long _tmpGlobalMessageInChatId;
          _tmpGlobalMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
          final GlobalMessageIdDto _tmpGlobalIds;
          _tmpGlobalIds = new GlobalMessageIdDto(_tmpGlobalChatId,_tmpGlobalMessageInChatId);
          _result.add(new MessageIdsInfoDto(_tmpInternalId,_tmpGlobalIds));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }
}
