package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.app.dto.UpdateUserDto;
import com.selvevik.data.db.app.dto.UserDto;
import com.selvevik.data.db.common.converter.ListLongToJsonConverter;
import com.selvevik.data.db.common.converter.ListStringToJsonConverter;
import com.selvevik.data.db.common.converter.RIDSubtypeConverter;

import java.util.Collections;
import java.util.List;

import javax.annotation.processing.Generated;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends UserDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<UserDto> __insertAdapterOfUserDto;

  private final EntityDeleteOrUpdateAdapter<UserDto> __updateAdapterOfUserDto;

  private final EntityDeleteOrUpdateAdapter<UpdateUserDto> __updateAdapterOfUpdateUserDtoAsUserDto;

  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

  private final ListLongToJsonConverter __listLongToJsonConverter = new ListLongToJsonConverter();

  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserDto = new EntityInsertAdapter<UserDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`id`,`phone`,`email`,`firstName`,`lastName`,`patronymic`,`smallAvatar`,`jobTitle`,`additionalEmails`,`additionalPhones`,`hidePhone`,`deactivated`,`sipNumber`,`imported`,`largeAvatar`,`isBot`,`shortBotDescription`,`longBotDescription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final UserDto entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getPhone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPhone());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEmail());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLastName());
        }
        if (entity.getPatronymic() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPatronymic());
        }
        final String _tmp = __rIDSubtypeConverter.toString(entity.getSmallAvatar());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp);
        }
        if (entity.getJobTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getJobTitle());
        }
        final String _tmp_1 = __listStringToJsonConverter.toJson(entity.getAdditionalEmails());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_1);
        }
        final String _tmp_2 = __listLongToJsonConverter.toJson(entity.getAdditionalPhones());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_2);
        }
        final int _tmp_3 = entity.getHidePhone() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.getDeactivated() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        if (entity.getSipNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getSipNumber());
        }
        final int _tmp_5 = entity.getImported() ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        final String _tmp_6 = __rIDSubtypeConverter.toString(entity.getLargeAvatar());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_6);
        }
        final int _tmp_7 = entity.isBot() ? 1 : 0;
        statement.bindLong(16, _tmp_7);
        if (entity.getShortBotDescription() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getShortBotDescription());
        }
        if (entity.getLongBotDescription() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getLongBotDescription());
        }
      }
    };
    this.__updateAdapterOfUserDto = new EntityDeleteOrUpdateAdapter<UserDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `user` SET `id` = ?,`phone` = ?,`email` = ?,`firstName` = ?,`lastName` = ?,`patronymic` = ?,`smallAvatar` = ?,`jobTitle` = ?,`additionalEmails` = ?,`additionalPhones` = ?,`hidePhone` = ?,`deactivated` = ?,`sipNumber` = ?,`imported` = ?,`largeAvatar` = ?,`isBot` = ?,`shortBotDescription` = ?,`longBotDescription` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final UserDto entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getPhone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPhone());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEmail());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLastName());
        }
        if (entity.getPatronymic() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPatronymic());
        }
        final String _tmp = __rIDSubtypeConverter.toString(entity.getSmallAvatar());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp);
        }
        if (entity.getJobTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getJobTitle());
        }
        final String _tmp_1 = __listStringToJsonConverter.toJson(entity.getAdditionalEmails());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_1);
        }
        final String _tmp_2 = __listLongToJsonConverter.toJson(entity.getAdditionalPhones());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_2);
        }
        final int _tmp_3 = entity.getHidePhone() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.getDeactivated() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        if (entity.getSipNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getSipNumber());
        }
        final int _tmp_5 = entity.getImported() ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        final String _tmp_6 = __rIDSubtypeConverter.toString(entity.getLargeAvatar());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_6);
        }
        final int _tmp_7 = entity.isBot() ? 1 : 0;
        statement.bindLong(16, _tmp_7);
        if (entity.getShortBotDescription() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getShortBotDescription());
        }
        if (entity.getLongBotDescription() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getLongBotDescription());
        }
        statement.bindLong(19, entity.getId());
      }
    };
    this.__updateAdapterOfUpdateUserDtoAsUserDto = new EntityDeleteOrUpdateAdapter<UpdateUserDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `user` SET `id` = ?,`firstName` = ?,`lastName` = ?,`patronymic` = ?,`smallAvatar` = ?,`jobTitle` = ?,`additionalEmails` = ?,`additionalPhones` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UpdateUserDto entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getFirstName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLastName());
        }
        if (entity.getPatronymic() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPatronymic());
        }
        final String _tmp = __rIDSubtypeConverter.toString(entity.getSmallAvatar());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        if (entity.getJobTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getJobTitle());
        }
        final String _tmp_1 = __listStringToJsonConverter.toJson(entity.getAdditionalEmails());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_1);
        }
        final String _tmp_2 = __listLongToJsonConverter.toJson(entity.getAdditionalPhones());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_2);
        }
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  public Object save(final UserDto dto, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfUserDto.insert(_connection, dto);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  protected Object _update(final UserDto user, final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __updateAdapterOfUserDto.handle(_connection, user);
    }, $completion);
  }

  @Override
  public Object update$business_app(final UpdateUserDto user,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfUpdateUserDtoAsUserDto.handle(_connection, user);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  protected Object _count(final long id, final Continuation<? super Integer> $completion) {
    final String _sql = "select count(id) from user where id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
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
