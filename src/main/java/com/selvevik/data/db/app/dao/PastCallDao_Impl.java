/*
 * Records finished calls and reads them back newest first through Room. Each call has an id,
 * opponent and initiator ids, a start time in milliseconds, a duration and an end status. Inserts
 * upsert single rows or lists through one shared adapter. The query methods page downward through
 * ids, bounded below by limitId, and the count methods report totals for paging. Two conversions
 * run on every write and read: DurationConverter turns a Duration into text and back, and the
 * private enum helpers turn EndStatus into its name and back. Methods are Kotlin suspend functions
 * seen from Java, returning Object and delivering results through the Continuation.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.Duration;
import com.selvevik.data.db.app.dto.PastCallDto;
import com.selvevik.data.db.app.dto.PastCallDto.EndStatus;
import com.selvevik.data.db.common.converter.DurationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PastCallDao_Impl implements PastCallDao {
  private final RoomDatabase db;

  // Used both by the insert adapter's bind and by every query's row mapping, so the text it writes
  // must be text it can read back.
  private final DurationConverter durationConverter = new DurationConverter();

  private final EntityInsertAdapter<PastCallDto> __insertAdapterOfPastCallDto;

  public PastCallDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.__insertAdapterOfPastCallDto = new EntityInsertAdapter<PastCallDto>() {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE replaces any row that clashes on a unique or primary key. If id is
        // that key, re-inserting a call with an existing id overwrites it.
        return "INSERT OR REPLACE INTO `PastCallDto` (`id`,`p2pOpponentId`,`initiatorId`,`startDateInMillis`,`duration`,`status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PastCallDto entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getP2pOpponentId());
        statement.bindLong(3, entity.getInitiatorId());
        statement.bindLong(4, entity.getStartDateInMillis());
        // The converter decides the stored text; whenever it returns null, column 5 is bound as
        // SQL NULL.
        final String _tmp = durationConverter.toString(entity.getDuration());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        // Status is stored as the enum constant's name, which __EndStatus_stringToEnum must map
        // back. Status must not be null, because switching on null throws a NullPointerException.
        statement.bindText(6, __EndStatus_enumToString(entity.getStatus()));
      }
    };
  }

  @Override
  public Object insert(final PastCallDto pastCall, final Continuation<? super Unit> $completion) {
    // Runs on a writable connection inside a transaction.
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      __insertAdapterOfPastCallDto.insert(_connection, pastCall);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insert(final List<PastCallDto> pastCalls,
      final Continuation<? super Unit> $completion) {
    // The list goes through one adapter call inside one transaction, so either every call is saved
    // or, on failure, none is.
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      __insertAdapterOfPastCallDto.insert(_connection, pastCalls);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getLastCalls(final int limit, final long limitId,
      final Continuation<? super List<PastCallDto>> $completion) {
    // Returns the newest calls whose id is at least limitId. For ids 1 to 10, limitId 3 and limit
    // 4, the rows come back as 10, 9, 8, 7.
    final String _sql = "\n"
            + "        select * from PastCallDto\n"
            + "        where id >= ? \n"
            + "        order by id desc\n"
            + "        limit ?\n"
            + "    ";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholders are bound in SQL order, limitId before limit, which is the reverse of the
        // parameter order.
        _stmt.bindLong(_argIndex, limitId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, limit);
        // Name-based index lookup throws if a column is missing, rather than reading the wrong
        // slot.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfP2pOpponentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "p2pOpponentId");
        final int _columnIndexOfInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "initiatorId");
        final int _columnIndexOfStartDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDateInMillis");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final List<PastCallDto> _result = new ArrayList<PastCallDto>();
        while (_stmt.step()) {
          final PastCallDto _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpP2pOpponentId;
          _tmpP2pOpponentId = _stmt.getLong(_columnIndexOfP2pOpponentId);
          final long _tmpInitiatorId;
          _tmpInitiatorId = _stmt.getLong(_columnIndexOfInitiatorId);
          final long _tmpStartDateInMillis;
          _tmpStartDateInMillis = _stmt.getLong(_columnIndexOfStartDateInMillis);
          final String _tmp;
          // A NULL duration reaches the converter as null, so the DTO gets whatever toDuration
          // returns for null.
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfDuration);
          }
          final Duration _tmpDuration;
          _tmpDuration = durationConverter.toDuration(_tmp);
          final EndStatus _tmpStatus;
          // Maps the stored name back to EndStatus. A value not among the five names throws
          // IllegalArgumentException and fails the whole query instead of skipping the row.
          _tmpStatus = __EndStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          _item = new PastCallDto(_tmpId,_tmpP2pOpponentId,_tmpInitiatorId,_tmpStartDateInMillis,_tmpDuration,_tmpStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getLastCalls(final long limitId,
      final Continuation<? super List<PastCallDto>> $completion) {
    // Works like the limited form but returns every call with id at least limitId, newest first.
    // For ids 1 to 10 and limitId 3, that is eight rows, 10 down to 3.
    final String _sql = "\n"
            + "        select * from PastCallDto\n"
            + "        where id >= ? \n"
            + "        order by id desc\n"
            + "    ";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, limitId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfP2pOpponentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "p2pOpponentId");
        final int _columnIndexOfInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "initiatorId");
        final int _columnIndexOfStartDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDateInMillis");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final List<PastCallDto> _result = new ArrayList<PastCallDto>();
        while (_stmt.step()) {
          final PastCallDto _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpP2pOpponentId;
          _tmpP2pOpponentId = _stmt.getLong(_columnIndexOfP2pOpponentId);
          final long _tmpInitiatorId;
          _tmpInitiatorId = _stmt.getLong(_columnIndexOfInitiatorId);
          final long _tmpStartDateInMillis;
          _tmpStartDateInMillis = _stmt.getLong(_columnIndexOfStartDateInMillis);
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfDuration);
          }
          final Duration _tmpDuration;
          _tmpDuration = durationConverter.toDuration(_tmp);
          final EndStatus _tmpStatus;
          _tmpStatus = __EndStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          _item = new PastCallDto(_tmpId,_tmpP2pOpponentId,_tmpInitiatorId,_tmpStartDateInMillis,_tmpDuration,_tmpStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getCallsOlderFrom(final long startCallIdExclusive, final int limit,
      final long limitId, final Continuation<? super List<PastCallDto>> $completion) {
    // Fetches the next page below a given call: ids from limitId up to, but not including,
    // startCallIdExclusive, newest first. With ids 1 to 10, startCallIdExclusive 8, limitId 3 and
    // limit 4, the rows are 7, 6, 5, 4; passing 4 next gives only 3.
    final String _sql = "\n"
            + "        select * from PastCallDto\n"
            + "        where id >= ? and id < ?\n"
            + "        order by id desc\n"
            + "        limit ?\n"
            + "    ";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Bind order follows the SQL, not the parameter list: limitId, then startCallIdExclusive,
        // then limit.
        _stmt.bindLong(_argIndex, limitId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startCallIdExclusive);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfP2pOpponentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "p2pOpponentId");
        final int _columnIndexOfInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "initiatorId");
        final int _columnIndexOfStartDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDateInMillis");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final List<PastCallDto> _result = new ArrayList<PastCallDto>();
        while (_stmt.step()) {
          final PastCallDto _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpP2pOpponentId;
          _tmpP2pOpponentId = _stmt.getLong(_columnIndexOfP2pOpponentId);
          final long _tmpInitiatorId;
          _tmpInitiatorId = _stmt.getLong(_columnIndexOfInitiatorId);
          final long _tmpStartDateInMillis;
          _tmpStartDateInMillis = _stmt.getLong(_columnIndexOfStartDateInMillis);
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfDuration);
          }
          final Duration _tmpDuration;
          _tmpDuration = durationConverter.toDuration(_tmp);
          final EndStatus _tmpStatus;
          // Status mapping here follows the same rule as the other queries: an unknown stored name
          // throws and ends the read.
          _tmpStatus = __EndStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          _item = new PastCallDto(_tmpId,_tmpP2pOpponentId,_tmpInitiatorId,_tmpStartDateInMillis,_tmpDuration,_tmpStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    // count(id) counts rows with a non-null id and yields one row, which is 0 for an empty table.
    final String _sql = "select count(id) from PastCallDto";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The count is read as a long and narrowed to int.
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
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
  public Object countOlderFrom(final long startCallIdExclusive,
      final Continuation<? super Integer> $completion) {
    // Counts every call with an id below the given one, with no limitId bound, unlike
    // getCallsOlderFrom. With ids 1 to 10 and 8 passed, the result is 7.
    final String _sql = "select count(id) from PastCallDto where id < ?";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startCallIdExclusive);
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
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
  public Object delete(final long pastCallId, final Continuation<? super Unit> $completion) {
    // Removes the call with this id; an unknown id changes nothing and does not fail.
    final String _sql = "delete from PastCallDto where id = ?";
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pastCallId);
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

  // Writes each EndStatus as its constant name. The default branch runs only for a constant
  // missing from this switch, and throws.
  private String __EndStatus_enumToString(@NonNull final EndStatus _value) {
    switch (_value) {
      case INITIATOR_CANCELLED: return "INITIATOR_CANCELLED";
      case INITIATOR_CANCELLED_BY_TIMEOUT: return "INITIATOR_CANCELLED_BY_TIMEOUT";
      case REJECTED: return "REJECTED";
      case FINISHED: return "FINISHED";
      case BUSY: return "BUSY";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of __EndStatus_enumToString, so "BUSY" maps back to EndStatus.BUSY. Both switches must
  // list the same names, since a name written by one but missing from the other makes reads throw.
  private EndStatus __EndStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "INITIATOR_CANCELLED": return EndStatus.INITIATOR_CANCELLED;
      case "INITIATOR_CANCELLED_BY_TIMEOUT": return EndStatus.INITIATOR_CANCELLED_BY_TIMEOUT;
      case "REJECTED": return EndStatus.REJECTED;
      case "FINISHED": return EndStatus.FINISHED;
      case "BUSY": return EndStatus.BUSY;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
