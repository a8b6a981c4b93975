/*
 * Saves polls and loads one back by internal message id. The insert adapter flattens a PollDto,
 * including its global id and statistics, into thirteen columns, using converter instances for
 * lifetime, own votes and options. The lookup reverses that mapping with the same instances. Saves
 * run writable inside a transaction and report nothing back, and the lookup is read-only and
 * yields null when no row matches. The insert SQL and bindings match InternalPollDao_Impl, which
 * writes the same table, so a column change has to be made in both.
 */
package com.selvevik.data.db.environment.dao.attachments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.Duration;
import com.selvevik.data.db.common.converter.DurationConverter;
import com.selvevik.data.db.environment.converter.ListLongToStringConverter;
import com.selvevik.data.db.environment.converter.ListPollOptionToJsonConverter;
import com.selvevik.data.db.environment.dto.attachments.GlobalPollIdDto;
import com.selvevik.data.db.environment.dto.attachments.PollDto;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class PollDao_Impl implements PollDao {
  private final RoomDatabase __db;

  // Built once in the constructor and used by both save overloads.
  private final EntityInsertAdapter<PollDto> __insertAdapterOfPollDto;

  // The insert and read paths use these same instances for the lifetime, myVotes and options
  // columns.
  private final DurationConverter __durationConverter = new DurationConverter();

  private final ListLongToStringConverter __listLongToStringConverter = new ListLongToStringConverter();

  private final ListPollOptionToJsonConverter __listPollOptionToJsonConverter = new ListPollOptionToJsonConverter();

  public PollDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPollDto = new EntityInsertAdapter<PollDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a save that clashes on a unique key overwrite the stored row; the
        // column order sets the positions used by bind.
        return "INSERT OR REPLACE INTO `PollDto` (`internalMessageId`,`question`,`availableMultiChoice`,`isCompleted`,`createdDateInMillis`,`availableAutoComplete`,`lifetime`,`myVotes`,`pollId`,`chatId`,`updateTimestampInMillis`,`options`,`numberOfVoters`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PollDto entity) {
        statement.bindLong(1, entity.getInternalMessageId());
        if (entity.getQuestion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getQuestion());
        }
        // Booleans go in as 1 or 0, and reading treats any nonzero value as true.
        final int _tmp = entity.getAvailableMultiChoice() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.isCompleted() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        statement.bindLong(5, entity.getCreatedDateInMillis());
        final int _tmp_2 = entity.getAvailableAutoComplete() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final String _tmp_3 = __durationConverter.toString(entity.getLifetime());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_3);
        }
        final String _tmp_4 = __listLongToStringConverter.fromList(entity.getMyVotes());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_4);
        }
        // A missing global id leaves both id columns NULL; pollId 7 in chatId 3 binds 7 and 3.
        final GlobalPollIdDto _tmpGlobalPollId = entity.getGlobalPollId();
        if (_tmpGlobalPollId != null) {
          statement.bindLong(9, _tmpGlobalPollId.getPollId());
          statement.bindLong(10, _tmpGlobalPollId.getChatId());
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
        }
        // Statistics is dereferenced without a null check, so a PollDto must always carry one.
        final PollDto.Statistics _tmpStatistics = entity.getStatistics();
        if (_tmpStatistics.getUpdateTimestampInMillis() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmpStatistics.getUpdateTimestampInMillis());
        }
        final String _tmp_5 = __listPollOptionToJsonConverter.toJson(_tmpStatistics.getOptions());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_5);
        }
        statement.bindLong(13, _tmpStatistics.getNumberOfVoters());
      }
    };
  }

  @Override
  @Nullable
  public Object save(@NonNull final PollDto poll,
      @NonNull final Continuation<? super Unit> $completion) {
    // Null input fails before a connection is taken; the insert runs writable inside a transaction
    // and returns Unit without row ids.
    if (poll == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfPollDto.insert(_connection, poll);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  @Nullable
  public Object save(@NonNull final List<PollDto> poll,
      @NonNull final Continuation<? super Unit> $completion) {
    // Each list element is bound and executed in turn inside one transaction, so an error on any
    // element rolls back the whole batch.
    if (poll == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfPollDto.insert(_connection, poll);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  @Nullable
  public Object getPollByInternalMessageId(final long internalMessageId,
      @NonNull final Continuation<? super PollDto> $completion) {
    // internalMessageId is compared for equality, and only the first returned row is read.
    final String _sql = "select * from polldto where internalMessageId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, internalMessageId);
        // select * fixes no column order, so each index is looked up by name, and a missing column
        // throws before any row is read.
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfQuestion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "question");
        final int _columnIndexOfAvailableMultiChoice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "availableMultiChoice");
        final int _columnIndexOfIsCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCompleted");
        final int _columnIndexOfCreatedDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDateInMillis");
        final int _columnIndexOfAvailableAutoComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "availableAutoComplete");
        final int _columnIndexOfLifetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime");
        final int _columnIndexOfMyVotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myVotes");
        final int _columnIndexOfPollId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pollId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfUpdateTimestampInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTimestampInMillis");
        final int _columnIndexOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options");
        final int _columnIndexOfNumberOfVoters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numberOfVoters");
        final PollDto _result;
        // When no row matches, the result is null rather than an exception.
        if (_stmt.step()) {
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final String _tmpQuestion;
          if (_stmt.isNull(_columnIndexOfQuestion)) {
            _tmpQuestion = null;
          } else {
            _tmpQuestion = _stmt.getText(_columnIndexOfQuestion);
          }
          final boolean _tmpAvailableMultiChoice;
          final int _tmp;
          // Stored integers are narrowed to int and compared with zero.
          _tmp = (int) (_stmt.getLong(_columnIndexOfAvailableMultiChoice));
          _tmpAvailableMultiChoice = _tmp != 0;
          final boolean _tmpIsCompleted;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsCompleted));
          _tmpIsCompleted = _tmp_1 != 0;
          final long _tmpCreatedDateInMillis;
          _tmpCreatedDateInMillis = _stmt.getLong(_columnIndexOfCreatedDateInMillis);
          final boolean _tmpAvailableAutoComplete;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfAvailableAutoComplete));
          _tmpAvailableAutoComplete = _tmp_2 != 0;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfLifetime)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfLifetime);
          }
          final Duration _tmpLifetime;
          // NULL lifetime text is passed to the converter as null.
          _tmpLifetime = __durationConverter.toDuration(_tmp_3);
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfMyVotes)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfMyVotes);
          }
          final List<Long> _tmpMyVotes;
          _tmpMyVotes = __listLongToStringConverter.toList(_tmp_4);
          final GlobalPollIdDto _tmpGlobalPollId;
          // A global id is built when either id column holds a value. A poll saved without one has
          // both columns NULL and reads back with a null id.
          if (_stmt.isNull(_columnIndexOfPollId) && _stmt.isNull(_columnIndexOfChatId)) {
            _tmpGlobalPollId = null;
          } else {
            final long _tmpPollId;
            _tmpPollId = _stmt.getLong(_columnIndexOfPollId);
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
            _tmpGlobalPollId = new GlobalPollIdDto(_tmpPollId,_tmpChatId);
          }
          final Long _tmpUpdateTimestampInMillis;
          if (_stmt.isNull(_columnIndexOfUpdateTimestampInMillis)) {
            _tmpUpdateTimestampInMillis = null;
          } else {
            _tmpUpdateTimestampInMillis = _stmt.getLong(_columnIndexOfUpdateTimestampInMillis);
          }
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfOptions)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfOptions);
          }
          final List<PollDto.Option> _tmpOptions;
          _tmpOptions = __listPollOptionToJsonConverter.fromJson(_tmp_5);
          final long _tmpNumberOfVoters;
          _tmpNumberOfVoters = _stmt.getLong(_columnIndexOfNumberOfVoters);
          final PollDto.Statistics _tmpStatistics;
          _tmpStatistics = new PollDto.Statistics(_tmpUpdateTimestampInMillis,_tmpOptions,_tmpNumberOfVoters);
          // The constructor puts the global id first and myVotes last, unlike the column order.
          _result = new PollDto(_tmpGlobalPollId,_tmpInternalMessageId,_tmpQuestion,_tmpAvailableMultiChoice,_tmpIsCompleted,_tmpCreatedDateInMillis,_tmpAvailableAutoComplete,_tmpLifetime,_tmpStatistics,_tmpMyVotes);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closed in finally so a throwing read or converter still releases the statement.
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because the converters are created here as fields.
    return Collections.emptyList();
  }
}
