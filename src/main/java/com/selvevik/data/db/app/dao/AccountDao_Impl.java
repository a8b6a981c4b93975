/*
 * Maps rows of the SQLite `account` table to and from `AccountDto` objects through Room, and runs
 * single-column updates keyed by `accountId`. Writes go through two adapters built once in the
 * constructor: one full-row insert and one partial update. Reads go through prepared statements
 * whose columns are turned back into DTO fields. Lists, avatar ids and the unread-messages enum
 * are stored as text, and booleans are stored as 1 or 0. Every method runs against the one shared
 * `__db`. The two `save` overloads run the inherited logic inside a single transaction.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.RemoteRID;
import com.selvevik.data.db.app.dto.AccountDto;
import com.selvevik.data.db.app.dto.AccountTypeOfUnreadMessagesDto;
import com.selvevik.data.db.app.dto.PusherUpdateAccountDto;
import com.selvevik.data.db.app.dto.UpdateAccountDto;
import com.selvevik.data.db.common.converter.ListLongToJsonConverter;
import com.selvevik.data.db.common.converter.ListStringToJsonConverter;
import com.selvevik.data.db.common.converter.RIDSubtypeConverter;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl extends AccountDao {
  // Database that every statement, adapter call, transaction and flow in this class runs against;
  // it is supplied once at construction and never replaced.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every `insert` call; its SQL and bind order are
  // fixed for the life of this object.
  private final EntityInsertAdapter<AccountDto> __insertAdapterOfAccountDto;

  // Adapter that writes an `UpdateAccountDto` into existing `account` rows, touching only the
  // subset of columns that the DTO carries.
  private final EntityDeleteOrUpdateAdapter<UpdateAccountDto> __updateAdapterOfUpdateAccountDtoAsAccountDto;

  // Converts `RemoteRID` avatar values to text and back; the same instance serves both avatar
  // columns, in the binds and in the row reads.
  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  // Turns the additional-emails list into text on write and parses it back on read.
  private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

  // Same role as the string-list converter, but for the additional-phones list of longs.
  private final ListLongToJsonConverter __listLongToJsonConverter = new ListLongToJsonConverter();

  // Field initializers run before this body, so the three converters already exist when the
  // anonymous adapters below capture and later use them.
  public AccountDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAccountDto = new EntityInsertAdapter<AccountDto>() {
      @Override
      protected @NonNull String createQuery() {
        // The 18 placeholders are filled by index in `bind` below, so the column list and the bind
        // indexes must stay in the same order. OR REPLACE makes an insert for an existing key
        // overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `account` (`accountId`,`phone`,`email`,`firstName`,`lastName`,`patronymic`,`smallAvatar`,`jobTitle`,`additionalEmails`,`additionalPhones`,`hidePhone`,`typeOfUnreadMessages`,`tfaEnabled`,`messagesPreviewDisabled`,`showNonContactAsContact`,`sipNumber`,`external`,`largeAvatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final AccountDto entity) {
        // Bound with no null branch; this is the key every WHERE clause in this class filters on.
        statement.bindLong(1, entity.getId());
        // Each nullable field takes the same path: a null value binds SQL NULL, otherwise the
        // value is bound.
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
        // The avatar is first converted to text. Whatever the converter returns for a null avatar
        // decides whether NULL is stored.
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
        // Both list fields are stored as text produced by the converters, so the stored format is
        // whatever those converters write and later parse back in the queries.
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
        // SQLite has no boolean type, so each flag is stored as 1 for true or 0 for false; the
        // queries read any nonzero value back as true.
        final long _tmp_3 = entity.getHidePhone() ? 1L : 0L;
        statement.bindLong(11, _tmp_3);
        // The enum is stored as its constant name. There is no null branch, so a null value throws
        // from the switch in the helper.
        statement.bindText(12, __AccountTypeOfUnreadMessagesDto_enumToString(entity.getTypeOfUnreadMessages()));
        final long _tmp_4 = entity.getTfaEnabled() ? 1L : 0L;
        statement.bindLong(13, _tmp_4);
        final long _tmp_5 = entity.getMessagesPreviewDisabled() ? 1L : 0L;
        statement.bindLong(14, _tmp_5);
        final long _tmp_6 = entity.getShowNonContactAsContact() ? 1L : 0L;
        statement.bindLong(15, _tmp_6);
        if (entity.getSipNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getSipNumber());
        }
        // `external` is a nullable Boolean with three states: null binds NULL, true binds 1 and
        // false binds 0. A missing value therefore stays distinct from false.
        final Integer _tmp_7;
        if (entity.getExternal() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.getExternal() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_7);
        }
        final String _tmp_8 = __rIDSubtypeConverter.toString(entity.getLargeAvatar());
        if (_tmp_8 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_8);
        }
      }
    };
    this.__updateAdapterOfUpdateAccountDtoAsAccountDto = new EntityDeleteOrUpdateAdapter<UpdateAccountDto>() {
      @Override
      protected @NonNull String createQuery() {
        // Only these eight columns are rewritten; phone, email, the flags, the SIP number and the
        // other columns keep their stored values. OR ABORT stops the statement on a constraint
        // violation, and a WHERE that matches no row changes nothing.
        return "UPDATE OR ABORT `account` SET `accountId` = ?,`firstName` = ?,`lastName` = ?,`patronymic` = ?,`smallAvatar` = ?,`jobTitle` = ?,`additionalEmails` = ?,`additionalPhones` = ? WHERE `accountId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final UpdateAccountDto entity) {
        // `accountId` fills both placeholder 1 (SET) and placeholder 9 (WHERE), so the key is
        // written back with its own value and the row never moves to a different key.
        statement.bindLong(1, entity.getAccountId());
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
        // Same encodings as the insert adapter, so a value written here reads back identically
        // through the queries.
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
        // WHERE parameter: selects the row to update by the DTO's own id.
        statement.bindLong(9, entity.getAccountId());
      }
    };
  }

  @Override
  protected @Nullable Object insert(@NonNull final AccountDto accountDto,
      @NonNull final Continuation<? super Unit> $completion) {
    // Runs as a writable connection inside a transaction (read-only false, transaction true); Unit
    // is returned because the suspend function has no result.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfAccountDto.insert(_connection, accountDto);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public @Nullable Object update(@NonNull final UpdateAccountDto user,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Delegates to the adapter's prepared UPDATE; its return value is not used here.
      __updateAdapterOfUpdateAccountDtoAsAccountDto.handle(_connection, user);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public @Nullable Object save(@NonNull final AccountDto newAccount,
      @NonNull final Continuation<? super Unit> $completion) {
    // Runs the inherited `save` body inside one transaction, so all the DAO calls it makes either
    // commit together or roll back together.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return AccountDao_Impl.super.save(newAccount, _cont);
    }, $completion);
  }

  @Override
  public @Nullable Object save(@NonNull final PusherUpdateAccountDto updateAccount,
      @NonNull final Continuation<? super Unit> $completion) {
    // Same transactional wrapping as the other overload, for the push-update DTO.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return AccountDao_Impl.super.save(updateAccount, _cont);
    }, $completion);
  }

  @Override
  public @Nullable Object getAccountOnce(final long id,
      @NonNull final Continuation<? super AccountDto> $completion) {
    // `select *` is read by column name below, so the table's column order does not matter, but
    // every named column must exist.
    final String _sql = "select * from account where accountId = ?";
    // Read-only with no transaction; the lambda runs on a connection supplied by Room.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // Each lookup throws if the column is absent, so a schema missing any of the 18 columns
        // fails before any row is read.
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstName");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastName");
        final int _columnIndexOfPatronymic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patronymic");
        final int _columnIndexOfSmallAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smallAvatar");
        final int _columnIndexOfJobTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jobTitle");
        final int _columnIndexOfAdditionalEmails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "additionalEmails");
        final int _columnIndexOfAdditionalPhones = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "additionalPhones");
        final int _columnIndexOfHidePhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hidePhone");
        final int _columnIndexOfTypeOfUnreadMessages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeOfUnreadMessages");
        final int _columnIndexOfTfaEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tfaEnabled");
        final int _columnIndexOfMessagesPreviewDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messagesPreviewDisabled");
        final int _columnIndexOfShowNonContactAsContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showNonContactAsContact");
        final int _columnIndexOfSipNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sipNumber");
        final int _columnIndexOfExternal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external");
        final int _columnIndexOfLargeAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "largeAvatar");
        final AccountDto _result;
        // Only the first row is read. When `step` finds no row, the result is null instead of an
        // exception.
        if (_stmt.step()) {
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          final Long _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getLong(_columnIndexOfPhone);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpFirstName;
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName);
          }
          final String _tmpPatronymic;
          if (_stmt.isNull(_columnIndexOfPatronymic)) {
            _tmpPatronymic = null;
          } else {
            _tmpPatronymic = _stmt.getText(_columnIndexOfPatronymic);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfSmallAvatar)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfSmallAvatar);
          }
          final RemoteRID _tmpSmallAvatar;
          // Receives null when the column is NULL; what that becomes is decided by the converter.
          _tmpSmallAvatar = __rIDSubtypeConverter.fromStringToRemote(_tmp);
          final String _tmpJobTitle;
          if (_stmt.isNull(_columnIndexOfJobTitle)) {
            _tmpJobTitle = null;
          } else {
            _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle);
          }
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfAdditionalEmails)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAdditionalEmails);
          }
          final List<String> _tmpAdditionalEmails;
          // Parses the stored list text back into a list; a NULL column passes null to the
          // converter.
          _tmpAdditionalEmails = __listStringToJsonConverter.fromJson(_tmp_1);
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAdditionalPhones)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAdditionalPhones);
          }
          final List<Long> _tmpAdditionalPhones;
          _tmpAdditionalPhones = __listLongToJsonConverter.fromJson(_tmp_2);
          final boolean _tmpHidePhone;
          final int _tmp_3;
          // Flags are read as integers and compared with 0. For example, 1 gives true and 0 gives
          // false; any other nonzero value also gives true.
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfHidePhone));
          _tmpHidePhone = _tmp_3 != 0;
          final AccountTypeOfUnreadMessagesDto _tmpTypeOfUnreadMessages;
          final String _tmp_4;
          // Read with no NULL check and passed to the name-to-enum helper, which throws
          // IllegalArgumentException for any text other than its two constant names.
          _tmp_4 = _stmt.getText(_columnIndexOfTypeOfUnreadMessages);
          _tmpTypeOfUnreadMessages = __AccountTypeOfUnreadMessagesDto_stringToEnum(_tmp_4);
          final boolean _tmpTfaEnabled;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfTfaEnabled));
          _tmpTfaEnabled = _tmp_5 != 0;
          final boolean _tmpMessagesPreviewDisabled;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfMessagesPreviewDisabled));
          _tmpMessagesPreviewDisabled = _tmp_6 != 0;
          final boolean _tmpShowNonContactAsContact;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfShowNonContactAsContact));
          _tmpShowNonContactAsContact = _tmp_7 != 0;
          final String _tmpSipNumber;
          if (_stmt.isNull(_columnIndexOfSipNumber)) {
            _tmpSipNumber = null;
          } else {
            _tmpSipNumber = _stmt.getText(_columnIndexOfSipNumber);
          }
          final Boolean _tmpExternal;
          final Integer _tmp_8;
          if (_stmt.isNull(_columnIndexOfExternal)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfExternal));
          }
          // Rebuilds the three-state flag: NULL gives null, 0 gives false, any other number gives
          // true.
          _tmpExternal = _tmp_8 == null ? null : _tmp_8 != 0;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfLargeAvatar)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfLargeAvatar);
          }
          final RemoteRID _tmpLargeAvatar;
          _tmpLargeAvatar = __rIDSubtypeConverter.fromStringToRemote(_tmp_9);
          // Argument order must match the DTO constructor; the column lookups above make it
          // independent of the table's column order.
          _result = new AccountDto(_tmpAccountId,_tmpPhone,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpPatronymic,_tmpSmallAvatar,_tmpJobTitle,_tmpAdditionalEmails,_tmpAdditionalPhones,_tmpHidePhone,_tmpTypeOfUnreadMessages,_tmpTfaEnabled,_tmpMessagesPreviewDisabled,_tmpShowNonContactAsContact,_tmpSipNumber,_tmpExternal,_tmpLargeAvatar);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a converter or the enum lookup
        // throws during row mapping.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public @NonNull Flow<AccountDto> getAccount(final long id) {
    final String _sql = "select * from account where accountId = ?";
    // Creates a flow that watches the `account` table and re-runs this query whenever Room sees
    // that table change. Each run emits the current row for `id`, or null once the row is gone.
    return FlowUtil.createFlow(__db, false, new String[] {"account"}, (_connection) -> {
      // The mapping below duplicates the one in `getAccountOnce`; a column change has to be made
      // in both places.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstName");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastName");
        final int _columnIndexOfPatronymic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "patronymic");
        final int _columnIndexOfSmallAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smallAvatar");
        final int _columnIndexOfJobTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jobTitle");
        final int _columnIndexOfAdditionalEmails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "additionalEmails");
        final int _columnIndexOfAdditionalPhones = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "additionalPhones");
        final int _columnIndexOfHidePhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hidePhone");
        final int _columnIndexOfTypeOfUnreadMessages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeOfUnreadMessages");
        final int _columnIndexOfTfaEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tfaEnabled");
        final int _columnIndexOfMessagesPreviewDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messagesPreviewDisabled");
        final int _columnIndexOfShowNonContactAsContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showNonContactAsContact");
        final int _columnIndexOfSipNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sipNumber");
        final int _columnIndexOfExternal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external");
        final int _columnIndexOfLargeAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "largeAvatar");
        final AccountDto _result;
        if (_stmt.step()) {
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          final Long _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getLong(_columnIndexOfPhone);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpFirstName;
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName);
          }
          final String _tmpPatronymic;
          if (_stmt.isNull(_columnIndexOfPatronymic)) {
            _tmpPatronymic = null;
          } else {
            _tmpPatronymic = _stmt.getText(_columnIndexOfPatronymic);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfSmallAvatar)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfSmallAvatar);
          }
          final RemoteRID _tmpSmallAvatar;
          _tmpSmallAvatar = __rIDSubtypeConverter.fromStringToRemote(_tmp);
          final String _tmpJobTitle;
          if (_stmt.isNull(_columnIndexOfJobTitle)) {
            _tmpJobTitle = null;
          } else {
            _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle);
          }
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfAdditionalEmails)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAdditionalEmails);
          }
          final List<String> _tmpAdditionalEmails;
          _tmpAdditionalEmails = __listStringToJsonConverter.fromJson(_tmp_1);
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAdditionalPhones)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAdditionalPhones);
          }
          final List<Long> _tmpAdditionalPhones;
          _tmpAdditionalPhones = __listLongToJsonConverter.fromJson(_tmp_2);
          final boolean _tmpHidePhone;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfHidePhone));
          _tmpHidePhone = _tmp_3 != 0;
          final AccountTypeOfUnreadMessagesDto _tmpTypeOfUnreadMessages;
          final String _tmp_4;
          _tmp_4 = _stmt.getText(_columnIndexOfTypeOfUnreadMessages);
          _tmpTypeOfUnreadMessages = __AccountTypeOfUnreadMessagesDto_stringToEnum(_tmp_4);
          final boolean _tmpTfaEnabled;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfTfaEnabled));
          _tmpTfaEnabled = _tmp_5 != 0;
          final boolean _tmpMessagesPreviewDisabled;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfMessagesPreviewDisabled));
          _tmpMessagesPreviewDisabled = _tmp_6 != 0;
          final boolean _tmpShowNonContactAsContact;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfShowNonContactAsContact));
          _tmpShowNonContactAsContact = _tmp_7 != 0;
          final String _tmpSipNumber;
          if (_stmt.isNull(_columnIndexOfSipNumber)) {
            _tmpSipNumber = null;
          } else {
            _tmpSipNumber = _stmt.getText(_columnIndexOfSipNumber);
          }
          final Boolean _tmpExternal;
          final Integer _tmp_8;
          if (_stmt.isNull(_columnIndexOfExternal)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfExternal));
          }
          _tmpExternal = _tmp_8 == null ? null : _tmp_8 != 0;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfLargeAvatar)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfLargeAvatar);
          }
          final RemoteRID _tmpLargeAvatar;
          _tmpLargeAvatar = __rIDSubtypeConverter.fromStringToRemote(_tmp_9);
          _result = new AccountDto(_tmpAccountId,_tmpPhone,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpPatronymic,_tmpSmallAvatar,_tmpJobTitle,_tmpAdditionalEmails,_tmpAdditionalPhones,_tmpHidePhone,_tmpTypeOfUnreadMessages,_tmpTfaEnabled,_tmpMessagesPreviewDisabled,_tmpShowNonContactAsContact,_tmpSipNumber,_tmpExternal,_tmpLargeAvatar);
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
  protected @Nullable Object count(final long id,
      @NonNull final Continuation<? super Integer> $completion) {
    // An aggregate with no GROUP BY always yields one row, so a missing account gives 0, not an
    // empty result. `count(accountId)` skips rows whose `accountId` is NULL.
    final String _sql = "select count(accountId) from account where accountId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final Integer _result;
        // The step succeeds for the aggregate row; the null branches only cover a missing row or a
        // NULL value.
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
  public @Nullable Object updateMessagesPreviewDisabled(final long id,
      final boolean isDisable, @NonNull final Continuation<? super Unit> $completion) {
    // The newlines and indentation inside the SQL are whitespace that SQLite ignores.
    final String _sql = "\n"
            + "        update account \n"
            + "        set messagesPreviewDisabled = ?\n"
            + "        where accountId = ?\n"
            + "    ";
    // Runs as a write inside a transaction, like the other single-column updates below.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Uses the same 1/0 encoding as the insert adapter, so the reads' `!= 0` check restores
        // the flag.
        final long _tmp = isDisable ? 1L : 0L;
        _stmt.bindLong(_argIndex, _tmp);
        // Indexes follow the order of the `?` marks: the new value first, then the id in the WHERE
        // clause.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // One step executes the UPDATE. If no row has this id, nothing changes and no error is
        // raised.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public @Nullable Object updateNonContactAsContactPreview(final long id,
      final boolean showNonContactAsContact, @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "\n"
            + "        update account \n"
            + "        set showNonContactAsContact = ?\n"
            + "        where accountId = ?\n"
            + "    ";
    // Same pattern as the previous update, but for the non-contact-as-contact flag.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final long _tmp = showNonContactAsContact ? 1L : 0L;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public @Nullable Object updateSettings(final long id, final boolean messagesPreviewDisabled,
      final boolean showNonContactAsContact, @NonNull final Continuation<? super Unit> $completion) {
    // Sets both flags in one statement, so a reader never sees one flag changed without the other.
    final String _sql = "\n"
            + "        update account \n"
            + "        set messagesPreviewDisabled = ?,\n"
            + "        showNonContactAsContact = ?\n"
            + "        where accountId = ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final long _tmp = messagesPreviewDisabled ? 1L : 0L;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final long _tmp_1 = showNonContactAsContact ? 1L : 0L;
        _stmt.bindLong(_argIndex, _tmp_1);
        // The id is third here because two value placeholders come before it.
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public @Nullable Object updatePrivacy(final long id, final boolean hidePhone,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "\n"
            + "        update account \n"
            + "        set hidePhone = ?\n"
            + "        where accountId = ?\n"
            + "    ";
    // Writes only the hide-phone flag, again encoded as 1 or 0.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final long _tmp = hidePhone ? 1L : 0L;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public @Nullable Object update(final long id, final AccountTypeOfUnreadMessagesDto typeOfUnreadMessages,
      @NonNull final Continuation<? super Unit> $completion) {
    // Overload of `update` that changes only the unread-messages display mode of one account.
    final String _sql = "\n"
            + "        update account \n"
            + "        set typeOfUnreadMessages = ?\n"
            + "        where accountId = ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Uses the same name mapping as the insert adapter, so the stored text is accepted by the
        // reverse mapping on read. A null argument throws from the helper's switch before anything
        // is written.
        _stmt.bindText(_argIndex, __AccountTypeOfUnreadMessagesDto_enumToString(typeOfUnreadMessages));
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public @Nullable Object updateTfaEnabled(final long id, final boolean tfaEnabled,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "\n"
            + "        update account \n"
            + "        set tfaEnabled = ?\n"
            + "        where accountId = ?\n"
            + "    ";
    // Writes the two-factor flag as 1 or 0 for the given account.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final long _tmp = tfaEnabled ? 1L : 0L;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public @Nullable Object delete(final long accountId,
      @NonNull final Continuation<? super Unit> $completion) {
    // Removes the row with this id; an unknown id leaves the table unchanged.
    final String _sql = "delete from account where accountId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list, so no converter classes are reported as required; the three converters
  // this class uses come from its own field initializers.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each constant to its exact name, for example `NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES` to
  // the string "NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES". These strings must match the cases in the
  // reverse mapping, or stored rows stop loading. A constant with no case here reaches the default
  // branch and throws.
  private String __AccountTypeOfUnreadMessagesDto_enumToString(
      @NonNull final AccountTypeOfUnreadMessagesDto _value) {
    switch (_value) {
      case NUMBER_OF_UNREAD_MESSAGES: return "NUMBER_OF_UNREAD_MESSAGES";
      case NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES: return "NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the enum-to-name mapping, using an exact, case-sensitive match. For example,
  // "number_of_unread_messages" matches no case and throws IllegalArgumentException, which fails
  // the whole row read. A null string throws from the switch itself.
  private AccountTypeOfUnreadMessagesDto __AccountTypeOfUnreadMessagesDto_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "NUMBER_OF_UNREAD_MESSAGES": return AccountTypeOfUnreadMessagesDto.NUMBER_OF_UNREAD_MESSAGES;
      case "NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES": return AccountTypeOfUnreadMessagesDto.NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
