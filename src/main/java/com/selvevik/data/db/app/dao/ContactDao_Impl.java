/*
 * A Room DAO implementation for the contact table that runs every query through DBUtil on the
 * database. Reads prepare a statement, bind long arguments, step once and map the row by column
 * name through one converter method. Writes go either through two insert adapters that differ only
 * in their conflict clause or through a shared helper for parameterized deletes. insertContact and
 * updateContacts run ContactDao's own implementations inside one transaction, so any DAO calls
 * made during them share it. Type and avatar values pass through the two converter instances held
 * as fields.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.RemoteRID;
import com.selvevik.data.db.app.converter.EnumContactEstablishTypeToStringConverter;
import com.selvevik.data.db.app.dto.contact.ContactEstablishType;
import com.selvevik.data.db.app.dto.contact.ContactDto;
import com.selvevik.data.db.common.converter.RIDSubtypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ContactDao_Impl extends ContactDao {
  private final RoomDatabase __db;

  // Used by _insertContact, so a row with an existing primary key is replaced.
  private final EntityInsertAdapter<ContactDto> __insertAdapterOfContactDto;

  // Used by _insertContacts, where a conflicting row throws instead of replacing. Because the
  // insert runs in a transaction, the batch is then not committed.
  private final EntityInsertAdapter<ContactDto> __insertAdapterOfContactDto_1;

  // Maps the avatar between RemoteRID and its stored text, and a null result is stored as SQL
  // NULL.
  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  private final EnumContactEstablishTypeToStringConverter __enumContactEstablishTypeToStringConverter = new EnumContactEstablishTypeToStringConverter();

  public ContactDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Parameters are bound by position, 1 to 10, in the column order of the INSERT. Nullable
    // fields bind NULL explicitly, while id, accountId, ownerUserId, firstName and type are always
    // bound as values.
    this.__insertAdapterOfContactDto = new EntityInsertAdapter<ContactDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `contact` (`contact_id`,`contact_accountId`,`contact_userId`,`contact_ownerUserId`,`contact_firstName`,`contact_lastName`,`contact_patronymic`,`contact_type`,`contact_avatar`,`contact_phone`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ContactDto entity) {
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
        statement.bindText(8, __enumContactEstablishTypeToStringConverter.fromType(entity.getType()));
        // The avatar converter can return null, which is stored as NULL in column 9.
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
    // Binds exactly as the adapter above; only the conflict clause differs.
    this.__insertAdapterOfContactDto_1 = new EntityInsertAdapter<ContactDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `contact` (`contact_id`,`contact_accountId`,`contact_userId`,`contact_ownerUserId`,`contact_firstName`,`contact_lastName`,`contact_patronymic`,`contact_type`,`contact_avatar`,`contact_phone`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ContactDto entity) {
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
        statement.bindText(8, __enumContactEstablishTypeToStringConverter.fromType(entity.getType()));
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
  public Object deleteContact(final long id, final Continuation<? super Unit> $completion) {
    // Completes the same way whether or not any row matched the id.
    return __run("delete from contact where contact_id = ?", new long[] {id}, $completion);
  }

  @Override
  public Object getContactOnce(final long accountId, final long contactId,
      final Continuation<? super ContactDto> $completion) {
    // For example, getContactOnce(7, 42) binds 7 to contact_accountId and 42 to contact_id,
    // following the first and second order of __getOne. When no row matches, it returns null.
    return __getOne("select * from contact where contact_accountId = ? and contact_id = ? limit 1", accountId, contactId, $completion);
  }

  @Override
  public Object getContactByUserId(final long accountId, final long userId,
      final Continuation<? super ContactDto> $completion) {
    // Without a limit, only the first row stepped is converted and the rest are ignored; when no
    // row matches, it returns null.
    return __getOne("select * from contact where contact_accountId = ? and contact_userId = ?", accountId, userId, $completion);
  }

  @Override
  protected Object _getContactIdByUserId(final long accountId, final long userId,
      final Continuation<? super Long> $completion) {
    // The SQL takes userId before accountId, the reverse of the method's parameters, so the bind
    // calls below follow the SQL order.
    final String _sql = "select contact_id from contact where contact_userId = ? and contact_accountId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, userId);
        _stmt.bindLong(2, accountId);
        // Null is returned both when no row matches and when the selected contact_id is NULL.
        if (_stmt.step() && !_stmt.isNull(0)) {
          return _stmt.getLong(0);
        }
        return null;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object _insertContact(final ContactDto contact, final Continuation<? super Unit> $completion) {
    // Writes pass isReadOnly false and inTransaction true, the reverse of the reads.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfContactDto.insert(_connection, contact);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  protected Object _deleteAllContacts(final Continuation<? super Unit> $completion) {
    // An empty array binds nothing, so every contact row is removed, whatever its account.
    return __run("delete from contact", new long[0], $completion);
  }

  @Override
  protected Object _insertContacts(final List<ContactDto> contacts, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfContactDto_1.insert(_connection, contacts);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertContact$business_app(final ContactDto contact, final Continuation<? super Boolean> $completion) {
    // The transaction wraps ContactDao's own implementation and hands it the inner continuation,
    // so DAO calls made during it commit or roll back together.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return ContactDao_Impl.super.insertContact$business_app(contact, _cont);
    }, $completion);
  }

  @Override
  public Object updateContacts$business_app(final List<ContactDto> allActualContacts,
      final Continuation<? super Unit> $completion) {
    // The bulk update is wrapped the same way, so a failure inside it rolls back every change it
    // made.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return ContactDao_Impl.super.updateContacts$business_app(allActualContacts, _cont);
    }, $completion);
  }

  // Shared by the two single-contact reads. It binds two longs in order and converts the first
  // row, or returns null when there is no row.
  private Object __getOne(final String _sql, final long first, final long second,
      final Continuation<? super ContactDto> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, first);
        _stmt.bindLong(2, second);
        return _stmt.step() ? __entityStatementConverter_ContactDto(_stmt) : null;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Binds each long to the placeholder at its index plus one, so the array length must match the
  // number of ? in the SQL.
  private Object __run(final String _sql, final long[] args, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        for (int _i = 0; _i < args.length; _i++) {
          _stmt.bindLong(_i + 1, args[_i]);
        }
        // A single step runs the DELETE, and no result rows are read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Columns are located by name, so the column order of select * does not matter, but a query that
  // lacks any of the ten columns throws.
  @NonNull
  private ContactDto __entityStatementConverter_ContactDto(@NonNull final SQLiteStatement statement) {
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_id");
    final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_accountId");
    final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_userId");
    final int _columnIndexOfOwnerUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_ownerUserId");
    final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_firstName");
    final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_lastName");
    final int _columnIndexOfPatronymic = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_patronymic");
    final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_type");
    final int _columnIndexOfAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_avatar");
    final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_phone");
    // Nullable columns are checked with isNull first. For example, a NULL contact_userId becomes a
    // null userId rather than 0.
    final Long _tmpUserId = statement.isNull(_columnIndexOfUserId) ? null : statement.getLong(_columnIndexOfUserId);
    final String _tmpLastName = statement.isNull(_columnIndexOfLastName) ? null : statement.getText(_columnIndexOfLastName);
    final String _tmpPatronymic = statement.isNull(_columnIndexOfPatronymic) ? null : statement.getText(_columnIndexOfPatronymic);
    final ContactEstablishType _tmpType = __enumContactEstablishTypeToStringConverter.toType(statement.getText(_columnIndexOfType));
    // The avatar text, or null, goes through the converter to become a RemoteRID.
    final RemoteRID _tmpAvatar = __rIDSubtypeConverter.fromStringToRemote(statement.isNull(_columnIndexOfAvatar) ? null : statement.getText(_columnIndexOfAvatar));
    final Long _tmpPhone = statement.isNull(_columnIndexOfPhone) ? null : statement.getLong(_columnIndexOfPhone);
    // Non-null columns are read directly inside the constructor call, in ContactDto's parameter
    // order.
    return new ContactDto(statement.getLong(_columnIndexOfId), statement.getLong(_columnIndexOfAccountId), _tmpUserId,
        statement.getLong(_columnIndexOfOwnerUserId), statement.getText(_columnIndexOfFirstName), _tmpLastName, _tmpPatronymic,
        _tmpType, _tmpAvatar, _tmpPhone);
  }

  // The list is empty because both converters are created as fields of this class rather than
  // supplied to the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
