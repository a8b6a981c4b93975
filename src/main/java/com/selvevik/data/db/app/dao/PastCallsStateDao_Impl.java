/*
 * Stores and reads per-account call-sync state in the PastCallsStateDto table through the
 * RoomDatabase held in __db. Rows are written by an INSERT OR REPLACE adapter built once in the
 * constructor. They are read for one accountId either once or as a Flow that re-runs when the
 * table changes, and lastSyncedSeenId is patched by a direct UPDATE. Two update methods hand their
 * work to the superclass bodies inside one database transaction, so whatever queries those bodies
 * issue commit or roll back together.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.app.dto.PastCallsStateDto;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PastCallsStateDao_Impl extends PastCallsStateDao {
  // Database that every query, insert and transaction in this class runs against.
  private final RoomDatabase __db;

  // Insert helper reused by _insert; it binds one entity's fields to the six placeholders of its
  // INSERT OR REPLACE statement.
  private final EntityInsertAdapter<PastCallsStateDto> __insertAdapterOfPastCallsStateDto;

  public PastCallsStateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPastCallsStateDto = new EntityInsertAdapter<PastCallsStateDto>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PastCallsStateDto entity) {
        // Placeholder indices 1 to 6 must follow the column list in createQuery; swapping two
        // binds would store values in the wrong columns without any error.
        statement.bindLong(1, entity.getAccountId());
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0.
        final int _tmp = entity.isSyncFirstTime() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // The four id and count fields are nullable Longs; a null is written as SQL NULL rather
        // than unboxed, which would throw a NullPointerException.
        if (entity.getLastSeenId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLastSeenId());
        }
        if (entity.getLastSyncedSeenId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getLastSyncedSeenId());
        }
        if (entity.getNumberOfMissedCalls() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getNumberOfMissedCalls());
        }
        if (entity.getCountFromId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCountFromId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that an insert conflicting with an existing row on a unique key deletes
        // the old row and writes the new one, so repeated inserts for the same key do not fail.
        return "INSERT OR REPLACE INTO `PastCallsStateDto` (`accountId`,`isSyncFirstTime`,`lastSeenId`,`lastSyncedSeenId`,`numberOfMissedCalls`,`countFromId`) VALUES (?,?,?,?,?,?)";
      }
    };
  }

  @Override
  protected Object _insert(final PastCallsStateDto pastCall,
      final Continuation<? super Unit> $completion) {
    // Throws NullPointerException at once for a null argument, before any database work starts.
    pastCall.getClass();
    // The arguments are (database, read-only = false, in-transaction = true): the insert runs as a
    // write inside its own transaction, and the suspending call resumes with Unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfPastCallsStateDto.insert(_connection, pastCall);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateNumberOfMissedCalls(final long accountId, final long numberOfMissedCalls,
      final long countFromId, final boolean isInitState,
      final Continuation<? super Boolean> $completion) {
    // Runs the superclass implementation inside a transaction; the lambda receives its own
    // continuation, and the Boolean the superclass produces is passed back unchanged.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> PastCallsStateDao_Impl.super.updateNumberOfMissedCalls(accountId, numberOfMissedCalls, countFromId, isInitState, __cont), $completion);
  }

  @Override
  public Object updateLastSeenId(final long accountId, final long lastSeenId,
      final Continuation<? super Boolean> $completion) {
    // Same transactional wrapping as updateNumberOfMissedCalls, applied to the superclass
    // updateLastSeenId.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> PastCallsStateDao_Impl.super.updateLastSeenId(accountId, lastSeenId, __cont), $completion);
  }

  @Override
  public Flow<PastCallsStateDto> getPastCallsState(final long accountId) {
    final String _sql = "\n        select * from PastCallsStateDto\n        where accountId = ?\n    ";
    // The Flow runs the query when collected and again each time the PastCallsStateDto table is
    // reported changed, emitting the freshly read row or null each time.
    return FlowUtil.createFlow(__db, false, new String[] {"PastCallsStateDto"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        // Columns are looked up by name because select * does not fix their order in the query
        // text; a missing column throws instead of reading the wrong one.
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfIsSyncFirstTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSyncFirstTime");
        final int _columnIndexOfLastSeenId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastSeenId");
        final int _columnIndexOfLastSyncedSeenId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastSyncedSeenId");
        final int _columnIndexOfNumberOfMissedCalls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numberOfMissedCalls");
        final int _columnIndexOfCountFromId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countFromId");
        final PastCallsStateDto _result;
        // Only the first result row is read; if no row matches accountId, the result is null
        // rather than an exception.
        if (_stmt.step()) {
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          final boolean _tmpIsSyncFirstTime;
          final int _tmp;
          // Any non-zero stored value reads back as true, so 1 maps to true and 0 to false,
          // mirroring the insert binding.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSyncFirstTime));
          _tmpIsSyncFirstTime = _tmp != 0;
          final Long _tmpLastSeenId;
          if (_stmt.isNull(_columnIndexOfLastSeenId)) {
            _tmpLastSeenId = null;
          } else {
            _tmpLastSeenId = _stmt.getLong(_columnIndexOfLastSeenId);
          }
          final Long _tmpLastSyncedSeenId;
          if (_stmt.isNull(_columnIndexOfLastSyncedSeenId)) {
            _tmpLastSyncedSeenId = null;
          } else {
            _tmpLastSyncedSeenId = _stmt.getLong(_columnIndexOfLastSyncedSeenId);
          }
          final Long _tmpNumberOfMissedCalls;
          if (_stmt.isNull(_columnIndexOfNumberOfMissedCalls)) {
            _tmpNumberOfMissedCalls = null;
          } else {
            _tmpNumberOfMissedCalls = _stmt.getLong(_columnIndexOfNumberOfMissedCalls);
          }
          final Long _tmpCountFromId;
          if (_stmt.isNull(_columnIndexOfCountFromId)) {
            _tmpCountFromId = null;
          } else {
            _tmpCountFromId = _stmt.getLong(_columnIndexOfCountFromId);
          }
          _result = new PastCallsStateDto(_tmpAccountId,_tmpIsSyncFirstTime,_tmpLastSeenId,_tmpLastSyncedSeenId,_tmpNumberOfMissedCalls,_tmpCountFromId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object getPastCallsStateOnce(final long accountId,
      final Continuation<? super PastCallsStateDto> $completion) {
    final String _sql = "\n        select * from PastCallsStateDto\n        where accountId = ?\n    ";
    // Read-only and without a transaction, since a single query needs neither; the result is the
    // row for accountId or null, built exactly as in getPastCallsState.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfIsSyncFirstTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSyncFirstTime");
        final int _columnIndexOfLastSeenId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastSeenId");
        final int _columnIndexOfLastSyncedSeenId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastSyncedSeenId");
        final int _columnIndexOfNumberOfMissedCalls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numberOfMissedCalls");
        final int _columnIndexOfCountFromId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countFromId");
        final PastCallsStateDto _result;
        if (_stmt.step()) {
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          final boolean _tmpIsSyncFirstTime;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSyncFirstTime));
          _tmpIsSyncFirstTime = _tmp != 0;
          final Long _tmpLastSeenId;
          if (_stmt.isNull(_columnIndexOfLastSeenId)) {
            _tmpLastSeenId = null;
          } else {
            _tmpLastSeenId = _stmt.getLong(_columnIndexOfLastSeenId);
          }
          final Long _tmpLastSyncedSeenId;
          if (_stmt.isNull(_columnIndexOfLastSyncedSeenId)) {
            _tmpLastSyncedSeenId = null;
          } else {
            _tmpLastSyncedSeenId = _stmt.getLong(_columnIndexOfLastSyncedSeenId);
          }
          final Long _tmpNumberOfMissedCalls;
          if (_stmt.isNull(_columnIndexOfNumberOfMissedCalls)) {
            _tmpNumberOfMissedCalls = null;
          } else {
            _tmpNumberOfMissedCalls = _stmt.getLong(_columnIndexOfNumberOfMissedCalls);
          }
          final Long _tmpCountFromId;
          if (_stmt.isNull(_columnIndexOfCountFromId)) {
            _tmpCountFromId = null;
          } else {
            _tmpCountFromId = _stmt.getLong(_columnIndexOfCountFromId);
          }
          _result = new PastCallsStateDto(_tmpAccountId,_tmpIsSyncFirstTime,_tmpLastSeenId,_tmpLastSyncedSeenId,_tmpNumberOfMissedCalls,_tmpCountFromId);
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
  public Object updateLastSyncedSeenId(final long accountId, final long lastSyncedSeenId,
      final Continuation<? super Unit> $completion) {
    // Placeholder 1 is the new value and placeholder 2 is the account, so the binds follow SQL
    // order, not the method's parameter order.
    final String _sql = "\n        update PastCallsStateDto \n        set lastSyncedSeenId = ?\n        where accountId = ?\n    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, lastSyncedSeenId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        // A single step executes the UPDATE; if no row has this accountId, nothing changes and no
        // error is raised, and the method returns Unit without an affected-row count.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list: this DAO declares no converter classes to be supplied from outside.
    return Collections.emptyList();
  }
}
