/*
 * Stores and reads account-to-workspace link rows in the workspaceAndAccount table through Room,
 * turning the role enum into its name text and booleans into 1/0 on the way in, and back again on
 * the way out. Writes run as suspending calls inside a write transaction, while getWorkspaceIds
 * runs as a read-only suspending call. getWithWorkspace returns a Flow that reads the link rows
 * twice: the first pass gathers workspace ids, fetchWorkspaceDtoRelation then loads those
 * workspaces with IN queries, and the second pass pairs each link row with its workspace. The role
 * converters are shared by the insert adapter, updateRole and getWithWorkspace.
 */
package com.selvevik.data.db.app.dao;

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
import com.selvevik.data.db.app.dto.AccountWorkspaceCrossRefDto;
import com.selvevik.data.db.app.dto.AccountWorkspaceCrossRefWithWorkspaceDto;
import com.selvevik.data.db.app.dto.WorkspaceDto;
import com.selvevik.data.db.app.dto.WorkspaceRoleDto;
import com.selvevik.data.db.common.converter.RIDSubtypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class AccountWorkspaceCrossRefDao_Impl implements AccountWorkspaceCrossRefDao {
    /**
     * Used only in fetchWorkspaceDtoRelation, to turn the stored image text into a RemoteRID.
     */
    private final RIDSubtypeConverter rIDSubtypeConverter = new RIDSubtypeConverter();
    private final RoomDatabase db;
    private final EntityInsertAdapter<AccountWorkspaceCrossRefDto> insertAdapterOfAccountWorkspaceCrossRefDto;

    public AccountWorkspaceCrossRefDao_Impl(final RoomDatabase db) {
        this.db = db;
        this.insertAdapterOfAccountWorkspaceCrossRefDto = new EntityInsertAdapter<AccountWorkspaceCrossRefDto>() {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that clashes on a unique key replaces the existing row
                // instead of failing, so saving a link again overwrites its role and flags.
                return "INSERT OR REPLACE INTO `workspaceAndAccount` (`accountId`,`workspaceId`,`role`,`autoAdded`,`notificationsIsEnabled`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, AccountWorkspaceCrossRefDto entity) {
                statement.bindLong(1, entity.getAccountId());
                statement.bindLong(2, entity.getWorkspaceId());
                // The role is stored as the enum constant's name; a null role makes the switch in
                // workspaceRoleToString throw a NullPointerException.
                statement.bindText(3, AccountWorkspaceCrossRefDao_Impl.this.workspaceRoleToString(entity.getRole()));
                // Booleans are stored as 1 or 0, and the read paths treat any nonzero value as
                // true.
                statement.bindLong(4, entity.getAutoAdded() ? 1L : 0L);
                statement.bindLong(5, entity.getNotificationsIsEnabled() ? 1L : 0L);
            }
        };
    }

    @Override
    public Object save(final AccountWorkspaceCrossRefDto workspaceAccountCrossRefDto, Continuation<? super Unit> $completion) {
        // The flags mean not read-only and inside a transaction; the suspending call completes
        // with Unit once the insert has run.
        return DBUtil.performSuspending(this.db, false, true, _connection -> {
            this.insertAdapterOfAccountWorkspaceCrossRefDto.insert(_connection, workspaceAccountCrossRefDto);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object save(final List<AccountWorkspaceCrossRefDto> workspaceAccountCrossRefDto, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.db, false, true, _connection -> {
            // Every element of the list is inserted within the same single transaction.
            this.insertAdapterOfAccountWorkspaceCrossRefDto.insert(_connection, workspaceAccountCrossRefDto);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object getWorkspaceIds(final long accountId, Continuation<? super List<Long>> $completion) {
        // Read-only and without a transaction; an account with no links yields an empty list, not
        // null.
        return DBUtil.performSuspending(this.db, true, false, _connection -> {
            SQLiteStatement _stmt = _connection.prepare("select workspaceId from workspaceAndAccount where accountId = ?");
            try {
                _stmt.bindLong(1, accountId);
                ArrayList<Long> _result = new ArrayList<>();
                while (_stmt.step()) {
                    // A NULL workspaceId would appear as a null element rather than being skipped.
                    Long item = _stmt.isNull(0) ? null : Long.valueOf(_stmt.getLong(0));
                    _result.add(item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    @Override
    public Flow<List<AccountWorkspaceCrossRefWithWorkspaceDto>> getWithWorkspace(final long accountId) {
        // The Flow watches both tables, so a change to either one re-runs the whole query and
        // emits a fresh list.
        return FlowUtil.createFlow(this.db, true, new String[]{"WorkspaceDto", "workspaceAndAccount"}, _connection -> {
            SQLiteStatement _stmt = _connection.prepare("select * from workspaceAndAccount where accountId = ?");
            try {
                _stmt.bindLong(1, accountId);
                int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
                int _columnIndexOfWorkspaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspaceId");
                int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
                int _columnIndexOfAutoAdded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoAdded");
                int _columnIndexOfNotificationsIsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationsIsEnabled");
                // Keyed by workspace id, so repeated ids collapse into one key and each workspace
                // is fetched once; values start as null until filled.
                LongSparseArray<WorkspaceDto> _collectionWorkspace = new LongSparseArray<>();
                // First pass collects the related workspace ids
                while (_stmt.step()) {
                    long _tmpKey = _stmt.getLong(_columnIndexOfWorkspaceId);
                    _collectionWorkspace.put(_tmpKey, null);
                }
                // Rewinds the statement so the second loop reads the same rows again; without it
                // step would return false at once and the result would be empty.
                _stmt.reset();
                fetchWorkspaceDtoRelation(_connection, _collectionWorkspace);
                ArrayList<AccountWorkspaceCrossRefWithWorkspaceDto> _result = new ArrayList<>();
                while (_stmt.step()) {
                    long _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
                    long _tmpWorkspaceId = _stmt.getLong(_columnIndexOfWorkspaceId);
                    // Role text that matches no constant throws IllegalArgumentException, which
                    // fails this whole emission.
                    WorkspaceRoleDto _tmpRole = stringToWorkspaceRole(_stmt.getText(_columnIndexOfRole));
                    boolean _tmpAutoAdded = ((int) _stmt.getLong(_columnIndexOfAutoAdded)) != 0;
                    boolean _tmpNotificationsIsEnabled = ((int) _stmt.getLong(_columnIndexOfNotificationsIsEnabled)) != 0;
                    AccountWorkspaceCrossRefDto _tmpWorkspaceAccountCrossRef = new AccountWorkspaceCrossRefDto(_tmpAccountId, _tmpWorkspaceId, _tmpRole, _tmpAutoAdded, _tmpNotificationsIsEnabled);
                    // Stays null when no WorkspaceDto row has this id, because the map entry keeps
                    // the null placed in the first pass.
                    WorkspaceDto _tmpWorkspace = _collectionWorkspace.get(_stmt.getLong(_columnIndexOfWorkspaceId));
                    AccountWorkspaceCrossRefWithWorkspaceDto _item = new AccountWorkspaceCrossRefWithWorkspaceDto(_tmpWorkspaceAccountCrossRef, _tmpWorkspace);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public Object updateAutoAdded(final long accountId, final long workspaceId, final boolean autoAdded, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.db, false, true, _connection -> {
            SQLiteStatement _stmt = _connection.prepare("\n        update workspaceAndAccount \n        set autoAdded = ?\n        where accountId = ? and workspaceId = ?\n    ");
            try {
                _stmt.bindLong(1, autoAdded ? 1L : 0L);
                _stmt.bindLong(2, accountId);
                _stmt.bindLong(3, workspaceId);
                // A single step executes the update; if no row matches both ids, nothing changes
                // and no error is raised.
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    @Override
    public Object updateRole(final long accountId, final long workspaceId, final WorkspaceRoleDto role, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.db, false, true, _connection -> {
            SQLiteStatement _stmt = _connection.prepare("\n        update workspaceAndAccount \n        set role = ?\n        where accountId = ? and workspaceId = ?\n    ");
            try {
                // Stored as the constant's name, in the same form the insert adapter writes.
                _stmt.bindText(1, workspaceRoleToString(role));
                _stmt.bindLong(2, accountId);
                _stmt.bindLong(3, workspaceId);
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    @Override
    public Object updateNotifications(final long accountId, final long workspaceId, final boolean enabled, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.db, false, true, _connection -> {
            SQLiteStatement _stmt = _connection.prepare("\n        update workspaceAndAccount \n        set notificationsIsEnabled = ?\n        where accountId = ? and workspaceId = ?\n    ");
            try {
                _stmt.bindLong(1, enabled ? 1L : 0L);
                _stmt.bindLong(2, accountId);
                _stmt.bindLong(3, workspaceId);
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    @Override
    public Object delete(final long accountId, final long workspaceId, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.db, false, true, _connection -> {
            // The bind order is workspaceId then accountId, which follows the WHERE clause and not
            // the method's parameter order.
            SQLiteStatement _stmt = _connection.prepare("delete from workspaceAndAccount where workspaceId = ? and accountId = ?");
            try {
                _stmt.bindLong(1, workspaceId);
                _stmt.bindLong(2, accountId);
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    /**
     * Returns an empty list, so no type converters are declared for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Maps each listed constant to its exact name; the default branch throws for any constant not
     * listed here.
     */
    private String workspaceRoleToString(WorkspaceRoleDto _value) {
        switch (_value) {
            case OWNER:
                return "OWNER";
            case ADMIN:
                return "ADMIN";
            case USER:
                return "USER";
            case DELETED:
                return "DELETED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * The inverse of workspaceRoleToString, with exact, case-sensitive matching: "ADMIN" gives
     * ADMIN, but "admin" throws. A null value makes the switch throw a NullPointerException.
     */
    private WorkspaceRoleDto stringToWorkspaceRole(String _value) {
        switch (_value) {
            case "DELETED":
                return WorkspaceRoleDto.DELETED;
            case "USER":
                return WorkspaceRoleDto.USER;
            case "ADMIN":
                return WorkspaceRoleDto.ADMIN;
            case "OWNER":
                return WorkspaceRoleDto.OWNER;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Fills the values of the given map in place; keys with no matching WorkspaceDto row keep
     * their null value.
     */
    private void fetchWorkspaceDtoRelation(final SQLiteConnection _connection, final LongSparseArray<WorkspaceDto> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one query: fetch in chunks
        if (_map.size() > 999) {
            // Hands subsets of the keys back to this method through the callback, so each query
            // stays within the key limit checked above.
            RelationUtil.recursiveFetchLongSparseArray(_map, false, it -> {
                fetchWorkspaceDtoRelation(_connection, it);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `id`,`name`,`description`,`image`,`inviteCode`,`deleted` FROM `WorkspaceDto` WHERE `id` IN (");
        // Appends one placeholder per key; for example, 3 keys give "?,?,?".
        StringUtil.appendPlaceholders(_stringBuilder, _map.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        SQLiteStatement _stmt = _connection.prepare(_sql);
        // SQLite bind indexes start at 1, so key i is bound at index i + 1.
        int _argIndex = 1;
        for (int _i = 0; _i < _map.size(); _i++) {
            long _item = _map.keyAt(_i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        try {
            int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
            // If the result has no id column, the method returns and leaves every value null.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed positions follow the column order in the SELECT above, so reordering
            // that SELECT means updating them.
            int _cursorIndexOfId = 0;
            int _cursorIndexOfName = 1;
            int _cursorIndexOfDescription = 2;
            int _cursorIndexOfImage = 3;
            int _cursorIndexOfInviteCode = 4;
            int _cursorIndexOfDeleted = 5;
            while (_stmt.step()) {
                long _tmpKey = _stmt.getLong(_itemKeyIndex);
                // Only ids requested in this map are stored, which keeps a recursive chunk from
                // writing keys it does not own.
                if (_map.containsKey(_tmpKey)) {
                    long _tmpId = _stmt.getLong(_cursorIndexOfId);
                    String _tmpName = _stmt.isNull(_cursorIndexOfName) ? null : _stmt.getText(_cursorIndexOfName);
                    String _tmpDescription = _stmt.isNull(_cursorIndexOfDescription) ? null : _stmt.getText(_cursorIndexOfDescription);
                    String _tmp = _stmt.isNull(_cursorIndexOfImage) ? null : _stmt.getText(_cursorIndexOfImage);
                    RemoteRID _tmpImage = this.rIDSubtypeConverter.fromStringToRemote(_tmp);
                    String _tmpInviteCode = _stmt.isNull(_cursorIndexOfInviteCode) ? null : _stmt.getText(_cursorIndexOfInviteCode);
                    // Any nonzero deleted value reads as true.
                    boolean _tmpDeleted = ((int) _stmt.getLong(_cursorIndexOfDeleted)) != 0;
                    WorkspaceDto _value = new WorkspaceDto(_tmpId, _tmpName, _tmpDescription, _tmpImage, _tmpInviteCode, _tmpDeleted);
                    _map.put(_tmpKey, _value);
                }
            }
        } finally {
            _stmt.close();
        }
    }
}
