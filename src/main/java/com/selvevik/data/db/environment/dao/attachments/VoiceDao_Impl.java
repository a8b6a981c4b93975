/*
 * Saves and loads voice attachment rows in the attachments_voice table through Room. Both save
 * overloads run one shared insert adapter inside a write transaction using
 * DBUtil.performSuspending. The two readers prepare a select, bind the ids, look up column
 * positions by name and rebuild VoiceDto objects row by row. The waveform list is kept as JSON
 * text, so every write and every read passes through the same ListIntToJsonConverter instance held
 * in a field.
 */
package com.selvevik.data.db.environment.dao.attachments;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.common.converter.ListIntToJsonConverter;
import com.selvevik.data.db.environment.dto.attachments.VoiceDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceDao_Impl implements VoiceDao {
  // Database that supplies the connection for every insert and select in this DAO.
  private final RoomDatabase __db;

  // Binds one VoiceDto to the eight placeholders of the insert statement; built once in the
  // constructor and reused by both save overloads.
  private final EntityInsertAdapter<VoiceDto> __insertAdapterOfVoiceDto;

  // Turns the waveform List<Integer> into JSON text and back; the insert adapter and both readers
  // share this one instance.
  private final ListIntToJsonConverter __listIntToJsonConverter = new ListIntToJsonConverter();

  public VoiceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVoiceDto = new EntityInsertAdapter<VoiceDto>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final VoiceDto entity) {
        // Bind positions 1 to 8 must match the column order in createQuery; reordering only one
        // side would write values into the wrong columns.
        statement.bindLong(1, entity.getInternalMessageId());
        statement.bindLong(2, entity.getChatStateId());
        statement.bindLong(3, entity.getSizeInBytes());
        statement.bindLong(4, entity.getCreationDateInMillis());
        statement.bindLong(5, entity.getDurationInMilliseconds());
        // mimeType can be null, so it is stored as SQL NULL instead of passing null to bindText.
        if (entity.getMimeType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMimeType());
        }
        statement.bindLong(7, entity.getFileStateId());
        // The waveform is turned into JSON before binding; a null result is stored as NULL and
        // later handed to fromJson(null) by the readers.
        final String _tmp = __listIntToJsonConverter.toJson(entity.getWaveform());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a save that conflicts with an existing row overwrite that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `attachments_voice` (`internalMessageId`,`chatStateId`,`sizeInBytes`,`creationDateInMillis`,`durationInMilliseconds`,`mimeType`,`fileStateId`,`waveform`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Object save(final VoiceDto voice, final Continuation<? super Unit> $completion) {
    // The flags false, true mean not read-only and inside a transaction, so the insert commits as
    // a unit; the suspending call completes with Unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfVoiceDto.insert(_connection, voice);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object save(final List<VoiceDto> voice, final Continuation<? super Unit> $completion) {
    // Every element goes through the same adapter in one transaction, so an exception partway
    // rolls back the whole batch; an empty list inserts nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfVoiceDto.insert(_connection, voice);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getVoiceByInternalMessageId(final long internalMessageId,
      final Continuation<? super VoiceDto> $completion) {
    // The leading newline and indentation are only whitespace inside the SQL text and do not
    // change the query.
    final String _sql = "\n"
            + "        select * \n"
            + "        from attachments_voice \n"
            + "        where internalMessageId = ?\n"
            + "    ";
    // The flags true, false mean read-only and without a transaction, since a single select needs
    // no atomic grouping.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, internalMessageId);
        // Positions are found by name because select * fixes no order in code; a missing column
        // throws instead of silently reading the wrong field.
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfDurationInMilliseconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durationInMilliseconds");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _columnIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _columnIndexOfWaveform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "waveform");
        final VoiceDto _result;
        // Only the first matching row is read; when nothing matches, the call completes with null
        // rather than throwing.
        if (_stmt.step()) {
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final long _tmpDurationInMilliseconds;
          _tmpDurationInMilliseconds = _stmt.getLong(_columnIndexOfDurationInMilliseconds);
          final String _tmpMimeType;
          // The explicit isNull check turns a NULL column into a Java null before getText is
          // called.
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_columnIndexOfFileStateId);
          final String _tmpWaveform;
          if (_stmt.isNull(_columnIndexOfWaveform)) {
            _tmpWaveform = null;
          } else {
            _tmpWaveform = _stmt.getText(_columnIndexOfWaveform);
          }
          final List<Integer> _tmpWaveform_1;
          _tmpWaveform_1 = __listIntToJsonConverter.fromJson(_tmpWaveform);
          _result = new VoiceDto(_tmpInternalMessageId,_tmpChatStateId,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpDurationInMilliseconds,_tmpMimeType,_tmpFileStateId,_tmpWaveform_1);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when binding or reading throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getVoiceByInternalMessageIds(final List<Long> internalMessageIds,
      final Continuation<? super List<VoiceDto>> $completion) {
    // The SQL is built per call because the number of placeholders depends on the input; for
    // example, three ids give "in (?,?,?)".
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        select * \n");
    _stringBuilder.append("        from attachments_voice \n");
    _stringBuilder.append("        where internalMessageId in (");
    final int _inputSize = internalMessageIds.size();
    // An empty list appends no placeholders, giving "in ()", which SQLite treats as matching no
    // row, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Ids are bound in list order at positions 1 to n to match the placeholders; a null
        // element binds NULL, which never compares equal, so it matches nothing.
        for (Long _item : internalMessageIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item.longValue());
          }
          _argIndex++;
        }
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfSizeInBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeInBytes");
        final int _columnIndexOfCreationDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDateInMillis");
        final int _columnIndexOfDurationInMilliseconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durationInMilliseconds");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _columnIndexOfFileStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileStateId");
        final int _columnIndexOfWaveform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "waveform");
        // Rows come back in SQLite's order, not the input order; duplicate input ids do not
        // duplicate rows, and ids with no row are simply absent.
        final List<VoiceDto> _result = new ArrayList<VoiceDto>();
        while (_stmt.step()) {
          final VoiceDto _item_1;
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpSizeInBytes;
          _tmpSizeInBytes = _stmt.getLong(_columnIndexOfSizeInBytes);
          final long _tmpCreationDateInMillis;
          _tmpCreationDateInMillis = _stmt.getLong(_columnIndexOfCreationDateInMillis);
          final long _tmpDurationInMilliseconds;
          _tmpDurationInMilliseconds = _stmt.getLong(_columnIndexOfDurationInMilliseconds);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          final long _tmpFileStateId;
          _tmpFileStateId = _stmt.getLong(_columnIndexOfFileStateId);
          final String _tmpWaveform;
          if (_stmt.isNull(_columnIndexOfWaveform)) {
            _tmpWaveform = null;
          } else {
            _tmpWaveform = _stmt.getText(_columnIndexOfWaveform);
          }
          final List<Integer> _tmpWaveform_1;
          _tmpWaveform_1 = __listIntToJsonConverter.fromJson(_tmpWaveform);
          _item_1 = new VoiceDto(_tmpInternalMessageId,_tmpChatStateId,_tmpSizeInBytes,_tmpCreationDateInMillis,_tmpDurationInMilliseconds,_tmpMimeType,_tmpFileStateId,_tmpWaveform_1);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Reports no extra converter classes for this DAO; the JSON converter is created directly in its
  // field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
