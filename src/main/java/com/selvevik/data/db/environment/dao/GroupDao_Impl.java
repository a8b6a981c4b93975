/*
 * Stores and reads groups in the groups table of a Room database. Each GroupDto becomes ten bound
 * statement parameters on write, and each result row becomes a GroupDto again on read. Writes go
 * through one shared insert adapter inside a write transaction. Reads either run once as
 * suspending calls or as Flows that re-run their query whenever the groups table changes. Every
 * read maps columns the same way: nullable text becomes null, image text goes through
 * RIDSubtypeConverter, the group type must match a constant name exactly, and integer flags become
 * true when nonzero.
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
import com.selvevik.data.db.environment.dto.chat.GroupDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Concrete GroupDao backed by the database passed to the constructor. It keeps no connection of
 * its own; every statement runs on a connection handed out by DBUtil or FlowUtil for the length of
 * one call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl extends GroupDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both save overloads. It prepares the INSERT OR
  // REPLACE statement from createQuery and calls bind once for each entity it writes.
  private final EntityInsertAdapter<GroupDto> __insertAdapterOfGroupDto;

  // One instance serves both the insert binding and every read, so the image text written by
  // toString is the same form later given to fromStringToRemote.
  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  public GroupDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfGroupDto = new EntityInsertAdapter<GroupDto>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final GroupDto entity) {
        // Parameter indexes 1 to 10 follow the column list in createQuery position by position.
        // Reordering one side without the other would store values in the wrong columns.
        statement.bindLong(1, entity.getId());
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDescription());
        }
        // The converter's result is checked for null, and a null result is stored as SQL NULL
        // rather than as text.
        final String _tmp = __rIDSubtypeConverter.toString(entity.getImage());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        if (entity.getInviteCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getInviteCode());
        }
        statement.bindLong(5, entity.getParticipantCount());
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getName());
        }
        // groupType is always bound as text and never as NULL. The stored value is the enum's
        // constant name, so SAVED is stored as the text SAVED.
        statement.bindText(7, __GroupDto_Type_enumToString(entity.getGroupType()));
        // Each boolean flag is stored as the integer 1 for true or 0 for false; the reads below
        // turn any nonzero value back into true.
        final int _tmp_1 = entity.getHasAdmin() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.getVisible() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.getAvailableNewComments() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a new row that collides on a unique key makes SQLite delete the old row
        // and insert the new one. Saving a group that already exists therefore overwrites all ten
        // columns instead of failing.
        return "INSERT OR REPLACE INTO `groups` (`group_id`,`description`,`image`,`inviteCode`,`participantCount`,`name`,`groupType`,`hasAdmin`,`visible`,`availableNewComments`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Object save(final List<GroupDto> groups, final Continuation<? super Unit> $completion) {
    // The arguments false, true make this a writable call wrapped in a transaction, so a failure
    // part way through rolls back the whole list. Elements are bound and inserted in list order
    // with the shared adapter.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfGroupDto.insert(_connection, groups);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object save(final GroupDto group, final Continuation<? super Unit> $completion) {
    // Same write transaction as the list overload, applied to a single entity.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfGroupDto.insert(_connection, group);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<GroupDto>> getGroups() {
    final String _sql = "select * from groups";
    // The Flow is tied to the groups table. It runs the query when collected and again after each
    // change to that table, emitting a fresh list each time; the list is empty when the table has
    // no rows.
    return FlowUtil.createFlow(__db, false, new String[] {"groups"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once per run, before any row is stepped. A
        // missing column throws here instead of reading from a wrong index later.
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfInviteCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inviteCode");
        final int _columnIndexOfParticipantCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "participantCount");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupType");
        final int _columnIndexOfHasAdmin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasAdmin");
        final int _columnIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visible");
        final int _columnIndexOfAvailableNewComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "availableNewComments");
        final List<GroupDto> _result = new ArrayList<GroupDto>();
        // Each step advances to the next row until none remain. Rows arrive in whatever order
        // SQLite returns them, since the query has no ORDER BY.
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfGroupId);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final RemoteRID _tmpImage;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfImage);
          }
          // Both null and non-null text go to the converter, and its result becomes the image
          // field of the new GroupDto.
          _tmpImage = __rIDSubtypeConverter.fromStringToRemote(_tmp);
          final String _tmpInviteCode;
          if (_stmt.isNull(_columnIndexOfInviteCode)) {
            _tmpInviteCode = null;
          } else {
            _tmpInviteCode = _stmt.getText(_columnIndexOfInviteCode);
          }
          final long _tmpParticipantCount;
          _tmpParticipantCount = _stmt.getLong(_columnIndexOfParticipantCount);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final GroupDto.Type _tmpGroupType;
          // This column is read as text with no null check. It must exactly match one of the five
          // constant names, otherwise stringToEnum throws and the whole query fails.
          _tmpGroupType = __GroupDto_Type_stringToEnum(_stmt.getText(_columnIndexOfGroupType));
          final boolean _tmpHasAdmin;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHasAdmin));
          // Any nonzero value reads as true, so a stored 1 gives true and 0 gives false, matching
          // what bind wrote.
          _tmpHasAdmin = _tmp_1 != 0;
          final boolean _tmpVisible;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfVisible));
          _tmpVisible = _tmp_2 != 0;
          final boolean _tmpAvailableNewComments;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfAvailableNewComments));
          _tmpAvailableNewComments = _tmp_3 != 0;
          _result.add(new GroupDto(_tmpId,_tmpDescription,_tmpImage,_tmpInviteCode,_tmpParticipantCount,_tmpName,_tmpGroupType,_tmpHasAdmin,_tmpVisible,_tmpAvailableNewComments));
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when mapping a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object getGroupOnce(final long id, final Continuation<? super GroupDto> $completion) {
    final String _sql = "select * from groups where group_id = ?";
    // The arguments true, false run this as a read-only call without a transaction, unlike the
    // writes above.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfInviteCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inviteCode");
        final int _columnIndexOfParticipantCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "participantCount");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupType");
        final int _columnIndexOfHasAdmin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasAdmin");
        final int _columnIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visible");
        final int _columnIndexOfAvailableNewComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "availableNewComments");
        final GroupDto _result;
        // Only the first row is read. When no row has this group_id, the call returns null rather
        // than throwing.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfGroupId);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final RemoteRID _tmpImage;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfImage);
          }
          _tmpImage = __rIDSubtypeConverter.fromStringToRemote(_tmp);
          final String _tmpInviteCode;
          if (_stmt.isNull(_columnIndexOfInviteCode)) {
            _tmpInviteCode = null;
          } else {
            _tmpInviteCode = _stmt.getText(_columnIndexOfInviteCode);
          }
          final long _tmpParticipantCount;
          _tmpParticipantCount = _stmt.getLong(_columnIndexOfParticipantCount);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final GroupDto.Type _tmpGroupType;
          _tmpGroupType = __GroupDto_Type_stringToEnum(_stmt.getText(_columnIndexOfGroupType));
          final boolean _tmpHasAdmin;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHasAdmin));
          _tmpHasAdmin = _tmp_1 != 0;
          final boolean _tmpVisible;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfVisible));
          _tmpVisible = _tmp_2 != 0;
          final boolean _tmpAvailableNewComments;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfAvailableNewComments));
          _tmpAvailableNewComments = _tmp_3 != 0;
          _result = new GroupDto(_tmpId,_tmpDescription,_tmpImage,_tmpInviteCode,_tmpParticipantCount,_tmpName,_tmpGroupType,_tmpHasAdmin,_tmpVisible,_tmpAvailableNewComments);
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
  public Object getGroupsOnce(final List<Long> ids,
      final Continuation<? super List<GroupDto>> $completion) {
    // The SQL is built before the database call because its placeholder count depends on the list
    // size. For ids [5, 9] the text becomes select * from groups where group_id in (?,?).
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from groups where group_id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds one value per placeholder, starting at position 1, in the list's iteration order.
        // A null element binds NULL, which never equals any group_id, so it matches nothing.
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfInviteCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inviteCode");
        final int _columnIndexOfParticipantCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "participantCount");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupType");
        final int _columnIndexOfHasAdmin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasAdmin");
        final int _columnIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visible");
        final int _columnIndexOfAvailableNewComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "availableNewComments");
        final List<GroupDto> _result = new ArrayList<GroupDto>();
        // Ids without a row are simply absent, and a repeated id does not repeat a row. The result
        // can therefore be shorter than ids, and it is not in ids order.
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfGroupId);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final RemoteRID _tmpImage;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfImage);
          }
          _tmpImage = __rIDSubtypeConverter.fromStringToRemote(_tmp);
          final String _tmpInviteCode;
          if (_stmt.isNull(_columnIndexOfInviteCode)) {
            _tmpInviteCode = null;
          } else {
            _tmpInviteCode = _stmt.getText(_columnIndexOfInviteCode);
          }
          final long _tmpParticipantCount;
          _tmpParticipantCount = _stmt.getLong(_columnIndexOfParticipantCount);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final GroupDto.Type _tmpGroupType;
          _tmpGroupType = __GroupDto_Type_stringToEnum(_stmt.getText(_columnIndexOfGroupType));
          final boolean _tmpHasAdmin;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHasAdmin));
          _tmpHasAdmin = _tmp_1 != 0;
          final boolean _tmpVisible;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfVisible));
          _tmpVisible = _tmp_2 != 0;
          final boolean _tmpAvailableNewComments;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfAvailableNewComments));
          _tmpAvailableNewComments = _tmp_3 != 0;
          _result.add(new GroupDto(_tmpId,_tmpDescription,_tmpImage,_tmpInviteCode,_tmpParticipantCount,_tmpName,_tmpGroupType,_tmpHasAdmin,_tmpVisible,_tmpAvailableNewComments));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<GroupDto> getGroup(final long id) {
    final String _sql = "select * from groups where group_id = ?";
    // Like getGroups, this re-runs after every change to the groups table. It emits the matching
    // group, or null while no row has this id.
    return FlowUtil.createFlow(__db, false, new String[] {"groups"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfInviteCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inviteCode");
        final int _columnIndexOfParticipantCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "participantCount");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupType");
        final int _columnIndexOfHasAdmin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasAdmin");
        final int _columnIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visible");
        final int _columnIndexOfAvailableNewComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "availableNewComments");
        final GroupDto _result;
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfGroupId);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final RemoteRID _tmpImage;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfImage);
          }
          _tmpImage = __rIDSubtypeConverter.fromStringToRemote(_tmp);
          final String _tmpInviteCode;
          if (_stmt.isNull(_columnIndexOfInviteCode)) {
            _tmpInviteCode = null;
          } else {
            _tmpInviteCode = _stmt.getText(_columnIndexOfInviteCode);
          }
          final long _tmpParticipantCount;
          _tmpParticipantCount = _stmt.getLong(_columnIndexOfParticipantCount);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final GroupDto.Type _tmpGroupType;
          _tmpGroupType = __GroupDto_Type_stringToEnum(_stmt.getText(_columnIndexOfGroupType));
          final boolean _tmpHasAdmin;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHasAdmin));
          _tmpHasAdmin = _tmp_1 != 0;
          final boolean _tmpVisible;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfVisible));
          _tmpVisible = _tmp_2 != 0;
          final boolean _tmpAvailableNewComments;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfAvailableNewComments));
          _tmpAvailableNewComments = _tmp_3 != 0;
          _result = new GroupDto(_tmpId,_tmpDescription,_tmpImage,_tmpInviteCode,_tmpParticipantCount,_tmpName,_tmpGroupType,_tmpHasAdmin,_tmpVisible,_tmpAvailableNewComments);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object changeToPrivate(final long id, final Continuation<? super Unit> $completion) {
    // Changes only the visible flag, setting it to 0. An id with no row updates nothing and raises
    // no error.
    final String _sql = "update groups set visible = 0 where group_id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // One step executes the update; there is no result row to read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Writes the enum as its exact constant name. stringToEnum below accepts the same five strings,
  // so values round-trip: ORDINARY is written as ORDINARY and read back as ORDINARY.
  private String __GroupDto_Type_enumToString(@NonNull final GroupDto.Type _value) {
    switch (_value) {
      case P2P:
      return "P2P";
      case ORDINARY:
      return "ORDINARY";
      case GENERAL:
      return "GENERAL";
      case RANDOM:
      return "RANDOM";
      case SAVED:
      return "SAVED";
      default:
      // Throws for any value outside the five listed, which makes bind fail before the row is
      // inserted.
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matching is case-sensitive. The stored text P2P maps to P2P, but p2p falls to the default
  // branch and throws IllegalArgumentException.
  private GroupDto.Type __GroupDto_Type_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "P2P": {
        return GroupDto.Type.P2P;
      }
      case "ORDINARY": {
        return GroupDto.Type.ORDINARY;
      }
      case "GENERAL": {
        return GroupDto.Type.GENERAL;
      }
      case "RANDOM": {
        return GroupDto.Type.RANDOM;
      }
      case "SAVED": {
        return GroupDto.Type.SAVED;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Empty because the one converter this class uses, RIDSubtypeConverter, is constructed by the
  // class itself in its field initializer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
