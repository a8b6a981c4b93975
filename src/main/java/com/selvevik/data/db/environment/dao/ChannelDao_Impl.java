/*
 * Implements ChannelDao over Room for ChannelDto rows. All writes go through one insert adapter
 * that upserts rows, and every read passes each result row to
 * __entityStatementConverter_ChannelDto. The insert column list, the bind positions and that
 * converter must therefore stay in step. Suspending methods run through DBUtil.performSuspending,
 * while the two Flow methods run their query again whenever Room reports that the ChannelDto table
 * changed. Booleans are stored as 0 or 1, the type enum as its name, and the image through
 * RIDSubtypeConverter.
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

import com.selvevik.common.RemoteRID;
import com.selvevik.data.db.common.converter.RIDSubtypeConverter;
import com.selvevik.data.db.environment.dto.ChannelDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ChannelDao_Impl implements ChannelDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ChannelDto> __insertAdapterOfChannelDto;

  // Shared by writes and reads: toString when binding and fromStringToRemote when reading. A saved
  // image reads back equal only if these two calls undo each other.
  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  public ChannelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfChannelDto = new EntityInsertAdapter<ChannelDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Because of OR REPLACE, a row that clashes with an existing one on a unique key is
        // deleted and written again instead of failing, so saving a channel again overwrites it.
        return "INSERT OR REPLACE INTO `ChannelDto` (`id`,`name`,`description`,`image`,`type`,`isPublic`,`participantCount`,`inviteCode`,`availableNewComments`,`availableNewReactions`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ChannelDto entity) {
        // Positions 1 to 10 follow the column list in createQuery. Reordering one side without the
        // other puts values into the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
        // Description, image and inviteCode may be null and are then bound as SQL NULL; name and
        // type are always bound as text.
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        final String _tmp = __rIDSubtypeConverter.toString(entity.getImage());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        statement.bindText(5, __ChannelDto_Type_enumToString(entity.getType()));
        // Booleans are written as 1 or 0 and read back as != 0, so true and false survive the
        // integer column.
        final int _tmp_1 = entity.isPublic() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindLong(7, entity.getParticipantCount());
        if (entity.getInviteCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getInviteCode());
        }
        final int _tmp_2 = entity.getAvailableNewComments() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.getAvailableNewReactions() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
      }
    };
  }

  @Override
  public Object save(final ChannelDto channel, final Continuation<? super Unit> $completion) {
    // Runs as a write inside a transaction (read-only false, in-transaction true); the
    // continuation resumes once the insert has finished.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfChannelDto.insert(_connection, channel);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object save(final List<ChannelDto> channels, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The whole list is inserted within one transaction, so a failing row leaves none of the
      // list stored. An empty list writes nothing.
      __insertAdapterOfChannelDto.insert(_connection, channels);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object changeToPrivate(final long id, final Continuation<? super Unit> $completion) {
    // Only clears isPublic. If no row has this id, the update matches nothing and returns
    // normally.
    final String _sql = "update ChannelDto set isPublic = 0 where id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // The statement is closed in finally, so it is released even when binding or stepping
      // throws.
      try {
        _stmt.bindLong(1, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<ChannelDto> getChannel(final long id) {
    // The flow watches the whole ChannelDto table, so any write to it, even to other ids, runs
    // this query again and emits the result again.
    final String _sql = "select * from ChannelDto where id = ?";
    // Emits null while no channel has this id.
    return FlowUtil.createFlow(__db, false, new String[] {"ChannelDto"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        return _stmt.step() ? __entityStatementConverter_ChannelDto(_stmt) : null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getChannelOnce(final long id, final Continuation<? super ChannelDto> $completion) {
    final String _sql = "select * from ChannelDto where id = ?";
    // One-shot read with no transaction. It returns null when no row has the id, and otherwise
    // converts only the first row.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        return _stmt.step() ? __entityStatementConverter_ChannelDto(_stmt) : null;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getChannelsOnce(final List<Long> ids,
      final Continuation<? super List<ChannelDto>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Builds one placeholder per id. For ids [4, 9] the SQL becomes "select * from ChannelDto
    // where id in (?,?)", with 4 bound at index 1 and 9 at index 2.
    _stringBuilder.append("select * from ChannelDto where id in (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : ids) {
          // A null id is bound as NULL, which equals nothing in SQL, so it adds no row.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final List<ChannelDto> _result = new ArrayList<ChannelDto>();
        // Rows come back in SQLite's order, not in the order of ids, and a repeated id still
        // yields its row only once.
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ChannelDto(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<ChannelDto>> getChannels() {
    final String _sql = "select * from ChannelDto";
    // Emits the whole table as a new list after every change to ChannelDto; an empty table emits
    // an empty list.
    return FlowUtil.createFlow(__db, false, new String[] {"ChannelDto"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<ChannelDto> _result = new ArrayList<ChannelDto>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ChannelDto(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  private ChannelDto __entityStatementConverter_ChannelDto(@NonNull final SQLiteStatement statement) {
    // Column indices are looked up by name on each call, so the result may list columns in any
    // order. A column missing from the result makes getColumnIndexOrThrow throw.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
    final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
    final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image");
    final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
    final int _columnIndexOfIsPublic = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isPublic");
    final int _columnIndexOfParticipantCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "participantCount");
    final int _columnIndexOfInviteCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "inviteCode");
    final int _columnIndexOfAvailableNewComments = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "availableNewComments");
    final int _columnIndexOfAvailableNewReactions = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "availableNewReactions");
    final String _tmpDescription = statement.isNull(_columnIndexOfDescription) ? null : statement.getText(_columnIndexOfDescription);
    final RemoteRID _tmpImage = __rIDSubtypeConverter.fromStringToRemote(statement.isNull(_columnIndexOfImage) ? null : statement.getText(_columnIndexOfImage));
    final String _tmpInviteCode = statement.isNull(_columnIndexOfInviteCode) ? null : statement.getText(_columnIndexOfInviteCode);
    // The stored type text goes through __ChannelDto_Type_stringToEnum, which throws on any name
    // it does not know.
    return new ChannelDto(statement.getLong(_columnIndexOfId), statement.getText(_columnIndexOfName), _tmpDescription, _tmpImage,
        __ChannelDto_Type_stringToEnum(statement.getText(_columnIndexOfType)), statement.getLong(_columnIndexOfIsPublic) != 0,
        statement.getLong(_columnIndexOfParticipantCount), _tmpInviteCode, statement.getLong(_columnIndexOfAvailableNewComments) != 0,
        statement.getLong(_columnIndexOfAvailableNewReactions) != 0);
  }

  private String __ChannelDto_Type_enumToString(@NonNull final ChannelDto.Type _value) {
    // Stores the enum as its constant name. The default branch throws for any constant not listed,
    // so a new ChannelDto.Type needs a case here and in the reverse mapping.
    switch (_value) {
      case ORDINARY:
      return "ORDINARY";
      case APP_NEWS:
      return "APP_NEWS";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private ChannelDto.Type __ChannelDto_Type_stringToEnum(@NonNull final String _value) {
    // Matches the stored text exactly and case-sensitively; "ordinary" or any unknown name throws
    // IllegalArgumentException.
    switch (_value) {
      case "ORDINARY":
      return ChannelDto.Type.ORDINARY;
      case "APP_NEWS":
      return ChannelDto.Type.APP_NEWS;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because this class creates its only converter itself, so the database has to supply
    // none for this DAO.
    return Collections.emptyList();
  }
}
