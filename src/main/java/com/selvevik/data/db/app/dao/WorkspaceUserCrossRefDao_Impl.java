/*
 * Reads and writes workspace memberships in the `workspaceAndUser` table through Room and builds
 * composite member objects from them. Saves go through an INSERT OR REPLACE adapter. Role updates
 * and deletes run hand-written SQL in suspending write transactions. The three member queries
 * share one pattern. They run a join, collect the distinct user ids in a first pass, and fill
 * three id-keyed maps through batched IN queries on the user, accountUserCross and contact tables.
 * They then reset the statement and assemble each WorkspaceMemberDto from the row's own columns
 * plus the map entries. Roles travel as text and are converted by a matching pair of private
 * switch methods.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.selvevik.data.db.app.dto.UserDto;
import com.selvevik.data.db.app.dto.WorkspaceMemberDto;
import com.selvevik.data.db.app.dto.WorkspaceRoleDto;
import com.selvevik.data.db.app.dto.WorkspaceUserCrossRefDto;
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

/**
 * Implements the abstract DAO. Every method takes its connection from the one RoomDatabase given
 * to the constructor. The converters are plain instance fields, so nothing outside this class has
 * to supply them.
 */
@SuppressWarnings("unchecked")
public final class WorkspaceUserCrossRefDao_Impl extends WorkspaceUserCrossRefDao {
  /**
   * Every suspending call and flow runs against this database. The flows also use it to watch the
   * listed tables for changes, so they re-run when those tables are written.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by both save overloads. If a row
   * conflicts with an existing key or unique constraint, SQLite replaces that row instead of
   * failing the insert.
   */
  private final EntityInsertAdapter<WorkspaceUserCrossRefDto> __insertAdapterOfWorkspaceUserCrossRefDto;

  /**
   * Turns stored avatar text into RemoteRID when user rows and contact rows are read. It is called
   * with null when the column is NULL.
   */
  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  /**
   * Decodes the JSON text in the user table's additionalEmails column into a list of strings.
   */
  private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

  /**
   * Decodes the JSON text in the user table's additionalPhones column into a list of longs.
   */
  private final ListLongToJsonConverter __listLongToJsonConverter = new ListLongToJsonConverter();

  /**
   * Turns the contact_type text into a ContactEstablishType. It receives null when the column is
   * NULL.
   */
  private final EnumContactEstablishTypeToStringConverter __enumContactEstablishTypeToStringConverter = new EnumContactEstablishTypeToStringConverter();

