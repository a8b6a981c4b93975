/*
 * Stores and reads rows of the accountUserCross table, each tied to one accountId and one userId
 * and holding three boolean flags, on a RoomDatabase. It inserts or replaces a row, counts and
 * fetches rows by the account/user pair, and updates each flag on its own. Three joined reads pick
 * user, contact and cross-reference rows for one account and build AccountUserDto objects in two
 * passes over the same statement. Between the passes, two private batch loaders fill UserDto and
 * ContactDto values on the caller's connection. Suspending methods hand their block to DBUtil;
 * getRegisteredContacts returns a Flow that re-runs its query when user, contact or
 * accountUserCross change.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.RemoteRID;
import com.selvevik.data.db.app.converter.EnumContactEstablishTypeToStringConverter;
import com.selvevik.data.db.app.dto.AccountUserCrossRefDto;
import com.selvevik.data.db.app.dto.AccountUserDto;
import com.selvevik.data.db.app.dto.UserDto;
import com.selvevik.data.db.app.dto.contact.ContactDto;
import com.selvevik.data.db.app.dto.contact.ContactEstablishType;
import com.selvevik.data.db.common.converter.ListLongToJsonConverter;
import com.selvevik.data.db.common.converter.ListStringToJsonConverter;
import com.selvevik.data.db.common.converter.RIDSubtypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountUserCrossRefDao_Impl extends AccountUserCrossRefDao {
  // Database that every query, transaction and Flow in this class runs against; set once in the
  // constructor.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binding of an AccountUserCrossRefDto's five fields;
  // only _insert uses it.
  private final EntityInsertAdapter<AccountUserCrossRefDto> __insertAdapterOfAccountUserCrossRefDto;

  // Turns stored avatar text into RemoteRID for the user's small and large avatars and for the
  // contact avatar while the relation loaders build DTOs.
  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  // Parses the user's additionalEmails column text into a List<String>.
  private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

  // Parses the user's additionalPhones column text into a List<Long>.
  private final ListLongToJsonConverter __listLongToJsonConverter = new ListLongToJsonConverter();

  // Maps the contact_type column text to a ContactEstablishType.
  private final EnumContactEstablishTypeToStringConverter __enumContactEstablishTypeToStringConverter = new EnumContactEstablishTypeToStringConverter();

  // Builds the insert adapter once, so each insert reuses the same SQL and binding logic.
  public AccountUserCrossRefDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAccountUserCrossRefDto = new EntityInsertAdapter<AccountUserCrossRefDto>() {
      @Override
      protected @NonNull String createQuery() {
        // OR REPLACE means an insert that breaks a uniqueness constraint of the table deletes the
        // clashing row and writes this one instead of failing.
        return "INSERT OR REPLACE INTO `accountUserCross` (`accountId`,`userId`,`blocked`,`userBlockedMe`,`needToAskAboutAddingToContact`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AccountUserCrossRefDto entity) {
        // Placeholders are 1-based and follow the column list: 1 is accountId, 2 is userId, 3 to 5
        // are the flags in listed order.
        statement.bindLong(1, entity.getAccountId());
        statement.bindLong(2, entity.getUserId());
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // readers below treat any nonzero value as true.
        final int _tmp = entity.getBlocked() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.getUserBlockedMe() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2 = entity.getNeedToAskAboutAddingToContact() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
      }
    };
  }

  @Override
  protected Object _insert(final AccountUserCrossRefDto crossRef,
      final Continuation<? super Unit> $completion) {
    // A null argument throws NullPointerException before any database work starts.
    if (crossRef == null) throw new NullPointerException();
    // The flags passed are read-only false and in-transaction true, so the insert runs as a write
    // inside its own transaction; Unit is returned to the coroutine.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfAccountUserCrossRefDto.insert(_connection, crossRef);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object save(final AccountUserCrossRefDto acrossRef,
      final Continuation<? super Unit> $completion) {
    // Runs the superclass's save inside one transaction and hands it the transaction's
    // continuation, so the database work save does through this DAO runs within that transaction.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> super.save(acrossRef, __cont), $completion);
  }

  @Override
  protected Object _count(final long accountId, final long userId,
      final Continuation<? super Integer> $completion) {
    // count(accountId) counts matching rows whose accountId is not NULL; an aggregate without
    // GROUP BY still returns one row, giving 0 when nothing matches.
    final String _sql = "select count(accountId) from accountUserCross where accountId = ? and userId = ?";
    // Read-only with no transaction, since a single SELECT needs none.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder 1 takes accountId and 2 takes userId, in the order they appear in the WHERE
        // clause.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        final Integer _result;
        // The null branches cover a missing row or NULL value; e.g. with one stored pair (7, 42),
        // calling with 7 and 42 steps once and yields 1.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The 64-bit count from SQLite is narrowed to int for the Integer result.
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
  protected Object _getOrNull(final long accountId, final long userId,
      final Continuation<? super AccountUserCrossRefDto> $completion) {
    // Selects all columns and then resolves the five needed ones by name, so table column order
    // does not matter; getColumnIndexOrThrow fails if a name is absent.
    final String _sql = "select * from accountUserCross where accountId = ? and userId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfBlocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blocked");
        final int _columnIndexOfUserBlockedMe = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userBlockedMe");
        final int _columnIndexOfNeedToAskAboutAddingToContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needToAskAboutAddingToContact");
        final AccountUserCrossRefDto _result;
        // Only the first row is read; when no row matches, the result is null.
        if (_stmt.step()) {
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          final long _tmpUserId;
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          final boolean _tmpBlocked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfBlocked));
          // Any nonzero stored value reads as true, 0 as false.
          _tmpBlocked = _tmp != 0;
          final boolean _tmpUserBlockedMe;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUserBlockedMe));
          _tmpUserBlockedMe = _tmp_1 != 0;
          final boolean _tmpNeedToAskAboutAddingToContact;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfNeedToAskAboutAddingToContact));
          _tmpNeedToAskAboutAddingToContact = _tmp_2 != 0;
          _result = new AccountUserCrossRefDto(_tmpAccountId,_tmpUserId,_tmpBlocked,_tmpUserBlockedMe,_tmpNeedToAskAboutAddingToContact);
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
  public Object getAccountUserOnce$business_app(final long accountId, final long userId,
      final Continuation<? super AccountUserDto> $completion) {
    // The contact join is a left join limited to this account, so a user with no matching contact
    // still yields one row with NULL contact columns; the accountUserCross join and WHERE keep
    // only rows linked to accountId, and user.id narrows to one user. Several contacts for the
    // same user and account give several rows.
    final String _sql = "\n"
            + "        select * \n"
            + "        from user left join contact on contact.contact_userId = user.id and contact.contact_accountId = ?\n"
            + "        join accountUserCross on accountUserCross.userId = user.id \n"
            + "        where accountUserCross.accountId = ?\n"
            + "        and user.id = ?\n"
            + "    ";
    // Read-only but inside a transaction, so both passes over _stmt and the two loader queries see
    // the same database state.
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // accountId is bound twice: placeholder 1 filters the contact join, 2 filters
        // accountUserCross; 3 is the user id.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        // The row mixes columns from user, contact and accountUserCross; these names resolve to
        // the cross-reference columns, because contact columns carry a contact_ prefix and the
        // user's key is named id.
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfBlocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blocked");
        final int _columnIndexOfUserBlockedMe = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userBlockedMe");
        final int _columnIndexOfNeedToAskAboutAddingToContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needToAskAboutAddingToContact");
        // This is a two-pass read. The first pass only collects userId and contact_id keys mapped to null. The
        // relation fetches then fill those values in batches. The second pass builds the results
        // after reset() rewinds the statement with its bindings kept.
        final LongSparseArray<UserDto> _collectionUser = new LongSparseArray<UserDto>();
        final LongSparseArray<ContactDto> _collectionContact = new LongSparseArray<ContactDto>();
        // contact_id is NULL on rows where the left join found no contact; both passes test it
        // before using the value.
        final int _columnIndexOfContactId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_id");
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfUserId);
          // Putting a key again overwrites null with null, so a user repeated across rows is
          // loaded once; e.g. rows with userIds 5, 5, 9 leave keys {5, 9}.
          _collectionUser.put(_tmpKey, null);
          if (!_stmt.isNull(_columnIndexOfContactId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _stmt.getLong(_columnIndexOfContactId);
            _collectionContact.put(_tmpKey_1, null);
          }
        }
        _stmt.reset();
        // Each loader replaces the null placeholders with loaded DTOs; keys with no row in user or
        // contact keep null.
        __fetchRelationshipuserAscomMessengerDataDbAppDtoUserDto(_connection, _collectionUser);
        __fetchRelationshipcontactAscomMessengerDataDbAppDtoContactContactDto(_connection, _collectionContact);
        final AccountUserDto _result;
        // Only the first row of the rewound statement becomes the result; any further rows, such
        // as extra contacts of the same user, are not read.
        if (_stmt.step()) {
          final AccountUserCrossRefDto _tmpAccountUserCrossRefDto;
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          final long _tmpUserId;
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          final boolean _tmpBlocked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfBlocked));
          _tmpBlocked = _tmp != 0;
          final boolean _tmpUserBlockedMe;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUserBlockedMe));
          _tmpUserBlockedMe = _tmp_1 != 0;
          final boolean _tmpNeedToAskAboutAddingToContact;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfNeedToAskAboutAddingToContact));
          _tmpNeedToAskAboutAddingToContact = _tmp_2 != 0;
          _tmpAccountUserCrossRefDto = new AccountUserCrossRefDto(_tmpAccountId,_tmpUserId,_tmpBlocked,_tmpUserBlockedMe,_tmpNeedToAskAboutAddingToContact);
          UserDto _tmpUserDto;
          final long _tmpKey_2;
          // The UserDto is taken from the batch-loaded map by the cross-reference userId, not
          // built from this row's user columns; the join makes userId equal user.id.
          _tmpKey_2 = _stmt.getLong(_columnIndexOfUserId);
          _tmpUserDto = _collectionUser.get(_tmpKey_2);
          ContactDto _tmpContactDto;
          final long _tmpKey_3;
          // Read before the null test; when the column is NULL this value is not used.
          _tmpKey_3 = _stmt.getLong(_columnIndexOfContactId);
          // The contact is found by the contact_id of this account's joined contact. It is null
          // when the row has no contact.
          _tmpContactDto = _stmt.isNull(_columnIndexOfContactId) ? null : _collectionContact.get(_tmpKey_3);
          // Combines the flags with the loaded user and the optional contact; the user is null if
          // the loader found no user row for the key.
          _result = new AccountUserDto(_tmpAccountUserCrossRefDto,_tmpUserDto,_tmpContactDto);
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
  public Object getAccountUsersOnce$business_app(final long accountId,
      final List<Long> ids, final Continuation<? super List<AccountUserDto>> $completion) {
    // The IN list length depends on ids, so the SQL text is built on each call rather than held as
    // a constant.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        select * \n");
    _stringBuilder.append("        from user left join contact on contact.contact_userId = user.id and contact.contact_accountId = ?\n");
    _stringBuilder.append("        join accountUserCross on accountUserCross.userId = user.id \n");
    _stringBuilder.append("        where accountUserCross.accountId = ?\n");
    _stringBuilder.append("        and user.id in (");
    // ids.size() fixes the placeholder count; a null list throws here, before any query is
    // prepared.
    final int _inputSize = ids.size();
    // appendPlaceholders writes one ? per id, comma separated; e.g. three ids give in (?,?,?),
    // later bound at indexes 3, 4 and 5.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        // Ids are bound in list order after the two accountId placeholders; a null entry is bound
        // as NULL, which equals no user.id in an IN list, so it matches nothing.
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Indexes are resolved once before stepping and reused for both passes, since reset()
        // keeps the same result columns.
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfBlocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blocked");
        final int _columnIndexOfUserBlockedMe = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userBlockedMe");
        final int _columnIndexOfNeedToAskAboutAddingToContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needToAskAboutAddingToContact");
        final int _columnIndexOfContactId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_id");
        // Same collect, reset, batch-load, build sequence as getAccountUserOnce, keyed by userId
        // and contact_id.
        final LongSparseArray<UserDto> _collectionUser = new LongSparseArray<UserDto>();
        final LongSparseArray<ContactDto> _collectionContact = new LongSparseArray<ContactDto>();
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfUserId);
          _collectionUser.put(_tmpKey, null);
          if (!_stmt.isNull(_columnIndexOfContactId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _stmt.getLong(_columnIndexOfContactId);
            _collectionContact.put(_tmpKey_1, null);
          }
        }
        _stmt.reset();
        __fetchRelationshipuserAscomMessengerDataDbAppDtoUserDto(_connection, _collectionUser);
        __fetchRelationshipcontactAscomMessengerDataDbAppDtoContactContactDto(_connection, _collectionContact);
        // With no ORDER BY, items follow the row order SQLite returns, not the order of ids; an id
        // with no cross-reference for this account is left out, and a user with several matching
        // contacts appears once per contact.
        final List<AccountUserDto> _result = new ArrayList<AccountUserDto>();
        // Unlike the single-user read, every row becomes an item here.
        while (_stmt.step()) {
          final AccountUserCrossRefDto _tmpAccountUserCrossRefDto;
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          final long _tmpUserId;
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          final boolean _tmpBlocked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfBlocked));
          _tmpBlocked = _tmp != 0;
          final boolean _tmpUserBlockedMe;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUserBlockedMe));
          _tmpUserBlockedMe = _tmp_1 != 0;
          final boolean _tmpNeedToAskAboutAddingToContact;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfNeedToAskAboutAddingToContact));
          _tmpNeedToAskAboutAddingToContact = _tmp_2 != 0;
          _tmpAccountUserCrossRefDto = new AccountUserCrossRefDto(_tmpAccountId,_tmpUserId,_tmpBlocked,_tmpUserBlockedMe,_tmpNeedToAskAboutAddingToContact);
          UserDto _tmpUserDto;
          final long _tmpKey_2;
          _tmpKey_2 = _stmt.getLong(_columnIndexOfUserId);
          _tmpUserDto = _collectionUser.get(_tmpKey_2);
          ContactDto _tmpContactDto;
          final long _tmpKey_3;
          _tmpKey_3 = _stmt.getLong(_columnIndexOfContactId);
          _tmpContactDto = _stmt.isNull(_columnIndexOfContactId) ? null : _collectionContact.get(_tmpKey_3);
          final AccountUserDto _item_1;
          _item_1 = new AccountUserDto(_tmpAccountUserCrossRefDto,_tmpUserDto,_tmpContactDto);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<AccountUserDto>> getRegisteredContacts(final long accountId) {
    // The contact join here is inner, so only users that have a contact row for this account and a
    // cross-reference row for it are listed.
    final String _sql = "\n"
            + "        select * \n"
            + "        from user join contact on contact.contact_userId = user.id and contact.contact_accountId = ?\n"
            + "        join accountUserCross on accountUserCross.userId = user.id \n"
            + "        where accountUserCross.accountId = ?\n"
            + "    ";
    // createFlow runs the block when collected and again after writes to any of the three named
    // tables, emitting a new list each time; the true flag runs each run inside a transaction.
    return FlowUtil.createFlow(__db, true, new String[] {"user","contact","accountUserCross"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        // As in the other joined reads, placeholder 1 filters contacts and 2 filters
        // accountUserCross by the same account.
        _stmt.bindLong(_argIndex, accountId);
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfBlocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blocked");
        final int _columnIndexOfUserBlockedMe = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userBlockedMe");
        final int _columnIndexOfNeedToAskAboutAddingToContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needToAskAboutAddingToContact");
        final int _columnIndexOfContactId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_id");
        final LongSparseArray<UserDto> _collectionUser = new LongSparseArray<UserDto>();
        final LongSparseArray<ContactDto> _collectionContact = new LongSparseArray<ContactDto>();
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfUserId);
          _collectionUser.put(_tmpKey, null);
          if (!_stmt.isNull(_columnIndexOfContactId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _stmt.getLong(_columnIndexOfContactId);
            _collectionContact.put(_tmpKey_1, null);
          }
        }
        _stmt.reset();
        __fetchRelationshipuserAscomMessengerDataDbAppDtoUserDto(_connection, _collectionUser);
        __fetchRelationshipcontactAscomMessengerDataDbAppDtoContactContactDto(_connection, _collectionContact);
        // An account with no matching rows emits an empty list, not null.
        final List<AccountUserDto> _result = new ArrayList<AccountUserDto>();
        while (_stmt.step()) {
          final AccountUserCrossRefDto _tmpAccountUserCrossRefDto;
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          final long _tmpUserId;
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          final boolean _tmpBlocked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfBlocked));
          _tmpBlocked = _tmp != 0;
          final boolean _tmpUserBlockedMe;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUserBlockedMe));
          _tmpUserBlockedMe = _tmp_1 != 0;
          final boolean _tmpNeedToAskAboutAddingToContact;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfNeedToAskAboutAddingToContact));
          _tmpNeedToAskAboutAddingToContact = _tmp_2 != 0;
          _tmpAccountUserCrossRefDto = new AccountUserCrossRefDto(_tmpAccountId,_tmpUserId,_tmpBlocked,_tmpUserBlockedMe,_tmpNeedToAskAboutAddingToContact);
          UserDto _tmpUserDto;
          final long _tmpKey_3;
          _tmpKey_3 = _stmt.getLong(_columnIndexOfUserId);
          // The user comes from the map filled by the user loader, keyed by the cross-reference
          // userId.
          _tmpUserDto = _collectionUser.get(_tmpKey_3);
          ContactDto _tmpContactDto;
          final long _tmpKey_4;
          _tmpKey_4 = _stmt.getLong(_columnIndexOfContactId);
          // The same null guard as in the left-join reads is applied before the contact lookup.
          _tmpContactDto = _stmt.isNull(_columnIndexOfContactId) ? null : _collectionContact.get(_tmpKey_4);
          final AccountUserDto _item;
          _item = new AccountUserDto(_tmpAccountUserCrossRefDto,_tmpUserDto,_tmpContactDto);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object updateUserBlockedMe$business_app(final long accountId, final long userId,
      final boolean userBlockedMe, final Continuation<? super Unit> $completion) {
    // Changes only userBlockedMe on the row for this account/user pair; if no such row exists
    // nothing is written and no error is raised, so the row must already exist for the flag to
    // stick.
    final String _sql = "\n"
            + "        update accountUserCross \n"
            + "        set userBlockedMe = ?\n"
            + "        where accountId = ? and userId = ?\n"
            + "    ";
    // A write run inside its own transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // true is stored as 1 and false as 0, matching how the readers decode the flag.
        final int _tmp = userBlockedMe ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        // step() executes the UPDATE; its return value is ignored because an UPDATE yields no
        // result rows.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object updateBlocked$business_app(final long accountId, final long userId,
      final boolean blocked, final Continuation<? super Unit> $completion) {
    // Same shape as the userBlockedMe update but writes the blocked column; the other two flags
    // are untouched.
    final String _sql = "\n"
            + "        update accountUserCross \n"
            + "        set blocked = ?\n"
            + "        where accountId = ? and userId = ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholder 1 is the new value, 2 and 3 select the row, as in the other updates.
        final int _tmp = blocked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object updateNeedToAskAboutAddingToContact$business_app(final long accountId,
      final long userId, final boolean need, final Continuation<? super Unit> $completion) {
    // Writes only needToAskAboutAddingToContact for the pair; a missing row means no change and no
    // error.
    final String _sql = "\n"
            + "        update accountUserCross \n"
            + "        set needToAskAboutAddingToContact = ?\n"
            + "        where accountId = ? and userId = ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // need is stored as 1 or 0 like the other flags.
        final int _tmp = need ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Lists no type converters to be supplied from outside; the four converters used here are
  // constructed directly as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills _map, whose keys are user ids and whose values start as null, with UserDto objects read
  // from user by id; keys with no user row stay null. It uses the caller's connection, so it runs
  // within the caller's transaction.
  private void __fetchRelationshipuserAscomMessengerDataDbAppDtoUserDto(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<UserDto> _map) {
    // An empty map needs no query, so it returns at once.
    if(_map.isEmpty()) {
      return;
    }
    // More than 999 keys would pass SQLite's classic limit of 999 bound parameters, so
    // RelationUtil splits the map into batches of at most 999, calls this method on each, and
    // copies the loaded values back into _map.
    if(_map.size() > 999) {
      // false tells RelationUtil that each value is a single object, not a list of related rows.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipuserAscomMessengerDataDbAppDtoUserDto(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The column order of this SELECT fixes the numeric indexes below, from id at 0 to
    // longBotDescription at 17; adding or moving a column means renumbering them and the UserDto
    // constructor call.
    _stringBuilder.append("SELECT `id`,`phone`,`email`,`firstName`,`lastName`,`patronymic`,`smallAvatar`,`jobTitle`,`additionalEmails`,`additionalPhones`,`hidePhone`,`deactivated`,`sipNumber`,`imported`,`largeAvatar`,`isBot`,`shortBotDescription`,`longBotDescription` FROM `user` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Keys are bound in the map's key order, which for LongSparseArray is ascending; e.g. keys {9,
    // 5} bind 5 at index 1 and 9 at index 2.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent; then the method
      // returns with every value still null, and the finally block still closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPhone = 1;
      final int _cursorIndexOfEmail = 2;
      final int _cursorIndexOfFirstName = 3;
      final int _cursorIndexOfLastName = 4;
      final int _cursorIndexOfPatronymic = 5;
      final int _cursorIndexOfSmallAvatar = 6;
      final int _cursorIndexOfJobTitle = 7;
      final int _cursorIndexOfAdditionalEmails = 8;
      final int _cursorIndexOfAdditionalPhones = 9;
      final int _cursorIndexOfHidePhone = 10;
      final int _cursorIndexOfDeactivated = 11;
      final int _cursorIndexOfSipNumber = 12;
      final int _cursorIndexOfImported = 13;
      final int _cursorIndexOfLargeAvatar = 14;
      final int _cursorIndexOfIsBot = 15;
      final int _cursorIndexOfShortBotDescription = 16;
      final int _cursorIndexOfLongBotDescription = 17;
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        // Only ids that were requested are written into the map; any other row is skipped.
        if (_map.containsKey(_tmpKey)) {
          final UserDto _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final Long _tmpPhone;
          // Nullable columns become Java null; phone is read as a number into a Long, not as text.
          if (_stmt.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getLong(_cursorIndexOfPhone);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
          }
          final String _tmpFirstName;
          if (_stmt.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_cursorIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_stmt.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_cursorIndexOfLastName);
          }
          final String _tmpPatronymic;
          if (_stmt.isNull(_cursorIndexOfPatronymic)) {
            _tmpPatronymic = null;
          } else {
            _tmpPatronymic = _stmt.getText(_cursorIndexOfPatronymic);
          }
          final RemoteRID _tmpSmallAvatar;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfSmallAvatar)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfSmallAvatar);
          }
          // When the column is NULL the converter receives null and decides what that becomes.
          _tmpSmallAvatar = __rIDSubtypeConverter.fromStringToRemote(_tmp);
          final String _tmpJobTitle;
          if (_stmt.isNull(_cursorIndexOfJobTitle)) {
            _tmpJobTitle = null;
          } else {
            _tmpJobTitle = _stmt.getText(_cursorIndexOfJobTitle);
          }
          final List<String> _tmpAdditionalEmails;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfAdditionalEmails)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfAdditionalEmails);
          }
          // Additional emails are stored as JSON text and decoded into a list; NULL is passed to
          // the converter as null.
          _tmpAdditionalEmails = __listStringToJsonConverter.fromJson(_tmp_1);
          final List<Long> _tmpAdditionalPhones;
          final String _tmp_2;
          if (_stmt.isNull(_cursorIndexOfAdditionalPhones)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfAdditionalPhones);
          }
          // Additional phones are stored as JSON text and decoded into a list of numbers.
          _tmpAdditionalPhones = __listLongToJsonConverter.fromJson(_tmp_2);
          final boolean _tmpHidePhone;
          final int _tmp_3;
          // The non-null flags hidePhone, deactivated, imported and isBot are read as integers and
          // turned true by any nonzero value.
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfHidePhone));
          _tmpHidePhone = _tmp_3 != 0;
          final boolean _tmpDeactivated;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfDeactivated));
          _tmpDeactivated = _tmp_4 != 0;
          final String _tmpSipNumber;
          if (_stmt.isNull(_cursorIndexOfSipNumber)) {
            _tmpSipNumber = null;
          } else {
            _tmpSipNumber = _stmt.getText(_cursorIndexOfSipNumber);
          }
          final boolean _tmpImported;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfImported));
          _tmpImported = _tmp_5 != 0;
          final RemoteRID _tmpLargeAvatar;
          final String _tmp_6;
          if (_stmt.isNull(_cursorIndexOfLargeAvatar)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_cursorIndexOfLargeAvatar);
          }
          _tmpLargeAvatar = __rIDSubtypeConverter.fromStringToRemote(_tmp_6);
          final boolean _tmpIsBot;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfIsBot));
          _tmpIsBot = _tmp_7 != 0;
          final String _tmpShortBotDescription;
          if (_stmt.isNull(_cursorIndexOfShortBotDescription)) {
            _tmpShortBotDescription = null;
          } else {
            _tmpShortBotDescription = _stmt.getText(_cursorIndexOfShortBotDescription);
          }
          final String _tmpLongBotDescription;
          if (_stmt.isNull(_cursorIndexOfLongBotDescription)) {
            _tmpLongBotDescription = null;
          } else {
            _tmpLongBotDescription = _stmt.getText(_cursorIndexOfLongBotDescription);
          }
          // Arguments are positional and must match UserDto's constructor order, which mirrors the
          // SELECT column order.
          _item_1 = new UserDto(_tmpId,_tmpPhone,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpPatronymic,_tmpSmallAvatar,_tmpJobTitle,_tmpAdditionalEmails,_tmpAdditionalPhones,_tmpHidePhone,_tmpDeactivated,_tmpSipNumber,_tmpImported,_tmpLargeAvatar,_tmpIsBot,_tmpShortBotDescription,_tmpLongBotDescription);
          // Replaces the null placeholder, so callers find the user under the same key they
          // collected.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Closes the statement on normal end, early return or exception.
      _stmt.close();
    }
  }

  // Same batch-loading scheme as the user loader, but for ContactDto values keyed by contact_id;
  // keys without a matching contact row stay null.
  private void __fetchRelationshipcontactAscomMessengerDataDbAppDtoContactContactDto(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ContactDto> _map) {
    // No collected contact ids means no query.
    if(_map.isEmpty()) {
      return;
    }
    // Above 999 keys the map is split into batches of at most 999 and this method runs once per
    // batch, with results copied back.
    if(_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipcontactAscomMessengerDataDbAppDtoContactContactDto(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Contacts are matched on contact_id, taken from each caller's account-filtered join.
    _stringBuilder.append("SELECT `contact_id`,`contact_accountId`,`contact_userId`,`contact_ownerUserId`,`contact_firstName`,`contact_lastName`,`contact_patronymic`,`contact_type`,`contact_avatar`,`contact_phone` FROM `contact` WHERE `contact_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Prepared on the caller's connection, so the read shares the caller's transaction.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Contact ids are bound in ascending key order, one per placeholder.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // A missing contact_id column gives -1 and ends the method with every value still null.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "contact_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes follow the SELECT column order, from contact_id at 0 to contact_phone at 9;
      // changing the column list means renumbering them.
      final int _cursorIndexOfContactId = 0;
      final int _cursorIndexOfContactAccountId = 1;
      final int _cursorIndexOfContactUserId = 2;
      final int _cursorIndexOfContactOwnerUserId = 3;
      final int _cursorIndexOfContactFirstName = 4;
      final int _cursorIndexOfContactLastName = 5;
      final int _cursorIndexOfContactPatronymic = 6;
      final int _cursorIndexOfContactType = 7;
      final int _cursorIndexOfContactAvatar = 8;
      final int _cursorIndexOfContactPhone = 9;
      while (_stmt.step()) {
        final Long _tmpKey;
        // A NULL key cannot match, and such rows are skipped.
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getLong(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Rows whose contact_id was not requested are skipped.
          if (_map.containsKey(_tmpKey)) {
            final ContactDto _item_1;
            final long _tmpContactId;
            _tmpContactId = _stmt.getLong(_cursorIndexOfContactId);
            final long _tmpContactAccountId;
            _tmpContactAccountId = _stmt.getLong(_cursorIndexOfContactAccountId);
            // contact_userId is nullable and kept as a Long, while contact_accountId and
            // contact_ownerUserId are read as primitive longs without a null check.
            final Long _tmpContactUserId;
            if (_stmt.isNull(_cursorIndexOfContactUserId)) {
              _tmpContactUserId = null;
            } else {
              _tmpContactUserId = _stmt.getLong(_cursorIndexOfContactUserId);
            }
            final long _tmpContactOwnerUserId;
            _tmpContactOwnerUserId = _stmt.getLong(_cursorIndexOfContactOwnerUserId);
            final String _tmpContactFirstName;
            if (_stmt.isNull(_cursorIndexOfContactFirstName)) {
              _tmpContactFirstName = null;
            } else {
              _tmpContactFirstName = _stmt.getText(_cursorIndexOfContactFirstName);
            }
            final String _tmpContactLastName;
            if (_stmt.isNull(_cursorIndexOfContactLastName)) {
              _tmpContactLastName = null;
            } else {
              _tmpContactLastName = _stmt.getText(_cursorIndexOfContactLastName);
            }
            final String _tmpContactPatronymic;
            if (_stmt.isNull(_cursorIndexOfContactPatronymic)) {
              _tmpContactPatronymic = null;
            } else {
              _tmpContactPatronymic = _stmt.getText(_cursorIndexOfContactPatronymic);
            }
            final ContactEstablishType _tmpContactType;
            final String _tmp_1;
            if (_stmt.isNull(_cursorIndexOfContactType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _stmt.getText(_cursorIndexOfContactType);
            }
            // The type text, or null for a NULL column, is mapped to ContactEstablishType by the
            // converter.
            _tmpContactType = __enumContactEstablishTypeToStringConverter.toType(_tmp_1);
            final RemoteRID _tmpContactAvatar;
            final String _tmp_2;
            if (_stmt.isNull(_cursorIndexOfContactAvatar)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _stmt.getText(_cursorIndexOfContactAvatar);
            }
            // The contact avatar goes through the same RemoteRID converter as the user avatars.
            _tmpContactAvatar = __rIDSubtypeConverter.fromStringToRemote(_tmp_2);
            final Long _tmpContactPhone;
            if (_stmt.isNull(_cursorIndexOfContactPhone)) {
              _tmpContactPhone = null;
            } else {
              _tmpContactPhone = _stmt.getLong(_cursorIndexOfContactPhone);
            }
            // Arguments are positional and follow the SELECT column order.
            _item_1 = new ContactDto(_tmpContactId,_tmpContactAccountId,_tmpContactUserId,_tmpContactOwnerUserId,_tmpContactFirstName,_tmpContactLastName,_tmpContactPatronymic,_tmpContactType,_tmpContactAvatar,_tmpContactPhone);
            // Each contact is stored under its own contact_id.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closes the statement on every exit path, including the early return above.
      _stmt.close();
    }
  }
}
