/*
 * Stores and reads records of deleted contacts in the deleted_contact table through Room, keyed by
 * account and user. Every write goes through one insert adapter whose INSERT OR REPLACE maps each
 * DTO field to a column, with two converters turning the contact type and the avatar id into text.
 * Reads map each row back through one shared row reader that uses the same converters. Lookups and
 * removals by user build an IN list with one placeholder per id through __inList and then fill it
 * with __bindKeys, which binds the account first, so the two helpers must be used together on the
 * same list.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.RemoteRID;
import com.selvevik.data.db.app.converter.EnumContactEstablishTypeToStringConverter;
import com.selvevik.data.db.app.dto.contact.ContactEstablishType;
import com.selvevik.data.db.app.dto.contact.DeletedContactDto;
import com.selvevik.data.db.common.converter.RIDSubtypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class DeletedContactDao_Impl extends DeletedContactDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; each call prepares the INSERT OR
  // REPLACE below and binds one DTO.
  private final EntityInsertAdapter<DeletedContactDto> __insertAdapterOfDeletedContactDto;

  // Shared by bind and the row reader, so avatar ids are written and read in the same text form.
  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  // Turns ContactEstablishType into the text stored in deleted_type and back: bind uses fromType,
  // the row reader uses toType.
  private final EnumContactEstablishTypeToStringConverter __enumContactEstablishTypeToStringConverter = new EnumContactEstablishTypeToStringConverter();

  public DeletedContactDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDeletedContactDto = new EntityInsertAdapter<DeletedContactDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a new row that clashes with an existing one on a unique key makes
        // SQLite drop the old row first, so inserting the same contact twice leaves one row
        // holding the latest values.
        return "INSERT OR REPLACE INTO `deleted_contact` (`deleted_id`,`deleted_accountId`,`deleted_userId`,`deleted_ownerUserId`,`deleted_firstName`,`deleted_lastName`,`deleted_patronymic`,`deleted_type`,`deleted_avatar`,`deleted_phone`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final DeletedContactDto entity) {
        // Placeholder numbers follow the column list in the query, from 1 for deleted_id to 10 for
        // deleted_phone. Nullable fields are checked first and written as SQL NULL, so the row
        // reader can give null back.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAccountId());
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getUserId());
        }
        statement.bindLong(4, entity.getOwnerUserId());
        statement.bindText(5, entity.getFirstName());
        if (entity.getLastName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getLastName());
        }
        if (entity.getPatronymic() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getPatronymic());
        }
        // The type has no null branch: it is always written as converter text, and the row reader
        // reads this column without an isNull check.
        statement.bindText(8, __enumContactEstablishTypeToStringConverter.fromType(entity.getType()));
        // The avatar is converted before the null check, because the converter's text result, not
        // the RemoteRID itself, decides between NULL and text.
        final String _tmp = __rIDSubtypeConverter.toString(entity.getAvatar());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp);
        }
        if (entity.getPhone() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getPhone());
        }
      }
    };
  }

  @Override
  public Object getByUserId(final long accountId, final long userId,
      final Continuation<? super List<DeletedContactDto>> $completion) {
    // Wraps the one id in a list so the single and batch lookups share the same SQL building and
    // binding.
    return getByUserIds(accountId, Collections.singletonList(userId), $completion);
  }

  @Override
  public Object getByUserIds(final long accountId, final List<Long> userIds,
      final Continuation<? super List<DeletedContactDto>> $completion) {
    // Example: ids [7, 9] give "... deleted_accountId = ? and deleted_userId in (?,?)", and
    // __bindKeys fills placeholder 1 with the account and 2 and 3 with the ids. An empty list
    // gives "in ()", which SQLite treats as matching nothing.
    final String _sql = __inList("select * from deleted_contact where deleted_accountId = ? and deleted_userId in (", userIds.size());
    // The flags ask for a read-only connection without a transaction; the list the lambda returns
    // becomes the coroutine's result.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // The statement is closed in finally, so a failed bind or row read still releases it.
      try {
        __bindKeys(_stmt, accountId, userIds);
        final List<DeletedContactDto> _result = new ArrayList<DeletedContactDto>();
        // Each step moves to the next matching row; rows come in no set order, because the query
        // has no order by.
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_DeletedContactDto(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getPhones(final Continuation<? super List<Long>> $completion) {
    // Rows without a phone have nothing to give and are left out.
    final String _sql = "select deleted_phone from deleted_contact where deleted_phone is not null";
    // There is no account filter, so phones of every account's deleted contacts are returned,
    // duplicates included.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          // Column 0 is deleted_phone, the only selected column, and the where clause guarantees
          // it is not NULL here.
          _result.add(_stmt.getLong(0));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object removeByUserId(final long accountId, final long userId,
      final Continuation<? super Unit> $completion) {
    return removeByUserIds(accountId, Collections.singletonList(userId), $completion);
  }

  @Override
  public Object removeByUserIds(final long accountId, final List<Long> userIds,
      final Continuation<? super Unit> $completion) {
    final String _sql = __inList("delete from deleted_contact where deleted_accountId = ? and deleted_userId in (", userIds.size());
    // A write connection inside a transaction, so the delete commits as one step.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        __bindKeys(_stmt, accountId, userIds);
        // A delete yields no rows, so one step runs it to completion; ids without a row simply
        // match nothing.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object insert(final DeletedContactDto dto, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The adapter prepares the INSERT OR REPLACE, binds this one DTO and runs it on the borrowed
      // connection.
      __insertAdapterOfDeletedContactDto.insert(_connection, dto);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object replace(final DeletedContactDto dto, final Continuation<? super Unit> $completion) {
    // Runs the inherited replace body inside one transaction, so every statement it issues commits
    // or rolls back together.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return DeletedContactDao_Impl.super.replace(dto, _cont);
    }, $completion);
  }

  @Override
  public Object replaceAll(final List<DeletedContactDto> dtos, final Continuation<? super Unit> $completion) {
    // The same for a batch: a failure part way rolls back everything the inherited body wrote for
    // the list.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return DeletedContactDao_Impl.super.replaceAll(dtos, _cont);
    }, $completion);
  }

  // The statement ends with "in (": one placeholder per key and the closing bracket are added here.
  private static String __inList(final String _sqlStart, final int size) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append(_sqlStart);
    StringUtil.appendPlaceholders(_stringBuilder, size);
    _stringBuilder.append(")");
    return _stringBuilder.toString();
  }

  // The binding order matches the SQL from __inList: the account fills placeholder 1 and the ids
  // fill 2 onward in list order. A null id is bound as NULL, and because "deleted_userId in
  // (NULL)" is never true in SQL, it matches no row.
  private static void __bindKeys(final SQLiteStatement _stmt, final long accountId, final List<Long> userIds) {
    _stmt.bindLong(1, accountId);
    int _argIndex = 2;
    for (Long _item : userIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
  }

  @NonNull
  private DeletedContactDto __entityStatementConverter_DeletedContactDto(@NonNull final SQLiteStatement statement) {
    // Columns are found by name, so the column order of "select *" does not matter, but a missing
    // column throws.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted_id");
    final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted_accountId");
    final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted_userId");
    final int _columnIndexOfOwnerUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted_ownerUserId");
    final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted_firstName");
    final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted_lastName");
    final int _columnIndexOfPatronymic = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted_patronymic");
    final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted_type");
    final int _columnIndexOfAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted_avatar");
    final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted_phone");
    // Nullable columns are tested with isNull first, so a stored NULL comes back as null in the
    // DTO rather than as 0.
    final Long _tmpUserId = statement.isNull(_columnIndexOfUserId) ? null : statement.getLong(_columnIndexOfUserId);
    final String _tmpLastName = statement.isNull(_columnIndexOfLastName) ? null : statement.getText(_columnIndexOfLastName);
    final String _tmpPatronymic = statement.isNull(_columnIndexOfPatronymic) ? null : statement.getText(_columnIndexOfPatronymic);
    // Read without a null check, which relies on bind always writing text to this column.
    final ContactEstablishType _tmpType = __enumContactEstablishTypeToStringConverter.toType(statement.getText(_columnIndexOfType));
    final RemoteRID _tmpAvatar = __rIDSubtypeConverter.fromStringToRemote(statement.isNull(_columnIndexOfAvatar) ? null : statement.getText(_columnIndexOfAvatar));
    final Long _tmpPhone = statement.isNull(_columnIndexOfPhone) ? null : statement.getLong(_columnIndexOfPhone);
    return new DeletedContactDto(statement.getLong(_columnIndexOfId), statement.getLong(_columnIndexOfAccountId), _tmpUserId,
        statement.getLong(_columnIndexOfOwnerUserId), statement.getText(_columnIndexOfFirstName), _tmpLastName, _tmpPatronymic,
        _tmpType, _tmpAvatar, _tmpPhone);
  }

  // Empty because both converters are created here as fields, so none has to be supplied when the
  // database is built.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
