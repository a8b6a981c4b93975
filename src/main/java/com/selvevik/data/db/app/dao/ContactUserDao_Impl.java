/*
 * Reads an account's contacts from the Room-backed SQLite store and pairs each one with its user
 * row and its accountUserCross row. The results are exposed as Flows that run the query again when
 * any of the three tables changes. Each public query scans its statement twice. The first pass
 * gathers the distinct contact_userId values into two LongSparseArray maps, and the two private
 * fetch methods fill those maps with one IN query per table. The second pass then builds
 * ContactDto objects and attaches the matching UserDto and AccountUserCrossRefDto from the maps,
 * so the fetches must run between the passes.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.RemoteRID;
import com.selvevik.data.db.app.converter.EnumContactEstablishTypeToStringConverter;
import com.selvevik.data.db.app.dto.AccountUserCrossRefDto;
import com.selvevik.data.db.app.dto.ContactUserDto;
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

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactUserDao_Impl implements ContactUserDao {
  // Database whose connections run every query here; FlowUtil also uses it to observe changes to
  // the tables each Flow lists.
  private final RoomDatabase __db;

  // Turns stored avatar text into a RemoteRID, both for contact avatars and for the user's small
  // and large avatars.
  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  // Parses the user's additionalEmails column text into a List<String>.
  private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

  // Parses the user's additionalPhones column text into a List<Long>.
  private final ListLongToJsonConverter __listLongToJsonConverter = new ListLongToJsonConverter();

  // Maps the contact_type text column to a ContactEstablishType value.
  private final EnumContactEstablishTypeToStringConverter __enumContactEstablishTypeToStringConverter = new EnumContactEstablishTypeToStringConverter();

  // Keeps the given database; the converter fields are built with the instance and need no further
  // setup.
  public ContactUserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  // Emits every contact of the given account with its user and accountUserCross data, sorted by
  // contact first name, and emits a fresh list whenever the accountUserCross, user or contact
  // table changes.
  @Override
  @NonNull
  public Flow<List<ContactUserDto>> getContactUsers(final long accountId) {
    // Only the contact_ prefixed columns are read from this result; user and cross-ref data come
    // from the separate fetches below, keyed by contact_userId. The left joins keep contacts that
    // have no user.
    final String _sql = "select contact.*, user.*, accountUserCross.* from contact\n        left join user on contact.contact_userId = user.id\n        left join accountUserCross on accountUserCross.userId = contact.contact_userId and accountUserCross.accountId = ? \n        where contact.contact_accountId = ?\n        order by contact.contact_firstName";
    // The true flag runs the block inside a transaction, so both passes and both relation queries
    // see one consistent state of the tables listed here.
    return FlowUtil.createFlow(__db, true, new String[] {"accountUserCross",
        "user", "contact"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The same accountId fills both placeholders: parameter 1 is the join condition on
        // accountUserCross, and parameter 2 is the where filter on contact.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        // Lookups by name throw when the result lacks a column, so a schema that no longer matches
        // the query fails loudly instead of reading the wrong column.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_accountId");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_userId");
        final int _columnIndexOfOwnerUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_ownerUserId");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_firstName");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_lastName");
        final int _columnIndexOfPatronymic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_patronymic");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_type");
        final int _columnIndexOfAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_avatar");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_phone");
        // Both maps are keyed by user id, and each value starts as a null placeholder for the
        // fetch methods to replace; a key whose row is never found keeps its null.
        final LongSparseArray<AccountUserCrossRefDto> _collectionAccountUserCross = new LongSparseArray<AccountUserCrossRefDto>();
        final LongSparseArray<UserDto> _collectionUser = new LongSparseArray<UserDto>();
        // First pass collects keys only. A null contact_userId adds nothing, and a repeated id
        // overwrites the same null entry, so contacts with userIds 5, 5 and null leave the single
        // key 5 in each map.
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfUserId);
          }
          if (_tmpKey != null) {
            _collectionAccountUserCross.put(_tmpKey, null);
          }
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfUserId);
          }
          if (_tmpKey_1 != null) {
            _collectionUser.put(_tmpKey_1, null);
          }
        }
        // Rewinds the statement so the second loop can step over the same rows again; the bound
        // account ids stay in place.
        _stmt.reset();
        // Both maps must be filled before the second pass, because that pass only reads from them
        // and runs no queries of its own.
        __fetchRelationshipaccountUserCrossAscomMessengerDataDbAppDtoAccountUserCrossRefDto(_connection, _collectionAccountUserCross);
        __fetchRelationshipuserAscomMessengerDataDbAppDtoUserDto(_connection, _collectionUser);
        final List<ContactUserDto> _result = new ArrayList<ContactUserDto>();
        // Second pass builds one ContactUserDto per result row, in the same row order as the first
        // pass.
        while (_stmt.step()) {
          final ContactDto _tmpContact;
          final long _tmpId;
          // contact_id, contact_accountId and contact_ownerUserId are read as primitives with no
          // null check, while each nullable column below is tested first and becomes a Java null.
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          final Long _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _stmt.getLong(_columnIndexOfOwnerUserId);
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
          final ContactEstablishType _tmpType;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfType);
          }
          // When contact_type is NULL, the converter receives null.
          _tmpType = __enumContactEstablishTypeToStringConverter.toType(_tmp);
          final RemoteRID _tmpAvatar;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfAvatar)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAvatar);
          }
          // The avatar text, or null, is handed to the RemoteRID converter.
          _tmpAvatar = __rIDSubtypeConverter.fromStringToRemote(_tmp_1);
          final Long _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getLong(_columnIndexOfPhone);
          }
          // The argument order must match the ContactDto constructor, which takes ten values.
          _tmpContact = new ContactDto(_tmpId,_tmpAccountId,_tmpUserId,_tmpOwnerUserId,_tmpFirstName,_tmpLastName,_tmpPatronymic,_tmpType,_tmpAvatar,_tmpPhone);
          final AccountUserCrossRefDto _tmpAccountUserCrossRefDto;
          final Long _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getLong(_columnIndexOfUserId);
          }
          // A contact without a user gets null for both relations. A contact whose user id had no
          // matching row also gets null, because its map value was never replaced.
          if (_tmpKey_2 != null) {
            _tmpAccountUserCrossRefDto = _collectionAccountUserCross.get(_tmpKey_2);
          } else {
            _tmpAccountUserCrossRefDto = null;
          }
          final UserDto _tmpUserDto;
          final Long _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfUserId);
          }
          if (_tmpKey_3 != null) {
            _tmpUserDto = _collectionUser.get(_tmpKey_3);
          } else {
            _tmpUserDto = null;
          }
          // A contact with a null relation still gets an entry, so the list has exactly one
          // element per contact row.
          _result.add(new ContactUserDto(_tmpContact,_tmpAccountUserCrossRefDto,_tmpUserDto));
        }
        // An account with no contacts yields an empty list rather than no emission.
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a converter
        // throws.
        _stmt.close();
      }
    });
  }

  // Works like getContactUsers but also keeps only contacts whose contact_type equals the given
  // text. There is no ORDER BY, so the row order is left to SQLite.
  @Override
  @NonNull
  public Flow<List<ContactUserDto>> getContactUserByType(final long accountId,
      @Nullable final String type) {
    final String _sql = "select contact.*, user.*, accountUserCross.* from contact\n        left join user on contact.contact_userId = user.id\n        left join accountUserCross on accountUserCross.userId = contact.contact_userId and accountUserCross.accountId = ? \n        where contact.contact_accountId = ? and contact.contact_type = ?";
    return FlowUtil.createFlow(__db, true, new String[] {"accountUserCross",
        "user", "contact"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        // As above, both account placeholders take the same id, one for the join and one for the
        // filter.
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        // A null type binds SQL NULL, and contact_type = NULL is never true, so the Flow then
        // emits an empty list.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_accountId");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_userId");
        final int _columnIndexOfOwnerUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_ownerUserId");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_firstName");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_lastName");
        final int _columnIndexOfPatronymic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_patronymic");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_type");
        final int _columnIndexOfAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_avatar");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_phone");
        final LongSparseArray<AccountUserCrossRefDto> _collectionAccountUserCross = new LongSparseArray<AccountUserCrossRefDto>();
        final LongSparseArray<UserDto> _collectionUser = new LongSparseArray<UserDto>();
        // First pass gathers the distinct user ids exactly as getContactUsers does, skipping
        // contacts whose user id is null.
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfUserId);
          }
          if (_tmpKey != null) {
            _collectionAccountUserCross.put(_tmpKey, null);
          }
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfUserId);
          }
          if (_tmpKey_1 != null) {
            _collectionUser.put(_tmpKey_1, null);
          }
        }
        // Rewinds for the second pass. The relation maps are filled next, before any
        // ContactUserDto is built.
        _stmt.reset();
        __fetchRelationshipaccountUserCrossAscomMessengerDataDbAppDtoAccountUserCrossRefDto(_connection, _collectionAccountUserCross);
        __fetchRelationshipuserAscomMessengerDataDbAppDtoUserDto(_connection, _collectionUser);
        final List<ContactUserDto> _result = new ArrayList<ContactUserDto>();
        // Second pass turns each row into a ContactUserDto, with relations looked up by
        // contact_userId in the filled maps.
        while (_stmt.step()) {
          final ContactDto _tmpContact;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          final Long _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _stmt.getLong(_columnIndexOfOwnerUserId);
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
          final ContactEstablishType _tmpType;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfType);
          }
          // The text form of contact_type goes through the same enum converter as in
          // getContactUsers.
          _tmpType = __enumContactEstablishTypeToStringConverter.toType(_tmp);
          final RemoteRID _tmpAvatar;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfAvatar)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAvatar);
          }
          _tmpAvatar = __rIDSubtypeConverter.fromStringToRemote(_tmp_1);
          final Long _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getLong(_columnIndexOfPhone);
          }
          // The argument order must match the ContactDto constructor.
          _tmpContact = new ContactDto(_tmpId,_tmpAccountId,_tmpUserId,_tmpOwnerUserId,_tmpFirstName,_tmpLastName,_tmpPatronymic,_tmpType,_tmpAvatar,_tmpPhone);
          final AccountUserCrossRefDto _tmpAccountUserCrossRefDto;
          final Long _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getLong(_columnIndexOfUserId);
          }
          // A null or unmatched user id leaves the relation null.
          if (_tmpKey_2 != null) {
            _tmpAccountUserCrossRefDto = _collectionAccountUserCross.get(_tmpKey_2);
          } else {
            _tmpAccountUserCrossRefDto = null;
          }
          final UserDto _tmpUserDto;
          final Long _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfUserId);
          }
          if (_tmpKey_3 != null) {
            _tmpUserDto = _collectionUser.get(_tmpKey_3);
          } else {
            _tmpUserDto = null;
          }
          _result.add(new ContactUserDto(_tmpContact,_tmpAccountUserCrossRefDto,_tmpUserDto));
        }
        return _result;
      } finally {
        // Released in finally so that a failed read does not keep the statement open.
        _stmt.close();
      }
    });
  }

  // Reports no converters that must be supplied from outside; the four converters this class uses
  // are created as its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Replaces each key's null in the map with the accountUserCross row whose userId equals that
  // key, using one IN query over all the keys. Keys with no matching row stay null, and callers
  // read the map afterwards.
  private void __fetchRelationshipaccountUserCrossAscomMessengerDataDbAppDtoAccountUserCrossRefDto(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<AccountUserCrossRefDto> _map) {
    // With no keys there is nothing to look up, and returning here also avoids an empty IN list.
    if (_map.isEmpty()) {
      return;
    }
    // Over 999 keys, RelationUtil.recursiveFetchLongSparseArray splits the map into smaller maps,
    // calls this method on each and merges the results back, so the query below always runs with
    // at most 999 placeholders.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
        __fetchRelationshipaccountUserCrossAscomMessengerDataDbAppDtoAccountUserCrossRefDto(_connection, _tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The column order in this SELECT fixes the hard-coded indexes 0 to 4 used below.
    _stringBuilder.append("SELECT `accountId`,`userId`,`blocked`,`userBlockedMe`,`needToAskAboutAddingToContact` FROM `accountUserCross` WHERE `userId` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, comma separated; for example, 3 keys give (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Keys are bound in the map's index order starting at parameter 1, so the bound count equals
    // the number of placeholders appended above.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // getColumnIndex returns -1 instead of throwing; in that case every map value is left null.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "userId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _columnIndexOfAccountId = 0;
      final int _columnIndexOfUserId = 1;
      final int _columnIndexOfBlocked = 2;
      final int _columnIndexOfUserBlockedMe = 3;
      final int _columnIndexOfNeedToAskAboutAddingToContact = 4;
      // Rows whose key is not in the map are skipped. Each matching row replaces the entry, so
      // when several accountUserCross rows share a userId, the last one stepped is the one kept.
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final AccountUserCrossRefDto _item_1;
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          final long _tmpUserId;
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          final boolean _tmpBlocked;
          final int _tmp;
          // Flags are stored as integers: zero becomes false and any other value becomes true, so
          // 2 reads as true.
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
          // The argument order follows the SELECT list: accountId, userId, then the three flags.
          _item_1 = new AccountUserCrossRefDto(_tmpAccountId,_tmpUserId,_tmpBlocked,_tmpUserBlockedMe,_tmpNeedToAskAboutAddingToContact);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The statement is closed on every path, including the early return above.
      _stmt.close();
    }
  }

  // Follows the same pattern for the user table, keyed by id. Each requested id receives the
  // UserDto built from its row, and ids with no row stay null.
  private void __fetchRelationshipuserAscomMessengerDataDbAppDtoUserDto(
      @NonNull final SQLiteConnection _connection, @NonNull final LongSparseArray<UserDto> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large maps are split by RelationUtil and fed back through this method, as in the
    // accountUserCross fetch.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
        __fetchRelationshipuserAscomMessengerDataDbAppDtoUserDto(_connection, _tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The eighteen columns listed here map one-to-one to indexes 0 to 17 below, so reordering this
    // list means renumbering those indexes.
    _stringBuilder.append("SELECT `id`,`phone`,`email`,`firstName`,`lastName`,`patronymic`,`smallAvatar`,`jobTitle`,`additionalEmails`,`additionalPhones`,`hidePhone`,`deactivated`,`sipNumber`,`imported`,`largeAvatar`,`isBot`,`shortBotDescription`,`longBotDescription` FROM `user` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per id, matching the number of binds in the loop that follows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // If the id column cannot be found, the method returns and every entry stays null.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _columnIndexOfId = 0;
      final int _columnIndexOfPhone = 1;
      final int _columnIndexOfEmail = 2;
      final int _columnIndexOfFirstName = 3;
      final int _columnIndexOfLastName = 4;
      final int _columnIndexOfPatronymic = 5;
      final int _columnIndexOfSmallAvatar = 6;
      final int _columnIndexOfJobTitle = 7;
      final int _columnIndexOfAdditionalEmails = 8;
      final int _columnIndexOfAdditionalPhones = 9;
      final int _columnIndexOfHidePhone = 10;
      final int _columnIndexOfDeactivated = 11;
      final int _columnIndexOfSipNumber = 12;
      final int _columnIndexOfImported = 13;
      final int _columnIndexOfLargeAvatar = 14;
      final int _columnIndexOfIsBot = 15;
      final int _columnIndexOfShortBotDescription = 16;
      final int _columnIndexOfLongBotDescription = 17;
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        // Only ids requested by the caller are stored; any other row is ignored.
        if (_map.containsKey(_tmpKey)) {
          final UserDto _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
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
          final RemoteRID _tmpSmallAvatar;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfSmallAvatar)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfSmallAvatar);
          }
          // Both avatar columns go through the RemoteRID converter, which receives null when the
          // column is NULL.
          _tmpSmallAvatar = __rIDSubtypeConverter.fromStringToRemote(_tmp);
          final String _tmpJobTitle;
          if (_stmt.isNull(_columnIndexOfJobTitle)) {
            _tmpJobTitle = null;
          } else {
            _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle);
          }
          final List<String> _tmpAdditionalEmails;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfAdditionalEmails)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAdditionalEmails);
          }
          // The stored text of the extra emails and phones, or null, is handed to the list
          // converters for parsing.
          _tmpAdditionalEmails = __listStringToJsonConverter.fromJson(_tmp_1);
          final List<Long> _tmpAdditionalPhones;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAdditionalPhones)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAdditionalPhones);
          }
          _tmpAdditionalPhones = __listLongToJsonConverter.fromJson(_tmp_2);
          final boolean _tmpHidePhone;
          final int _tmp_3;
          // The hidePhone, deactivated, imported and isBot columns are read without a null check
          // and turned into booleans by comparing against zero.
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfHidePhone));
          _tmpHidePhone = _tmp_3 != 0;
          final boolean _tmpDeactivated;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDeactivated));
          _tmpDeactivated = _tmp_4 != 0;
          final String _tmpSipNumber;
          if (_stmt.isNull(_columnIndexOfSipNumber)) {
            _tmpSipNumber = null;
          } else {
            _tmpSipNumber = _stmt.getText(_columnIndexOfSipNumber);
          }
          final boolean _tmpImported;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfImported));
          _tmpImported = _tmp_5 != 0;
          final RemoteRID _tmpLargeAvatar;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfLargeAvatar)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfLargeAvatar);
          }
          _tmpLargeAvatar = __rIDSubtypeConverter.fromStringToRemote(_tmp_6);
          final boolean _tmpIsBot;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsBot));
          _tmpIsBot = _tmp_7 != 0;
          final String _tmpShortBotDescription;
          if (_stmt.isNull(_columnIndexOfShortBotDescription)) {
            _tmpShortBotDescription = null;
          } else {
            _tmpShortBotDescription = _stmt.getText(_columnIndexOfShortBotDescription);
          }
          final String _tmpLongBotDescription;
          if (_stmt.isNull(_columnIndexOfLongBotDescription)) {
            _tmpLongBotDescription = null;
          } else {
            _tmpLongBotDescription = _stmt.getText(_columnIndexOfLongBotDescription);
          }
          // The argument order must match the UserDto constructor, which takes eighteen values in
          // SELECT column order.
          _item_1 = new UserDto(_tmpId,_tmpPhone,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpPatronymic,_tmpSmallAvatar,_tmpJobTitle,_tmpAdditionalEmails,_tmpAdditionalPhones,_tmpHidePhone,_tmpDeactivated,_tmpSipNumber,_tmpImported,_tmpLargeAvatar,_tmpIsBot,_tmpShortBotDescription,_tmpLongBotDescription);
          // Replaces the null placeholder under this id, which the contact queries then read in
          // their second pass.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The statement is closed in finally, including on the early return when the id column is
      // missing.
      _stmt.close();
    }
  }
}
