/*
 * Stores, per account, space and group, one row holding the last processed event id, the event id
 * last synced with the server and a count of unsynced events, all through Room on a RoomDatabase.
 * Writes go through a shared insert adapter that upserts whole rows. Reads look up a row by the
 * three ids and map its columns back into a LastProcessedGroupEventDto. Deletes clear every group
 * of an account and space at once. Each public method is a Kotlin suspend function seen from Java,
 * so it returns Object and hands its result through the Continuation argument.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.app.dto.LastProcessedGroupEventDto;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastProcessedGroupEventDao_Impl implements LastProcessedGroupEventDao {
  private final RoomDatabase db;

  // Built once in the constructor and reused by insert. It holds the upsert SQL and the rules for
  // binding a DTO's six fields to its placeholders.
  private final EntityInsertAdapter<LastProcessedGroupEventDto> __insertAdapterOfLastProcessedGroupEventDto;

  public LastProcessedGroupEventDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.__insertAdapterOfLastProcessedGroupEventDto = new EntityInsertAdapter<LastProcessedGroupEventDto>() {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE removes any existing row that clashes on a unique or primary key
        // before inserting, so a clashing save replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `LastProcessedGroupEventDto` (`accountId`,`spaceId`,`groupId`,`eventId`,`syncedWithServerEventId`,`notSyncedEventsCount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LastProcessedGroupEventDto entity) {
        // Placeholder indexes 1 to 6 follow the column list in createQuery; changing the order on
        // one side without the other writes values into the wrong columns.
        statement.bindLong(1, entity.getAccountId());
        statement.bindLong(2, entity.getSpaceId());
        statement.bindLong(3, entity.getGroupId());
        // Both event ids are nullable Longs, so a missing id is stored as SQL NULL; passing it to
        // bindLong would unbox null and throw a NullPointerException.
        if (entity.getEventId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getEventId());
        }
        if (entity.getSyncedWithServerEventId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSyncedWithServerEventId());
        }
        statement.bindLong(6, entity.getNotSyncedEventsCount());
      }
    };
  }

  @Override
  public Object insert(final LastProcessedGroupEventDto processedEvent,
      final Continuation<? super Unit> $completion) {
    // The flags ask for a writable connection inside a transaction. The lambda returns Unit
    // because the Kotlin signature returns nothing.
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      __insertAdapterOfLastProcessedGroupEventDto.insert(_connection, processedEvent);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getLastProcessedEvent(final long accountId, final long spaceId,
      final long groupId, final Continuation<? super LastProcessedGroupEventDto> $completion) {
    final String _sql = "\n"
            + "        select * from LastProcessedGroupEventDto \n"
            + "        where accountId = ? and spaceId = ? and groupId = ?\n"
            + "    ";
    // Runs read-only and outside a transaction, since a single select needs no atomic grouping.
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, spaceId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, groupId);
        // Columns are looked up by name in the select * result, so a column missing from the table
        // makes this throw instead of reading the wrong slot.
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spaceId");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
        final int _columnIndexOfSyncedWithServerEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncedWithServerEventId");
        final int _columnIndexOfNotSyncedEventsCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notSyncedEventsCount");
        final LastProcessedGroupEventDto _result;
        // Only the first matching row is read; with no match the method yields null.
        if (_stmt.step()) {
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          final long _tmpSpaceId;
          _tmpSpaceId = _stmt.getLong(_columnIndexOfSpaceId);
          final long _tmpGroupId;
          _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId);
          final Long _tmpEventId;
          // A NULL column comes back as a null Long, mirroring how bind stores null ids.
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null;
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId);
          }
          final Long _tmpSyncedWithServerEventId;
          if (_stmt.isNull(_columnIndexOfSyncedWithServerEventId)) {
            _tmpSyncedWithServerEventId = null;
          } else {
            _tmpSyncedWithServerEventId = _stmt.getLong(_columnIndexOfSyncedWithServerEventId);
          }
          final long _tmpNotSyncedEventsCount;
          _tmpNotSyncedEventsCount = _stmt.getLong(_columnIndexOfNotSyncedEventsCount);
          _result = new LastProcessedGroupEventDto(_tmpAccountId,_tmpSpaceId,_tmpGroupId,_tmpEventId,_tmpSyncedWithServerEventId,_tmpNotSyncedEventsCount);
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
  public Object delete(final long accountId, final long spaceId,
      final Continuation<? super Unit> $completion) {
    // Matches on account and space only, so every group row under that pair is removed; when
    // nothing matches, nothing is deleted and no error is raised.
    final String _sql = "delete from LastProcessedGroupEventDto where accountId = ? and spaceId = ?";
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, spaceId);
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
