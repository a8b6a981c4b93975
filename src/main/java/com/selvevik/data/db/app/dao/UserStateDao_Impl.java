package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.app.dto.UserStateDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.processing.Generated;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserStateDao_Impl implements UserStateDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<UserStateDto> __insertAdapterOfUserStateDto;

  public UserStateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserStateDto = new EntityInsertAdapter<UserStateDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `UserStateDto` (`id`,`isOnline`,`lastSeenInMillis`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserStateDto entity) {
        statement.bindLong(1, entity.getId());
        final int _tmp = entity.isOnline() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getLastSeenInMillis());
      }
    };
  }

  @Override
  public Object insert(final UserStateDto userStateDto, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfUserStateDto.insert(_connection, userStateDto);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<UserStateDto>> getState(final List<Long> ids) {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("select * from UserStateDto where id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    return FlowUtil.createFlow(__db, false, new String[] {"UserStateDto"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isOnline");
        final int _columnIndexOfLastSeenInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastSeenInMillis");
        final List<UserStateDto> _result = new ArrayList<UserStateDto>();
        while (_stmt.step()) {
          final UserStateDto _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final boolean _tmpIsOnline;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsOnline));
          _tmpIsOnline = _tmp != 0;
          final long _tmpLastSeenInMillis;
          _tmpLastSeenInMillis = _stmt.getLong(_columnIndexOfLastSeenInMillis);
          _item_1 = new UserStateDto(_tmpId,_tmpIsOnline,_tmpLastSeenInMillis);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object update(final List<Long> onlineUserIds, final long lastSeenInMillis,
      final Continuation<? super Unit> $completion) {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("\n        update UserStateDto ");
    _sb.append("\n        set isOnline = id in (");
    final int _inputSize = onlineUserIds.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append("), lastSeenInMillis = ");
    _sb.append("?");
    _sb.append("\n");
    _sb.append("    ");
    final String _sql = _sb.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : onlineUserIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, lastSeenInMillis);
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