  /**
   * Stores the database and builds the insert adapter once, so both save overloads reuse the same
   * binding logic.
   */
  public WorkspaceUserCrossRefDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWorkspaceUserCrossRefDto = new EntityInsertAdapter<WorkspaceUserCrossRefDto>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @SuppressWarnings("NullableProblems") final WorkspaceUserCrossRefDto entity) {
        // Bind positions 1 to 3 follow the column order in createQuery. Changing one without the
        // other would store values in the wrong columns.
        statement.bindLong(1, entity.getWorkspaceId());
        statement.bindLong(2, entity.getUserId());
        // The role is stored as its constant's name. A role constant without a case in the switch
        // throws IllegalArgumentException before anything is written.
        statement.bindText(3, __WorkspaceRoleDto_workspaceRoleDtoToString(entity.getRole()));
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `workspaceAndUser` (`workspaceId`,`userId`,`workspaceRole`) VALUES (?,?,?)";
      }
    };
  }

  /**
   * Runs the insert as a write (isReadOnly false) inside a transaction (inTransaction true) and
   * resumes the caller with Unit when it finishes.
   */
  @Override
  @NonNull
  public Object save(
      @NonNull final WorkspaceUserCrossRefDto workspaceUserCrossRefDto,
      @NonNull final Continuation<? super Unit> $completion) {
    // Rejects a null argument up front, before any database work starts.
    if (workspaceUserCrossRefDto == null) throw new NullPointerException("workspaceUserCrossRefDto is null");
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfWorkspaceUserCrossRefDto.insert(_connection, workspaceUserCrossRefDto);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Inserts every element of the list inside one transaction. If one insert throws, the whole
   * batch rolls back. An empty list writes nothing.
   */
  @Override
  @NonNull
  public Object save(
      @NonNull final List<WorkspaceUserCrossRefDto> workspaceUserCrossRefDto,
      @NonNull final Continuation<? super Unit> $completion) {
    if (workspaceUserCrossRefDto == null) throw new NullPointerException("workspaceUserCrossRefDto is null");
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfWorkspaceUserCrossRefDto.insert(_connection, workspaceUserCrossRefDto);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Returns a flow of all members of one workspace as seen from one account. The flow re-queries
   * whenever user, accountUserCross, contact or workspaceAndUser changes.
   */
  @Override
  @NonNull
  public Flow<List<WorkspaceMemberDto>> getMembers(final long accountId, final long workspaceId) {
    // The LEFT JOIN keeps members who have no contact row for this account, leaving their contact
    // null. The inner joins drop any member that lacks a user row or an accountUserCross row for
    // this account. The final accountId condition repeats the join filter.
    final String _sql = "select * \n"
            + "                from workspaceAndUser left join contact on contact.contact_userId = workspaceAndUser.userId and contact.contact_accountId = ? \n"
            + "                join user on workspaceAndUser.userId = user.id \n"
            + "                join accountUserCross on accountUserCross.userId = workspaceAndUser.userId and accountUserCross.accountId = ? \n"
            + "                where workspaceAndUser.workspaceId = ?\n"
            + "                and accountUserCross.accountId = ?";
    // The true flag runs each re-query in a transaction. The three relation lookups therefore see
    // the same data as the main join.
    return FlowUtil.createFlow(__db, true, new String[] {"user", "accountUserCross", "contact",
        "workspaceAndUser"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders 1, 2 and 4 all take accountId, and placeholder 3 takes workspaceId. The
        // bind order must follow the order of the question marks in the SQL above.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, workspaceId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, accountId);
        // Columns are located by name because `select *` over four tables fixes no order. Both
        // workspaceAndUser and accountUserCross have a userId column. The join condition makes
        // them equal, so whichever index is returned reads the same value.
        final int _cursorIndexOfWorkspaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspaceId");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspaceRole");
        // These maps are keyed by user id. Each starts with null values that the fetch methods
        // later replace with loaded rows.
        final LongSparseArray<UserDto> _collectionUser = new LongSparseArray<UserDto>();
        final LongSparseArray<AccountUserCrossRefDto> _collectionAccountUserCrossRef = new LongSparseArray<AccountUserCrossRefDto>();
        final LongSparseArray<ContactDto> _collectionContact = new LongSparseArray<ContactDto>();
        // First pass: records every user id in all three maps. A user id seen on several rows
        // collapses to one key, so each related row is loaded once.
        while (_stmt.step()) {
          final long _key = _stmt.getLong(_cursorIndexOfUserId);
          _collectionUser.put(_key, null);
          final long _key_1 = _stmt.getLong(_cursorIndexOfUserId);
          _collectionAccountUserCrossRef.put(_key_1, null);
          final long _key_2 = _stmt.getLong(_cursorIndexOfUserId);
          _collectionContact.put(_key_2, null);
        }
        // Rewinds the statement while keeping its bindings, so the second loop re-reads the same
        // result rows from the start.
        _stmt.reset();
        // Each fetch replaces the null placeholders with matching rows. A key with no match keeps
        // null, so a member can end up with a null user or account entry.
        fetchUserRelationship(_connection, _collectionUser);
        fetchAccountUserCrossRelationship(_connection, _collectionAccountUserCrossRef);
        fetchContactRelationship(_connection, _collectionContact);
        final List<WorkspaceMemberDto> _result = new ArrayList<WorkspaceMemberDto>();
        // Second pass: builds one WorkspaceMemberDto per joined row. Only the three
        // workspaceAndUser columns are read from the join itself. The user, account and contact
        // parts come from the maps, not from the joined columns.
        while (_stmt.step()) {
          final long _tmpWorkspaceId;
          _tmpWorkspaceId = _stmt.getLong(_cursorIndexOfWorkspaceId);
          final long _tmpUserId;
          _tmpUserId = _stmt.getLong(_cursorIndexOfUserId);
          final WorkspaceRoleDto _tmpRole;
          final String _tmp;
          _tmp = _stmt.getText(_cursorIndexOfRole);
          // The stored role text must be exactly one of the four names, or
          // IllegalArgumentException aborts the whole query.
          _tmpRole = __WorkspaceRoleDto_workspaceRoleDtoFromString(_tmp);
          final WorkspaceUserCrossRefDto _tmpWorkspaceUserCrossRef;
          _tmpWorkspaceUserCrossRef = new WorkspaceUserCrossRefDto(_tmpWorkspaceId,_tmpUserId,_tmpRole);
          final UserDto _tmpUserDto;
          final long _tmpKey_3;
          _tmpKey_3 = _stmt.getLong(_cursorIndexOfUserId);
          final UserDto _tmpTmpUserDto;
          _tmpTmpUserDto = _collectionUser.get(_tmpKey_3);
          _tmpUserDto = _tmpTmpUserDto;
          final AccountUserCrossRefDto _tmpAccountUserCrossRefDto;
          final long _tmpKey_4;
          _tmpKey_4 = _stmt.getLong(_cursorIndexOfUserId);
          final AccountUserCrossRefDto _tmpTmpAccountUserCrossRefDto;
          _tmpTmpAccountUserCrossRefDto = _collectionAccountUserCrossRef.get(_tmpKey_4);
          _tmpAccountUserCrossRefDto = _tmpTmpAccountUserCrossRefDto;
          final ContactDto _tmpContactDto;
          final long _tmpKey_5;
          _tmpKey_5 = _stmt.getLong(_cursorIndexOfUserId);
          final ContactDto _tmpTmpContactDto;
          // The contact is null for members whose user id has no contact row.
          _tmpTmpContactDto = _collectionContact.get(_tmpKey_5);
          _tmpContactDto = _tmpTmpContactDto;
          final WorkspaceMemberDto _item;
          _item = new WorkspaceMemberDto(_tmpWorkspaceUserCrossRef,_tmpUserDto,_tmpAccountUserCrossRefDto,_tmpContactDto);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Runs once rather than as a flow. It reads one member as a read-only transaction and resumes
   * with null when the join yields no row.
   */
  @Override
  @Nullable
  public Object getMemberOnce(final long accountId, final long workspaceId, final long userId,
      @NonNull final Continuation<? super WorkspaceMemberDto> $completion) {
    // Same join as getMembers with an extra userId filter, so at most the rows for one membership
    // match.
    final String _sql = "select * \n"
            + "                from workspaceAndUser left join contact on contact.contact_userId = workspaceAndUser.userId and contact.contact_accountId = ? \n"
            + "                join user on workspaceAndUser.userId = user.id \n"
            + "                join accountUserCross on accountUserCross.userId = workspaceAndUser.userId and accountUserCross.accountId = ? \n"
            + "                where workspaceAndUser.workspaceId = ?\n"
            + "                and accountUserCross.accountId = ?\n"
            + "                and workspaceAndUser.userId = ?";
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, workspaceId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 5;
        // Placeholder 5 takes userId. The first four bind exactly as in getMembers.
        _stmt.bindLong(_argIndex, userId);
        final int _cursorIndexOfWorkspaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspaceId");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspaceRole");
        final LongSparseArray<UserDto> _collectionUser = new LongSparseArray<UserDto>();
        final LongSparseArray<AccountUserCrossRefDto> _collectionAccountUserCrossRef = new LongSparseArray<AccountUserCrossRefDto>();
        final LongSparseArray<ContactDto> _collectionContact = new LongSparseArray<ContactDto>();
        while (_stmt.step()) {
          final long _key = _stmt.getLong(_cursorIndexOfUserId);
          _collectionUser.put(_key, null);
          final long _key_1 = _stmt.getLong(_cursorIndexOfUserId);
          _collectionAccountUserCrossRef.put(_key_1, null);
          final long _key_2 = _stmt.getLong(_cursorIndexOfUserId);
          _collectionContact.put(_key_2, null);
        }
        // Rewinds after key collection so the row can be read again for assembly.
        _stmt.reset();
        fetchUserRelationship(_connection, _collectionUser);
        fetchAccountUserCrossRelationship(_connection, _collectionAccountUserCrossRef);
        fetchContactRelationship(_connection, _collectionContact);
        final WorkspaceMemberDto _result;
        // Only the first result row is turned into a member. Any further rows are never stepped
        // to.
        if (_stmt.step()) {
          final WorkspaceUserCrossRefDto _tmpWorkspaceUserCrossRef;
          final long _tmpWorkspaceId;
          _tmpWorkspaceId = _stmt.getLong(_cursorIndexOfWorkspaceId);
          final long _tmpUserId;
          _tmpUserId = _stmt.getLong(_cursorIndexOfUserId);
          final WorkspaceRoleDto _tmpRole;
          final String _tmp;
          _tmp = _stmt.getText(_cursorIndexOfRole);
          _tmpRole = __WorkspaceRoleDto_workspaceRoleDtoFromString(_tmp);
          _tmpWorkspaceUserCrossRef = new WorkspaceUserCrossRefDto(_tmpWorkspaceId,_tmpUserId,_tmpRole);
          final UserDto _tmpUserDto;
          final long _tmpKey_3;
          _tmpKey_3 = _stmt.getLong(_cursorIndexOfUserId);
          final UserDto _tmpTmpUserDto;
          _tmpTmpUserDto = _collectionUser.get(_tmpKey_3);
          _tmpUserDto = _tmpTmpUserDto;
          final AccountUserCrossRefDto _tmpAccountUserCrossRefDto;
          final long _tmpKey_4;
          _tmpKey_4 = _stmt.getLong(_cursorIndexOfUserId);
          final AccountUserCrossRefDto _tmpTmpAccountUserCrossRefDto;
          _tmpTmpAccountUserCrossRefDto = _collectionAccountUserCrossRef.get(_tmpKey_4);
          _tmpAccountUserCrossRefDto = _tmpTmpAccountUserCrossRefDto;
          final ContactDto _tmpContactDto;
          final long _tmpKey_5;
          _tmpKey_5 = _stmt.getLong(_cursorIndexOfUserId);
          final ContactDto _tmpTmpContactDto;
          _tmpTmpContactDto = _collectionContact.get(_tmpKey_5);
          _tmpContactDto = _tmpTmpContactDto;
          _result = new WorkspaceMemberDto(_tmpWorkspaceUserCrossRef,_tmpUserDto,_tmpAccountUserCrossRefDto,_tmpContactDto);
        } else {
          // No matching membership, or no accountUserCross row for this account, leads here and
          // the caller receives null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Flow form of getMemberOnce. It re-emits on changes to the four tables, and the emitted value
   * is null while no matching membership exists.
   */
  @Override
  @NonNull
  public Flow<WorkspaceMemberDto> getMember(final long accountId, final long workspaceId,
      final long userId) {
    final String _sql = "select * \n"
            + "                from workspaceAndUser left join contact on contact.contact_userId = workspaceAndUser.userId and contact.contact_accountId = ? \n"
            + "                join user on workspaceAndUser.userId = user.id \n"
            + "                join accountUserCross on accountUserCross.userId = workspaceAndUser.userId and accountUserCross.accountId = ? \n"
            + "                where workspaceAndUser.workspaceId = ?\n"
            + "                and accountUserCross.accountId = ?\n"
            + "                and workspaceAndUser.userId = ?";
    return FlowUtil.createFlow(__db, true, new String[] {"user", "accountUserCross", "contact",
        "workspaceAndUser"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, workspaceId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, userId);
        final int _cursorIndexOfWorkspaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspaceId");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspaceRole");
        final LongSparseArray<UserDto> _collectionUser = new LongSparseArray<UserDto>();
        final LongSparseArray<AccountUserCrossRefDto> _collectionAccountUserCrossRef = new LongSparseArray<AccountUserCrossRefDto>();
        final LongSparseArray<ContactDto> _collectionContact = new LongSparseArray<ContactDto>();
        while (_stmt.step()) {
          final long _key = _stmt.getLong(_cursorIndexOfUserId);
          _collectionUser.put(_key, null);
          final long _key_1 = _stmt.getLong(_cursorIndexOfUserId);
          _collectionAccountUserCrossRef.put(_key_1, null);
          final long _key_2 = _stmt.getLong(_cursorIndexOfUserId);
          _collectionContact.put(_key_2, null);
        }
        _stmt.reset();
        fetchUserRelationship(_connection, _collectionUser);
        fetchAccountUserCrossRelationship(_connection, _collectionAccountUserCrossRef);
        fetchContactRelationship(_connection, _collectionContact);
        final WorkspaceMemberDto _result;
        // As in getMemberOnce, only the first row counts.
        if (_stmt.step()) {
          final WorkspaceUserCrossRefDto _tmpWorkspaceUserCrossRef;
          final long _tmpWorkspaceId;
          _tmpWorkspaceId = _stmt.getLong(_cursorIndexOfWorkspaceId);
          final long _tmpUserId;
          _tmpUserId = _stmt.getLong(_cursorIndexOfUserId);
          final WorkspaceRoleDto _tmpRole;
          final String _tmp;
          _tmp = _stmt.getText(_cursorIndexOfRole);
          _tmpRole = __WorkspaceRoleDto_workspaceRoleDtoFromString(_tmp);
          _tmpWorkspaceUserCrossRef = new WorkspaceUserCrossRefDto(_tmpWorkspaceId,_tmpUserId,_tmpRole);
          final UserDto _tmpUserDto;
          final long _tmpKey_3;
          _tmpKey_3 = _stmt.getLong(_cursorIndexOfUserId);
          final UserDto _tmpTmpUserDto;
          _tmpTmpUserDto = _collectionUser.get(_tmpKey_3);
          _tmpUserDto = _tmpTmpUserDto;
          final AccountUserCrossRefDto _tmpAccountUserCrossRefDto;
          final long _tmpKey_4;
          _tmpKey_4 = _stmt.getLong(_cursorIndexOfUserId);
          final AccountUserCrossRefDto _tmpTmpAccountUserCrossRefDto;
          _tmpTmpAccountUserCrossRefDto = _collectionAccountUserCrossRef.get(_tmpKey_4);
          _tmpAccountUserCrossRefDto = _tmpTmpAccountUserCrossRefDto;
          final ContactDto _tmpContactDto;
          final long _tmpKey_5;
          _tmpKey_5 = _stmt.getLong(_cursorIndexOfUserId);
          final ContactDto _tmpTmpContactDto;
          _tmpTmpContactDto = _collectionContact.get(_tmpKey_5);
          _tmpContactDto = _tmpTmpContactDto;
          _result = new WorkspaceMemberDto(_tmpWorkspaceUserCrossRef,_tmpUserDto,_tmpAccountUserCrossRefDto,_tmpContactDto);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Sets the role of one membership in a write transaction. If no row matches the pair, nothing
   * changes and no error is raised.
   */
  @Override
  @Nullable
  public Object updateRole(final long userId, final long workspaceId,
      @NonNull final WorkspaceRoleDto role, @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "\n"
            + "        update workspaceAndUser \n"
            + "        set workspaceRole = ?\n"
            + "        where workspaceId = ? and userId = ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The parameters arrive as userId, workspaceId, but the SQL names workspaceId first, so
        // binding follows the SQL: role, then workspaceId, then userId.
        _stmt.bindText(_argIndex, __WorkspaceRoleDto_workspaceRoleDtoToString(role));
        _argIndex = 2;
        _stmt.bindLong(_argIndex, workspaceId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        // One step executes the UPDATE. There is no result row to read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Removes one user's membership in one workspace. Note that the parameter order differs from the
   * bind order below.
   */
  @Override
  @Nullable
  public Object delete(final long userId, final long workspaceId,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = " delete from workspaceAndUser where workspaceAndUser.workspaceId = ? and workspaceAndUser.userId = ? ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, workspaceId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Removes every membership of the workspace in one statement. For example, a workspace with 5
   * members loses all 5 rows.
   */
  @Override
  @Nullable
  public Object delete(final long workspaceId, @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = " delete from workspaceAndUser where workspaceAndUser.workspaceId = ? ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, workspaceId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * The empty list means this DAO needs no converters provided from outside, because it builds its
   * own in the fields above.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each role constant to its exact name. This is the inverse of the FromString method at the
   * end of the class, so both switches must list the same names.
   */
  private String __WorkspaceRoleDto_workspaceRoleDtoToString(@NonNull final WorkspaceRoleDto _value) {
    final String _result;
    switch (_value) {
      case OWNER: {
        _result = "OWNER";
        break;
      }
      case ADMIN: {
        _result = "ADMIN";
        break;
      }
      case USER: {
        _result = "USER";
        break;
      }
      case DELETED: {
        _result = "DELETED";
        break;
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
    return _result;
  }

  /**
   * Loads user rows for every key in _map and stores each under its id, replacing the null
   * placeholder. Keys without a user row stay null.
   */
  private void fetchUserRelationship(@NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<UserDto> _map) {
    // An empty key set returns before building a query, which would otherwise end in an empty IN
    // ().
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay under SQLite's bind-variable limit.
    if (_map.size() > 999) {
      // RelationUtil splits the keys into chunks, calls this method again for each chunk and
      // copies the loaded values back into _map. The false flag marks each key as holding one
      // object, not a list.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        fetchUserRelationship(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The column list fixes the result positions used below. Adding or reordering a column here
    // means updating the constant indices and the UserDto constructor call.
    _stringBuilder.append("SELECT `id`,`phone`,`email`,`firstName`,`lastName`,`patronymic`,`smallAvatar`,`jobTitle`,`additionalEmails`,`additionalPhones`,`hidePhone`,`deactivated`,`sipNumber`,`imported`,`largeAvatar`,`isBot`,`shortBotDescription`,`longBotDescription` FROM `user` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // One placeholder is appended per key, so 3 keys give "IN (?,?,?)". The size check above keeps
    // the count at 999 or less.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    // Keys are bound in the map's key order to arguments 1 to n, which matches the n placeholders.
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // The key column is looked up by name. If it were absent the method returns early, and the
      // finally block below still closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the SELECT list above rather than a name lookup.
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
        // Only requested keys are stored, so a row cannot add an entry the caller did not ask for.
        if (_map.containsKey(_tmpKey)) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final Long _tmpPhone;
          // Nullable columns are checked first so that SQL NULL becomes a Java null rather than 0
          // or an empty string.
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
          _tmpAdditionalEmails = __listStringToJsonConverter.fromJson(_tmp_1);
          final List<Long> _tmpAdditionalPhones;
          final String _tmp_2;
          if (_stmt.isNull(_cursorIndexOfAdditionalPhones)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfAdditionalPhones);
          }
          _tmpAdditionalPhones = __listLongToJsonConverter.fromJson(_tmp_2);
          final boolean _tmpHidePhone;
          final int _tmp_3;
          // Booleans are stored as integers. 0 reads as false, and any other value, for example 1,
          // reads as true.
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
          final UserDto _value = new UserDto(_tmpId,_tmpPhone,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpPatronymic,_tmpSmallAvatar,_tmpJobTitle,_tmpAdditionalEmails,_tmpAdditionalPhones,_tmpHidePhone,_tmpDeactivated,_tmpSipNumber,_tmpImported,_tmpLargeAvatar,_tmpIsBot,_tmpShortBotDescription,_tmpLongBotDescription);
          // Overwrites the null placeholder for this id with the loaded user.
          _map.put(_tmpKey, _value);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Loads accountUserCross rows for the requested user ids and stores each under its userId,
   * replacing the null placeholder.
   */
  private void fetchAccountUserCrossRelationship(@NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<AccountUserCrossRefDto> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay under SQLite's bind-variable limit.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        fetchAccountUserCrossRelationship(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The filter is on userId alone. When one user has rows for several accounts, each matching
    // row is stored in turn and the one read last stays in the map.
    _stringBuilder.append("SELECT `accountId`,`userId`,`blocked`,`userBlockedMe`,`needToAskAboutAddingToContact` FROM `accountUserCross` WHERE `userId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // Rows are matched back to map keys through userId, which is position 1 in the SELECT list.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "userId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAccountId = 0;
      final int _cursorIndexOfUserId = 1;
      final int _cursorIndexOfBlocked = 2;
      final int _cursorIndexOfUserBlockedMe = 3;
      final int _cursorIndexOfNeedToAskAboutAddingToContact = 4;
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_cursorIndexOfAccountId);
          final long _tmpUserId;
          _tmpUserId = _stmt.getLong(_cursorIndexOfUserId);
          final boolean _tmpBlocked;
          final int _tmp;
          // Each of the three flags is stored as an integer, and any nonzero value becomes true.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfBlocked));
          _tmpBlocked = _tmp != 0;
          final boolean _tmpUserBlockedMe;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfUserBlockedMe));
          _tmpUserBlockedMe = _tmp_1 != 0;
          final boolean _tmpNeedToAskAboutAddingToContact;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfNeedToAskAboutAddingToContact));
          _tmpNeedToAskAboutAddingToContact = _tmp_2 != 0;
          final AccountUserCrossRefDto _value = new AccountUserCrossRefDto(_tmpAccountId,_tmpUserId,_tmpBlocked,_tmpUserBlockedMe,_tmpNeedToAskAboutAddingToContact);
          // A later row for the same userId replaces an earlier one here.
          _map.put(_tmpKey, _value);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Loads contact rows for the requested user ids and stores each under contact_userId, replacing
   * the null placeholder.
   */
  private void fetchContactRelationship(@NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ContactDto> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay under SQLite's bind-variable limit.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        fetchContactRelationship(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Like the account query, this filters on user id only. It does not use the account the outer
    // join used.
    _stringBuilder.append("SELECT `contact_id`,`contact_accountId`,`contact_userId`,`contact_ownerUserId`,`contact_firstName`,`contact_lastName`,`contact_patronymic`,`contact_type`,`contact_avatar`,`contact_phone` FROM `contact` WHERE `contact_userId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // contact_userId can be NULL, so the key is read as a nullable Long below.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "contact_userId");
      if (_itemKeyIndex == -1) {
        return;
      }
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
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getLong(_itemKeyIndex);
        }
        // Rows with a NULL user id are skipped. They could not match any requested key anyway.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final ContactDto _value;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfContactId);
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_cursorIndexOfContactAccountId);
          final Long _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfContactUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getLong(_cursorIndexOfContactUserId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _stmt.getLong(_cursorIndexOfContactOwnerUserId);
          final String _tmpFirstName;
          if (_stmt.isNull(_cursorIndexOfContactFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_cursorIndexOfContactFirstName);
          }
          final String _tmpLastName;
          if (_stmt.isNull(_cursorIndexOfContactLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_cursorIndexOfContactLastName);
          }
          final String _tmpPatronymic;
          if (_stmt.isNull(_cursorIndexOfContactPatronymic)) {
            _tmpPatronymic = null;
          } else {
            _tmpPatronymic = _stmt.getText(_cursorIndexOfContactPatronymic);
          }
          final ContactEstablishType _tmpType;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfContactType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfContactType);
          }
          // The converter decides what a NULL or unrecognised type string becomes.
          _tmpType = __enumContactEstablishTypeToStringConverter.toType(_tmp);
          final RemoteRID _tmpAvatar;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfContactAvatar)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfContactAvatar);
          }
          _tmpAvatar = __rIDSubtypeConverter.fromStringToRemote(_tmp_1);
          final Long _tmpPhone;
          if (_stmt.isNull(_cursorIndexOfContactPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getLong(_cursorIndexOfContactPhone);
          }
          _value = new ContactDto(_tmpId,_tmpAccountId,_tmpUserId,_tmpOwnerUserId,_tmpFirstName,_tmpLastName,_tmpPatronymic,_tmpType,_tmpAvatar,_tmpPhone);
          // When several contacts share a user id, the one read last is kept.
          _map.put(_tmpKey, _value);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Needs an exact, case-sensitive name, so "admin" throws IllegalArgumentException just like any
   * unknown value. A null argument makes the string switch throw NullPointerException.
   */
  private WorkspaceRoleDto __WorkspaceRoleDto_workspaceRoleDtoFromString(@NonNull final String _value) {
    final WorkspaceRoleDto _result;
    switch (_value) {
      case "OWNER": {
        _result = WorkspaceRoleDto.OWNER;
        break;
      }
      case "ADMIN": {
        _result = WorkspaceRoleDto.ADMIN;
        break;
      }
      case "USER": {
        _result = WorkspaceRoleDto.USER;
        break;
      }
      case "DELETED": {
        _result = WorkspaceRoleDto.DELETED;
        break;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
    return _result;
  }
}
