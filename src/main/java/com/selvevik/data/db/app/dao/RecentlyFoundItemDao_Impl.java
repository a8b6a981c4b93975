/*
 * Keeps a history of found items in the recently_items table, each row pointing at an item id, a
 * space id and a USER or CHAT type. Writes go through an INSERT OR REPLACE adapter that converts
 * the type with RecentlyItemFoundTypeConverter. Reads return the newest rows by descending id,
 * either once (up to 20) or as a Flow (up to 50) that re-runs when the table changes. The two
 * delete methods convert the type with __Type_enumToString instead of the converter, so both
 * conversions must yield the same text for deletes to match stored rows. Three public methods run
 * superclass bodies inside one transaction.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.app.converter.RecentlyItemFoundTypeConverter;
import com.selvevik.data.db.app.dto.RecentlyFoundItemDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentlyFoundItemDao_Impl extends RecentlyFoundItemDao {
  private final RoomDatabase __db;

  // Insert helper shared by both save overloads; it binds an entity to the four placeholders of
  // its INSERT OR REPLACE statement.
  private final EntityInsertAdapter<RecentlyFoundItemDto> __insertAdapterOfRecentlyFoundItemDto;

  // One converter instance, created with the DAO, used for the type column both when binding
  // inserts and when reading rows back.
  private final RecentlyItemFoundTypeConverter __recentlyItemFoundTypeConverter = new RecentlyItemFoundTypeConverter();

  public RecentlyFoundItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRecentlyFoundItemDto = new EntityInsertAdapter<RecentlyFoundItemDto>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecentlyFoundItemDto entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRelativeItemId());
        statement.bindLong(3, entity.getRelativeSpaceId());
        // The enum is stored as text produced by the converter; a null result from fromType is
        // written as SQL NULL.
        final String _tmp = __recentlyItemFoundTypeConverter.fromType(entity.getRelativeItemType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the row gets no explicit id. A non-zero id
        // such as 7 is kept and, under OR REPLACE, overwrites any row it conflicts with.
        return "INSERT OR REPLACE INTO `recently_items` (`id`,`relativeItemId`,`relativeSpaceId`,`relativeItemType`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
  }

  @Override
  protected Object save(final RecentlyFoundItemDto item, final Continuation<? super Unit> $completion) {
    // Throws NullPointerException for a null item before the database is touched.
    item.getClass();
    // Runs as a write in its own transaction and inserts exactly one row.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfRecentlyFoundItemDto.insert(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  protected Object save(final List<RecentlyFoundItemDto> items,
      final Continuation<? super Unit> $completion) {
    // Throws NullPointerException for a null list before the database is touched.
    items.getClass();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The whole list is inserted inside the one transaction opened here, so a failure partway
      // through rolls back the rows this call already inserted.
      __insertAdapterOfRecentlyFoundItemDto.insert(_connection, items);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object clearOldItems(final Continuation<? super Unit> $completion) {
    // The superclass body runs inside a single transaction, so the statements it issues commit
    // together or not at all.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> RecentlyFoundItemDao_Impl.super.clearOldItems(__cont), $completion);
  }

  @Override
  public Object saveFoundItem(final RecentlyFoundItemDto item,
      final Continuation<? super Unit> $completion) {
    // Same transactional wrapping, applied to the superclass saveFoundItem.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> RecentlyFoundItemDao_Impl.super.saveFoundItem(item, __cont), $completion);
  }

  @Override
  public Object updateRecentlyFoundItems(final List<RecentlyFoundItemDto> items,
      final Continuation<? super Unit> $completion) {
    // Same transactional wrapping, applied to the superclass updateRecentlyFoundItems.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> RecentlyFoundItemDao_Impl.super.updateRecentlyFoundItems(items, __cont), $completion);
  }

  @Override
  protected Object getRecentlyItemsOnce(
      final Continuation<? super List<RecentlyFoundItemDto>> $completion) {
    // Returns the newest rows first by id, capped at 20; an empty table yields an empty list, not
    // null.
    final String _sql = "\n        select *\n        from recently_items\n        order by id desc\n        limit 20\n    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Name lookups keep reads correct whatever column order select * returns; a missing column
        // throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRelativeItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relativeItemId");
        final int _columnIndexOfRelativeSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relativeSpaceId");
        final int _columnIndexOfRelativeItemType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relativeItemType");
        final List<RecentlyFoundItemDto> _result = new ArrayList<RecentlyFoundItemDto>();
        while (_stmt.step()) {
          final RecentlyFoundItemDto _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpRelativeItemId;
          _tmpRelativeItemId = _stmt.getLong(_columnIndexOfRelativeItemId);
          final long _tmpRelativeSpaceId;
          _tmpRelativeSpaceId = _stmt.getLong(_columnIndexOfRelativeSpaceId);
          final RecentlyFoundItemDto.Type _tmpRelativeItemType;
          final String _tmp;
          // A NULL type column is passed to toType as null, and the converter decides what that
          // maps to.
          if (_stmt.isNull(_columnIndexOfRelativeItemType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfRelativeItemType);
          }
          _tmpRelativeItemType = __recentlyItemFoundTypeConverter.toType(_tmp);
          _item = new RecentlyFoundItemDto(_tmpId,_tmpRelativeItemId,_tmpRelativeSpaceId,_tmpRelativeItemType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<RecentlyFoundItemDto>> getRecentlyItems() {
    final String _sql = "\n        select *\n        from recently_items\n        order by id desc\n        limit 50\n    ";
    // Re-runs whenever recently_items is reported changed and emits the newest 50 rows, built the
    // same way as in getRecentlyItemsOnce.
    return FlowUtil.createFlow(__db, false, new String[] {"recently_items"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRelativeItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relativeItemId");
        final int _columnIndexOfRelativeSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relativeSpaceId");
        final int _columnIndexOfRelativeItemType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relativeItemType");
        final List<RecentlyFoundItemDto> _result = new ArrayList<RecentlyFoundItemDto>();
        while (_stmt.step()) {
          final RecentlyFoundItemDto _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpRelativeItemId;
          _tmpRelativeItemId = _stmt.getLong(_columnIndexOfRelativeItemId);
          final long _tmpRelativeSpaceId;
          _tmpRelativeSpaceId = _stmt.getLong(_columnIndexOfRelativeSpaceId);
          final RecentlyFoundItemDto.Type _tmpRelativeItemType;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfRelativeItemType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfRelativeItemType);
          }
          _tmpRelativeItemType = __recentlyItemFoundTypeConverter.toType(_tmp);
          _item = new RecentlyFoundItemDto(_tmpId,_tmpRelativeItemId,_tmpRelativeSpaceId,_tmpRelativeItemType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // No WHERE clause, so every row of recently_items is removed.
    final String _sql = "delete from recently_items";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object delete(final long relativeItemId, final long relativeSpaceId,
      final RecentlyFoundItemDto.Type relativeItemType, final Continuation<? super Unit> $completion) {
    // The binds follow SQL order (item id, then type, then space id), which differs from this
    // method's parameter order.
    final String _sql = "\n        delete from recently_items\n        where relativeItemId = ? and relativeItemType = ? and relativeSpaceId = ?\n    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, relativeItemId);
        _argIndex = 2;
        // A null type throws NullPointerException from the switch in __Type_enumToString before
        // any row is deleted.
        _stmt.bindText(_argIndex, __Type_enumToString(relativeItemType));
        _argIndex = 3;
        _stmt.bindLong(_argIndex, relativeSpaceId);
        // Executes the DELETE once; matching no rows is not an error.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object delete(final long relativeItemId, final RecentlyFoundItemDto.Type relativeItemType,
      final Continuation<? super Unit> $completion) {
    // Like the three-argument delete but without relativeSpaceId, so rows for this item and type
    // are removed across every space.
    final String _sql = "\n        delete from recently_items\n        where relativeItemId = ? and relativeItemType = ?\n    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, relativeItemId);
        _argIndex = 2;
        _stmt.bindText(_argIndex, __Type_enumToString(relativeItemType));
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty list: no converter classes are supplied from outside, because the type converter is
    // created directly in a field.
    return Collections.emptyList();
  }

  // Maps each handled enum constant to its name, for example CHAT to "CHAT". Any other constant
  // throws IllegalArgumentException, and a null argument throws NullPointerException when switched
  // on.
  private String __Type_enumToString(@NonNull final RecentlyFoundItemDto.Type _value) {
    switch (_value) {
      case USER: return "USER";
      case CHAT: return "CHAT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
