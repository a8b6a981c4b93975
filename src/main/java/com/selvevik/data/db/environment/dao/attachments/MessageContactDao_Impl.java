/*
 * Stores and reads contact attachments keyed by message. An insert adapter binds five columns for
 * the two save overloads, and a single-row lookup rebuilds a MessageContactDto by internal message
 * id. Writes run writable inside a transaction, and the lookup runs read-only and returns null
 * when nothing matches. Every column except internalMessageId may be NULL and is mapped to and
 * from null.
 */
package com.selvevik.data.db.environment.dao.attachments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.data.db.environment.dto.attachments.MessageContactDto;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class MessageContactDao_Impl implements MessageContactDao {
  private final RoomDatabase __db;

  // Created once in the constructor and shared by both save overloads.
  private final EntityInsertAdapter<MessageContactDto> __insertAdapterOfMessageContactDto;

  public MessageContactDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMessageContactDto = new EntityInsertAdapter<MessageContactDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE turns a clash on a unique key into an overwrite, so saving the same contact
        // again replaces the stored row.
        return "INSERT OR REPLACE INTO `MessageContactDto` (`internalMessageId`,`userId`,`firstName`,`lastName`,`phone`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MessageContactDto entity) {
        // Only internalMessageId is bound without a null branch. userId and phone are nullable
        // Long values stored as integers, and the names are stored as text.
        statement.bindLong(1, entity.getInternalMessageId());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getUserId());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLastName());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getPhone());
        }
      }
    };
  }

  @Override
  @Nullable
  public Object save(@NonNull final MessageContactDto contact,
      @NonNull final Continuation<? super Unit> $completion) {
    // Null input fails before a connection is taken. The insert then runs writable inside a
    // transaction and returns Unit, since no row id is reported.
    if (contact == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfMessageContactDto.insert(_connection, contact);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  @Nullable
  public Object save(@NonNull final List<MessageContactDto> contact,
      @NonNull final Continuation<? super Unit> $completion) {
    // The list overload binds and runs the statement once per contact inside one transaction, so a
    // failure on any item leaves none of them saved.
    if (contact == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfMessageContactDto.insert(_connection, contact);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  @Nullable
  public Object getMessageContactOnce(final long internalMessageId,
      @NonNull final Continuation<? super MessageContactDto> $completion) {
    // Only the first matching row is used; if several rows share the id, the rest are ignored.
    final String _sql = "select * from messagecontactdto where internalMessageId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, internalMessageId);
        // select * gives no fixed column order, so indices are looked up by name, and a missing
        // column throws.
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstName");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastName");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final MessageContactDto _result;
        // When no row matches, the method completes with null rather than throwing.
        if (_stmt.step()) {
          final long _tmpInternalMessageId;
          _tmpInternalMessageId = _stmt.getLong(_columnIndexOfInternalMessageId);
          final Long _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
          }
          final String _tmpFirstName;
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName);
          }
          final Long _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getLong(_columnIndexOfPhone);
          }
          _result = new MessageContactDto(_tmpInternalMessageId,_tmpUserId,_tmpFirstName,_tmpLastName,_tmpPhone);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even when a read throws.
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
