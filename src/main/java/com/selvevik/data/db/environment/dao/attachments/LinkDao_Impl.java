/*
 * Stores and reads the link attachments of chat messages in the attachments_link table of a
 * RoomDatabase, turning rows into LinkDto objects and back. Writes go through two adapters built
 * once in the constructor: one inserts or replaces whole rows, and the other deletes rows by
 * internalId. Each read and range delete prepares its own SQL statement and binds chatId and a
 * (messageId, positionInMessage) point. Each read maps its rows through the same column lookup and
 * the shared RIDSubtypeConverter. Four public methods run the inherited LinkDao bodies inside one
 * suspending transaction. Every method hands its result back through a Kotlin Continuation.
 */
package com.selvevik.data.db.environment.dao.attachments;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.RemoteRID;
import com.selvevik.data.db.common.converter.RIDSubtypeConverter;
import com.selvevik.data.db.environment.dto.attachments.LinkDto;
import com.selvevik.data.db.environment.dto.attachments.LinkIdDto;
import com.selvevik.data.db.environment.dto.attachments.LinksUpdateQueryDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the abstract LinkDao. The protected underscore methods hold the SQL, and the public
 * overrides add a transaction around the base class's own bodies. One instance keeps one database
 * handle and one converter for its whole life.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class LinkDao_Impl extends LinkDao {
  // Database that every statement runs on. Each call gets a connection through DBUtil; the
  // instance does not hold one between calls.
  private final RoomDatabase __db;

  // Turns the RemoteRID values of icon and image into text on write and back into RemoteRID on
  // read. This one instance is shared by the insert adapter and by every read method.
  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  // Built once in the constructor and reused for each insert batch.
  private final EntityInsertAdapter<LinkDto> __insertAdapterOfLinkDto;

  // Deletes by internalId alone, so no other field of a passed LinkDto affects which row goes.
  private final EntityDeleteOrUpdateAdapter<LinkDto> __deleteAdapterOfLinkDto;

  // Both adapters are created here, once per DAO instance, so their SQL text is fixed for the life
  // of the object.
  public LinkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Maps one LinkDto onto one row of attachments_link. createQuery supplies the SQL, and bind
    // fills its placeholders for each entity in a batch.
    this.__insertAdapterOfLinkDto = new EntityInsertAdapter<LinkDto>() {
      @Override
      protected @NonNull String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing key or unique constraint
        // replace the old row rather than fail. The twelve placeholders are filled by position in
        // bind below, so the column list and the bind order must change together. nullif(?, 0)
        // stores a zero internalId as NULL instead of the literal 0.
        return "INSERT OR REPLACE INTO `attachments_link` (`internalMessageId`,`creationDateInMillis`,`title`,`url`,`description`,`icon`,`image`,`disabledPreview`,`internalId`,`chatId`,`messageId`,`positionInMessage`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final LinkDto entity) {
        // Slots follow the column list above. Slot 1 is internalMessageId, slot 2
        // creationDateInMillis, slots 3 to 5 the texts, slots 6 and 7 icon and image, slot 8 the
        // flag, slot 9 internalId, and slots 10 to 12 the composite id.
        statement.bindLong(1, entity.getInternalMessageId());
        statement.bindLong(2, entity.getCreationDateInMillis());
        // An absent title binds SQL NULL rather than a text value, so a read gives null back.
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        // Same null handling as for title. The url column can hold NULL.
        if (entity.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUrl());
        }
        // Same null handling as for title, for description.
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDescription());
        }
        // The icon is stored as the converter's text. When the converter returns null, the column
        // gets NULL.
        final String _tmp = __rIDSubtypeConverter.toString(entity.getIcon());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp);
        }
        // The image goes through the same converter path as the icon, into slot 7.
        final String _tmp_1 = __rIDSubtypeConverter.toString(entity.getImage());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_1);
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. Every
        // reader below treats any nonzero value as true.
        final int _tmp_2 = entity.getDisabledPreview() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        // Bound into the nullif slot, so an internalId of 0 reaches the table as NULL.
        statement.bindLong(9, entity.getInternalId());
        // The composite id is flattened into three columns: chatId, messageId and
        // positionInMessage. getId must not return null, or the calls below throw before the row
        // is written.
        final LinkIdDto _tmpId = entity.getId();
        statement.bindLong(10, _tmpId.getChatId());
        statement.bindLong(11, _tmpId.getMessageId());
        statement.bindLong(12, _tmpId.getPositionInMessage());
      }
    };
    // Deletes one row per LinkDto. Only internalId is bound, so the other fields of the passed
    // object are ignored.
    this.__deleteAdapterOfLinkDto = new EntityDeleteOrUpdateAdapter<LinkDto>() {
      @Override
      protected @NonNull String createQuery() {
        // Matches on internalId only. A LinkDto whose internalId has no row deletes nothing and
        // raises no error.
        return "DELETE FROM `attachments_link` WHERE `internalId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final LinkDto entity) {
        statement.bindLong(1, entity.getInternalId());
      }
    };
  }

  @Override
  protected Object _insert(final List<LinkDto> media,
      final Continuation<? super List<Long>> $completion) {
    // The flags request a writable connection inside a transaction, so the whole batch is inserted
    // together or, on failure, not at all. insertAndReturnIdsList returns one row id per entity,
    // in the order of media.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfLinkDto.insertAndReturnIdsList(_connection, media);
    }, $completion);
  }

  @Override
  protected Object _delete(final List<LinkDto> media,
      final Continuation<? super Unit> $completion) {
    // Deletes every element of media in one transaction via handleMultiple. Unit.INSTANCE is the
    // Kotlin value for a function that returns nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfLinkDto.handleMultiple(_connection, media);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertLinksBaseOnInternalMessageId(final List<LinkDto> files,
      final Continuation<? super List<LinkDto>> $completion) {
    // Runs the base class's own insertLinksBaseOnInternalMessageId inside a transaction.
    // LinkDao_Impl.super calls the inherited body, not this override, so there is no recursion. If
    // that body throws, the transaction is rolled back.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> LinkDao_Impl.super.insertLinksBaseOnInternalMessageId(files, __cont), $completion);
  }

  @Override
  public Object updateLinksByInternalMessageId(final Map<Long, ? extends List<LinkDto>> links,
      final Continuation<? super UpdateLinksResult> $completion) {
    // Same pattern: the inherited update logic runs in one transaction, so a failure part way
    // through leaves the table as it was.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> LinkDao_Impl.super.updateLinksByInternalMessageId(links, __cont), $completion);
  }

  @Override
  public Object getLinksBefore(final long chatId, final LinkIdDto targetId, final int limit,
      final Continuation<? super List<LinkDto>> $completion) {
    // Wraps the inherited getLinksBefore in a transaction, so every read that body makes sees one
    // consistent state of the table.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> LinkDao_Impl.super.getLinksBefore(chatId, targetId, limit, __cont), $completion);
  }

  @Override
  public Object updateLinks(final LinksUpdateQueryDto query,
      final Continuation<? super List<LinkDto>> $completion) {
    // The inherited updateLinks body runs inside one transaction, and its returned list reflects
    // the state within that transaction.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> LinkDao_Impl.super.updateLinks(query, __cont), $completion);
  }

  @Override
  protected Object _getLinksByInternalMessageIds(final List<Long> internalMessageIds,
      final Continuation<? super List<LinkDto>> $completion) {
    // The IN list is built at call time because its length depends on the input; three ids give
    // "in (?,?,?)".
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from attachments_link where internalMessageId in (");
    final int _inputSize = internalMessageIds.size();
    // An empty list yields "in ()", which SQLite accepts and which matches no rows. A very long
    // list can exceed SQLite's cap on host parameters, and prepare then fails.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The flags request a read-only connection without a transaction. The SQL text was built
    // before this lambda, so only binding and reading happen on the connection.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds each id to the next placeholder, starting at 1, in list order. A null element
        // binds NULL, which an IN test never matches.
        for (Long _item : internalMessageIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Columns are found by name because the query uses select *. If a column is missing,
        // getColumnIndexOrThrow throws before any row is read.
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfDisabledPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "disabledPreview");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positionInMessage");
        // Filled in the order SQLite returns rows; this query sets no ORDER BY, so that order is
        // not fixed.
        final List<LinkDto> _result = new ArrayList<LinkDto>();
        // step moves to the next row and returns false after the last one, so an empty result
        // gives an empty list, never null.
        while (_stmt.step()) {
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpTitle;
          // Title, url and description can be NULL and come back as null rather than empty text.
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final RemoteRID _tmpIcon;
          final String _tmp;
          // The icon may be NULL. The text, or null, goes to the converter, which decides the
          // resulting RemoteRID.
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfIcon);
          }
          _tmpIcon = __rIDSubtypeConverter.fromStringToRemote(_tmp);
          final RemoteRID _tmpImage;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImage);
          }
          // The image is decoded the same way as the icon, from its own column.
          _tmpImage = __rIDSubtypeConverter.fromStringToRemote(_tmp_1);
          final boolean _tmpDisabledPreview;
          final int _tmp_2;
          // Nonzero means true, which matches the 1 or 0 written by the insert adapter.
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDisabledPreview));
          _tmpDisabledPreview = _tmp_2 != 0;
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final long _tmpMessageId;
          _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId);
          final long _tmpPositionInMessage;
          _tmpPositionInMessage = _stmt.getLong(_columnIndexOfPositionInMessage);
          final LinkIdDto _tmpId;
          // Rebuilds the composite id from its three columns, the reverse of the flattening in the
          // insert adapter.
          _tmpId = new LinkIdDto(_tmpChatId,_tmpMessageId,_tmpPositionInMessage);
          // The constructor order here is the id, then internalMessageId through internalId. It
          // differs from the column order, so the two must not be matched by position.
          _result.add(new LinkDto(_tmpId,_tmpInternalMessageId,_tmpCreationDateInMillis,_tmpTitle,_tmpUrl,_tmpDescription,_tmpIcon,_tmpImage,_tmpDisabledPreview,_tmpInternalId));
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even when binding, reading or conversion
        // throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object _getMediaByInternalMessageIds(final long internalMessageId,
      final Continuation<? super List<LinkDto>> $completion) {
    // Returns every row whose internalMessageId equals the single argument. The query sets no
    // order.
    final String _sql = "\n"
            + "        select * \n"
            + "        from attachments_link \n"
            + "        where internalMessageId = ?\n"
            + "    ";
    // The flags request a read-only connection without a transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The single placeholder is bound at index 1.
        _stmt.bindLong(_argIndex, internalMessageId);
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfDisabledPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "disabledPreview");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positionInMessage");
        final List<LinkDto> _result = new ArrayList<LinkDto>();
        // Row mapping matches _getLinksByInternalMessageIds: nullable texts, converted icon and
        // image, the 1/0 flag and the three-column id.
        while (_stmt.step()) {
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final RemoteRID _tmpIcon;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfIcon);
          }
          _tmpIcon = __rIDSubtypeConverter.fromStringToRemote(_tmp);
          final RemoteRID _tmpImage;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImage);
          }
          _tmpImage = __rIDSubtypeConverter.fromStringToRemote(_tmp_1);
          final boolean _tmpDisabledPreview;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDisabledPreview));
          _tmpDisabledPreview = _tmp_2 != 0;
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final long _tmpMessageId;
          _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId);
          final long _tmpPositionInMessage;
          _tmpPositionInMessage = _stmt.getLong(_columnIndexOfPositionInMessage);
          final LinkIdDto _tmpId;
          _tmpId = new LinkIdDto(_tmpChatId,_tmpMessageId,_tmpPositionInMessage);
          _result.add(new LinkDto(_tmpId,_tmpInternalMessageId,_tmpCreationDateInMillis,_tmpTitle,_tmpUrl,_tmpDescription,_tmpIcon,_tmpImage,_tmpDisabledPreview,_tmpInternalId));
        }
        // Empty when no row has this internalMessageId.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object _getLinks(final long chatId, final int limit,
      final Continuation<? super List<LinkDto>> $completion) {
    // Sorts newest messages first, by messageId descending and, within one message, by
    // positionInMessage ascending. The condition messageId > -1 leaves out rows with a negative
    // messageId. For example, rows (10,0), (10,1), (12,0) and (-1,0) come back as (12,0), (10,0),
    // (10,1).
    final String _sql = "\n"
            + "        select *\n"
            + "        from attachments_link\n"
            + "        where\n"
            + "            chatId = ?\n"
            + "            and messageId > -1\n"
            + "        order by messageId desc, positionInMessage asc\n"
            + "        limit ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // chatId takes parameter 1 and the LIMIT takes parameter 2, following the order of the ?
        // marks in the SQL.
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        // Bound as the LIMIT value. SQLite treats a negative LIMIT as no limit, and 0 returns no
        // rows.
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfDisabledPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "disabledPreview");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positionInMessage");
        final List<LinkDto> _result = new ArrayList<LinkDto>();
        // Rows arrive already sorted and cut to limit by SQLite, so the list keeps that order.
        while (_stmt.step()) {
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final RemoteRID _tmpIcon;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfIcon);
          }
          _tmpIcon = __rIDSubtypeConverter.fromStringToRemote(_tmp);
          final RemoteRID _tmpImage;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImage);
          }
          _tmpImage = __rIDSubtypeConverter.fromStringToRemote(_tmp_1);
          final boolean _tmpDisabledPreview;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDisabledPreview));
          _tmpDisabledPreview = _tmp_2 != 0;
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final long _tmpMessageId;
          _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId);
          final long _tmpPositionInMessage;
          _tmpPositionInMessage = _stmt.getLong(_columnIndexOfPositionInMessage);
          final LinkIdDto _tmpId;
          _tmpId = new LinkIdDto(_tmpChatId,_tmpMessageId,_tmpPositionInMessage);
          _result.add(new LinkDto(_tmpId,_tmpInternalMessageId,_tmpCreationDateInMillis,_tmpTitle,_tmpUrl,_tmpDescription,_tmpIcon,_tmpImage,_tmpDisabledPreview,_tmpInternalId));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object _getLinksBefore(final long chatId, final long targetMessageId,
      final long targetPositionInMessage, final int limit,
      final Continuation<? super List<LinkDto>> $completion) {
    // Selects rows that come after the target in this list order: older messages, plus later
    // positions in the target's own message. The target row itself is left out. For example,
    // target (50,2) with limit 3 over rows (51,0), (50,1), (50,2), (50,3), (49,0), (48,0) returns
    // (50,3), (49,0), (48,0).
    final String _sql = "\n"
            + "        select *\n"
            + "        from attachments_link\n"
            + "        where\n"
            + "            chatId = ?\n"
            + "            and (\n"
            + "                messageId < ?\n"
            + "                or (messageId = ? and positionInMessage > ?)\n"
            + "            )\n"
            + "        order by messageId desc, positionInMessage asc\n"
            + "        limit ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        // targetMessageId is bound twice, once for the < test and once for the = test, because
        // each ? is a separate parameter.
        _stmt.bindLong(_argIndex, targetMessageId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, targetMessageId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, targetPositionInMessage);
        _argIndex = 5;
        // The fifth parameter is the LIMIT. A negative value means no limit in SQLite.
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfDisabledPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "disabledPreview");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positionInMessage");
        final List<LinkDto> _result = new ArrayList<LinkDto>();
        // At most limit rows, in the order messageId descending and then positionInMessage
        // ascending.
        while (_stmt.step()) {
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final RemoteRID _tmpIcon;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfIcon);
          }
          _tmpIcon = __rIDSubtypeConverter.fromStringToRemote(_tmp);
          final RemoteRID _tmpImage;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImage);
          }
          _tmpImage = __rIDSubtypeConverter.fromStringToRemote(_tmp_1);
          final boolean _tmpDisabledPreview;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDisabledPreview));
          _tmpDisabledPreview = _tmp_2 != 0;
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final long _tmpMessageId;
          _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId);
          final long _tmpPositionInMessage;
          _tmpPositionInMessage = _stmt.getLong(_columnIndexOfPositionInMessage);
          final LinkIdDto _tmpId;
          _tmpId = new LinkIdDto(_tmpChatId,_tmpMessageId,_tmpPositionInMessage);
          _result.add(new LinkDto(_tmpId,_tmpInternalMessageId,_tmpCreationDateInMillis,_tmpTitle,_tmpUrl,_tmpDescription,_tmpIcon,_tmpImage,_tmpDisabledPreview,_tmpInternalId));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object _getLinksBetween(final long chatId, final long startMessageId,
      final long startPositionInMessage, final long endMessageId, final long endPositionInMessage,
      final Continuation<? super List<LinkDto>> $completion) {
    // Both bounds are (messageId, positionInMessage) points. The first group keeps rows after the
    // start point in list order, excluding the start row. The second group keeps rows up to and
    // including the end point. For example, start (50,1) and end (40,3) keep positions 2 and up of
    // message 50, every row of messages 41 to 49, and positions 0 to 3 of message 40. Sorting is
    // by messageId only, so the query fixes no order within one message, and there is no LIMIT.
    final String _sql = "\n"
            + "        select * \n"
            + "        from attachments_link \n"
            + "        where \n"
            + "            chatId = ?\n"
            + "            and (\n"
            + "                messageId < ?\n"
            + "                or (messageId = ? and positionInMessage > ?)\n"
            + "            )\n"
            + "            and (\n"
            + "                messageId > ?\n"
            + "                or (messageId = ? and positionInMessage <= ?)\n"
            + "            )\n"
            + "        order by messageId desc\n"
            + "    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        // Parameters 2 to 4 describe the start point and parameters 5 to 7 the end point. When the
        // start messageId is below the end messageId, no row satisfies both groups and the list is
        // empty.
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
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfDisabledPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "disabledPreview");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positionInMessage");
        final List<LinkDto> _result = new ArrayList<LinkDto>();
        // Each row that passes both bounds is mapped exactly as in the other reads.
        while (_stmt.step()) {
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final RemoteRID _tmpIcon;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfIcon);
          }
          _tmpIcon = __rIDSubtypeConverter.fromStringToRemote(_tmp);
          final RemoteRID _tmpImage;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImage);
          }
          _tmpImage = __rIDSubtypeConverter.fromStringToRemote(_tmp_1);
          final boolean _tmpDisabledPreview;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDisabledPreview));
          _tmpDisabledPreview = _tmp_2 != 0;
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final long _tmpMessageId;
          _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId);
          final long _tmpPositionInMessage;
          _tmpPositionInMessage = _stmt.getLong(_columnIndexOfPositionInMessage);
          final LinkIdDto _tmpId;
          _tmpId = new LinkIdDto(_tmpChatId,_tmpMessageId,_tmpPositionInMessage);
          _result.add(new LinkDto(_tmpId,_tmpInternalMessageId,_tmpCreationDateInMillis,_tmpTitle,_tmpUrl,_tmpDescription,_tmpIcon,_tmpImage,_tmpDisabledPreview,_tmpInternalId));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object _getLinksAfter(final long chatId, final long targetMessageId,
      final long targetPositionInMessage, final Continuation<? super List<LinkDto>> $completion) {
    // Keeps rows at or before the target in list order: newer messages, plus positions of the
    // target message up to and including targetPositionInMessage, so the target row itself is
    // returned. For example, target (50,2) over (51,0), (50,1), (50,2), (50,3) yields (51,0),
    // (50,1), (50,2). There is no LIMIT, and the query fixes no order within one message.
    final String _sql = "\n"
            + "        select * \n"
            + "        from attachments_link \n"
            + "        where \n"
            + "            chatId = ?\n"
            + "            and (\n"
            + "                messageId > ?\n"
            + "                or (messageId = ? and positionInMessage <= ?)\n"
            + "            )\n"
            + "        order by messageId desc\n"
            + "    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        // The target point is bound as in _getLinksBefore, with messageId in two slots and the
        // position in the fourth.
        _stmt.bindLong(_argIndex, targetMessageId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, targetMessageId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, targetPositionInMessage);
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfDisabledPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "disabledPreview");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "positionInMessage");
        final List<LinkDto> _result = new ArrayList<LinkDto>();
        while (_stmt.step()) {
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final RemoteRID _tmpIcon;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfIcon);
          }
          _tmpIcon = __rIDSubtypeConverter.fromStringToRemote(_tmp);
          final RemoteRID _tmpImage;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImage);
          }
          _tmpImage = __rIDSubtypeConverter.fromStringToRemote(_tmp_1);
          final boolean _tmpDisabledPreview;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDisabledPreview));
          _tmpDisabledPreview = _tmp_2 != 0;
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final long _tmpMessageId;
          _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId);
          final long _tmpPositionInMessage;
          _tmpPositionInMessage = _stmt.getLong(_columnIndexOfPositionInMessage);
          final LinkIdDto _tmpId;
          _tmpId = new LinkIdDto(_tmpChatId,_tmpMessageId,_tmpPositionInMessage);
          _result.add(new LinkDto(_tmpId,_tmpInternalMessageId,_tmpCreationDateInMillis,_tmpTitle,_tmpUrl,_tmpDescription,_tmpIcon,_tmpImage,_tmpDisabledPreview,_tmpInternalId));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object _deleteAfter(final long chatId, final long targetMessageId,
      final long targetPositionInMessage, final Continuation<? super Unit> $completion) {
    // Removes rows of newer messages and rows of the target message at positions below
    // targetPositionInMessage. _getLinksAfter uses <= where this query uses <, so the target row
    // is read by that query but kept by this delete. For example, target (50,2) deletes (51,0),
    // (50,0) and (50,1), and keeps (50,2) and (50,3).
    final String _sql = "\n"
            + "        delete from attachments_link\n"
            + "        where \n"
            + "            chatId = ?\n"
            + "            and (\n"
            + "                messageId > ?\n"
            + "                or (messageId = ? and positionInMessage < ?)\n"
            + "            )\n"
            + "    ";
    // Writable connection inside a transaction, so the delete takes effect as a whole or not at
    // all.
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
        // A DELETE returns no rows, so a single step runs it to completion. The number of deleted
        // rows is not reported.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  protected Object _deleteBefore(final long chatId, final long targetMessageId,
      final long targetPositionInMessage, final Continuation<? super Unit> $completion) {
    // Deletes the same range that _getLinksBefore selects, but without a limit: older messages,
    // plus positions after the target within the target message. The target row stays. For
    // example, target (50,2) removes (50,3) and (49,0) and keeps (50,2) and (51,0).
    final String _sql = "\n"
            + "        delete from attachments_link\n"
            + "        where \n"
            + "            chatId = ?\n"
            + "            and (\n"
            + "                messageId < ?\n"
            + "                or (messageId = ? and positionInMessage > ?)\n"
            + "            )\n"
            + "            and messageId is not null\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        // Bound twice for the same reason as in the reads: the < test and the = test each have
        // their own parameter.
        _stmt.bindLong(_argIndex, targetMessageId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, targetMessageId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, targetPositionInMessage);
        // One step executes the whole DELETE. Nothing is returned beyond Unit.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list because RIDSubtypeConverter is created inside this class, so no
  // converter instance has to be supplied when the database is built.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
