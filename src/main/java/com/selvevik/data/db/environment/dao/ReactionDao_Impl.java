/*
 * Saves and removes message reactions, each stored as an (internalMessageId, symbol, userId) row
 * in the reaction table, and reads all reactions of one message. Single and batch inserts share
 * one OR REPLACE adapter, so saving a reaction that clashes on a key overwrites the stored row
 * instead of failing. Deletes target either one exact reaction or every reaction of a message.
 * Every method runs in a suspending Room block on the database passed to the constructor.
 */
package com.selvevik.data.db.environment.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.environment.dto.reactions.ReactionDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ReactionDao_Impl extends ReactionDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ReactionDto> __insertAdapterOfReactionDto;

  public ReactionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The column order in the SQL sets the bind slots: message id in 1, symbol in 2, user in 3.
    this.__insertAdapterOfReactionDto = new EntityInsertAdapter<ReactionDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `reaction` (`internalMessageId`,`symbol`,`userId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ReactionDto entity) {
        statement.bindLong(1, entity.getInternalMessageId());
        statement.bindText(2, entity.getSymbol());
        statement.bindLong(3, entity.getUserId());
      }
    };
  }

  @Override
  public Object insert$business_app(final ReactionDto item, final Continuation<? super Unit> $completion) {
    // Writes one reaction in its own write transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfReactionDto.insert(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  protected Object _insertReactions(final List<ReactionDto> items,
      final Continuation<? super Unit> $completion) {
    // The list is inserted in one transaction, so a failure leaves none of it saved.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfReactionDto.insert(_connection, items);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete$business_app(final long internalMessageId, final String symbol, final long userId,
      final Continuation<? super Unit> $completion) {
    // All three values must match, so only one user's reaction with that symbol on that message is
    // removed; a reaction that is not stored changes nothing.
    final String _sql = "delete from reaction where internalMessageId = ? and symbol = ? and userId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, internalMessageId);
        // The symbol is bound as text and compared exactly as stored.
        _stmt.bindText(2, symbol);
        _stmt.bindLong(3, userId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object _deleteReactionByInternalMessageId(final long internalMessageId,
      final Continuation<? super Unit> $completion) {
    // Removes every reaction on the message, from all users and with all symbols.
    final String _sql = "delete from reaction where internalMessageId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, internalMessageId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getReactionsByInternalMessageIdOnce(final long internalMessageId,
      final Continuation<? super List<ReactionDto>> $completion) {
    final String _sql = "select * from reaction where internalMessageId = ?";
    // Reads once on a read-only connection. The list is empty when the message has no reactions,
    // and its order is not fixed because the query has no ORDER BY.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, internalMessageId);
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfSymbol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "symbol");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final List<ReactionDto> _result = new ArrayList<ReactionDto>();
        while (_stmt.step()) {
          _result.add(new ReactionDto(_stmt.getLong(_columnIndexOfInternalMessageId), _stmt.getText(_columnIndexOfSymbol), _stmt.getLong(_columnIndexOfUserId)));
        }
        return _result;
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
