/*
 * Stores, reads and deletes rows of the SQLite table `notifications` for the abstract
 * NotificationDao, running every call through DBUtil.performSuspending so callers suspend instead
 * of blocking. Writes use two statement adapters built once in the constructor: an insert adapter
 * that maps all 25 NotificationDto properties to positional parameters, and a delete adapter keyed
 * on notification_id. Reads run a SELECT *, look up each column's index by name once, then step
 * through the rows and rebuild each NotificationDto. On the way back, integers become booleans,
 * the formatting JSON becomes a list through the shared converter, and the chatType text becomes a
 * NotificationDto.Type. The other deletes run single parameterised statements filtered by space,
 * group and message ids, and the two private enum helpers must stay exact inverses because reads
 * parse what the insert binds.
 */
package com.selvevik.data.db.app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.app.dto.NotificationDto;
import com.selvevik.data.db.common.converter.ListMessageFormattingToJsonConverter;
import com.selvevik.data.db.common.dto.MessageFormattingDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one RoomDatabase and reuses the same adapters and converter across calls; it keeps no
 * other mutable state, and each method opens and closes its own statement inside the block it
 * passes to performSuspending.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl extends NotificationDao {
  // The database every method runs against; each call borrows a connection from it through
  // DBUtil.performSuspending rather than holding one open.
  private final RoomDatabase __db;

  // Built once in the constructor; its SQL text and bind order decide how every NotificationDto
  // property is written by save.
  private final EntityInsertAdapter<NotificationDto> __insertAdapterOfNotificationDto;

  // Matches rows by primary key only: save and delete link a DTO to a row solely through getId(),
  // so all other fields of the DTOs passed to delete are ignored.
  private final EntityDeleteOrUpdateAdapter<NotificationDto> __deleteAdapterOfNotificationDto;

  // One converter instance is shared by the insert adapter and all three reads, so the text toJson
  // writes into the formatting column is the text fromJson later parses back.
  private final ListMessageFormattingToJsonConverter __listMessageFormattingToJsonConverter = new ListMessageFormattingToJsonConverter();

  // Only stores the database and builds the two adapters; no SQL runs here, and each adapter's
  // query is prepared only when an insert or delete actually happens.
  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNotificationDto = new EntityInsertAdapter<NotificationDto>() {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE replaces a row that clashes on the key or a unique constraint instead
        // of failing, so saving the same id twice leaves one row holding the later values.
        // nullif(?, 0) turns a bound id of 0 into NULL before it reaches notification_id, e.g. id
        // 0 arrives as NULL while id 42 stays 42. The 25 column names are listed in the same order
        // as the bind indexes below, so reordering one without the other writes values into the
        // wrong columns.
        return "INSERT OR REPLACE INTO `notifications` (`notification_id`,`avatarUrl`,`groupId`,`messageId`,`messageText`,`formatting`,`messageType`,`subtitle`,`title`,`senderId`,`receiverId`,`isDefaultServer`,`serverId`,`serverConfigHash`,`spaceId`,`isGlobalspace`,`timestamp`,`type`,`workspaceName`,`workspacePhoto`,`messagePreviewDisabled`,`chatType`,`messageContactUserId`,`messageContactFirstName`,`messageContactLastName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NotificationDto entity) {
        // Index 1 is notification_id, bound as a plain long; whether 0 becomes NULL is decided by
        // the nullif in the SQL, not here.
        statement.bindLong(1, entity.getId());
        // Each nullable property is checked and bound as SQL NULL when absent; indexes 2 to 9
        // follow the column list from avatarUrl through title.
        if (entity.getAvatarUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAvatarUrl());
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(3);
        } else {
          // groupId is a boxed Long, unboxed only inside the else branch so a missing group binds
          // NULL instead of throwing.
          statement.bindLong(3, entity.getGroupId());
        }
        if (entity.getMessageId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getMessageId());
        }
        if (entity.getMessageText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMessageText());
        }
        // The formatting list is serialised to JSON text first, and the column is set to NULL only
        // if the converter returns null, so the null case depends on what toJson gives for the
        // list.
        final String _tmp = __listMessageFormattingToJsonConverter.toJson(entity.getFormatting());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp);
        }
        if (entity.getMessageType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getMessageType());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSubtitle());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getTitle());
        }
        // senderId and receiverId are written with no null branch, matching the read side, which
        // reads them into primitive longs.
        statement.bindLong(10, entity.getSenderId());
        statement.bindLong(11, entity.getReceiverId());
        // Booleans are stored as integers, true as 1 and false as 0; the reads treat any non-zero
        // value as true.
        final int _tmp_1 = entity.isDefaultServer() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        if (entity.getServerId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getServerId());
        }
        if (entity.getServerConfigHash() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getServerConfigHash());
        }
        // spaceId is always written, which is what the space filters in getBySpaceIdAndReceiverId,
        // getAllNotifications(spaceId) and the deletes rely on.
        statement.bindLong(15, entity.getSpaceId());
        final int _tmp_2 = entity.isGlobalspace() ? 1 : 0;
        statement.bindLong(16, _tmp_2);
        // timestamp is nullable, so a missing time is stored as NULL rather than as 0.
        if (entity.getTimestamp() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getTimestamp());
        }
        if (entity.getType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getType());
        }
        if (entity.getWorkspaceName() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getWorkspaceName());
        }
        if (entity.getWorkspacePhoto() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getWorkspacePhoto());
        }
        final int _tmp_3 = entity.getMessagePreviewDisabled() ? 1 : 0;
        statement.bindLong(21, _tmp_3);
        // chatType has no null branch: the enum goes straight into the switch of
        // __NotificationDto_Type_enumToString, and a switch on a null enum throws, failing the
        // whole save. The stored text is the constant's name, e.g. GROUP is written as "GROUP".
        statement.bindText(22, __NotificationDto_Type_enumToString(entity.getChatType()));
        // Columns 23 to 25 hold the optional contact fields and follow the same NULL-when-absent
        // rule as the other nullable columns.
        if (entity.getMessageContactUserId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getMessageContactUserId());
        }
        if (entity.getMessageContactFirstName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getMessageContactFirstName());
        }
        if (entity.getMessageContactLastName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getMessageContactLastName());
        }
      }
    };
    // The only path that removes a single row by its primary key; the other deletes filter by
    // space, group or message ids instead.
    this.__deleteAdapterOfNotificationDto = new EntityDeleteOrUpdateAdapter<NotificationDto>() {
      @Override
      protected String createQuery() {
        // Matches at most one row by primary key; a DTO whose id matches no row deletes nothing
        // and raises no error.
        return "DELETE FROM `notifications` WHERE `notification_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NotificationDto entity) {
        // Only the id is bound, filling the single placeholder of the DELETE at index 1.
        statement.bindLong(1, entity.getId());
      }
    };
  }

  // Runs the insert adapter with isReadOnly false and inTransaction true, so the write happens on
  // a writable connection inside a transaction. The returned Object follows the Kotlin suspend
  // convention, being either the result or a suspension marker, and the result here is always
  // Unit.
  @Override
  public Object save(@NonNull final NotificationDto notification,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Because of INSERT OR REPLACE, saving again with the same non-zero id overwrites the stored
      // notification instead of adding a second row.
      __insertAdapterOfNotificationDto.insert(_connection, notification);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Deletes each DTO in the list by id inside one transaction, so if any single delete throws, the
  // transaction does not commit and the earlier deletes from this call are not kept. An empty list
  // runs no DELETE.
  @Override
  public Object delete(@NonNull final List<NotificationDto> notifications,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handleMultiple binds each entity's id in turn and runs the DELETE for it; the count of
      // affected rows it returns is discarded here.
      __deleteAdapterOfNotificationDto.handleMultiple(_connection, notifications);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Returns every notification whose spaceId and receiverId both equal the arguments, read on a
  // read-only connection without a transaction. No matching row gives an empty list, never null,
  // and since the SQL has no ORDER BY, callers must not rely on row order.
  @Override
  public Object getBySpaceIdAndReceiverId(final long spaceId, final long receiverId,
      @NonNull final Continuation<? super List<NotificationDto>> $completion) {
    final String _sql = "select * from notifications where spaceId = ? and receiverId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // The statement is prepared on the connection handed to the block and has to be closed
      // before the block returns, which the finally at the end ensures.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders are numbered from 1 in the order they appear in the SQL, spaceId first and
        // receiverId second; swapping the binds would search with the two values exchanged.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, spaceId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, receiverId);
        // Column positions are looked up by name once, before stepping, because SELECT * returns
        // columns in the table's own order. getColumnIndexOrThrow throws if a name is absent, so a
        // table missing any of these 25 columns fails the whole query rather than returning
        // partial DTOs.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notification_id");
        final int _columnIndexOfAvatarUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatarUrl");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageText");
        final int _columnIndexOfFormatting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formatting");
        final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageType");
        final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
        final int _columnIndexOfReceiverId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiverId");
        final int _columnIndexOfIsDefaultServer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDefaultServer");
        final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverId");
        final int _columnIndexOfServerConfigHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverConfigHash");
        final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spaceId");
        final int _columnIndexOfIsGlobalspace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isGlobalspace");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfWorkspaceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspaceName");
        final int _columnIndexOfWorkspacePhoto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspacePhoto");
        final int _columnIndexOfMessagePreviewDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messagePreviewDisabled");
        final int _columnIndexOfChatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatType");
        final int _columnIndexOfMessageContactUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageContactUserId");
        final int _columnIndexOfMessageContactFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageContactFirstName");
        final int _columnIndexOfMessageContactLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageContactLastName");
        // Filled row by row, so the list keeps the order in which step() produced the rows.
        final List<NotificationDto> _result = new ArrayList<NotificationDto>();
        // Each step() moves to the next row and returns false after the last one, which ends the
        // loop; one NotificationDto is built per row.
        while (_stmt.step()) {
          final NotificationDto _item;
          final long _tmpId;
          // The primary key and the other non-null columns are read with getLong directly, without
          // an isNull check.
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpAvatarUrl;
          // Nullable columns are tested with isNull first because getLong alone cannot tell NULL
          // from 0: SQLite reads a NULL integer as 0, which would turn a missing groupId or
          // messageId into a real-looking 0.
          if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null;
          } else {
            _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl);
          }
          final Long _tmpGroupId;
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId);
          }
          final Long _tmpMessageId;
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId);
          }
          final String _tmpMessageText;
          if (_stmt.isNull(_columnIndexOfMessageText)) {
            _tmpMessageText = null;
          } else {
            _tmpMessageText = _stmt.getText(_columnIndexOfMessageText);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFormatting)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFormatting);
          }
          // The formatting text, possibly null, goes to the same converter the insert used; what a
          // null or malformed JSON string turns into is decided by fromJson.
          final List<MessageFormattingDto> _tmpFormatting = __listMessageFormattingToJsonConverter.fromJson(_tmp);
          final String _tmpMessageType;
          if (_stmt.isNull(_columnIndexOfMessageType)) {
            _tmpMessageType = null;
          } else {
            _tmpMessageType = _stmt.getText(_columnIndexOfMessageType);
          }
          final String _tmpSubtitle;
          if (_stmt.isNull(_columnIndexOfSubtitle)) {
            _tmpSubtitle = null;
          } else {
            _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final long _tmpSenderId;
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId);
          final long _tmpReceiverId;
          _tmpReceiverId = _stmt.getLong(_columnIndexOfReceiverId);
          final boolean _tmpIsDefaultServer;
          final int _tmp_1;
          // Booleans come back through a cast to int and a comparison with 0, so a stored 1 reads
          // as true and a stored 0 as false, matching the values save writes.
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDefaultServer));
          _tmpIsDefaultServer = _tmp_1 != 0;
          final String _tmpServerId;
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null;
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId);
          }
          final String _tmpServerConfigHash;
          if (_stmt.isNull(_columnIndexOfServerConfigHash)) {
            _tmpServerConfigHash = null;
          } else {
            _tmpServerConfigHash = _stmt.getText(_columnIndexOfServerConfigHash);
          }
          final long _tmpSpaceId;
          _tmpSpaceId = _stmt.getLong(_columnIndexOfSpaceId);
          final boolean _tmpIsGlobalspace;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsGlobalspace));
          _tmpIsGlobalspace = _tmp_2 != 0;
          final Long _tmpTimestamp;
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpWorkspaceName;
          if (_stmt.isNull(_columnIndexOfWorkspaceName)) {
            _tmpWorkspaceName = null;
          } else {
            _tmpWorkspaceName = _stmt.getText(_columnIndexOfWorkspaceName);
          }
          final String _tmpWorkspacePhoto;
          if (_stmt.isNull(_columnIndexOfWorkspacePhoto)) {
            _tmpWorkspacePhoto = null;
          } else {
            _tmpWorkspacePhoto = _stmt.getText(_columnIndexOfWorkspacePhoto);
          }
          final boolean _tmpMessagePreviewDisabled;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfMessagePreviewDisabled));
          _tmpMessagePreviewDisabled = _tmp_3 != 0;
          final NotificationDto.Type _tmpChatType;
          final String _tmp_4;
          // chatType is read as text with no null check and mapped by
          // __NotificationDto_Type_stringToEnum, which accepts only the five names save writes. A
          // row holding any other text, e.g. "DM", throws IllegalArgumentException, and the whole
          // call fails rather than skipping that row.
          _tmp_4 = _stmt.getText(_columnIndexOfChatType);
          _tmpChatType = __NotificationDto_Type_stringToEnum(_tmp_4);
          final Long _tmpMessageContactUserId;
          if (_stmt.isNull(_columnIndexOfMessageContactUserId)) {
            _tmpMessageContactUserId = null;
          } else {
            _tmpMessageContactUserId = _stmt.getLong(_columnIndexOfMessageContactUserId);
          }
          final String _tmpMessageContactFirstName;
          if (_stmt.isNull(_columnIndexOfMessageContactFirstName)) {
            _tmpMessageContactFirstName = null;
          } else {
            _tmpMessageContactFirstName = _stmt.getText(_columnIndexOfMessageContactFirstName);
          }
          final String _tmpMessageContactLastName;
          if (_stmt.isNull(_columnIndexOfMessageContactLastName)) {
            _tmpMessageContactLastName = null;
          } else {
            _tmpMessageContactLastName = _stmt.getText(_columnIndexOfMessageContactLastName);
          }
          // The arguments follow the constructor's parameter order, which mirrors the insert's
          // column order. A new column has to be added here, to the index lookups above and to the
          // insert adapter before it can round-trip.
          _item = new NotificationDto(_tmpId,_tmpAvatarUrl,_tmpGroupId,_tmpMessageId,_tmpMessageText,_tmpFormatting,_tmpMessageType,_tmpSubtitle,_tmpTitle,_tmpSenderId,_tmpReceiverId,_tmpIsDefaultServer,_tmpServerId,_tmpServerConfigHash,_tmpSpaceId,_tmpIsGlobalspace,_tmpTimestamp,_tmpType,_tmpWorkspaceName,_tmpWorkspacePhoto,_tmpMessagePreviewDisabled,_tmpChatType,_tmpMessageContactUserId,_tmpMessageContactFirstName,_tmpMessageContactLastName);
          _result.add(_item);
        }
        // Returned only after every row has been read; the statement is then closed by the finally
        // block.
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup, the converter or
        // the enum mapping throws partway through the rows.
        _stmt.close();
      }
    }, $completion);
  }

  // Reads the whole table with no filter and maps each row exactly as getBySpaceIdAndReceiverId
  // does; an empty table gives an empty list.
  @Override
  public Object getAllNotifications(
      @NonNull final Continuation<? super List<NotificationDto>> $completion) {
    final String _sql = "select * from notifications";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // There are no parameters to bind, so column lookup starts right after prepare.
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notification_id");
        final int _columnIndexOfAvatarUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatarUrl");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageText");
        final int _columnIndexOfFormatting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formatting");
        final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageType");
        final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
        final int _columnIndexOfReceiverId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiverId");
        final int _columnIndexOfIsDefaultServer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDefaultServer");
        final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverId");
        final int _columnIndexOfServerConfigHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverConfigHash");
        final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spaceId");
        final int _columnIndexOfIsGlobalspace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isGlobalspace");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfWorkspaceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspaceName");
        final int _columnIndexOfWorkspacePhoto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspacePhoto");
        final int _columnIndexOfMessagePreviewDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messagePreviewDisabled");
        final int _columnIndexOfChatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatType");
        final int _columnIndexOfMessageContactUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageContactUserId");
        final int _columnIndexOfMessageContactFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageContactFirstName");
        final int _columnIndexOfMessageContactLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageContactLastName");
        final List<NotificationDto> _result = new ArrayList<NotificationDto>();
        // The loop body matches the one in getBySpaceIdAndReceiverId field for field, so a change
        // to one mapping needs the same change in all three reads.
        while (_stmt.step()) {
          final NotificationDto _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpAvatarUrl;
          if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null;
          } else {
            _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl);
          }
          final Long _tmpGroupId;
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId);
          }
          final Long _tmpMessageId;
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId);
          }
          final String _tmpMessageText;
          if (_stmt.isNull(_columnIndexOfMessageText)) {
            _tmpMessageText = null;
          } else {
            _tmpMessageText = _stmt.getText(_columnIndexOfMessageText);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFormatting)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFormatting);
          }
          final List<MessageFormattingDto> _tmpFormatting = __listMessageFormattingToJsonConverter.fromJson(_tmp);
          final String _tmpMessageType;
          if (_stmt.isNull(_columnIndexOfMessageType)) {
            _tmpMessageType = null;
          } else {
            _tmpMessageType = _stmt.getText(_columnIndexOfMessageType);
          }
          final String _tmpSubtitle;
          if (_stmt.isNull(_columnIndexOfSubtitle)) {
            _tmpSubtitle = null;
          } else {
            _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final long _tmpSenderId;
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId);
          final long _tmpReceiverId;
          _tmpReceiverId = _stmt.getLong(_columnIndexOfReceiverId);
          final boolean _tmpIsDefaultServer;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDefaultServer));
          _tmpIsDefaultServer = _tmp_1 != 0;
          final String _tmpServerId;
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null;
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId);
          }
          final String _tmpServerConfigHash;
          if (_stmt.isNull(_columnIndexOfServerConfigHash)) {
            _tmpServerConfigHash = null;
          } else {
            _tmpServerConfigHash = _stmt.getText(_columnIndexOfServerConfigHash);
          }
          final long _tmpSpaceId;
          _tmpSpaceId = _stmt.getLong(_columnIndexOfSpaceId);
          final boolean _tmpIsGlobalspace;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsGlobalspace));
          _tmpIsGlobalspace = _tmp_2 != 0;
          final Long _tmpTimestamp;
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpWorkspaceName;
          if (_stmt.isNull(_columnIndexOfWorkspaceName)) {
            _tmpWorkspaceName = null;
          } else {
            _tmpWorkspaceName = _stmt.getText(_columnIndexOfWorkspaceName);
          }
          final String _tmpWorkspacePhoto;
          if (_stmt.isNull(_columnIndexOfWorkspacePhoto)) {
            _tmpWorkspacePhoto = null;
          } else {
            _tmpWorkspacePhoto = _stmt.getText(_columnIndexOfWorkspacePhoto);
          }
          final boolean _tmpMessagePreviewDisabled;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfMessagePreviewDisabled));
          _tmpMessagePreviewDisabled = _tmp_3 != 0;
          final NotificationDto.Type _tmpChatType;
          final String _tmp_4;
          _tmp_4 = _stmt.getText(_columnIndexOfChatType);
          // The enum mapping is just as strict here: one unknown chatType text in any row fails
          // the full-table read.
          _tmpChatType = __NotificationDto_Type_stringToEnum(_tmp_4);
          final Long _tmpMessageContactUserId;
          if (_stmt.isNull(_columnIndexOfMessageContactUserId)) {
            _tmpMessageContactUserId = null;
          } else {
            _tmpMessageContactUserId = _stmt.getLong(_columnIndexOfMessageContactUserId);
          }
          final String _tmpMessageContactFirstName;
          if (_stmt.isNull(_columnIndexOfMessageContactFirstName)) {
            _tmpMessageContactFirstName = null;
          } else {
            _tmpMessageContactFirstName = _stmt.getText(_columnIndexOfMessageContactFirstName);
          }
          final String _tmpMessageContactLastName;
          if (_stmt.isNull(_columnIndexOfMessageContactLastName)) {
            _tmpMessageContactLastName = null;
          } else {
            _tmpMessageContactLastName = _stmt.getText(_columnIndexOfMessageContactLastName);
          }
          _item = new NotificationDto(_tmpId,_tmpAvatarUrl,_tmpGroupId,_tmpMessageId,_tmpMessageText,_tmpFormatting,_tmpMessageType,_tmpSubtitle,_tmpTitle,_tmpSenderId,_tmpReceiverId,_tmpIsDefaultServer,_tmpServerId,_tmpServerConfigHash,_tmpSpaceId,_tmpIsGlobalspace,_tmpTimestamp,_tmpType,_tmpWorkspaceName,_tmpWorkspacePhoto,_tmpMessagePreviewDisabled,_tmpChatType,_tmpMessageContactUserId,_tmpMessageContactFirstName,_tmpMessageContactLastName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This overload filters on spaceId only, so it returns notifications for every receiver in that
  // space; the row mapping is the same as in the other two reads.
  @Override
  public Object getAllNotifications(final long spaceId,
      @NonNull final Continuation<? super List<NotificationDto>> $completion) {
    final String _sql = "select * from notifications where spaceId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The single placeholder takes spaceId at index 1.
        _stmt.bindLong(_argIndex, spaceId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notification_id");
        final int _columnIndexOfAvatarUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatarUrl");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageText");
        final int _columnIndexOfFormatting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formatting");
        final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageType");
        final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
        final int _columnIndexOfReceiverId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiverId");
        final int _columnIndexOfIsDefaultServer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDefaultServer");
        final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverId");
        final int _columnIndexOfServerConfigHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverConfigHash");
        final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spaceId");
        final int _columnIndexOfIsGlobalspace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isGlobalspace");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfWorkspaceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspaceName");
        final int _columnIndexOfWorkspacePhoto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspacePhoto");
        final int _columnIndexOfMessagePreviewDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messagePreviewDisabled");
        final int _columnIndexOfChatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatType");
        final int _columnIndexOfMessageContactUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageContactUserId");
        final int _columnIndexOfMessageContactFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageContactFirstName");
        final int _columnIndexOfMessageContactLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageContactLastName");
        final List<NotificationDto> _result = new ArrayList<NotificationDto>();
        while (_stmt.step()) {
          final NotificationDto _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpAvatarUrl;
          if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null;
          } else {
            _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl);
          }
          final Long _tmpGroupId;
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId);
          }
          final Long _tmpMessageId;
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId);
          }
          final String _tmpMessageText;
          if (_stmt.isNull(_columnIndexOfMessageText)) {
            _tmpMessageText = null;
          } else {
            _tmpMessageText = _stmt.getText(_columnIndexOfMessageText);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFormatting)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFormatting);
          }
          final List<MessageFormattingDto> _tmpFormatting = __listMessageFormattingToJsonConverter.fromJson(_tmp);
          final String _tmpMessageType;
          if (_stmt.isNull(_columnIndexOfMessageType)) {
            _tmpMessageType = null;
          } else {
            _tmpMessageType = _stmt.getText(_columnIndexOfMessageType);
          }
          final String _tmpSubtitle;
          if (_stmt.isNull(_columnIndexOfSubtitle)) {
            _tmpSubtitle = null;
          } else {
            _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final long _tmpSenderId;
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId);
          final long _tmpReceiverId;
          _tmpReceiverId = _stmt.getLong(_columnIndexOfReceiverId);
          final boolean _tmpIsDefaultServer;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDefaultServer));
          _tmpIsDefaultServer = _tmp_1 != 0;
          final String _tmpServerId;
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null;
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId);
          }
          final String _tmpServerConfigHash;
          if (_stmt.isNull(_columnIndexOfServerConfigHash)) {
            _tmpServerConfigHash = null;
          } else {
            _tmpServerConfigHash = _stmt.getText(_columnIndexOfServerConfigHash);
          }
          final long _tmpSpaceId;
          _tmpSpaceId = _stmt.getLong(_columnIndexOfSpaceId);
          final boolean _tmpIsGlobalspace;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsGlobalspace));
          _tmpIsGlobalspace = _tmp_2 != 0;
          final Long _tmpTimestamp;
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpWorkspaceName;
          if (_stmt.isNull(_columnIndexOfWorkspaceName)) {
            _tmpWorkspaceName = null;
          } else {
            _tmpWorkspaceName = _stmt.getText(_columnIndexOfWorkspaceName);
          }
          final String _tmpWorkspacePhoto;
          if (_stmt.isNull(_columnIndexOfWorkspacePhoto)) {
            _tmpWorkspacePhoto = null;
          } else {
            _tmpWorkspacePhoto = _stmt.getText(_columnIndexOfWorkspacePhoto);
          }
          final boolean _tmpMessagePreviewDisabled;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfMessagePreviewDisabled));
          _tmpMessagePreviewDisabled = _tmp_3 != 0;
          final NotificationDto.Type _tmpChatType;
          final String _tmp_4;
          _tmp_4 = _stmt.getText(_columnIndexOfChatType);
          _tmpChatType = __NotificationDto_Type_stringToEnum(_tmp_4);
          final Long _tmpMessageContactUserId;
          if (_stmt.isNull(_columnIndexOfMessageContactUserId)) {
            _tmpMessageContactUserId = null;
          } else {
            _tmpMessageContactUserId = _stmt.getLong(_columnIndexOfMessageContactUserId);
          }
          final String _tmpMessageContactFirstName;
          if (_stmt.isNull(_columnIndexOfMessageContactFirstName)) {
            _tmpMessageContactFirstName = null;
          } else {
            _tmpMessageContactFirstName = _stmt.getText(_columnIndexOfMessageContactFirstName);
          }
          final String _tmpMessageContactLastName;
          if (_stmt.isNull(_columnIndexOfMessageContactLastName)) {
            _tmpMessageContactLastName = null;
          } else {
            _tmpMessageContactLastName = _stmt.getText(_columnIndexOfMessageContactLastName);
          }
          _item = new NotificationDto(_tmpId,_tmpAvatarUrl,_tmpGroupId,_tmpMessageId,_tmpMessageText,_tmpFormatting,_tmpMessageType,_tmpSubtitle,_tmpTitle,_tmpSenderId,_tmpReceiverId,_tmpIsDefaultServer,_tmpServerId,_tmpServerConfigHash,_tmpSpaceId,_tmpIsGlobalspace,_tmpTimestamp,_tmpType,_tmpWorkspaceName,_tmpWorkspacePhoto,_tmpMessagePreviewDisabled,_tmpChatType,_tmpMessageContactUserId,_tmpMessageContactFirstName,_tmpMessageContactLastName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // The chatId argument is compared with the groupId column, so this removes every notification
  // whose groupId equals it, across all spaces; rows with a NULL groupId never match.
  @Override
  public Object deleteByChatId(final long chatId,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "delete from notifications where groupId = ?";
    // The flags false and true request a writable connection and a transaction, the same as for
    // every delete in this class.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        // A DELETE yields no rows, so one step() runs it to completion; the number of rows removed
        // is not reported to the caller.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes every notification with the given spaceId, whatever its receiver or group; an id that
  // matches nothing changes nothing and raises no error.
  @Override
  public Object deleteBySpaceId(final long spaceId,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "delete from notifications where spaceId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, spaceId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes, within one space and one group, every notification whose messageId is at most the
  // given one. With spaceId 1, chatId 7 and messageId 50, rows in that space and group with
  // messageId 12 or 50 are deleted. A row with messageId 51, a row in group 8 and a row with a
  // NULL messageId all stay, because comparing NULL with <= is never true in SQL.
  @Override
  public Object deleteMessageAndOlder(final long spaceId, final long chatId, final long messageId,
      @NonNull final Continuation<? super Unit> $completion) {
    // SQLite ignores the surrounding newlines and spaces in this text; only the three placeholders
    // and their order matter.
    final String _sql = "\n"
            + "        delete from notifications\n"
            + "        where spaceId = ? and groupId = ? and messageId <= ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Bind order must follow the WHERE clause: spaceId, then the groupId value passed as
        // chatId, then messageId.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, spaceId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, messageId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Uses the same filter as deleteMessageAndOlder but with equality on messageId, so only rows for
  // that exact message in that space and group are removed, including every duplicate row that
  // shares those three values.
  @Override
  public Object deleteMessage(final long spaceId, final long chatId, final long messageId,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "\n"
            + "        delete from notifications\n"
            + "        where spaceId = ? and groupId = ? and messageId = ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, spaceId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, messageId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty, immutable list, so this DAO asks for no type converters from outside; the
  // only converter it uses is created in its own field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes each NotificationDto.Type as its exact constant name, e.g. SECRET_P2P becomes
  // "SECRET_P2P". These strings must match the cases in __NotificationDto_Type_stringToEnum, or
  // rows that were saved will fail to load. A constant not listed here falls to the default and
  // throws IllegalArgumentException, which fails the save.
  private String __NotificationDto_Type_enumToString(@NonNull final NotificationDto.Type _value) {
    switch (_value) {
      case P2P: return "P2P";
      case GROUP: return "GROUP";
      case CHANNEL: return "CHANNEL";
      case UNKNOWN: return "UNKNOWN";
      case SECRET_P2P: return "SECRET_P2P";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The inverse of __NotificationDto_Type_enumToString. Matching is exact and case-sensitive, so
  // "group" or " GROUP" falls to the default and throws IllegalArgumentException with the
  // offending text in its message.
  private NotificationDto.Type __NotificationDto_Type_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "P2P": return NotificationDto.Type.P2P;
      case "GROUP": return NotificationDto.Type.GROUP;
      case "CHANNEL": return NotificationDto.Type.CHANNEL;
      case "UNKNOWN": return NotificationDto.Type.UNKNOWN;
      case "SECRET_P2P": return NotificationDto.Type.SECRET_P2P;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
