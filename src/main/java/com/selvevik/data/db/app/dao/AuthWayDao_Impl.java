/*
 * Saves and reads the sign-in method rows in the authWay table for an account through Room. save
 * writes a whole list within one write transaction, getMainAuthWay returns the first row flagged
 * isMain for an account or null, and deleteByAccountId removes all of an account's rows. The type
 * column passes through AuthWayTypeConverter in both directions, and a null converted value or a
 * null value field is stored as SQL NULL.
 */
package com.selvevik.data.db.app.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.app.converter.AuthWayTypeConverter;
import com.selvevik.data.db.app.dto.AuthWayDto;
import com.selvevik.data.db.app.dto.AuthWayTypeDto;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AuthWayDao_Impl implements AuthWayDao {
    /**
     * Shared by the insert adapter and getMainAuthWay, so type text is written and read through
     * the same converter.
     */
    private final AuthWayTypeConverter authWayTypeConverter = new AuthWayTypeConverter();
    private final RoomDatabase db;
    private final EntityInsertAdapter<AuthWayDto> insertAdapterOfAuthWayDto;

    public AuthWayDao_Impl(final RoomDatabase db) {
        this.db = db;
        this.insertAdapterOfAuthWayDto = new EntityInsertAdapter<AuthWayDto>() {
            @Override
            protected String createQuery() {
                // nullif(?, 0) writes NULL when internalId is 0 and the value itself otherwise;
                // for example, 0 is stored as NULL and 42 is stored as 42.
                return "INSERT OR REPLACE INTO `authWay` (`accountId`,`type`,`value`,`isMain`,`internalId`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SQLiteStatement statement, AuthWayDto entity) {
                statement.bindLong(1, entity.getAccountId());
                // The converter may return null, and in that case the type column gets SQL NULL
                // instead of text.
                String _tmp = AuthWayDao_Impl.this.authWayTypeConverter.fromType(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, _tmp);
                }
                if (entity.getValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getValue());
                }
                statement.bindLong(4, entity.isMain() ? 1L : 0L);
                statement.bindLong(5, entity.getInternalId());
            }
        };
    }

    @Override
    public Object save(final List<AuthWayDto> authWay, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.db, false, true, _connection -> {
            // All rows in the list are inserted within one transaction, and a clash on a unique
            // key replaces the existing row.
            this.insertAdapterOfAuthWayDto.insert(_connection, authWay);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object getMainAuthWay(final long accountId, Continuation<? super AuthWayDto> $completion) {
        return DBUtil.performSuspending(this.db, true, false, _connection -> {
            // Read-only and without a transaction; an account with no main row gives a null
            // result.
            SQLiteStatement _stmt = _connection.prepare("select * from authWay where accountId = ? and isMain = 1");
            try {
                _stmt.bindLong(1, accountId);
                int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
                int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
                int _columnIndexOfIsMain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMain");
                int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
                AuthWayDto _result = null;
                // Only the first matching row is read. If several rows have isMain = 1, the one
                // returned depends on SQLite's row order, not on this code.
                if (_stmt.step()) {
                    long _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
                    AuthWayTypeDto _tmpType = this.authWayTypeConverter.toType(_stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType));
                    String _tmpValue = _stmt.isNull(_columnIndexOfValue) ? null : _stmt.getText(_columnIndexOfValue);
                    boolean _tmpIsMain = ((int) _stmt.getLong(_columnIndexOfIsMain)) != 0;
                    // A NULL internalId reads back as 0 here, so an id saved as 0 returns as 0
                    // after being stored as NULL.
                    long _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
                    _result = new AuthWayDto(_tmpAccountId, _tmpType, _tmpValue, _tmpIsMain, _tmpInternalId);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    @Override
    public Object deleteByAccountId(final long accountId, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(this.db, false, true, _connection -> {
            SQLiteStatement _stmt = _connection.prepare("delete from authWay where accountId = ?");
            try {
                _stmt.bindLong(1, accountId);
                // A single step deletes every row for the account; an unknown accountId deletes
                // nothing and raises no error.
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
}
