/*
 * Reads and writes rows of the attachments_file table and turns each row into a FileDto, sometimes
 * paired with its MessageDto from the messages table. Inserts and deletes go through two entity
 * adapters built in the constructor and run as suspending writes inside a transaction, while the
 * queries run as read-only suspending calls or, for getFile, as a Flow that re-runs when the table
 * changes. Range queries pick rows by globalChatId and sort by globalMessageInChatId, newest
 * first. getFileWithMessage first collects message keys and then fills them through the private
 * relationship loader, which decodes message columns with the converter fields and the
 * string-to-enum helpers.
 */
package com.selvevik.data.db.environment.dao.attachments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.Duration;
import com.selvevik.data.db.common.converter.DurationConverter;
import com.selvevik.data.db.common.converter.ListMessageFormattingToJsonConverter;
import com.selvevik.data.db.common.converter.ListStringToJsonConverter;
import com.selvevik.data.db.common.dto.MessageFormattingDto;
import com.selvevik.data.db.environment.converter.EnumMessageStatusToStringConverter;
import com.selvevik.data.db.environment.converter.EnumMessageTypeToStringConverter;
import com.selvevik.data.db.environment.converter.ListLongToStringConverter;
import com.selvevik.data.db.environment.dto.attachments.FileDto;
import com.selvevik.data.db.environment.dto.attachments.FileWithMessageDto;
import com.selvevik.data.db.environment.dto.attachments.FilesUpdateQueryDto;
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto;
import com.selvevik.data.db.environment.dto.message.MessageDto;
import com.selvevik.data.db.environment.dto.message.MessageDto.StatusDelete;
import com.selvevik.data.db.environment.dto.message.MessageForwardDto;
import com.selvevik.data.db.environment.dto.message.SelectedBotButtonDto;
import com.selvevik.data.db.environment.dto.message.system.CallType;
import com.selvevik.data.db.environment.dto.message.system.EndCallStatus;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemAddDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemCallDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemCallStartDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemClearAllHistoryDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemCreateDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemDeletedDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemDisableAutoDeleteDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemEnableAutoDeleteDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemJoinDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemLeaveDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemMultiPinDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemPinDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemRemoveDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemRenameDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemScreenshotDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemSecretP2PCreatedDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemUnpinDto;
import com.selvevik.data.db.environment.dto.message.system.MessageSystemWorkspaceMemberRemovedDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Fills in the query and write hooks declared by FileDao against a RoomDatabase. Every read maps
 * the same ten columns into the same FileDto constructor, so a column added to attachments_file
 * must be handled in each of those mappers and in the insert adapter. The two public multi-step
 * operations are not written here: they call the inherited implementation inside one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDao_Impl extends FileDao {
  // The converter fields below are created once per DAO and are used only by the relationship
  // loader at the bottom, to turn stored text from the messages table into enums, lists and
  // durations. The file rows themselves hold only plain numbers and strings.
  private final EnumMessageStatusToStringConverter __enumMessageStatusToStringConverter = new EnumMessageStatusToStringConverter();

  private final EnumMessageTypeToStringConverter __enumMessageTypeToStringConverter = new EnumMessageTypeToStringConverter();

  private final ListMessageFormattingToJsonConverter __listMessageFormattingToJsonConverter = new ListMessageFormattingToJsonConverter();

  private final DurationConverter __durationConverter = new DurationConverter();

  private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

  private final ListLongToStringConverter __listLongToStringConverter = new ListLongToStringConverter();

  // The database every call in this class runs against; it is passed to DBUtil and FlowUtil, which
  // supply a connection and apply the read-only or transaction mode each method asks for.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every batch insert; it prepares the INSERT OR
  // REPLACE statement and binds one FileDto at a time.
  private final EntityInsertAdapter<FileDto> __insertAdapterOfFileDto;

  // Built once in the constructor; it deletes one row per entity and matches on internalId alone,
  // so only that field of a FileDto matters for deletion.
  private final EntityDeleteOrUpdateAdapter<FileDto> __deleteAdapterOfFileDto;

  // Both adapters are anonymous subclasses whose bind methods must fill the placeholders in the
  // same order as the column list of their own createQuery text.
  public FileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFileDto = new EntityInsertAdapter<FileDto>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final FileDto entity) {
        // Placeholders 1 to 10 follow the column order of the INSERT text exactly: chatStateId,
        // internalMessageId, name, sizeInBytes, creationDateInMillis, mimeType, fileStateId,
        // internalId, then the two global id columns. Swapping two bind calls would store values
        // in the wrong columns without any error.
        statement.bindLong(1, entity.getChatStateId());
        statement.bindLong(2, entity.getInternalMessageId());
        // name and mimeType may be null, so they are bound as SQL NULL rather than passed to
        // bindText.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        statement.bindLong(4, entity.getSizeInBytes());
        statement.bindLong(5, entity.getCreationDateInMillis());
        if (entity.getMimeType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMimeType());
        }
        statement.bindLong(7, entity.getFileStateId());
        statement.bindLong(8, entity.getInternalId());
        // The global message id is one object split over two columns. When it is absent both
        // globalChatId and globalMessageInChatId get NULL, which the readers below turn back into
        // a null GlobalMessageIdDto, and which keeps such rows out of every range query that
        // compares globalMessageInChatId.
        final GlobalMessageIdDto _tmpGlobalMessageId = entity.getGlobalMessageId();
        if (_tmpGlobalMessageId != null) {
          statement.bindLong(9, _tmpGlobalMessageId.getChatId());
          statement.bindLong(10, _tmpGlobalMessageId.getMessageInChatId());
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes with an existing key is overwritten instead of
        // failing the insert. The eighth value is wrapped in nullif(?, 0), so an internalId of 0
        // is written as NULL instead of 0; for example a FileDto with internalId 0 is stored with
        // NULL in that column, and the row id the database chooses is what _insert returns for it.
        return "INSERT OR REPLACE INTO `attachments_file` (`chatStateId`,`internalMessageId`,`name`,`sizeInBytes`,`creationDateInMillis`,`mimeType`,`fileStateId`,`internalId`,`globalChatId`,`globalMessageInChatId`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?)";
      }
    };
    // Delete adapter: binding only internalId means two FileDto objects with the same internalId
    // but different other fields delete the same row.
    this.__deleteAdapterOfFileDto = new EntityDeleteOrUpdateAdapter<FileDto>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final FileDto entity) {
        statement.bindLong(1, entity.getInternalId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // A FileDto whose internalId matches no row deletes nothing and raises no error.
        return "DELETE FROM `attachments_file` WHERE `internalId` = ?";
      }
    };
  }

  // Inserts the whole list on one connection in a write transaction (read-only false, transaction
  // true), so a failure part way leaves none of the batch stored. The returned list holds one row
  // id per input entity, in the order of the input list.
  @Override
  @Nullable
  protected Object _insert(@NonNull final List<FileDto> file,
      @NonNull final Continuation<? super List<Long>> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfFileDto.insertAndReturnIdsList(_connection, file);
    }, $completion);
  }

  // Deletes each entity by internalId in a single write transaction; the result carries no count,
  // so callers cannot tell from it how many rows were removed.
  @Override
  @Nullable
  protected Object _delete(@NonNull final List<FileDto> file,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfFileDto.handleMultiple(_connection, file);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Runs the inherited FileDao implementation inside one database transaction, so all the reads
  // and writes it makes are committed together or, if it throws, rolled back together. The
  // transaction continuation __cont is passed on in place of the caller's completion.
  @Override
  @Nullable
  public Object insertFilesBaseOnInternalMessageId(@NonNull final List<FileDto> filesDto,
      @NonNull final Continuation<? super List<FileDto>> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> {
      return FileDao_Impl.super.insertFilesBaseOnInternalMessageId(filesDto, __cont);
    }, $completion);
  }

  // Same transaction wrapper as above, for the inherited update logic that takes a
  // FilesUpdateQueryDto and returns the resulting FileDto list.
  @Override
  @Nullable
  public Object updateFiles(@NonNull final FilesUpdateQueryDto query,
      @NonNull final Continuation<? super List<FileDto>> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> {
      return FileDao_Impl.super.updateFiles(query, __cont);
    }, $completion);
  }

  // Selects every file whose internalMessageId is in the given list. The SQL text is built per
  // call because the IN clause needs one placeholder per id: three ids give "in (?,?,?)". An empty
  // list gives "in ()", which SQLite accepts and which matches no row, so the result is an empty
  // list.
  @Override
  @Nullable
  protected Object _getFilesByInternalMessageIds(@NonNull final List<Long> internalMessageIds,
      @NonNull final Continuation<? super List<FileDto>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from attachments_file where internalMessageId in (");
    final int _inputSize = internalMessageIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The flags ask for a read-only connection and no transaction; the statement is prepared
    // inside the block because the connection exists only there.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : internalMessageIds) {
          // A null id in the list is bound as NULL; under IN, NULL never equals anything, so it
          // adds no rows, while the placeholder count still matches the list size.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Column positions are looked up by name once, before the row loop, because the query uses
        // select * and so the order is not fixed in the SQL text. A missing column makes the
        // lookup throw and the whole call fail instead of returning partial data.
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _columnIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<FileDto> _result = new ArrayList<FileDto>();
        // Each step moves to the next result row; the loop ends when step returns false, so a
        // query with no matches returns an empty list, never null.
        while (_stmt.step()) {
          final FileDto _item_1;
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_columnIndexOfFileStateId);
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          // The global id becomes null only when both of its columns are NULL. If just one is
          // NULL, getLong reads that column as 0, so for example globalChatId 5 with a NULL
          // globalMessageInChatId yields GlobalMessageIdDto(5, 0).
          if (_stmt.isNull(_columnIndexOfGlobalChatId) && _stmt.isNull(_columnIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          // The FileDto constructor takes the global id first and then the remaining fields, which
          // is not the order of the table columns, so edits here must follow the constructor
          // signature rather than the column list.
          _item_1 = new FileDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpFileStateId,_tmpInternalId);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        // The statement is closed in finally so it is released even when a column lookup or a row
        // read throws.
        _stmt.close();
      }
    }, $completion);
  }

  // Returns all files attached to one message, identified by internalMessageId, in the order
  // SQLite returns them, since the query has no order by. No matching rows gives an empty list.
  @Override
  @Nullable
  public Object getFiles(final long internalMessageId,
      @NonNull final Continuation<? super List<FileDto>> $completion) {
    final String _sql = "select * from attachments_file where internalMessageId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, internalMessageId);
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _columnIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<FileDto> _result = new ArrayList<FileDto>();
        while (_stmt.step()) {
          final FileDto _item;
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_columnIndexOfFileStateId);
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          if (_stmt.isNull(_columnIndexOfGlobalChatId) && _stmt.isNull(_columnIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          _item = new FileDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpFileStateId,_tmpInternalId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns the internalId of a file found by its global pair of chat id and message-in-chat id,
  // or null when no row matches. Only the first row is read, so if several rows share the pair,
  // which one is returned is not fixed because the query has no order by.
  @Override
  @Nullable
  protected Object _getInternalFileId(final long chatId, final long messageInChatId,
      @NonNull final Continuation<? super Long> $completion) {
    final String _sql = "\n"
            + "        select internalId \n"
            + "        from attachments_file \n"
            + "        where globalChatId = ? and globalMessageInChatId = ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageInChatId);
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          // Column 0 is the single selected column internalId; a NULL there is mapped to null, the
          // same result as having no row.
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

  // Returns up to limit files of one chat that have a global message position, newest position
  // first. For example, with positions 1 to 50 stored and limit 20, the rows for positions 50 down
  // to 31 come back. Rows whose globalMessageInChatId is NULL are excluded by the is not null
  // test.
  @Override
  @NonNull
  protected Object _getFiles(final long chatId, final int limit,
      @NonNull final Continuation<? super List<FileDto>> $completion) {
    final String _sql = "\n"
            + "        select * \n"
            + "        from attachments_file \n"
            + "        where globalChatId = ? and globalMessageInChatId is not null\n"
            + "        order by globalMessageInChatId desc\n"
            + "        limit ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        // limit is an int but is bound as a long; SQLite treats a negative limit as no limit, and
        // a limit of 0 returns an empty list.
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _columnIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<FileDto> _result = new ArrayList<FileDto>();
        while (_stmt.step()) {
          final FileDto _item;
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_columnIndexOfFileStateId);
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          if (_stmt.isNull(_columnIndexOfGlobalChatId) && _stmt.isNull(_columnIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          _item = new FileDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpFileStateId,_tmpInternalId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Pages backward through a chat: files whose globalMessageInChatId is strictly below
  // messageInChatId, newest first, at most limit rows. For example, messageInChatId 100 with limit
  // 3 returns positions 99, 98 and 97 if they exist, so passing the last position of one page
  // fetches the next page without repeating it. Rows with a NULL position never pass the < test.
  @Override
  @Nullable
  protected Object _getFilesBefore(final long chatId, final long messageInChatId, final int limit,
      @NonNull final Continuation<? super List<FileDto>> $completion) {
    final String _sql = "\n"
            + "        select * \n"
            + "        from attachments_file \n"
            + "        where globalChatId = ? and globalMessageInChatId < ?\n"
            + "        order by globalMessageInChatId desc\n"
            + "        limit ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageInChatId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _columnIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<FileDto> _result = new ArrayList<FileDto>();
        while (_stmt.step()) {
          final FileDto _item;
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_columnIndexOfFileStateId);
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          if (_stmt.isNull(_columnIndexOfGlobalChatId) && _stmt.isNull(_columnIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          _item = new FileDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpFileStateId,_tmpInternalId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns every file of a chat whose globalMessageInChatId lies in the half-open range from
  // to-inclusive to from-exclusive: the first bound, from, is the exclusive upper limit and the
  // second, to, is the inclusive lower limit. For example from 100 and to 90 returns positions 99
  // down to 90, newest first. If from is not greater than to, the range is empty and so is the
  // result. There is no row limit.
  @Override
  @Nullable
  protected Object _getFilesBetween(final long chatId, final long from, final long to,
      @NonNull final Continuation<? super List<FileDto>> $completion) {
    final String _sql = "\n"
            + "        select *\n"
            + "        from attachments_file\n"
            + "        where\n"
            + "             globalChatId = ?\n"
            + "             and globalMessageInChatId < ?\n"
            + "             and globalMessageInChatId >= ?\n"
            + "        order by globalMessageInChatId desc\n"
            + "    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, from);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, to);
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _columnIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<FileDto> _result = new ArrayList<FileDto>();
        while (_stmt.step()) {
          final FileDto _item;
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_columnIndexOfFileStateId);
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          if (_stmt.isNull(_columnIndexOfGlobalChatId) && _stmt.isNull(_columnIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          _item = new FileDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpFileStateId,_tmpInternalId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns every file of a chat at or above messageInChatId, the bound itself included, still
  // ordered newest first and without a row limit. For example messageInChatId 40 with positions 38
  // to 45 stored returns 45 down to 40.
  @Override
  @Nullable
  protected Object _getFilesAfter(final long chatId, final long messageInChatId,
      @NonNull final Continuation<? super List<FileDto>> $completion) {
    final String _sql = "\n"
            + "        select *\n"
            + "        from attachments_file\n"
            + "        where\n"
            + "             globalChatId = ?\n"
            + "             and globalMessageInChatId >= ?\n"
            + "        order by globalMessageInChatId desc\n"
            + "    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageInChatId);
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _columnIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<FileDto> _result = new ArrayList<FileDto>();
        while (_stmt.step()) {
          final FileDto _item;
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_columnIndexOfFileStateId);
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          if (_stmt.isNull(_columnIndexOfGlobalChatId) && _stmt.isNull(_columnIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          _item = new FileDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpFileStateId,_tmpInternalId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Loads one file by internalId together with its message. The same prepared statement is walked
  // twice: the first pass only gathers internalMessageId keys, then the statement is reset, the
  // messages for those keys are loaded, and the second pass builds the result. Returns null when
  // no file has that id.
  @Override
  @Nullable
  public Object getFileWithMessage(final long fileId,
      @NonNull final Continuation<? super FileWithMessageDto> $completion) {
    final String _sql = "select * from attachments_file where internalId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, fileId);
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _columnIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        // Keys are message internalIds with null values for now; the relationship loader replaces
        // each null with the loaded MessageDto. Putting the same key twice keeps a single entry.
        final LongSparseArray<MessageDto> _collectionMessage = new LongSparseArray<MessageDto>();
        while (_stmt.step()) {
          final long _key = _stmt.getLong(_columnIndexOfInternalMessageId);
          _collectionMessage.put(_key, null);
        }
        // reset rewinds the statement to before its first row while keeping the bound fileId, so
        // the second step below reads the same file row again.
        _stmt.reset();
        // Must run before the second pass, because the file row is paired with whatever the map
        // holds for its key at that moment.
        __fetchRelationshipmessagesAscomMessengerDataDbEnvironmentDtoMessageMessageDto(_connection, _collectionMessage);
        final FileWithMessageDto _result;
        if (_stmt.step()) {
          final FileDto _tmpFile;
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_columnIndexOfFileStateId);
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          if (_stmt.isNull(_columnIndexOfGlobalChatId) && _stmt.isNull(_columnIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          _tmpFile = new FileDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpFileStateId,_tmpInternalId);
          final MessageDto _tmpMessage;
          final long _tmpKey_1;
          // The key is read again from the current row and looked up in the filled map. If the
          // messages table has no row with that internalId, the lookup gives null and the result
          // holds the file with a null message.
          _tmpKey_1 = _stmt.getLong(_columnIndexOfInternalMessageId);
          _tmpMessage = _collectionMessage.get(_tmpKey_1);
          _result = new FileWithMessageDto(_tmpFile,_tmpMessage);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns a Flow that runs the lookup once on collection and again each time the
  // attachments_file table is reported as changed, emitting the current file or null when no row
  // has that id. Changes to other tables do not trigger a new emission.
  @Override
  @NonNull
  public Flow<FileDto> getFile(final long fileId) {
    final String _sql = "select * from attachments_file where internalId = ?";
    // The false argument means the query block is not wrapped in a transaction; the string array
    // lists the tables whose changes re-run the block.
    return FlowUtil.createFlow(__db, false, new String[] {
        "attachments_file"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, fileId);
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _columnIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final FileDto _result;
        if (_stmt.step()) {
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_columnIndexOfFileStateId);
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          if (_stmt.isNull(_columnIndexOfGlobalChatId) && _stmt.isNull(_columnIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          _result = new FileDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpFileStateId,_tmpInternalId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // One-shot form of getFile: reads the row once on a read-only connection and returns the
  // FileDto, or null when no row has that id.
  @Override
  @Nullable
  public Object getFileOnce(final long fileId,
      @NonNull final Continuation<? super FileDto> $completion) {
    final String _sql = "select * from attachments_file where internalId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, fileId);
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _columnIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final FileDto _result;
        if (_stmt.step()) {
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_columnIndexOfFileStateId);
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final GlobalMessageIdDto _tmpGlobalMessageId;
          if (_stmt.isNull(_columnIndexOfGlobalChatId) && _stmt.isNull(_columnIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          _result = new FileDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpInternalMessageId,_tmpName,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpMimeType,_tmpFileStateId,_tmpInternalId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns the internalMessageId of the file with the given internalId, or null when no such file
  // exists or the stored value is NULL.
  @Override
  @Nullable
  public Object getMessageIdByInternalFileId(final long internalFileId,
      @NonNull final Continuation<? super Long> $completion) {
    final String _sql = "select internalMessageId from attachments_file where internalId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, internalFileId);
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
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

  // Deletes files of a chat whose globalMessageInChatId is strictly greater than messageInChatId;
  // the row at that exact position is kept. For example messageInChatId 10 removes positions 11
  // and above. Rows with a NULL position never match the > test and stay. It runs as a write
  // inside a transaction.
  @Override
  @Nullable
  protected Object _deleteAfter(final long chatId, final long messageInChatId,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "\n"
            + "        delete from attachments_file\n"
            + "        where globalChatId = ? and globalMessageInChatId > ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageInChatId);
        // A single step executes the delete; the statement returns no rows, so its result is not
        // read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes files of a chat whose globalMessageInChatId is strictly below messageInChatId, keeping
  // the row at that position and any row with a NULL position. For example messageInChatId 10
  // removes positions 9 and below. It runs as a write inside a transaction.
  @Override
  @Nullable
  protected Object _deleteBefore(final long chatId, final long messageInChatId,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "\n"
            + "        delete from attachments_file\n"
            + "        where \n"
            + "            globalChatId = ? \n"
            + "            and globalMessageInChatId < ?\n"
            + "            and globalMessageInChatId is not null\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageInChatId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // An empty list means the database needs no converter instances handed in for this DAO; the
  // converters it uses are created by the fields above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps stored status text back to StatusDelete by exact, case-sensitive name. Any other text,
  // such as a lowercase form, throws IllegalArgumentException, which makes the whole message load
  // fail rather than skip the row.
  private MessageDto.StatusDelete __StatusDelete_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "DELETED_SYNC_FAILED": {
        return StatusDelete.DELETED_SYNC_FAILED;
      }
      case "DELETED_SYNC_READY": {
        return StatusDelete.DELETED_SYNC_READY;
      }
      case "DELETED_SYNC_IN_PROGRESS": {
        return StatusDelete.DELETED_SYNC_IN_PROGRESS;
      }
      case "DELETED_SYNC": {
        return StatusDelete.DELETED_SYNC;
      }
      case "NOT_DELETED": {
        return StatusDelete.NOT_DELETED;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Maps stored text to EndCallStatus by exact name; text outside the five listed names throws
  // IllegalArgumentException and aborts the current query.
  private EndCallStatus __EndCallStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "INITIATOR_CANCELLED_BY_TIMEOUT": {
        return EndCallStatus.INITIATOR_CANCELLED_BY_TIMEOUT;
      }
      case "BUSY": {
        return EndCallStatus.BUSY;
      }
      case "FINISHED": {
        return EndCallStatus.FINISHED;
      }
      case "REJECTED": {
        return EndCallStatus.REJECTED;
      }
      case "INITIATOR_CANCELLED": {
        return EndCallStatus.INITIATOR_CANCELLED;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Maps stored text to CallType; only the exact strings VIDEO and VOICE are accepted, anything
  // else throws IllegalArgumentException.
  private CallType __CallType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "VIDEO": {
        return CallType.VIDEO;
      }
      case "VOICE": {
        return CallType.VOICE;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Fills the given map in place: for each key that matches a messages row by internalId, the
  // value becomes a fully built MessageDto. Keys with no matching row keep their null value. It
  // works on the caller's connection, so it sees the same data and transaction state as the query
  // that collected the keys.
  private void __fetchRelationshipmessagesAscomMessengerDataDbEnvironmentDtoMessageMessageDto(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<MessageDto> _map) {
    // With no keys there is nothing to look up, and running the query would only build an empty IN
    // list.
    if (_map.isEmpty()) {
      return;
    }
    // More than 999 keys are not bound in one statement. RelationUtil splits the map into smaller
    // maps and calls this method again for each, so each statement binds at most 999 values; for
    // example 2500 keys become three smaller lookups, and the loaded values end up in the original
    // map.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
        __fetchRelationshipmessagesAscomMessengerDataDbEnvironmentDtoMessageMessageDto(_connection, _tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The column list is written out so that every column has a fixed position: the reads below
    // use numeric indexes 0 to 71 that depend on this exact order, so adding, removing or moving a
    // column here means renumbering every index after it.
    _stringBuilder.append("SELECT `chatStateId`,`senderId`,`date`,`position`,`status`,`type`,`replyMsgId`,`editDate`,`deleted`,`statusDelete`,`message`,`formatting`,`loadingError`,`internalId`,`canBeOutdated`,`commentsChatId`,`commentsChatStateId`,`commentsHasDraft`,`numberOfComments`,`senderChatItself`,`isFirstMessageInChat`,`skipped`,`lifetime`,`autoDeleteInitTimeInMillis`,`globalChatId`,`globalMessageInChatId`,`forward_date`,`forward_groupId`,`forward_groupMsgId`,`forward_groupName`,`forward_userId`,`system_argString`,`system_groupCall_callInitiatorId`,`system_groupCall_duration`,`system_groupCall_endCallReason`,`system_groupCall_endCallStatus`,`system_groupCall_callType`,`system_groupCallStart_callInitiatorId`,`system_groupCallStart_callType`,`system_groupCreate_name`,`system_groupCreate_userId`,`system_groupRename_name`,`system_groupRename_userId`,`system_groupClearAllHistory_dateInMillis`,`system_groupClearAllHistory_userId`,`system_messagePin_messageId`,`system_messagePin_pinId`,`system_messagePin_userId`,`system_messageDeleted_dateInMillis`,`system_messageDeleted_messageText`,`system_messageDeleted_userId`,`system_messageMultiPin_messageIds`,`system_messageMultiPin_userId`,`system_messageUnpin_messageId`,`system_messageUnpin_pinId`,`system_messageUnpin_userId`,`system_participantAdd_userId`,`system_participantAdd_users`,`system_participantJoin_userId`,`system_participantLeave_userId`,`system_participantRemove_userId`,`system_participantRemove_users`,`system_secretP2PCreated_initiatorId`,`system_secretP2PCreated_createdWithUser`,`system_screenshot_initiatorId`,`system_screenshot_fromDevice`,`system_workspaceMemberRemoved_userId`,`system_enableAutoDelete_initiatorId`,`system_enableAutoDelete_duration`,`system_disableAutoDelete_initiatorId`,`selectedButton_originalInternalMessageId`,`selectedButton_positionInMessage` FROM `messages` WHERE `internalId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Keys are bound in the map's own index order, one placeholder each, matching the count
    // appended above.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // The key column is found by name; if it cannot be found the method returns without loading
      // anything, so every value in the map stays null.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "internalId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        // Only rows whose key was requested are decoded; the result row is then stored under that
        // same key below.
        if (_map.containsKey(_tmpKey)) {
          final MessageDto _item_1;
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(0);
          final long _tmpSenderId;
          _tmpSenderId = _stmt.getLong(1);
          final long _tmpDate;
          _tmpDate = _stmt.getLong(2);
          final long _tmpPosition;
          _tmpPosition = _stmt.getLong(3);
          final String _tmp;
          // status and type are read as nullable text and handed to their converters, which decide
          // what a NULL becomes.
          if (_stmt.isNull(4)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(4);
          }
          final MessageDto.Status _tmpStatus;
          _tmpStatus = __enumMessageStatusToStringConverter.toType(_tmp);
          final String _tmp_1;
          if (_stmt.isNull(5)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(5);
          }
          final MessageDto.Type _tmpType;
          _tmpType = __enumMessageTypeToStringConverter.toType(_tmp_1);
          final Long _tmpReplyMsgId;
          if (_stmt.isNull(6)) {
            _tmpReplyMsgId = null;
          } else {
            _tmpReplyMsgId = _stmt.getLong(6);
          }
          final Long _tmpEditDate;
          if (_stmt.isNull(7)) {
            _tmpEditDate = null;
          } else {
            _tmpEditDate = _stmt.getLong(7);
          }
          final int _tmp_2;
          // Booleans are stored as integers: any nonzero value reads as true and 0 reads as false;
          // a NULL is read as 0 and so becomes false.
          _tmp_2 = (int) (_stmt.getLong(8));
          final boolean _tmpDeleted;
          _tmpDeleted = _tmp_2 != 0;
          final StatusDelete _tmpStatusDelete;
          final String _tmp_3;
          // statusDelete is read without a null check and parsed by exact name through the helper
          // above.
          _tmp_3 = _stmt.getText(9);
          _tmpStatusDelete = __StatusDelete_stringToEnum(_tmp_3);
          final String _tmpMessage;
          if (_stmt.isNull(10)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.getText(10);
          }
          final List<MessageFormattingDto> _tmpFormatting;
          final String _tmp_4;
          if (_stmt.isNull(11)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(11);
          }
          // The formatting column holds text decoded by the JSON converter into a list; a NULL is
          // passed to the converter as null.
          _tmpFormatting = __listMessageFormattingToJsonConverter.fromJson(_tmp_4);
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(12));
          final boolean _tmpLoadingError;
          _tmpLoadingError = _tmp_5 != 0;
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(13);
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(14));
          final boolean _tmpCanBeOutdated;
          _tmpCanBeOutdated = _tmp_6 != 0;
          final Long _tmpCommentsChatId;
          if (_stmt.isNull(15)) {
            _tmpCommentsChatId = null;
          } else {
            _tmpCommentsChatId = _stmt.getLong(15);
          }
          final Long _tmpCommentsChatStateId;
          if (_stmt.isNull(16)) {
            _tmpCommentsChatStateId = null;
          } else {
            _tmpCommentsChatStateId = _stmt.getLong(16);
          }
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(17));
          final boolean _tmpCommentsHasDraft;
          _tmpCommentsHasDraft = _tmp_7 != 0;
          final long _tmpNumberOfComments;
          _tmpNumberOfComments = _stmt.getLong(18);
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(19));
          final boolean _tmpSenderChatItself;
          _tmpSenderChatItself = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(20));
          final boolean _tmpIsFirstMessageInChat;
          _tmpIsFirstMessageInChat = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(21));
          final boolean _tmpSkipped;
          _tmpSkipped = _tmp_10 != 0;
          final Duration _tmpLifetime;
          final String _tmp_11;
          if (_stmt.isNull(22)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(22);
          }
          _tmpLifetime = __durationConverter.toDuration(_tmp_11);
          final Long _tmpAutoDeleteInitTimeInMillis;
          if (_stmt.isNull(23)) {
            _tmpAutoDeleteInitTimeInMillis = null;
          } else {
            _tmpAutoDeleteInitTimeInMillis = _stmt.getLong(23);
          }
          final GlobalMessageIdDto _tmpGlobalMessageId;
          // Embedded objects follow one rule: the object is null only when all of its columns are
          // NULL, otherwise it is built and any NULL non-nullable part reads as 0. The same rule
          // applies to the forward, system, call and button groups below.
          if (_stmt.isNull(24) && _stmt.isNull(25)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpChatId;
            _tmpChatId = _stmt.getLong(24);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(25);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
          }
          final MessageForwardDto _tmpForward;
          // The forward object is null only when all five forward columns, 26 to 30, are NULL;
          // once any one is set, the others keep their own NULLs as null fields.
          if (_stmt.isNull(26) && _stmt.isNull(27) && _stmt.isNull(28) && _stmt.isNull(29) && _stmt.isNull(30)) {
            _tmpForward = null;
          } else {
            final Long _tmpDate_1;
            if (_stmt.isNull(26)) {
              _tmpDate_1 = null;
            } else {
              _tmpDate_1 = _stmt.getLong(26);
            }
            final Long _tmpGroupId;
            if (_stmt.isNull(27)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _stmt.getLong(27);
            }
            final Long _tmpGroupMsgId;
            if (_stmt.isNull(28)) {
              _tmpGroupMsgId = null;
            } else {
              _tmpGroupMsgId = _stmt.getLong(28);
            }
            final String _tmpGroupName;
            if (_stmt.isNull(29)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(29);
            }
            final Long _tmpUserId;
            if (_stmt.isNull(30)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getLong(30);
            }
            _tmpForward = new MessageForwardDto(_tmpDate_1,_tmpGroupId,_tmpGroupMsgId,_tmpGroupName,_tmpUserId);
          }
          final MessageSystemDto _tmpSystem;
          // The system object is null only when all columns from 31 to 69 are NULL. If any one is
          // set, each sub-object below is built from its own columns by the same all-NULL rule, so
          // a message usually carries only the sub-object whose columns are filled and the rest
          // stay null.
          if (_stmt.isNull(31) && _stmt.isNull(32) && _stmt.isNull(33) && _stmt.isNull(34) && _stmt.isNull(35) && _stmt.isNull(36) && _stmt.isNull(37) && _stmt.isNull(38) && _stmt.isNull(39) && _stmt.isNull(40) && _stmt.isNull(41) && _stmt.isNull(42) && _stmt.isNull(43) && _stmt.isNull(44) && _stmt.isNull(45) && _stmt.isNull(46) && _stmt.isNull(47) && _stmt.isNull(48) && _stmt.isNull(49) && _stmt.isNull(50) && _stmt.isNull(51) && _stmt.isNull(52) && _stmt.isNull(53) && _stmt.isNull(54) && _stmt.isNull(55) && _stmt.isNull(56) && _stmt.isNull(57) && _stmt.isNull(58) && _stmt.isNull(59) && _stmt.isNull(60) && _stmt.isNull(61) && _stmt.isNull(62) && _stmt.isNull(63) && _stmt.isNull(64) && _stmt.isNull(65) && _stmt.isNull(66) && _stmt.isNull(67) && _stmt.isNull(68) && _stmt.isNull(69)) {
            _tmpSystem = null;
          } else {
            final List<String> _tmpArgString;
            final String _tmp_12;
            if (_stmt.isNull(31)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _stmt.getText(31);
            }
            // argString is part of the system object but is decoded here regardless of which
            // system sub-object is present.
            _tmpArgString = __listStringToJsonConverter.fromJson(_tmp_12);
            final MessageSystemCallDto _tmpCall;
            // The call sub-object spans columns 32 to 36; end status and call type are parsed by
            // the strict enum helpers, so unexpected text in either column throws.
            if (_stmt.isNull(32) && _stmt.isNull(33) && _stmt.isNull(34) && _stmt.isNull(35) && _stmt.isNull(36)) {
              _tmpCall = null;
            } else {
              final long _tmpCallInitiatorId;
              _tmpCallInitiatorId = _stmt.getLong(32);
              final long _tmpDuration;
              _tmpDuration = _stmt.getLong(33);
              final String _tmpEndCallReason;
              if (_stmt.isNull(34)) {
                _tmpEndCallReason = null;
              } else {
                _tmpEndCallReason = _stmt.getText(34);
              }
              final EndCallStatus _tmpEndCallStatus;
              final String _tmp_13;
              _tmp_13 = _stmt.getText(35);
              _tmpEndCallStatus = __EndCallStatus_stringToEnum(_tmp_13);
              final CallType _tmpCallType;
              final String _tmp_14;
              _tmp_14 = _stmt.getText(36);
              _tmpCallType = __CallType_stringToEnum(_tmp_14);
              _tmpCall = new MessageSystemCallDto(_tmpCallInitiatorId,_tmpDuration,_tmpEndCallReason,_tmpEndCallStatus,_tmpCallType);
            }
            final MessageSystemCallStartDto _tmpCallStart;
            // The call-start sub-object uses columns 37 and 38; if only the initiator column is
            // set, the call type text is still parsed.
            if (_stmt.isNull(37) && _stmt.isNull(38)) {
              _tmpCallStart = null;
            } else {
              final long _tmpCallInitiatorId_1;
              _tmpCallInitiatorId_1 = _stmt.getLong(37);
              final CallType _tmpCallType_1;
              final String _tmp_15;
              _tmp_15 = _stmt.getText(38);
              _tmpCallType_1 = __CallType_stringToEnum(_tmp_15);
              _tmpCallStart = new MessageSystemCallStartDto(_tmpCallInitiatorId_1,_tmpCallType_1);
            }
            final MessageSystemCreateDto _tmpCreate;
            if (_stmt.isNull(39) && _stmt.isNull(40)) {
              _tmpCreate = null;
            } else {
              final String _tmpName;
              if (_stmt.isNull(39)) {
                _tmpName = null;
              } else {
                _tmpName = _stmt.getText(39);
              }
              final long _tmpUserId_1;
              _tmpUserId_1 = _stmt.getLong(40);
              _tmpCreate = new MessageSystemCreateDto(_tmpName,_tmpUserId_1);
            }
            final MessageSystemRenameDto _tmpRename;
            if (_stmt.isNull(41) && _stmt.isNull(42)) {
              _tmpRename = null;
            } else {
              final String _tmpName_1;
              if (_stmt.isNull(41)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _stmt.getText(41);
              }
              final long _tmpUserId_2;
              _tmpUserId_2 = _stmt.getLong(42);
              _tmpRename = new MessageSystemRenameDto(_tmpName_1,_tmpUserId_2);
            }
            final MessageSystemClearAllHistoryDto _tmpClearAllHistory;
            if (_stmt.isNull(43) && _stmt.isNull(44)) {
              _tmpClearAllHistory = null;
            } else {
              final long _tmpDateInMillis;
              _tmpDateInMillis = _stmt.getLong(43);
              final long _tmpUserId_3;
              _tmpUserId_3 = _stmt.getLong(44);
              _tmpClearAllHistory = new MessageSystemClearAllHistoryDto(_tmpDateInMillis,_tmpUserId_3);
            }
            final MessageSystemPinDto _tmpPin;
            if (_stmt.isNull(45) && _stmt.isNull(46) && _stmt.isNull(47)) {
              _tmpPin = null;
            } else {
              final Long _tmpMessageId;
              if (_stmt.isNull(45)) {
                _tmpMessageId = null;
              } else {
                _tmpMessageId = _stmt.getLong(45);
              }
              final Long _tmpPinId;
              if (_stmt.isNull(46)) {
                _tmpPinId = null;
              } else {
                _tmpPinId = _stmt.getLong(46);
              }
              final long _tmpUserId_4;
              _tmpUserId_4 = _stmt.getLong(47);
              _tmpPin = new MessageSystemPinDto(_tmpMessageId,_tmpPinId,_tmpUserId_4);
            }
            final MessageSystemDeletedDto _tmpDeleted_1;
            if (_stmt.isNull(48) && _stmt.isNull(49) && _stmt.isNull(50)) {
              _tmpDeleted_1 = null;
            } else {
              final long _tmpDateInMillis_1;
              _tmpDateInMillis_1 = _stmt.getLong(48);
              final String _tmpMessageText;
              if (_stmt.isNull(49)) {
                _tmpMessageText = null;
              } else {
                _tmpMessageText = _stmt.getText(49);
              }
              final long _tmpUserId_5;
              _tmpUserId_5 = _stmt.getLong(50);
              _tmpDeleted_1 = new MessageSystemDeletedDto(_tmpDateInMillis_1,_tmpMessageText,_tmpUserId_5);
            }
            final MessageSystemMultiPinDto _tmpMultiPin;
            if (_stmt.isNull(51) && _stmt.isNull(52)) {
              _tmpMultiPin = null;
            } else {
              final List<Long> _tmpMessageIds;
              final String _tmp_16;
              if (_stmt.isNull(51)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _stmt.getText(51);
              }
              // Message ids, like the user lists in the add and remove groups, are stored as one
              // text value and split back into a list by the list converter.
              _tmpMessageIds = __listLongToStringConverter.toList(_tmp_16);
              final long _tmpUserId_6;
              _tmpUserId_6 = _stmt.getLong(52);
              _tmpMultiPin = new MessageSystemMultiPinDto(_tmpMessageIds,_tmpUserId_6);
            }
            final MessageSystemUnpinDto _tmpUnpin;
            if (_stmt.isNull(53) && _stmt.isNull(54) && _stmt.isNull(55)) {
              _tmpUnpin = null;
            } else {
              final Long _tmpMessageId_1;
              if (_stmt.isNull(53)) {
                _tmpMessageId_1 = null;
              } else {
                _tmpMessageId_1 = _stmt.getLong(53);
              }
              final Long _tmpPinId_1;
              if (_stmt.isNull(54)) {
                _tmpPinId_1 = null;
              } else {
                _tmpPinId_1 = _stmt.getLong(54);
              }
              final long _tmpUserId_7;
              _tmpUserId_7 = _stmt.getLong(55);
              _tmpUnpin = new MessageSystemUnpinDto(_tmpMessageId_1,_tmpPinId_1,_tmpUserId_7);
            }
            final MessageSystemAddDto _tmpAdd;
            if (_stmt.isNull(56) && _stmt.isNull(57)) {
              _tmpAdd = null;
            } else {
              final long _tmpUserId_8;
              _tmpUserId_8 = _stmt.getLong(56);
              final List<Long> _tmpUsers;
              final String _tmp_17;
              if (_stmt.isNull(57)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _stmt.getText(57);
              }
              _tmpUsers = __listLongToStringConverter.toList(_tmp_17);
              _tmpAdd = new MessageSystemAddDto(_tmpUserId_8,_tmpUsers);
            }
            final MessageSystemJoinDto _tmpJoin;
            // Single-column groups such as join, leave, member-removed and disable-auto-delete are
            // null exactly when their one column is NULL.
            if (_stmt.isNull(58)) {
              _tmpJoin = null;
            } else {
              final long _tmpUserId_9;
              _tmpUserId_9 = _stmt.getLong(58);
              _tmpJoin = new MessageSystemJoinDto(_tmpUserId_9);
            }
            final MessageSystemLeaveDto _tmpLeave;
            if (_stmt.isNull(59)) {
              _tmpLeave = null;
            } else {
              final long _tmpUserId_10;
              _tmpUserId_10 = _stmt.getLong(59);
              _tmpLeave = new MessageSystemLeaveDto(_tmpUserId_10);
            }
            final MessageSystemRemoveDto _tmpRemove;
            if (_stmt.isNull(60) && _stmt.isNull(61)) {
              _tmpRemove = null;
            } else {
              final long _tmpUserId_11;
              _tmpUserId_11 = _stmt.getLong(60);
              final List<Long> _tmpUsers_1;
              final String _tmp_18;
              if (_stmt.isNull(61)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _stmt.getText(61);
              }
              _tmpUsers_1 = __listLongToStringConverter.toList(_tmp_18);
              _tmpRemove = new MessageSystemRemoveDto(_tmpUserId_11,_tmpUsers_1);
            }
            final MessageSystemSecretP2PCreatedDto _tmpSecretP2PCreated;
            if (_stmt.isNull(62) && _stmt.isNull(63)) {
              _tmpSecretP2PCreated = null;
            } else {
              final long _tmpInitiatorId;
              _tmpInitiatorId = _stmt.getLong(62);
              final long _tmpCreatedWithUser;
              _tmpCreatedWithUser = _stmt.getLong(63);
              _tmpSecretP2PCreated = new MessageSystemSecretP2PCreatedDto(_tmpInitiatorId,_tmpCreatedWithUser);
            }
            final MessageSystemScreenshotDto _tmpScreenshot;
            if (_stmt.isNull(64) && _stmt.isNull(65)) {
              _tmpScreenshot = null;
            } else {
              final long _tmpInitiatorId_1;
              _tmpInitiatorId_1 = _stmt.getLong(64);
              final String _tmpFromDevice;
              if (_stmt.isNull(65)) {
                _tmpFromDevice = null;
              } else {
                _tmpFromDevice = _stmt.getText(65);
              }
              _tmpScreenshot = new MessageSystemScreenshotDto(_tmpInitiatorId_1,_tmpFromDevice);
            }
            final MessageSystemWorkspaceMemberRemovedDto _tmpWorkspaceMemberRemoved;
            if (_stmt.isNull(66)) {
              _tmpWorkspaceMemberRemoved = null;
            } else {
              final long _tmpUserId_12;
              _tmpUserId_12 = _stmt.getLong(66);
              _tmpWorkspaceMemberRemoved = new MessageSystemWorkspaceMemberRemovedDto(_tmpUserId_12);
            }
            final MessageSystemEnableAutoDeleteDto _tmpEnableAutoDelete;
            // The duration text in column 68 is decoded by the same Duration converter used for
            // the message lifetime in column 22.
            if (_stmt.isNull(67) && _stmt.isNull(68)) {
              _tmpEnableAutoDelete = null;
            } else {
              final long _tmpInitiatorId_2;
              _tmpInitiatorId_2 = _stmt.getLong(67);
              final Duration _tmpDuration_1;
              final String _tmp_19;
              if (_stmt.isNull(68)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _stmt.getText(68);
              }
              _tmpDuration_1 = __durationConverter.toDuration(_tmp_19);
              _tmpEnableAutoDelete = new MessageSystemEnableAutoDeleteDto(_tmpInitiatorId_2,_tmpDuration_1);
            }
            final MessageSystemDisableAutoDeleteDto _tmpDisableAutoDelete;
            if (_stmt.isNull(69)) {
              _tmpDisableAutoDelete = null;
            } else {
              final long _tmpInitiatorId_3;
              _tmpInitiatorId_3 = _stmt.getLong(69);
              _tmpDisableAutoDelete = new MessageSystemDisableAutoDeleteDto(_tmpInitiatorId_3);
            }
            // The MessageDto system constructor takes argString last, after all sub-objects,
            // although its column comes first in the query.
            _tmpSystem = new MessageSystemDto(_tmpCall,_tmpCallStart,_tmpCreate,_tmpRename,_tmpClearAllHistory,_tmpPin,_tmpDeleted_1,_tmpMultiPin,_tmpUnpin,_tmpAdd,_tmpJoin,_tmpLeave,_tmpRemove,_tmpSecretP2PCreated,_tmpScreenshot,_tmpWorkspaceMemberRemoved,_tmpEnableAutoDelete,_tmpDisableAutoDelete,_tmpArgString);
          }
          final SelectedBotButtonDto _tmpSelectedButton;
          // The selected button uses the last two columns; the position is stored as a long and
          // narrowed to int.
          if (_stmt.isNull(70) && _stmt.isNull(71)) {
            _tmpSelectedButton = null;
          } else {
            final long _tmpOriginalInternalMessageId;
            _tmpOriginalInternalMessageId = _stmt.getLong(70);
            final int _tmpPositionInMessage;
            _tmpPositionInMessage = (int) (_stmt.getLong(71));
            _tmpSelectedButton = new SelectedBotButtonDto(_tmpOriginalInternalMessageId,_tmpPositionInMessage);
          }
          // As with FileDto, the MessageDto constructor takes the global id first, so its argument
          // order differs from the selected column order.
          _item_1 = new MessageDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpSenderId,_tmpDate,_tmpPosition,_tmpStatus,_tmpType,_tmpReplyMsgId,_tmpEditDate,_tmpDeleted,_tmpStatusDelete,_tmpMessage,_tmpFormatting,_tmpForward,_tmpSystem,_tmpLoadingError,_tmpInternalId,_tmpCanBeOutdated,_tmpCommentsChatId,_tmpCommentsChatStateId,_tmpCommentsHasDraft,_tmpNumberOfComments,_tmpSenderChatItself,_tmpIsFirstMessageInChat,_tmpSkipped,_tmpLifetime,_tmpAutoDeleteInitTimeInMillis,_tmpSelectedButton);
          // Replaces the null placeholder for this key with the built message; if several rows
          // share a key, the last one read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The statement is closed even when decoding throws, for example on an unknown enum string.
      _stmt.close();
    }
  }
}
