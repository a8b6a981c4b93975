/*
 * Stores often used reaction symbols, each with a numeric id, in the ofter_use_reaction table
 * through Room. getOftenReactions exposes them as a Flow that re-runs its query whenever that
 * table changes, ordered by id and capped by a limit. saveAll and clear implement protected
 * members of the parent class. saveOftenReactions runs the parent's own implementation inside one
 * transaction.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.app.dto.OftenUsedReactionDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OftenUseReactionDao_Impl extends OftenUseReactionDao {
  private final RoomDatabase db;

  private final EntityInsertAdapter<OftenUsedReactionDto> __insertAdapterOfOftenUsedReactionDto;

  public OftenUseReactionDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.__insertAdapterOfOftenUsedReactionDto = new EntityInsertAdapter<OftenUsedReactionDto>() {
      @Override
      protected String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity with id 0 is written with a NULL
        // id. Any other id, such as 7, is written as 7 and, under INSERT OR REPLACE, replaces a
        // row that clashes on key.
        return "INSERT OR REPLACE INTO `ofter_use_reaction` (`id`,`symbol`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OftenUsedReactionDto entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSymbol() == null) {
          statement.bindNull(2);
        } else {
          // A null symbol is stored as SQL NULL and read back as null by getOftenReactions.
          statement.bindText(2, entity.getSymbol());
        }
      }
    };
  }

  @Override
  protected Object saveAll(final List<OftenUsedReactionDto> reactions,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      // The whole list is written on one connection inside one transaction, so a failure partway
      // rolls back every row of the batch.
      __insertAdapterOfOftenUsedReactionDto.insert(_connection, reactions);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object saveOftenReactions(final List<OftenUsedReactionDto> reactions,
      final Continuation<? super Unit> $completion) {
    // Wraps the parent's implementation in a single transaction, so every write it makes commits
    // or rolls back together.
    return DBUtil.performInTransactionSuspending(db, (__cont) -> super.saveOftenReactions(reactions, __cont), $completion);
  }

  @Override
  public Flow<List<OftenUsedReactionDto>> getOftenReactions(final int limit) {
    final String _sql = "select * from ofter_use_reaction order by id limit ?";
    // The table name array tells Room which table to watch; each change to that table re-runs this
    // query and emits a fresh list.
    return FlowUtil.createFlow(db, false, new String[] {"ofter_use_reaction"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // limit is bound as the LIMIT value. For example, 5 returns at most the five rows with the
        // lowest ids, and an empty table gives an empty list, never null.
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSymbol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "symbol");
        final List<OftenUsedReactionDto> _result = new ArrayList<OftenUsedReactionDto>();
        while (_stmt.step()) {
          final OftenUsedReactionDto _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpSymbol;
          if (_stmt.isNull(_columnIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _stmt.getText(_columnIndexOfSymbol);
          }
          _item = new OftenUsedReactionDto(_tmpId,_tmpSymbol);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  protected Object clear(final Continuation<? super Unit> $completion) {
    // With no WHERE clause, this removes every row in the table.
    final String _sql = "delete from ofter_use_reaction";
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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
