/*
 * Mirrors the list of public chats in the public_chats table: insert writes a batch, getAll reads
 * every row back, deleteAll clears the table, and sync runs the superclass's own sequence inside a
 * single transaction. Each row is mapped by hand: the Type enum is stored as its name text,
 * hasAdmin as 1 or 0, the image through the RIDSubtypeConverter held in a field, and description
 * may be NULL. The two private switch methods are the only place the enum-to-text mapping is
 * defined, so a new Type constant must be added to both.
 */
package com.selvevik.data.db.environment.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.RemoteRID;
import com.selvevik.data.db.common.converter.RIDSubtypeConverter;
import com.selvevik.data.db.environment.dto.chat.PublicChatDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class PublicChatDao_Impl extends PublicChatDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<PublicChatDto> __insertAdapterOfPublicChatDto;

  // A single converter instance serves both the insert adapter and getAll.
  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  public PublicChatDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, a chat that conflicts on a key of public_chats replaces the stored row.
    // Bind slots follow the column list, from group_id in slot 1 to image in slot 8.
    this.__insertAdapterOfPublicChatDto = new EntityInsertAdapter<PublicChatDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `public_chats` (`group_id`,`workspaceId`,`type`,`name`,`participantCount`,`description`,`hasAdmin`,`image`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PublicChatDto entity) {
        statement.bindLong(1, entity.getGroupId());
        statement.bindLong(2, entity.getWorkspaceId());
        statement.bindText(3, __PublicChatDto_Type_enumToString(entity.getType()));
        statement.bindText(4, entity.getName());
        statement.bindLong(5, entity.getParticipantCount());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        // Booleans are stored as 1 or 0 and read back as "not 0".
        final int _tmp = entity.getHasAdmin() ? 1 : 0;
        statement.bindLong(7, _tmp);
        // When the converter returns null for the image, the column is bound as NULL.
        final String _tmp_1 = __rIDSubtypeConverter.toString(entity.getImage());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_1);
        }
      }
    };
  }

  @Override
  public Object getAll(final Continuation<? super List<PublicChatDto>> $completion) {
    final String _sql = "select * from public_chats";
    // There is no WHERE clause and no ORDER BY, so every stored chat is returned in no guaranteed
    // order.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
        final int _columnIndexOfWorkspaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspaceId");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfParticipantCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "participantCount");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfHasAdmin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasAdmin");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final List<PublicChatDto> _result = new ArrayList<PublicChatDto>();
        while (_stmt.step()) {
          final String _tmpDescription = _stmt.isNull(_columnIndexOfDescription) ? null : _stmt.getText(_columnIndexOfDescription);
          // A NULL image column hands null to fromStringToRemote, and whatever it returns goes
          // straight into the DTO.
          final RemoteRID _tmpImage = __rIDSubtypeConverter.fromStringToRemote(_stmt.isNull(_columnIndexOfImage) ? null : _stmt.getText(_columnIndexOfImage));
          // A type text that is not one of the four names throws in
          // __PublicChatDto_Type_stringToEnum and fails the whole read.
          _result.add(new PublicChatDto(_stmt.getLong(_columnIndexOfGroupId), _stmt.getLong(_columnIndexOfWorkspaceId),
              __PublicChatDto_Type_stringToEnum(_stmt.getText(_columnIndexOfType)), _stmt.getText(_columnIndexOfName),
              _stmt.getLong(_columnIndexOfParticipantCount), _tmpDescription, _stmt.getLong(_columnIndexOfHasAdmin) != 0, _tmpImage));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<PublicChatDto> chats, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // All chats in the list are written in one write transaction.
      __insertAdapterOfPublicChatDto.insert(_connection, chats);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    final String _sql = "delete from public_chats";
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
  public Object sync(final List<PublicChatDto> chats, final Continuation<? super Unit> $completion) {
    // The superclass body runs inside one Room transaction, so all of its DAO calls on this
    // database commit or roll back together.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return PublicChatDao_Impl.super.sync(chats, _cont);
    }, $completion);
  }

  private String __PublicChatDto_Type_enumToString(@NonNull final PublicChatDto.Type _value) {
    // Maps each constant to its own name, for example CHANNEL to "CHANNEL"; the default branch
    // throws for any constant not listed.
    switch (_value) {
      case GROUP:
      return "GROUP";
      case CHANNEL:
      return "CHANNEL";
      case GENERAL:
      return "GENERAL";
      case RANDOM:
      return "RANDOM";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private PublicChatDto.Type __PublicChatDto_Type_stringToEnum(@NonNull final String _value) {
    // Matching is exact and case-sensitive: "channel" is not CHANNEL and throws
    // IllegalArgumentException.
    switch (_value) {
      case "GROUP":
      return PublicChatDto.Type.GROUP;
      case "CHANNEL":
      return PublicChatDto.Type.CHANNEL;
      case "GENERAL":
      return PublicChatDto.Type.GENERAL;
      case "RANDOM":
      return PublicChatDto.Type.RANDOM;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
