/*
 * Stores and reads media attachment rows in the attachments_media table for the abstract MediaDao,
 * running each statement on a connection that Room's DBUtil or FlowUtil hands to a lambda. One
 * insert adapter writes all fifteen columns with INSERT OR REPLACE, and one delete adapter removes
 * rows by internalId; every full-row query maps columns back into a MediaDto that carries an
 * optional GlobalMessageIdDto. Three public methods run MediaDao's own logic inside a single
 * transaction, so everything that logic does with this DAO commits or rolls back together. The
 * paging queries read a chat in one order, newest global message first and lowest position first
 * within a message, and their predicates cut that order at a (message, position) pair.
 * getMessagesIdsAfter returns a Flow that reruns its query whenever the table changes.
 */
package com.selvevik.data.db.environment.dao.attachments;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.environment.dto.attachments.MediaDto;
import com.selvevik.data.db.environment.dto.attachments.MediaIdDto;
import com.selvevik.data.db.environment.dto.attachments.MediaUpdateQueryDto;
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDao_Impl extends MediaDao {
  // The single database that every method and both adapters run against; each call takes its
  // connection from it rather than holding one.
  private final RoomDatabase __db;

  // Writes a whole MediaDto as one row; the order of its bind calls must match the column list in
  // its createQuery, position by position.
  private final EntityInsertAdapter<MediaDto> __insertAdapterOfMediaDto;

  // Deletes a MediaDto by internalId only, so the other fields of the passed object play no part
  // in which row goes.
  private final EntityDeleteOrUpdateAdapter<MediaDto> __deleteAdapterOfMediaDto;

  // Both adapters are built once per DAO instance and keep no connection; each call passes the
  // connection in, so one adapter serves every caller.
  public MediaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMediaDto = new EntityInsertAdapter<MediaDto>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MediaDto entity) {
        // Indexes 1 to 15 follow the column list in createQuery; adding or moving a column means
        // moving the matching bind in step with it.
        statement.bindLong(1, entity.getChatStateId());
        statement.bindLong(2, entity.getInternalMessageId());
        statement.bindLong(3, entity.getPositionInMessage());
        // Nullable text columns are bound with bindNull when absent, because bindText needs a
        // non-null string.
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        // sizeInBytes and creationDateInMillis are primitive longs in the DTO and always bound as
        // values, never as NULL.
        statement.bindLong(5, entity.getSizeInBytes());
        statement.bindLong(6, entity.getCreationDateInMillis());
        if (entity.getMimeType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getMimeType());
        }
        // height and width are int getters widened to long for bindLong.
        statement.bindLong(8, entity.getHeight());
        statement.bindLong(9, entity.getWidth());
        // durationInSeconds is a boxed Long; the null check comes first because bindLong needs a
        // primitive and unboxing null would throw.
        if (entity.getDurationInSeconds() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDurationInSeconds());
        }
        // fileStateId is always bound, while thumbnailFileStateId below may be NULL for media that
        // has no thumbnail yet.
        statement.bindLong(11, entity.getFileStateId());
        if (entity.getThumbnailFileStateId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getThumbnailFileStateId());
        }
        // Bound through nullif(?, 0) in the SQL, so an internalId of 0 is stored as NULL; if
        // internalId is an INTEGER PRIMARY KEY, SQLite then picks a fresh row id instead of
        // replacing a row with id 0.
        statement.bindLong(13, entity.getInternalId());
        // The embedded global id fills two columns: chatId goes to globalChatId and
        // messageInChatId to globalMessageInChatId.
        final GlobalMessageIdDto _tmpGlobalMessageId = entity.getGlobalMessageId();
        if (_tmpGlobalMessageId != null) {
          statement.bindLong(14, _tmpGlobalMessageId.getChatId());
          statement.bindLong(15, _tmpGlobalMessageId.getMessageInChatId());
        } else {
          // Without a global id both columns are NULL together, which is the exact case the
          // readers below turn back into a null GlobalMessageIdDto.
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that clashes on the primary key or a unique constraint is deleted
        // and the new one is written in its place instead of the insert failing; fifteen columns,
        // fifteen placeholders.
        return "INSERT OR REPLACE INTO `attachments_media` (`chatStateId`,`internalMessageId`,`positionInMessage`,`name`,`sizeInBytes`,`creationDateInMillis`,`mimeType`,`height`,`width`,`durationInSeconds`,`fileStateId`,`thumbnailFileStateId`,`internalId`,`globalChatId`,`globalMessageInChatId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
      }
    };
    // Binds internalId alone; a MediaDto whose id matches no row deletes nothing and raises no
    // error.
    this.__deleteAdapterOfMediaDto = new EntityDeleteOrUpdateAdapter<MediaDto>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MediaDto entity) {
        statement.bindLong(1, entity.getInternalId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `attachments_media` WHERE `internalId` = ?";
      }
    };
  }

  @Override
  protected Object _insert(@NonNull final List<MediaDto> media,
      @NonNull final Continuation<? super List<Long>> $completion) {
    // Opens a writable connection (read-only false) and wraps the batch in a transaction (true),
    // so the list goes in together or not at all; the returned ids follow the order of the input
    // list.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfMediaDto.insertAndReturnIdsList(_connection, media);
    }, $completion);
  }

  @Override
  public Object save$business_app(@NonNull final MediaDto media,
      @NonNull final Continuation<? super Unit> $completion) {
    // Single-row form of the same write: same adapter and transaction settings, but the new row id
    // is dropped and Unit is returned.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfMediaDto.insert(_connection, media);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  protected Object _delete(@NonNull final List<MediaDto> media,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handleMultiple runs the DELETE once per entity inside the one transaction opened here, so
      // a failure partway undoes the earlier deletes.
      __deleteAdapterOfMediaDto.handleMultiple(_connection, media);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertMediaBaseOnInternalMessageId(@NonNull final List<MediaDto> media,
      @NonNull final Continuation<? super List<MediaDto>> $completion) {
    // MediaDao's own implementation runs inside performInTransactionSuspending, so each DAO call
    // it makes joins one transaction and an exception rolls all of them back.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> super.insertMediaBaseOnInternalMessageId(media, _cont), $completion);
  }

  @Override
  public Object getMediaBefore(final long chatId, @NonNull final MediaIdDto targetId, final int limit,
      @NonNull final Continuation<? super List<MediaDto>> $completion) {
    // Same transactional wrapping for MediaDao's getMediaBefore, so the reads it combines see one
    // consistent state of the table.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> super.getMediaBefore(chatId, targetId, limit, _cont), $completion);
  }

  @Override
  public Object updateMedia(@NonNull final MediaUpdateQueryDto query,
      @NonNull final Continuation<? super List<MediaDto>> $completion) {
    // MediaDao's updateMedia runs in one transaction, so the reads and writes it performs on this
    // table apply together or not at all.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> super.updateMedia(query, _cont), $completion);
  }

  @Override
  protected Object _getMediaByInternalMessageIds(final long internalMessageId,
      @NonNull final List<Long> positionsInMessage,
      @NonNull final Continuation<? super List<MediaDto>> $completion) {
    // The SQL is assembled per call because the IN list needs one placeholder for each requested
    // position.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        select * \n");
    _stringBuilder.append("        from attachments_media \n");
    _stringBuilder.append("        where internalMessageId = ? and ");
    _stringBuilder.append(" positionInMessage in (");
    final int _inputSize = positionsInMessage.size();
    // appendPlaceholders writes the comma-separated question marks; for positions [0, 2, 3] the
    // clause becomes "in (?,?,?)" and those values bind to indexes 2, 3 and 4. An empty list gives
    // "in ()", which SQLite accepts and treats as false, so the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Read-only connection with no transaction: a single SELECT needs no rollback scope.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Index 1 is always internalMessageId; positions start at index 2 in list order, matching
        // the placeholders appended above.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, internalMessageId);
        _argIndex = 2;
        for (Long _item : positionsInMessage) {
          // A null element is bound as NULL, and NULL never equals a stored value inside IN, so it
          // matches no row.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Column indexes are looked up by name once, before the loop, and the lookup throws if a
        // column is missing, so a renamed column fails here rather than reading the wrong field.
        final int _cursorIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _cursorIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _cursorIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positionInMessage");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _cursorIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _cursorIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _cursorIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
        final int _cursorIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
        final int _cursorIndexOfDurationInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durationInSeconds");
        final int _cursorIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _cursorIndexOfThumbnailFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailFileStateId");
        final int _cursorIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _cursorIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _cursorIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<MediaDto> _result = new ArrayList<MediaDto>();
        // step returns false once the rows run out; with no match the loop never runs and an empty
        // list is returned, never null.
        while (_stmt.step()) {
          final MediaDto _item_1;
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_cursorIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_cursorIndexOfInternalMessageId);
          final long _tmpPositionInMessage;
          _tmpPositionInMessage = _stmt.getLong(_cursorIndexOfPositionInMessage);
          final String _tmpName;
          // Nullable columns are checked with isNull before reading, so an absent name stays null
          // instead of turning into some default text.
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_cursorIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_cursorIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_cursorIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_cursorIndexOfMimeType);
          }
          final int _tmpHeight;
          // SQLite keeps integers as 64-bit, so height is read as a long and cast to the DTO's int
          // field.
          _tmpHeight = (int) (_stmt.getLong(_cursorIndexOfHeight));
          final int _tmpWidth;
          _tmpWidth = (int) (_stmt.getLong(_cursorIndexOfWidth));
          // durationInSeconds and thumbnailFileStateId below stay boxed so NULL in the table
          // becomes null in the DTO rather than 0.
          final Long _tmpDurationInSeconds;
          if (_stmt.isNull(_cursorIndexOfDurationInSeconds)) {
            _tmpDurationInSeconds = null;
          } else {
            _tmpDurationInSeconds = _stmt.getLong(_cursorIndexOfDurationInSeconds);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_cursorIndexOfFileStateId);
          final Long _tmpThumbnailFileStateId;
          if (_stmt.isNull(_cursorIndexOfThumbnailFileStateId)) {
            _tmpThumbnailFileStateId = null;
          } else {
            _tmpThumbnailFileStateId = _stmt.getLong(_cursorIndexOfThumbnailFileStateId);
          }
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_cursorIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          // The global id is null only when both columns are NULL; a row with only one of them
          // NULL still gets an object, with getLong supplying the value for the NULL column.
          if (_stmt.isNull(_cursorIndexOfGlobalChatId) && _stmt.isNull(_cursorIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_cursorIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_cursorIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          // The constructor takes the global id first and internalId last, an order unlike the
          // table's columns, so changing MediaDto's fields means changing this argument list too.
          _item_1 = new MediaDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpPositionInMessage,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpHeight,_tmpWidth,_tmpDurationInSeconds,_tmpFileStateId,_tmpThumbnailFileStateId,_tmpInternalId);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released even when binding or mapping
        // throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getMediaByInternalMessageId(final long internalMessageId,
      @NonNull final Continuation<? super List<MediaDto>> $completion) {
    // Fetches every attachment of one internal message; there is no ORDER BY, so callers get rows
    // in whatever order SQLite yields, not sorted by position.
    final String _sql = "\n"
            + "        select * \n"
            + "        from attachments_media \n"
            + "        where internalMessageId = ?\n"
            + "    ";
    // Plain read with no transaction; the single bound value is internalMessageId at index 1.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, internalMessageId);
        final int _cursorIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _cursorIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _cursorIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positionInMessage");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _cursorIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _cursorIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _cursorIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
        final int _cursorIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
        final int _cursorIndexOfDurationInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durationInSeconds");
        final int _cursorIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _cursorIndexOfThumbnailFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailFileStateId");
        final int _cursorIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _cursorIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _cursorIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<MediaDto> _result = new ArrayList<MediaDto>();
        // Each row becomes one MediaDto with the same column mapping as the query above.
        while (_stmt.step()) {
          final MediaDto _item;
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_cursorIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_cursorIndexOfInternalMessageId);
          final long _tmpPositionInMessage;
          _tmpPositionInMessage = _stmt.getLong(_cursorIndexOfPositionInMessage);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_cursorIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_cursorIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_cursorIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_cursorIndexOfMimeType);
          }
          final int _tmpHeight;
          _tmpHeight = (int) (_stmt.getLong(_cursorIndexOfHeight));
          final int _tmpWidth;
          _tmpWidth = (int) (_stmt.getLong(_cursorIndexOfWidth));
          final Long _tmpDurationInSeconds;
          if (_stmt.isNull(_cursorIndexOfDurationInSeconds)) {
            _tmpDurationInSeconds = null;
          } else {
            _tmpDurationInSeconds = _stmt.getLong(_cursorIndexOfDurationInSeconds);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_cursorIndexOfFileStateId);
          final Long _tmpThumbnailFileStateId;
          if (_stmt.isNull(_cursorIndexOfThumbnailFileStateId)) {
            _tmpThumbnailFileStateId = null;
          } else {
            _tmpThumbnailFileStateId = _stmt.getLong(_cursorIndexOfThumbnailFileStateId);
          }
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_cursorIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          if (_stmt.isNull(_cursorIndexOfGlobalChatId) && _stmt.isNull(_cursorIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_cursorIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_cursorIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          // Same argument order as every other MediaDto built in this class: global id first,
          // internalId last.
          _item = new MediaDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpPositionInMessage,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpHeight,_tmpWidth,_tmpDurationInSeconds,_tmpFileStateId,_tmpThumbnailFileStateId,_tmpInternalId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object _getInternalMediaId(final long chatId, final long messageId,
      final long positionInMessage, @NonNull final Continuation<? super Long> $completion) {
    // Finds a media row by its chat, its message within the chat and its position in that message,
    // and returns only its internalId.
    final String _sql = "\n"
            + "        select internalId \n"
            + "        from attachments_media \n"
            + "        where \n"
            + "            globalChatId = ? \n"
            + "            and globalMessageInChatId = ?\n"
            + "            and positionInMessage = ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Bind order follows the WHERE clause: chatId at 1, messageId at 2, positionInMessage at
        // 3.
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, positionInMessage);
        final Long _result;
        // Only the first row is read; with no match the result is null, and if several rows share
        // these values only the first one SQLite yields is returned.
        if (_stmt.step()) {
          final Long _tmp;
          // Column 0 is internalId, the only selected column, so no name lookup is needed.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(0);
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
  protected Object _getMedia(final long chatId, final int limit,
      @NonNull final Continuation<? super List<MediaDto>> $completion) {
    // Rows with a NULL globalMessageInChatId are left out. Ordering is newest message first and
    // then position ascending, so with messages 10 (positions 0, 1) and 9 (position 0) and limit 2
    // the result is (10,0) then (10,1).
    final String _sql = "\n"
            + "        select * \n"
            + "        from attachments_media \n"
            + "        where globalChatId = ? and globalMessageInChatId is not null\n"
            + "        order by globalMessageInChatId desc, positionInMessage asc\n"
            + "        limit ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        // limit is bound as a value rather than written into the SQL; SQLite treats a negative
        // LIMIT as no limit.
        _stmt.bindLong(_argIndex, limit);
        final int _cursorIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _cursorIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _cursorIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positionInMessage");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _cursorIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _cursorIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _cursorIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
        final int _cursorIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
        final int _cursorIndexOfDurationInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durationInSeconds");
        final int _cursorIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _cursorIndexOfThumbnailFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailFileStateId");
        final int _cursorIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _cursorIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _cursorIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<MediaDto> _result = new ArrayList<MediaDto>();
        while (_stmt.step()) {
          final MediaDto _item;
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_cursorIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_cursorIndexOfInternalMessageId);
          final long _tmpPositionInMessage;
          _tmpPositionInMessage = _stmt.getLong(_cursorIndexOfPositionInMessage);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_cursorIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_cursorIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_cursorIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_cursorIndexOfMimeType);
          }
          final int _tmpHeight;
          _tmpHeight = (int) (_stmt.getLong(_cursorIndexOfHeight));
          final int _tmpWidth;
          _tmpWidth = (int) (_stmt.getLong(_cursorIndexOfWidth));
          final Long _tmpDurationInSeconds;
          if (_stmt.isNull(_cursorIndexOfDurationInSeconds)) {
            _tmpDurationInSeconds = null;
          } else {
            _tmpDurationInSeconds = _stmt.getLong(_cursorIndexOfDurationInSeconds);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_cursorIndexOfFileStateId);
          final Long _tmpThumbnailFileStateId;
          if (_stmt.isNull(_cursorIndexOfThumbnailFileStateId)) {
            _tmpThumbnailFileStateId = null;
          } else {
            _tmpThumbnailFileStateId = _stmt.getLong(_cursorIndexOfThumbnailFileStateId);
          }
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_cursorIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          // Rows here pass "globalMessageInChatId is not null", so the global id is built for each
          // row unless globalChatId is also NULL.
          if (_stmt.isNull(_cursorIndexOfGlobalChatId) && _stmt.isNull(_cursorIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_cursorIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_cursorIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          _item = new MediaDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpPositionInMessage,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpHeight,_tmpWidth,_tmpDurationInSeconds,_tmpFileStateId,_tmpThumbnailFileStateId,_tmpInternalId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object _getMediaBefore(final long chatId, final long targetMessageId,
      final long targetPositionInMessage, final int limit,
      @NonNull final Continuation<? super List<MediaDto>> $completion) {
    // Returns rows that come after the target in display order: any older message, or the same
    // message at a higher position. For target (10, 1) the rows (10, 2) and (9, 0) qualify, while
    // (10, 1), (10, 0) and (11, 0) do not.
    final String _sql = "\n"
            + "        select * \n"
            + "        from attachments_media \n"
            + "        where \n"
            + "            globalChatId = ?\n"
            + "            and (\n"
            + "                globalMessageInChatId < ?\n"
            + "                or (globalMessageInChatId = ? and positionInMessage > ?)\n"
            + "            )\n"
            + "        order by globalMessageInChatId desc, positionInMessage asc\n"
            + "        limit ?\n"
            + "    ";
    // Read-only, no transaction; the whole filter and the limit are applied in SQL, so only the
    // requested page is mapped.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        // targetMessageId fills two placeholders, 2 and 3, because the SQL compares it once with <
        // and once with = inside the OR.
        _stmt.bindLong(_argIndex, targetMessageId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, targetMessageId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, targetPositionInMessage);
        _argIndex = 5;
        // limit is the fifth and last placeholder, after the four filter values.
        _stmt.bindLong(_argIndex, limit);
        final int _cursorIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _cursorIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _cursorIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positionInMessage");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _cursorIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _cursorIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _cursorIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
        final int _cursorIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
        final int _cursorIndexOfDurationInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durationInSeconds");
        final int _cursorIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _cursorIndexOfThumbnailFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailFileStateId");
        final int _cursorIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _cursorIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _cursorIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<MediaDto> _result = new ArrayList<MediaDto>();
        while (_stmt.step()) {
          final MediaDto _item;
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_cursorIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_cursorIndexOfInternalMessageId);
          final long _tmpPositionInMessage;
          _tmpPositionInMessage = _stmt.getLong(_cursorIndexOfPositionInMessage);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_cursorIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_cursorIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_cursorIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_cursorIndexOfMimeType);
          }
          final int _tmpHeight;
          _tmpHeight = (int) (_stmt.getLong(_cursorIndexOfHeight));
          final int _tmpWidth;
          _tmpWidth = (int) (_stmt.getLong(_cursorIndexOfWidth));
          final Long _tmpDurationInSeconds;
          if (_stmt.isNull(_cursorIndexOfDurationInSeconds)) {
            _tmpDurationInSeconds = null;
          } else {
            _tmpDurationInSeconds = _stmt.getLong(_cursorIndexOfDurationInSeconds);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_cursorIndexOfFileStateId);
          final Long _tmpThumbnailFileStateId;
          if (_stmt.isNull(_cursorIndexOfThumbnailFileStateId)) {
            _tmpThumbnailFileStateId = null;
          } else {
            _tmpThumbnailFileStateId = _stmt.getLong(_cursorIndexOfThumbnailFileStateId);
          }
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_cursorIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          // A row whose globalMessageInChatId is NULL fails both comparisons in the WHERE clause,
          // since a comparison with NULL is never true.
          if (_stmt.isNull(_cursorIndexOfGlobalChatId) && _stmt.isNull(_cursorIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_cursorIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_cursorIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          _item = new MediaDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpPositionInMessage,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpHeight,_tmpWidth,_tmpDurationInSeconds,_tmpFileStateId,_tmpThumbnailFileStateId,_tmpInternalId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<Long>> getMessagesIdsAfter(final long chatStateId, final long globalMessageId) {
    // Lists the internalMessageId of each media row in one chat state whose global message id is
    // above the given one or is not set yet. One entry is returned per row, so a message with
    // three attachments appears three times.
    final String _sql = "\n"
            + "        select internalMessageId\n"
            + "        from attachments_media\n"
            + "        where \n"
            + "            chatStateId = ?\n"
            + "            and (globalMessageInChatId > ? or globalMessageInChatId is null)\n"
            + "    ";
    // The Flow reruns this query each time the attachments_media table is reported changed and
    // emits the new list; it runs on a read connection with no transaction (false).
    return FlowUtil.createFlow(__db, false, new String[] {"attachments_media"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // This query filters on chatStateId, not globalChatId like the paging queries.
        _stmt.bindLong(_argIndex, chatStateId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, globalMessageId);
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item;
          // A NULL internalMessageId yields a null element in the list rather than skipping the
          // row.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getLong(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  protected Object _getMediaBetween(final long chatId, final long startMessageId,
      final long startPositionInMessage, final long endMessageId, final long endPositionInMessage,
      @NonNull final Continuation<? super List<MediaDto>> $completion) {
    // Combines the before-start and after-end filters: start is excluded and end is included. With
    // start (10, 0) and end (8, 1) the rows (10, 1), any in message 9, (8, 0) and (8, 1) qualify,
    // while (10, 0) and (8, 2) do not. Sorting is only by message descending, so positions within
    // one message come in no set order.
    final String _sql = "\n"
            + "        select * \n"
            + "        from attachments_media \n"
            + "        where \n"
            + "            globalChatId = ?\n"
            + "            and (\n"
            + "                globalMessageInChatId < ?\n"
            + "                or (globalMessageInChatId = ? and positionInMessage > ?)\n"
            + "            )\n"
            + "            and (\n"
            + "                globalMessageInChatId > ?\n"
            + "                or (globalMessageInChatId = ? and positionInMessage <= ?)\n"
            + "            )\n"
            + "        order by globalMessageInChatId desc\n"
            + "    ";
    // No limit is applied, so the whole range is read and mapped in one call.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        // Placeholders 2 to 4 carry the start point and 5 to 7 the end point, each message id
        // bound twice for its < or > test and its = test.
        _stmt.bindLong(_argIndex, startMessageId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, startMessageId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, startPositionInMessage);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, endMessageId);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, endMessageId);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, endPositionInMessage);
        final int _cursorIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _cursorIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _cursorIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positionInMessage");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _cursorIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _cursorIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _cursorIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
        final int _cursorIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
        final int _cursorIndexOfDurationInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durationInSeconds");
        final int _cursorIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _cursorIndexOfThumbnailFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailFileStateId");
        final int _cursorIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _cursorIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _cursorIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<MediaDto> _result = new ArrayList<MediaDto>();
        while (_stmt.step()) {
          final MediaDto _item;
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_cursorIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_cursorIndexOfInternalMessageId);
          final long _tmpPositionInMessage;
          _tmpPositionInMessage = _stmt.getLong(_cursorIndexOfPositionInMessage);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_cursorIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_cursorIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_cursorIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_cursorIndexOfMimeType);
          }
          final int _tmpHeight;
          _tmpHeight = (int) (_stmt.getLong(_cursorIndexOfHeight));
          final int _tmpWidth;
          _tmpWidth = (int) (_stmt.getLong(_cursorIndexOfWidth));
          final Long _tmpDurationInSeconds;
          if (_stmt.isNull(_cursorIndexOfDurationInSeconds)) {
            _tmpDurationInSeconds = null;
          } else {
            _tmpDurationInSeconds = _stmt.getLong(_cursorIndexOfDurationInSeconds);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_cursorIndexOfFileStateId);
          final Long _tmpThumbnailFileStateId;
          if (_stmt.isNull(_cursorIndexOfThumbnailFileStateId)) {
            _tmpThumbnailFileStateId = null;
          } else {
            _tmpThumbnailFileStateId = _stmt.getLong(_cursorIndexOfThumbnailFileStateId);
          }
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_cursorIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          // Mapping is the same as in every other full-row query; only the WHERE clause and the
          // ordering differ between these methods.
          if (_stmt.isNull(_cursorIndexOfGlobalChatId) && _stmt.isNull(_cursorIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_cursorIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_cursorIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          _item = new MediaDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpPositionInMessage,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpHeight,_tmpWidth,_tmpDurationInSeconds,_tmpFileStateId,_tmpThumbnailFileStateId,_tmpInternalId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object _getMediaAfter(final long chatId, final long targetMessageId,
      final long targetPositionInMessage,
      @NonNull final Continuation<? super List<MediaDto>> $completion) {
    // Returns rows at or before the target in display order: any newer message, or the same
    // message at a position up to and including the target. For target (10, 1) the rows (11, 0),
    // (10, 0) and (10, 1) qualify, and (10, 2) does not.
    final String _sql = "\n"
            + "        select * \n"
            + "        from attachments_media \n"
            + "        where \n"
            + "            globalChatId = ?\n"
            + "            and (\n"
            + "                globalMessageInChatId > ?\n"
            + "                or (globalMessageInChatId = ? and positionInMessage <= ?)\n"
            + "            )\n"
            + "        order by globalMessageInChatId desc\n"
            + "    ";
    // No limit and no position ordering: all matching rows are returned, sorted by message id
    // only.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        // The target message id is bound twice, at 2 and 3, and the target position at 4.
        _stmt.bindLong(_argIndex, targetMessageId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, targetMessageId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, targetPositionInMessage);
        final int _cursorIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _cursorIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _cursorIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positionInMessage");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _cursorIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _cursorIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _cursorIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
        final int _cursorIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
        final int _cursorIndexOfDurationInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durationInSeconds");
        final int _cursorIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _cursorIndexOfThumbnailFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailFileStateId");
        final int _cursorIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _cursorIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _cursorIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<MediaDto> _result = new ArrayList<MediaDto>();
        while (_stmt.step()) {
          final MediaDto _item;
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_cursorIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_cursorIndexOfInternalMessageId);
          final long _tmpPositionInMessage;
          _tmpPositionInMessage = _stmt.getLong(_cursorIndexOfPositionInMessage);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_cursorIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_cursorIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_cursorIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_cursorIndexOfMimeType);
          }
          final int _tmpHeight;
          _tmpHeight = (int) (_stmt.getLong(_cursorIndexOfHeight));
          final int _tmpWidth;
          _tmpWidth = (int) (_stmt.getLong(_cursorIndexOfWidth));
          final Long _tmpDurationInSeconds;
          if (_stmt.isNull(_cursorIndexOfDurationInSeconds)) {
            _tmpDurationInSeconds = null;
          } else {
            _tmpDurationInSeconds = _stmt.getLong(_cursorIndexOfDurationInSeconds);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_cursorIndexOfFileStateId);
          final Long _tmpThumbnailFileStateId;
          if (_stmt.isNull(_cursorIndexOfThumbnailFileStateId)) {
            _tmpThumbnailFileStateId = null;
          } else {
            _tmpThumbnailFileStateId = _stmt.getLong(_cursorIndexOfThumbnailFileStateId);
          }
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_cursorIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          if (_stmt.isNull(_cursorIndexOfGlobalChatId) && _stmt.isNull(_cursorIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_cursorIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_cursorIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          _item = new MediaDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpPositionInMessage,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpHeight,_tmpWidth,_tmpDurationInSeconds,_tmpFileStateId,_tmpThumbnailFileStateId,_tmpInternalId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getMediaOnce(final long internalMediaId,
      @NonNull final Continuation<? super MediaDto> $completion) {
    // internalId identifies a single row, so at most one result is expected.
    final String _sql = "select * from attachments_media where internalId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, internalMediaId);
        final int _cursorIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _cursorIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _cursorIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positionInMessage");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _cursorIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _cursorIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _cursorIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
        final int _cursorIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width");
        final int _cursorIndexOfDurationInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durationInSeconds");
        final int _cursorIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _cursorIndexOfThumbnailFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnailFileStateId");
        final int _cursorIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _cursorIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _cursorIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final MediaDto _result;
        // One step only: a found row becomes the result, and no match gives null instead of an
        // exception.
        if (_stmt.step()) {
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_cursorIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_cursorIndexOfInternalMessageId);
          final long _tmpPositionInMessage;
          _tmpPositionInMessage = _stmt.getLong(_cursorIndexOfPositionInMessage);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_cursorIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_cursorIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_cursorIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_cursorIndexOfMimeType);
          }
          final int _tmpHeight;
          _tmpHeight = (int) (_stmt.getLong(_cursorIndexOfHeight));
          final int _tmpWidth;
          _tmpWidth = (int) (_stmt.getLong(_cursorIndexOfWidth));
          final Long _tmpDurationInSeconds;
          if (_stmt.isNull(_cursorIndexOfDurationInSeconds)) {
            _tmpDurationInSeconds = null;
          } else {
            _tmpDurationInSeconds = _stmt.getLong(_cursorIndexOfDurationInSeconds);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_cursorIndexOfFileStateId);
          final Long _tmpThumbnailFileStateId;
          if (_stmt.isNull(_cursorIndexOfThumbnailFileStateId)) {
            _tmpThumbnailFileStateId = null;
          } else {
            _tmpThumbnailFileStateId = _stmt.getLong(_cursorIndexOfThumbnailFileStateId);
          }
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_cursorIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          if (_stmt.isNull(_cursorIndexOfGlobalChatId) && _stmt.isNull(_cursorIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_cursorIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_cursorIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          _result = new MediaDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpPositionInMessage,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpHeight,_tmpWidth,_tmpDurationInSeconds,_tmpFileStateId,_tmpThumbnailFileStateId,_tmpInternalId);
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
  public Object getMessageIdByInternalMediaId(final long internalMediaId,
      @NonNull final Continuation<? super Long> $completion) {
    // Reads just the internal message id of one media row.
    final String _sql = "select internalMessageId from attachments_media where internalId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, internalMediaId);
        final Long _result;
        // Both a missing row and a NULL column return null, so a caller cannot tell these two
        // cases apart from the result.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getLong(0);
          }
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
  public Object updateThumbnail$business_app(final long internalMediaId,
      final long thumbnailFileStateId, @NonNull final Continuation<? super Unit> $completion) {
    // Points one media row at a new thumbnail file state; an id that matches no row changes
    // nothing and returns normally.
    final String _sql = "\n"
            + "        update attachments_media\n"
            + "        set thumbnailFileStateId = ?\n"
            + "        where internalId = ?\n"
            + "    ";
    // Writable connection inside a transaction, as for the other writes in this class.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholder order is value first (thumbnailFileStateId at 1), then the row filter
        // (internalMediaId at 2), matching the SET and WHERE order in the SQL.
        _stmt.bindLong(_argIndex, thumbnailFileStateId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, internalMediaId);
        // A single step runs the UPDATE; there is no result row to read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object _deleteAfter(final long chatId, final long targetMessageId,
      final long targetPositionInMessage,
      @NonNull final Continuation<? super Unit> $completion) {
    // Removes newer messages, and rows of the target message at a lower position. The comparison
    // is strict, so the target row (target message, target position) stays; for target (10, 1) the
    // rows (11, 0) and (10, 0) are deleted, while (10, 1) and (10, 2) remain.
    final String _sql = "\n"
            + "        delete from attachments_media\n"
            + "        where \n"
            + "            globalChatId = ?\n"
            + "            and (\n"
            + "                globalMessageInChatId > ?\n"
            + "                or (globalMessageInChatId = ? and positionInMessage < ?)\n"
            + "            )\n"
            + "    ";
    // Runs in a write transaction, so the delete over the whole range commits as one unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, targetMessageId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, targetMessageId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, targetPositionInMessage);
        // One step runs the DELETE however many rows match, including none.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object _deleteBefore(final long chatId, final long targetMessageId,
      final long targetPositionInMessage,
      @NonNull final Continuation<? super Unit> $completion) {
    // Removes older messages, and rows of the target message at a higher position, again keeping
    // the target row; for target (10, 1) the rows (9, 0) and (10, 2) go, while (10, 0), (10, 1)
    // and (11, 0) stay. Rows with no global message id are never deleted here.
    final String _sql = "\n"
            + "        delete from attachments_media\n"
            + "        where \n"
            + "            globalChatId = ?\n"
            + "            and (\n"
            + "                globalMessageInChatId < ?\n"
            + "                or (globalMessageInChatId = ? and positionInMessage > ?)\n"
            + "            )\n"
            + "            and globalMessageInChatId is not null\n"
            + "    ";
    // Same write transaction and binding layout as _deleteAfter: chatId, the target message id
    // twice, then the target position.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, targetMessageId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, targetMessageId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, targetPositionInMessage);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No column in this DAO needs a custom type converter; every field maps directly to an
    // integer, text or NULL column, so the list is empty.
    return Collections.emptyList();
  }
}
