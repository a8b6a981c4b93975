/*
 * Keeps the files queued for upload in the uploadable_item table and hands them out per chat
 * state, either once or as a Flow that re-emits after every change to the table. Writes use an OR
 * REPLACE adapter whose internalId slot lets SQLite choose an id for unsaved items, while items
 * with a set id are stored under that id. All reads go through
 * __entityStatementConverter_UploadableItemDto, which restores the nullable dimensions and the
 * local RID through the RIDSubtypeConverter field. Deletion works per item or per chat state.
 */
package com.selvevik.data.db.environment.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.common.converter.RIDSubtypeConverter;
import com.selvevik.data.db.environment.dto.uploader.UploadableItemDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * An item belongs to the chat state whose id it carries in internalCounterId; the item id is
 * internalId.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class UploadableItemDao_Impl implements UploadableItemDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<UploadableItemDto> __insertAdapterOfUploadableItemDto;

  // Shared by the insert adapter and the row converter, so the same instance writes and reads
  // localRID.
  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  public UploadableItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUploadableItemDto = new EntityInsertAdapter<UploadableItemDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) lets SQLite assign the id of an item whose internalId is 0.
        return "INSERT OR REPLACE INTO `uploadable_item` (`internalCounterId`,`name`,`sizeInBytes`,`asMedia`,`mimeType`,`localRID`,`height`,`width`,`durationInSeconds`,`internalId`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final UploadableItemDto entity) {
        // Bind slots follow the column list; internalId is bound last, in slot 10, to match the
        // nullif placeholder.
        statement.bindLong(1, entity.getInternalCounterId());
        statement.bindText(2, entity.getName());
        statement.bindLong(3, entity.getSizeInBytes());
        // asMedia is stored as 1 or 0 and read back as "not 0".
        final int _tmp = entity.getAsMedia() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindText(5, entity.getMimeType());
        // localRID is stored as the converter's text form and read back through fromStringToLocal.
        statement.bindText(6, __rIDSubtypeConverter.toString(entity.getLocalRID()));
        // Height, width and duration are optional; a null value becomes SQL NULL, not 0.
        if (entity.getHeight() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getHeight());
        }
        if (entity.getWidth() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getWidth());
        }
        if (entity.getDurationInSeconds() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getDurationInSeconds());
        }
        // An internalId of 0 is turned into NULL by the SQL, so a new item gets an id assigned; a
        // non-zero id such as 42 is stored as given, and OR REPLACE overwrites any row it
        // conflicts with.
        statement.bindLong(10, entity.getInternalId());
      }
    };
  }

  @Override
  public Object saveUploadableItems(final List<UploadableItemDto> items,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The list is inserted in one write transaction, so a failure leaves none of it saved.
      __insertAdapterOfUploadableItemDto.insert(_connection, items);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getUploadableItemsOnce(final long chatStateId,
      final Continuation<? super List<UploadableItemDto>> $completion) {
    final String _sql = "select * from uploadable_item where internalCounterId = ?";
    // A one-shot read on a read-only connection inside a transaction; it gives an empty list when
    // the chat state has no items.
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, chatStateId);
        final List<UploadableItemDto> _result = new ArrayList<UploadableItemDto>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_UploadableItemDto(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<UploadableItemDto>> getUploadableItems(final long chatStateId) {
    final String _sql = "select * from uploadable_item where internalCounterId = ?";
    // Runs when collected and again after each write to uploadable_item, emitting the full list
    // for this chat state each time.
    return FlowUtil.createFlow(__db, true, new String[] {"uploadable_item"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, chatStateId);
        final List<UploadableItemDto> _result = new ArrayList<UploadableItemDto>();
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_UploadableItemDto(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getUploadableItemOnce(final long itemId,
      final Continuation<? super UploadableItemDto> $completion) {
    final String _sql = "select * from uploadable_item where internalId = ?";
    // Unlike the list reads, a missing id is treated as an error here rather than returning null.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, itemId);
        if (_stmt.step()) {
          return __entityStatementConverter_UploadableItemDto(_stmt);
        }
        // When no row exists for itemId, an IllegalStateException is thrown through the suspending
        // call, so callers must only ask for ids that exist.
        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.selvevik.data.db.environment.dto.uploader.UploadableItemDto>.");
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteUploadableItem(final long chatStateId, final long itemId,
      final Continuation<? super Unit> $completion) {
    // Both keys must match, so an item id stored under another chat state is left alone.
    final String _sql = "delete from uploadable_item where internalCounterId = ? and internalId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, chatStateId);
        _stmt.bindLong(2, itemId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteUploadableItems(final long chatStateId,
      final Continuation<? super Unit> $completion) {
    // Removes every item of the chat state at once.
    final String _sql = "delete from uploadable_item where internalCounterId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, chatStateId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  private UploadableItemDto __entityStatementConverter_UploadableItemDto(@NonNull final SQLiteStatement statement) {
    final int _columnIndexOfInternalCounterId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "internalCounterId");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
    final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sizeInBytes");
    final int _columnIndexOfAsMedia = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "asMedia");
    final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mimeType");
    final int _columnIndexOfLocalRID = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "localRID");
    final int _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "height");
    final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "width");
    final int _columnIndexOfDurationInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "durationInSeconds");
    final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "internalId");
    // NULL columns come back as null. Height and width are read as 64-bit values and narrowed to
    // int, while duration stays a Long.
    final Integer _tmpHeight = statement.isNull(_columnIndexOfHeight) ? null : (int) (statement.getLong(_columnIndexOfHeight));
    final Integer _tmpWidth = statement.isNull(_columnIndexOfWidth) ? null : (int) (statement.getLong(_columnIndexOfWidth));
    final Long _tmpDurationInSeconds = statement.isNull(_columnIndexOfDurationInSeconds) ? null : statement.getLong(_columnIndexOfDurationInSeconds);
    // Arguments follow the DTO constructor order, which differs from the column order only in that
    // internalId comes last, as it does in the insert.
    return new UploadableItemDto(statement.getLong(_columnIndexOfInternalCounterId), statement.getText(_columnIndexOfName),
        statement.getLong(_columnIndexOfSizeInBytes), statement.getLong(_columnIndexOfAsMedia) != 0, statement.getText(_columnIndexOfMimeType),
        __rIDSubtypeConverter.fromStringToLocal(statement.getText(_columnIndexOfLocalRID)), _tmpHeight, _tmpWidth, _tmpDurationInSeconds,
        statement.getLong(_columnIndexOfInternalId));
  }

  // Returns an empty list: no type converter has to be supplied from outside, because
  // RIDSubtypeConverter is created as a field of this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
