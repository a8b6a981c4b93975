/*
 * Implements ChatStateDao on SQLite through the Room runtime. The constructor builds two adapters
 * that bind every ChatStateDto field to the same 37 columns in one fixed order, one for INSERT OR
 * REPLACE and one for UPDATE by id. __entityStatementConverter_ChatStateDto turns a selected row
 * back into a ChatStateDto, so all three must change together when a field is added. Each query
 * prepares its statement, binds, steps and closes the statement in finally. The superclass's
 * @Transaction functions are overridden only to run their body inside
 * performInTransactionSuspending.
 */
package com.selvevik.data.db.environment.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.Duration;
import com.selvevik.data.db.common.converter.DurationConverter;
import com.selvevik.data.db.common.converter.ListMessageFormattingToJsonConverter;
import com.selvevik.data.db.common.dto.MessageFormattingDto;
import com.selvevik.data.db.environment.converter.EnumGroupRoleToStringConverter;
import com.selvevik.data.db.environment.converter.ListLongToStringConverter;
import com.selvevik.data.db.environment.dto.ChatStateDto;
import com.selvevik.data.db.environment.dto.ClearHistoryDto;
import com.selvevik.data.db.environment.dto.GlobalMessageIdWithPositionDto;
import com.selvevik.data.db.environment.dto.GroupRoleDto;
import com.selvevik.data.db.environment.dto.LastMessageDto;
import com.selvevik.data.db.environment.dto.NotificationTypeDto;
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto;
import com.selvevik.data.db.environment.dto.message.draft.Draft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ChatStateDao_Impl extends ChatStateDao {
  // The database every statement here runs on; one-shot reads, writes, Flow queries and
  // transactions all get their connection from it.
  private final RoomDatabase __db;

  // Writes a whole row through INSERT OR REPLACE; used only by _insert.
  private final EntityInsertAdapter<ChatStateDto> __insertAdapterOfChatStateDto;

  // Rewrites a whole row by id; used only by update.
  private final EntityDeleteOrUpdateAdapter<ChatStateDto> __updateAdapterOfChatStateDto;

  // Turns the List<Long> fields, the mention ids and the typing user ids, into column text and
  // back.
  private final ListLongToStringConverter __listLongToStringConverter = new ListLongToStringConverter();

  // Converts GroupRoleDto to and from the text of the role column.
  private final EnumGroupRoleToStringConverter __enumGroupRoleToStringConverter = new EnumGroupRoleToStringConverter();

  // Converts the message lifetime Duration to and from the text of the messageLifetime column.
  private final DurationConverter __durationConverter = new DurationConverter();

  // Converts draft formatting lists to and from the text of the draft_formatting column.
  private final ListMessageFormattingToJsonConverter __listMessageFormattingToJsonConverter = new ListMessageFormattingToJsonConverter();

  public ChatStateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind positions below follow the column list of createQuery one for one: position 1 is
    // id, 2 is type, and so on up to 37, lastSeenMessage_position.
    this.__insertAdapterOfChatStateDto = new EntityInsertAdapter<ChatStateDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) stores an internalId of 0 as NULL, so SQLite assigns the next id.
        return "INSERT OR REPLACE INTO `chatState` (`id`,`type`,`chatId`,`opponentId`,`unreadMessagesCount`,`date`,`pinned`,`unreadChat`,`mentionIds`,`hidden`,`notificationType`,`role`,`opponentSeenId`,`isJoined`,`isTyping`,`typingUserIds`,`hasFailedMessage`,`lastMessagePinId`,`lastSeenMessagePinId`,`numberOfPinnedMessages`,`deleted`,`deletedByUserId`,`trackable`,`messageLifetime`,`lastMessage_internalId`,`lastMessage_position`,`lastMessage_senderId`,`lastMessage_weightInUnread`,`lastMessage_globalChatId`,`lastMessage_globalMessageInChatId`,`draft_formatting`,`draft_message`,`clearHistory_onlyForMe`,`clearHistory_lastClearedMessage_messageIdInChat`,`clearHistory_lastClearedMessage_position`,`lastSeenMessage_messageIdInChat`,`lastSeenMessage_position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ChatStateDto entity) {
        statement.bindLong(1, entity.getInternalId());
        // The type is stored by enum name, the same text that the 'P2P' and 'SAVED' literals in
        // the queries compare against.
        statement.bindText(2, __ChatStateDto_Type_enumToString(entity.getType()));
        // Nullable Long fields are checked first, because passing a null Long to bindLong would
        // unbox it and throw; a null becomes a SQL NULL.
        if (entity.getChatId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getChatId());
        }
        if (entity.getOpponentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOpponentId());
        }
        if (entity.getUnreadMessagesCount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getUnreadMessagesCount());
        }
        if (entity.getDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getDate());
        }
        // pinned is an int and is stored as it is. getTrackedChats sorts on it descending, so a
        // row with 2 comes before one with 1, and both come before 0.
        statement.bindLong(7, entity.getPinned());
        // Booleans are stored as 1 or 0; tests in the queries such as trackable = 1 and deleted =
        // 0 depend on that.
        final int _tmp = entity.getUnreadChat() ? 1 : 0;
        statement.bindLong(8, _tmp);
        // The field unreadMentionsGlobalMessageIds is stored in the column named mentionIds.
        final String _tmp_1 = __listLongToStringConverter.fromList(entity.getUnreadMentionsGlobalMessageIds());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_1);
        }
        final int _tmp_2 = entity.getHidden() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        // Notification type is stored by enum name through the local switch, while role goes
        // through its converter.
        statement.bindText(11, __NotificationTypeDto_enumToString(entity.getNotificationType()));
        statement.bindText(12, __enumGroupRoleToStringConverter.fromType(entity.getRole()));
        // opponentSeenId is a primitive, so it is always bound and never NULL.
        statement.bindLong(13, entity.getOpponentSeenId());
        final int _tmp_3 = entity.isJoined() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        final int _tmp_4 = entity.isTyping() ? 1 : 0;
        statement.bindLong(15, _tmp_4);
        final String _tmp_5 = __listLongToStringConverter.fromList(entity.getTypingUserIds());
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmp_5);
        }
        final int _tmp_6 = entity.getHasFailedMessage() ? 1 : 0;
        statement.bindLong(17, _tmp_6);
        if (entity.getLastMessagePinId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getLastMessagePinId());
        }
        // lastSeenMessagePinId and numberOfPinnedMessages are primitives and are always bound.
        statement.bindLong(19, entity.getLastSeenMessagePinId());
        statement.bindLong(20, entity.getNumberOfPinnedMessages());
        final int _tmp_7 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(21, _tmp_7);
        if (entity.getDeletedByUserId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getDeletedByUserId());
        }
        final int _tmp_8 = entity.getTrackable() ? 1 : 0;
        statement.bindLong(23, _tmp_8);
        // The converter's text is bound; when it gives null, the column becomes NULL.
        final String _tmp_9 = __durationConverter.toString(entity.getMessageLifetime());
        if (_tmp_9 == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, _tmp_9);
        }
        // Each embedded part is written as a group of columns, all NULL when the part is null.
        final LastMessageDto _tmpLastMessage = entity.getLastMessage();
        // Inside lastMessage only internalId and weightInUnread may be null; position and senderId
        // are primitives.
        if (_tmpLastMessage != null) {
          if (_tmpLastMessage.getInternalId() == null) {
            statement.bindNull(25);
          } else {
            statement.bindLong(25, _tmpLastMessage.getInternalId());
          }
          statement.bindLong(26, _tmpLastMessage.getPosition());
          statement.bindLong(27, _tmpLastMessage.getSenderId());
          if (_tmpLastMessage.getWeightInUnread() == null) {
            statement.bindNull(28);
          } else {
            statement.bindLong(28, _tmpLastMessage.getWeightInUnread());
          }
          final GlobalMessageIdDto _tmpGlobalId = _tmpLastMessage.getGlobalId();
          // The two global id columns are written together: either both values or both NULL.
          if (_tmpGlobalId != null) {
            statement.bindLong(29, _tmpGlobalId.getChatId());
            statement.bindLong(30, _tmpGlobalId.getMessageInChatId());
          } else {
            statement.bindNull(29);
            statement.bindNull(30);
          }
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
        }
        // A draft whose formatting converts to null and whose message is null binds the same two
        // NULLs as no draft, and reads back as a null draft.
        final Draft _tmpDraft = entity.getDraft();
        if (_tmpDraft != null) {
          final String _tmp_10 = __listMessageFormattingToJsonConverter.toJson(_tmpDraft.getFormatting());
          if (_tmp_10 == null) {
            statement.bindNull(31);
          } else {
            statement.bindText(31, _tmp_10);
          }
          if (_tmpDraft.getMessage() == null) {
            statement.bindNull(32);
          } else {
            statement.bindText(32, _tmpDraft.getMessage());
          }
        } else {
          statement.bindNull(31);
          statement.bindNull(32);
        }
        final ClearHistoryDto _tmpClearHistory = entity.getClearHistory();
        // onlyForMe is stored as 1 or 0. The last cleared message fills the next two columns with
        // its id in the chat and its position.
        if (_tmpClearHistory != null) {
          final int _tmp_11 = _tmpClearHistory.getOnlyForMe() ? 1 : 0;
          statement.bindLong(33, _tmp_11);
          final GlobalMessageIdWithPositionDto _tmpLastCleared = _tmpClearHistory.getLastMessageBeforeClearHistory();
          statement.bindLong(34, _tmpLastCleared.getMessageIdInChat());
          statement.bindLong(35, _tmpLastCleared.getPosition());
        } else {
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
        }
        final GlobalMessageIdWithPositionDto _tmpLastSeenMessage = entity.getLastSeenMessage();
        // The last seen message takes two columns, both NULL when there is none.
        if (_tmpLastSeenMessage != null) {
          statement.bindLong(36, _tmpLastSeenMessage.getMessageIdInChat());
          statement.bindLong(37, _tmpLastSeenMessage.getPosition());
        } else {
          statement.bindNull(36);
          statement.bindNull(37);
        }
      }
    };
    // Binds the same 37 columns as the insert adapter, then the id once more at position 38 for
    // the WHERE clause. On a constraint failure, OR ABORT undoes this statement and the error
    // reaches the caller.
    this.__updateAdapterOfChatStateDto = new EntityDeleteOrUpdateAdapter<ChatStateDto>() {
      @Override
      @NonNull
      protected String createQuery() {
        // A real UPDATE by id: other tables reference the row, which INSERT OR REPLACE would delete.
        return "UPDATE OR ABORT `chatState` SET `id` = ?,`type` = ?,`chatId` = ?,`opponentId` = ?,`unreadMessagesCount` = ?,`date` = ?,`pinned` = ?,`unreadChat` = ?,`mentionIds` = ?,`hidden` = ?,`notificationType` = ?,`role` = ?,`opponentSeenId` = ?,`isJoined` = ?,`isTyping` = ?,`typingUserIds` = ?,`hasFailedMessage` = ?,`lastMessagePinId` = ?,`lastSeenMessagePinId` = ?,`numberOfPinnedMessages` = ?,`deleted` = ?,`deletedByUserId` = ?,`trackable` = ?,`messageLifetime` = ?,`lastMessage_internalId` = ?,`lastMessage_position` = ?,`lastMessage_senderId` = ?,`lastMessage_weightInUnread` = ?,`lastMessage_globalChatId` = ?,`lastMessage_globalMessageInChatId` = ?,`draft_formatting` = ?,`draft_message` = ?,`clearHistory_onlyForMe` = ?,`clearHistory_lastClearedMessage_messageIdInChat` = ?,`clearHistory_lastClearedMessage_position` = ?,`lastSeenMessage_messageIdInChat` = ?,`lastSeenMessage_position` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ChatStateDto entity) {
        // The id is set to the value it is matched on, so the row keeps its id.
        statement.bindLong(1, entity.getInternalId());
        // Positions 2 to 37 repeat the insert adapter's binding exactly; a change to one must be
        // made in the other.
        statement.bindText(2, __ChatStateDto_Type_enumToString(entity.getType()));
        if (entity.getChatId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getChatId());
        }
        if (entity.getOpponentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOpponentId());
        }
        if (entity.getUnreadMessagesCount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getUnreadMessagesCount());
        }
        if (entity.getDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getDate());
        }
        statement.bindLong(7, entity.getPinned());
        final int _tmp = entity.getUnreadChat() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final String _tmp_1 = __listLongToStringConverter.fromList(entity.getUnreadMentionsGlobalMessageIds());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_1);
        }
        final int _tmp_2 = entity.getHidden() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        statement.bindText(11, __NotificationTypeDto_enumToString(entity.getNotificationType()));
        statement.bindText(12, __enumGroupRoleToStringConverter.fromType(entity.getRole()));
        statement.bindLong(13, entity.getOpponentSeenId());
        final int _tmp_3 = entity.isJoined() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        final int _tmp_4 = entity.isTyping() ? 1 : 0;
        statement.bindLong(15, _tmp_4);
        final String _tmp_5 = __listLongToStringConverter.fromList(entity.getTypingUserIds());
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmp_5);
        }
        final int _tmp_6 = entity.getHasFailedMessage() ? 1 : 0;
        statement.bindLong(17, _tmp_6);
        if (entity.getLastMessagePinId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getLastMessagePinId());
        }
        statement.bindLong(19, entity.getLastSeenMessagePinId());
        statement.bindLong(20, entity.getNumberOfPinnedMessages());
        final int _tmp_7 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(21, _tmp_7);
        if (entity.getDeletedByUserId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getDeletedByUserId());
        }
        final int _tmp_8 = entity.getTrackable() ? 1 : 0;
        statement.bindLong(23, _tmp_8);
        final String _tmp_9 = __durationConverter.toString(entity.getMessageLifetime());
        if (_tmp_9 == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, _tmp_9);
        }
        // Each embedded part is written as a group of columns, all NULL when the part is null.
        final LastMessageDto _tmpLastMessage = entity.getLastMessage();
        if (_tmpLastMessage != null) {
          if (_tmpLastMessage.getInternalId() == null) {
            statement.bindNull(25);
          } else {
            statement.bindLong(25, _tmpLastMessage.getInternalId());
          }
          statement.bindLong(26, _tmpLastMessage.getPosition());
          statement.bindLong(27, _tmpLastMessage.getSenderId());
          if (_tmpLastMessage.getWeightInUnread() == null) {
            statement.bindNull(28);
          } else {
            statement.bindLong(28, _tmpLastMessage.getWeightInUnread());
          }
          final GlobalMessageIdDto _tmpGlobalId = _tmpLastMessage.getGlobalId();
          if (_tmpGlobalId != null) {
            statement.bindLong(29, _tmpGlobalId.getChatId());
            statement.bindLong(30, _tmpGlobalId.getMessageInChatId());
          } else {
            statement.bindNull(29);
            statement.bindNull(30);
          }
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
        }
        final Draft _tmpDraft = entity.getDraft();
        if (_tmpDraft != null) {
          final String _tmp_10 = __listMessageFormattingToJsonConverter.toJson(_tmpDraft.getFormatting());
          if (_tmp_10 == null) {
            statement.bindNull(31);
          } else {
            statement.bindText(31, _tmp_10);
          }
          if (_tmpDraft.getMessage() == null) {
            statement.bindNull(32);
          } else {
            statement.bindText(32, _tmpDraft.getMessage());
          }
        } else {
          statement.bindNull(31);
          statement.bindNull(32);
        }
        final ClearHistoryDto _tmpClearHistory = entity.getClearHistory();
        if (_tmpClearHistory != null) {
          final int _tmp_11 = _tmpClearHistory.getOnlyForMe() ? 1 : 0;
          statement.bindLong(33, _tmp_11);
          final GlobalMessageIdWithPositionDto _tmpLastCleared = _tmpClearHistory.getLastMessageBeforeClearHistory();
          statement.bindLong(34, _tmpLastCleared.getMessageIdInChat());
          statement.bindLong(35, _tmpLastCleared.getPosition());
        } else {
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
        }
        final GlobalMessageIdWithPositionDto _tmpLastSeenMessage = entity.getLastSeenMessage();
        if (_tmpLastSeenMessage != null) {
          statement.bindLong(36, _tmpLastSeenMessage.getMessageIdInChat());
          statement.bindLong(37, _tmpLastSeenMessage.getPosition());
        } else {
          statement.bindNull(36);
          statement.bindNull(37);
        }
        // The WHERE key; when no row has this id, the statement changes nothing and no error is
        // raised.
        statement.bindLong(38, entity.getInternalId());
      }
    };
  }

  // Runs as a write in its own transaction. insertAndReturnId gives the rowid of the written row,
  // which for an id of 0 is the one SQLite has just assigned.
  @Override
  protected Object _insert(final ChatStateDto chatState, final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfChatStateDto.insertAndReturnId(_connection, chatState);
    }, $completion);
  }

  // handle runs the UPDATE for this one entity as a write in its own transaction.
  @Override
  public Object update(final ChatStateDto chatState, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfChatStateDto.handle(_connection, chatState);
      return Unit.INSTANCE;
    }, $completion);
  }

  // The superclass body runs inside performInTransactionSuspending with the transaction's
  // continuation, so the id lookup and the update see the same data. Example: chatId 42 stored as
  // row 7 returns 7; an unknown chatId returns null and runs no update.
  @Override
  public Object markNotJoined(final long chatId, final Continuation<? super Long> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return ChatStateDao_Impl.super.markNotJoined(chatId, _cont);
    }, $completion);
  }

  // The update and the read of the updated row share this transaction, so the returned state holds
  // the values just written.
  @Override
  public Object updateTypingState(final long chatStateId, final boolean isTyping,
      final List<Long> typingUserIds, final Continuation<? super ChatStateDto> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return ChatStateDao_Impl.super.updateTypingState(chatStateId, isTyping, typingUserIds, _cont);
    }, $completion);
  }

  // Runs the superclass lookup chain and save in one transaction; an exception from either rolls
  // the whole call back, so no half-upgraded row is left.
  @Override
  public Object getOrCreateP2PState(final long opponentId, final Long chatId,
      final Continuation<? super ChatStateDto> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return ChatStateDao_Impl.super.getOrCreateP2PState(opponentId, chatId, _cont);
    }, $completion);
  }

  // Same transaction wrapper; when a row is found, nothing is written inside it.
  @Override
  public Object getOrCreateLoadingErrorP2PChatStateByOpponent(final long opponentId,
      final Long chatId, final Continuation<? super ChatStateDto> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return ChatStateDao_Impl.super.getOrCreateLoadingErrorP2PChatStateByOpponent(opponentId, chatId, _cont);
    }, $completion);
  }

  // Same wrapper; the Long continuation carries the internalId that the superclass takes from the
  // saved state.
  @Override
  public Object getOrCreateSecretP2PState(final long opponentId, final long chatId,
      final Duration messageLifetime, final Continuation<? super Long> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return ChatStateDao_Impl.super.getOrCreateSecretP2PState(opponentId, chatId, messageLifetime, _cont);
    }, $completion);
  }

  // Wraps getOrCreateGroupStateId; the type argument reaches the superclass unchanged.
  @Override
  public Object getOrCreateGroupStateId(final long groupId, final ChatStateDto.Type type,
      final GroupRoleDto role, final boolean joined, final long joinTime,
      final Duration messageLifetime, final Continuation<? super Long> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return ChatStateDao_Impl.super.getOrCreateGroupStateId(groupId, type, role, joined, joinTime, messageLifetime, _cont);
    }, $completion);
  }

  // Wraps getOrCreateChannelStateId, whose type is always CHANNEL.
  @Override
  public Object getOrCreateChannelStateId(final long channelId, final GroupRoleDto role,
      final boolean joined, final long joinTime, final Duration messageLifetime,
      final Continuation<? super Long> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return ChatStateDao_Impl.super.getOrCreateChannelStateId(channelId, role, joined, joinTime, messageLifetime, _cont);
    }, $completion);
  }

  // Wraps getOrCreateSavedChatStateId; the lookup by chatId and any insert or upgrade share one
  // transaction.
  @Override
  public Object getOrCreateSavedChatStateId(final long chatId, final long date,
      final Duration messageLifetime, final Continuation<? super Long> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return ChatStateDao_Impl.super.getOrCreateSavedChatStateId(chatId, date, messageLifetime, _cont);
    }, $completion);
  }

  // Wraps getOrCreateCommentsStateId, whose rows are written with trackable false.
  @Override
  public Object getOrCreateCommentsStateId(final long chatId, final Duration messageLifetime,
      final Continuation<? super Long> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return ChatStateDao_Impl.super.getOrCreateCommentsStateId(chatId, messageLifetime, _cont);
    }, $completion);
  }

  // Wraps getOrCreateLoadingErrorChatStateId; a stored row of any type is returned by id without a
  // write.
  @Override
  public Object getOrCreateLoadingErrorChatStateId(final long chatId, final boolean isJoined,
      final Continuation<? super Long> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return ChatStateDao_Impl.super.getOrCreateLoadingErrorChatStateId(chatId, isJoined, _cont);
    }, $completion);
  }

  @Override
  public Object getOrCreateDraftChatStateId(final long chatId, final Long opponentId,
      final ChatStateDto.Type type, final Continuation<? super Long> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return ChatStateDao_Impl.super.getOrCreateDraftChatStateId(chatId, opponentId, type, _cont);
    }, $completion);
  }

  // FlowUtil.createFlow runs the query on collection and again whenever chatState is written; a
  // step that finds no row emits null.
  @Override
  public Flow<ChatStateDto> getChatState(final long id) {
    final String _sql = "select * from chatState where id = ?";
    return FlowUtil.createFlow(__db, false, new String[] {"chatState"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        return _stmt.step() ? __entityStatementConverter_ChatStateDto(_stmt) : null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Read-only, and without a transaction of its own.
  @Override
  public Object getChatStateOnce(final long id, final Continuation<? super ChatStateDto> $completion) {
    final String _sql = "select * from chatState where id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        if (_stmt.step()) {
          return __entityStatementConverter_ChatStateDto(_stmt);
        }
        // An empty result throws IllegalStateException instead of returning null.
        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.selvevik.data.db.environment.dto.ChatStateDto>.");
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Only chatState is observed, so writes to other tables never re-run this query.
  @Override
  public Flow<ChatStateDto> getChatStateByChatId(final long chatId) {
    final String _sql = "select * from chatState where chatId = ?";
    return FlowUtil.createFlow(__db, false, new String[] {"chatState"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, chatId);
        return _stmt.step() ? __entityStatementConverter_ChatStateDto(_stmt) : null;
      } finally {
        _stmt.close();
      }
    });
  }

  // The SQL text is built once, at call time, with one placeholder per element. chatIds [5, 9]
  // gives 'in (?,?)', and each run of the flow binds 5 at position 1 and 9 at position 2.
  @Override
  public Flow<List<ChatStateDto>> getChatStateByChatId(final List<Long> chatIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from chatState where chatId in (");
    StringUtil.appendPlaceholders(_stringBuilder, chatIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return FlowUtil.createFlow(__db, false, new String[] {"chatState"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : chatIds) {
          // A null element binds NULL, which matches no row.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        return __readAll(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  // Delegates to __getOneOnce, which returns the first matching row or null.
  @Override
  public Object getChatStateByChatIdOnce(final long chatId,
      final Continuation<? super ChatStateDto> $completion) {
    return __getOneOnce("select * from chatState where chatId = ?", chatId, $completion);
  }

  @Override
  public Object getChatStatesByChatIdsOnce(final List<Long> chatIds,
      final Continuation<? super List<ChatStateDto>> $completion) {
    // The query text stops at 'in (' because __getAllOnce appends the placeholders and the closing
    // bracket.
    return __getAllOnce("select * from chatState where chatId in (", chatIds, $completion);
  }

  @Override
  public Object getChatStatesOnce(final List<Long> ids,
      final Continuation<? super List<ChatStateDto>> $completion) {
    return __getAllOnce("select * from chatState where id in (", ids, $completion);
  }

  @Override
  public Object getP2PChatStateByOpponentIdOnce(final long opponentId,
      final Continuation<? super ChatStateDto> $completion) {
    // The type is a literal in the text, so only the opponent id is bound.
    return __getOneOnce("select * from chatState where type = 'P2P' and opponentId = ?", opponentId, $completion);
  }

  @Override
  protected Object _getChatStateByOpponentIdOnce(final long opponentId, final ChatStateDto.Type type,
      final Continuation<? super ChatStateDto> $completion) {
    // Unlike the P2P lookup, the type is bound at position 1 as its enum name, then the opponent
    // at position 2.
    final String _sql = "select * from chatState where type = ? and opponentId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, __ChatStateDto_Type_enumToString(type));
        _stmt.bindLong(2, opponentId);
        return _stmt.step() ? __entityStatementConverter_ChatStateDto(_stmt) : null;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getSavedChat(final Continuation<? super ChatStateDto> $completion) {
    // Only the first row is read; when several SAVED rows exist, the query does not fix which one
    // comes back.
    final String _sql = "select * from chatState where type = 'SAVED'";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return _stmt.step() ? __entityStatementConverter_ChatStateDto(_stmt) : null;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns null both when no row has this id and when the row's chatId is NULL; the caller cannot
  // tell the two apart.
  @Override
  public Object getChatId(final long chatStateId, final Continuation<? super Long> $completion) {
    return __getLongOnce("select chatId from chatState where id = ?", chatStateId, $completion);
  }

  // Returns the first matching row id, or null.
  @Override
  public Object getChatStateIdByChatId(final long chatId, final Continuation<? super Long> $completion) {
    return __getLongOnce("select id from chatState where chatId = ?", chatId, $completion);
  }

  @Override
  public Flow<List<ChatStateDto>> getTrackedChats() {
    // SQLite sorts NULL as the smallest value, so with date desc, rows without a date come last
    // within their pinned group. Example: pinned 1 first, then pinned 0 with date 200, then 100,
    // then no date.
    final String _sql = "select * from chatState where trackable = 1 and isJoined = 1 order by pinned desc, date desc";
    return FlowUtil.createFlow(__db, false, new String[] {"chatState"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return __readAll(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<List<Long>> getNotDeletedChatIds(final ChatStateDto.Type type) {
    // Because of chatId is not null, getLong(0) below never reads a NULL column as 0.
    final String _sql = "select chatId from chatState where type = ? and deleted = 0 and chatId is not null";
    return FlowUtil.createFlow(__db, false, new String[] {"chatState"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, __ChatStateDto_Type_enumToString(type));
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          _result.add(_stmt.getLong(0));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object updateLastMessagePin(final long chatId, final int numberOfPinnedMessages,
      final Long lastMessagePinId, final Continuation<? super Unit> $completion) {
    final String _sql = "update chatState set numberOfPinnedMessages = ?, lastMessagePinId = ? where chatId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, numberOfPinnedMessages);
        // A null lastMessagePinId binds NULL, clearing the last pin while the count is still set
        // to the given number.
        if (lastMessagePinId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindLong(2, lastMessagePinId);
        }
        _stmt.bindLong(3, chatId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object updateLastSeenMessagePin(final long chatId, final long lastSeenMessagePinId,
      final Continuation<? super Unit> $completion) {
    // __updateByLong binds the new value first and chatId second, matching the order of the
    // placeholders in the text.
    return __updateByLong("update chatState set lastSeenMessagePinId = ? where chatId = ?", lastSeenMessagePinId, chatId, $completion);
  }

  @Override
  public Object updateOpponentSeenId(final long chatId, final long opponentSeenId,
      final Continuation<? super Unit> $completion) {
    return __updateByLong("update chatState set opponentSeenId = ? where chatId = ?", opponentSeenId, chatId, $completion);
  }

  @Override
  public Object updatePinnedState(final long chatId, final boolean isPinned,
      final Continuation<? super Unit> $completion) {
    // The boolean is turned into 1 or 0 before it is bound as a long.
    return __updateByLong("update chatState set pinned = ? where chatId = ?", isPinned ? 1 : 0, chatId, $completion);
  }

  @Override
  public Object updateUnreadState(final long chatId, final boolean isUnreadState,
      final Continuation<? super Unit> $completion) {
    return __updateByLong("update chatState set unreadChat = ? where chatId = ?", isUnreadState ? 1 : 0, chatId, $completion);
  }

  @Override
  public Object updateHiddenState(final long chatId, final boolean isHidden,
      final Continuation<? super Unit> $completion) {
    return __updateByLong("update chatState set hidden = ? where chatId = ?", isHidden ? 1 : 0, chatId, $completion);
  }

  @Override
  public Object markDeleted(final long chatId, final long deletedByUserId,
      final Continuation<? super Unit> $completion) {
    // deleted is set to the literal 1; only the user id and the chatId are bound.
    return __updateByLong("update chatState set deleted = 1, deletedByUserId = ? where chatId = ?", deletedByUserId, chatId, $completion);
  }

  @Override
  public Object updateNotificationType(final long chatId, final NotificationTypeDto notificationType,
      final Continuation<? super Unit> $completion) {
    // __updateByText binds the text value first and the key second; the notification type goes in
    // by enum name.
    return __updateByText("update chatState set notificationType = ? where chatId = ?", __NotificationTypeDto_enumToString(notificationType), chatId, $completion);
  }

  @Override
  public Object updateMessageLifetime(final long chatId, final Duration duration,
      final Continuation<? super Unit> $completion) {
    // A null duration is passed to the converter; its text is bound, or NULL when it gives null.
    return __updateByText("update chatState set messageLifetime = ? where chatId = ?", __durationConverter.toString(duration), chatId, $completion);
  }

  @Override
  public Object updateRole(final long chatId, final GroupRoleDto role,
      final Continuation<? super Unit> $completion) {
    // The role text comes from the same converter the adapters use, so it reads back through
    // toType.
    return __updateByText("update chatState set role = ? where chatId = ?", __enumGroupRoleToStringConverter.fromType(role), chatId, $completion);
  }

  @Override
  public Object markJoined(final long chatId, final GroupRoleDto role,
      final Continuation<? super Unit> $completion) {
    // isJoined is a literal 1; only the role and the chatId are bound.
    return __updateByText("update chatState set isJoined = 1, role = ? where chatId = ?", __enumGroupRoleToStringConverter.fromType(role), chatId, $completion);
  }

  @Override
  public Object markJoinedByChatStateId(final long chatStateId, final GroupRoleDto role,
      final Continuation<? super Unit> $completion) {
    // Same as markJoined, but the key bound second is the row id.
    return __updateByText("update chatState set isJoined = 1, role = ? where id = ?", __enumGroupRoleToStringConverter.fromType(role), chatStateId, $completion);
  }

  @Override
  protected Object _markNotJoined(final long chatId, final Continuation<? super Unit> $completion) {
    // Bound through __updateByKey, whose statement has a single placeholder, the key.
    return __updateByKey("update chatState set isJoined = 0 where chatId = ?", chatId, $completion);
  }

  @Override
  public Object markNotJoinedAll(final Continuation<? super Unit> $completion) {
    // No parameters: the statement touches every row in one write transaction.
    final String _sql = "update chatState set isJoined = 0";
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
  public Object updateDraft(final long chatStateId, final List<MessageFormattingDto> formatting,
      final String message, final Continuation<? super Unit> $completion) {
    final String _sql = "update chatState set draft_formatting = ?, draft_message = ? where id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null formatting list is passed to the converter, and a null result binds NULL.
        final String _tmp = __listMessageFormattingToJsonConverter.toJson(formatting);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, _tmp);
        }
        if (message == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, message);
        }
        _stmt.bindLong(3, chatStateId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteDraft(final long chatStateId, final Continuation<? super Unit> $completion) {
    // Both draft columns go to NULL, so the draft reads back as null.
    return __updateByKey("update chatState set draft_formatting = NULL, draft_message = NULL where id = ?", chatStateId, $completion);
  }

  @Override
  public Object deleteDraftByChatId(final long chatId, final Continuation<? super Unit> $completion) {
    // Same, keyed by chatId, so a row without a chatId keeps its draft.
    return __updateByKey("update chatState set draft_formatting = NULL, draft_message = NULL where chatId = ?", chatId, $completion);
  }

  @Override
  protected Object _updateTypingState(final long chatStateId, final boolean isTyping,
      final List<Long> typingUserIds, final Continuation<? super Unit> $completion) {
    final String _sql = "update chatState set isTyping = ?, typingUserIds = ? where id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, isTyping ? 1 : 0);
        // A null typingUserIds list is passed to the converter, and a null result binds NULL.
        final String _tmp = __listLongToStringConverter.fromList(typingUserIds);
        if (_tmp == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, _tmp);
        }
        _stmt.bindLong(3, chatStateId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Shared by the one-row lookups with a single long parameter: returns the first row converted,
  // or null when the query finds none.
  private Object __getOneOnce(final String _sql, final long arg,
      final Continuation<? super ChatStateDto> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, arg);
        return _stmt.step() ? __entityStatementConverter_ChatStateDto(_stmt) : null;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // The statement ends with "in (": one placeholder per key and the closing bracket are added here.
  private Object __getAllOnce(final String _sqlStart, final List<Long> keys,
      final Continuation<? super List<ChatStateDto>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append(_sqlStart);
    // appendPlaceholders writes keys.size() comma-separated placeholders; for an empty list, the
    // text ends with 'in ()'.
    StringUtil.appendPlaceholders(_stringBuilder, keys.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : keys) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Every matching row is read, so the list can be shorter than keys but never holds a null.
        return __readAll(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Reads column 0 of the first row as a Long.
  private Object __getLongOnce(final String _sql, final long arg,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, arg);
        // The isNull check keeps a NULL column from coming back as 0, since getLong returns 0 for
        // NULL.
        if (_stmt.step() && !_stmt.isNull(0)) {
          return _stmt.getLong(0);
        }
        return null;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Runs a write whose single placeholder is the key; the statement text fixes which columns are
  // set.
  private Object __updateByKey(final String _sql, final long key,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, key);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Binds the value to the first placeholder and the key to the second, then runs the write.
  private Object __updateByLong(final String _sql, final long value, final long key,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, value);
        _stmt.bindLong(2, key);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Like __updateByLong for a text value; a null value binds NULL, which is how a null Duration
  // clears messageLifetime.
  private Object __updateByText(final String _sql, @Nullable final String value, final long key,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (value == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, value);
        }
        _stmt.bindLong(2, key);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Steps through every row and converts each one; with no rows, the list is empty, never null.
  private List<ChatStateDto> __readAll(@NonNull final SQLiteStatement _stmt) {
    final List<ChatStateDto> _result = new ArrayList<ChatStateDto>();
    while (_stmt.step()) {
      _result.add(__entityStatementConverter_ChatStateDto(_stmt));
    }
    return _result;
  }

  // Reads the current row of a "select *" into a ChatStateDto. An embedded part is null when all
  // of its columns are NULL.
  @NonNull
  private ChatStateDto __entityStatementConverter_ChatStateDto(@NonNull final SQLiteStatement statement) {
    // Column indexes are looked up by name on each call, so the converter works whatever column
    // order 'select *' returns; a missing column throws.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
    final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
    final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chatId");
    final int _columnIndexOfOpponentId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "opponentId");
    final int _columnIndexOfUnreadMessagesCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "unreadMessagesCount");
    final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
    final int _columnIndexOfPinned = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinned");
    final int _columnIndexOfUnreadChat = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "unreadChat");
    final int _columnIndexOfMentionIds = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mentionIds");
    final int _columnIndexOfHidden = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
    final int _columnIndexOfNotificationType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "notificationType");
    final int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "role");
    final int _columnIndexOfOpponentSeenId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "opponentSeenId");
    final int _columnIndexOfIsJoined = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isJoined");
    final int _columnIndexOfIsTyping = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isTyping");
    final int _columnIndexOfTypingUserIds = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "typingUserIds");
    final int _columnIndexOfHasFailedMessage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hasFailedMessage");
    final int _columnIndexOfLastMessagePinId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastMessagePinId");
    final int _columnIndexOfLastSeenMessagePinId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastSeenMessagePinId");
    final int _columnIndexOfNumberOfPinnedMessages = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "numberOfPinnedMessages");
    final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
    final int _columnIndexOfDeletedByUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deletedByUserId");
    final int _columnIndexOfTrackable = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trackable");
    final int _columnIndexOfMessageLifetime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messageLifetime");
    final int _columnIndexOfLastMessageInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastMessage_internalId");
    final int _columnIndexOfLastMessagePosition = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastMessage_position");
    final int _columnIndexOfLastMessageSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastMessage_senderId");
    final int _columnIndexOfLastMessageWeightInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastMessage_weightInUnread");
    final int _columnIndexOfLastMessageGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastMessage_globalChatId");
    final int _columnIndexOfLastMessageGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastMessage_globalMessageInChatId");
    final int _columnIndexOfDraftFormatting = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "draft_formatting");
    final int _columnIndexOfDraftMessage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "draft_message");
    final int _columnIndexOfClearHistoryOnlyForMe = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clearHistory_onlyForMe");
    final int _columnIndexOfClearHistoryMessageIdInChat = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clearHistory_lastClearedMessage_messageIdInChat");
    final int _columnIndexOfClearHistoryPosition = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clearHistory_lastClearedMessage_position");
    final int _columnIndexOfLastSeenMessageIdInChat = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastSeenMessage_messageIdInChat");
    final int _columnIndexOfLastSeenMessagePosition = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastSeenMessage_position");
    // id is a primitive long and is always present.
    final long _tmpInternalId = statement.getLong(_columnIndexOfId);
    // The type text goes through the local switch; an unknown text throws IllegalArgumentException
    // and fails the whole query.
    final ChatStateDto.Type _tmpType = __ChatStateDto_Type_stringToEnum(statement.getText(_columnIndexOfType));
    final Long _tmpChatId = statement.isNull(_columnIndexOfChatId) ? null : statement.getLong(_columnIndexOfChatId);
    final Long _tmpOpponentId = statement.isNull(_columnIndexOfOpponentId) ? null : statement.getLong(_columnIndexOfOpponentId);
    final Long _tmpUnreadMessagesCount = statement.isNull(_columnIndexOfUnreadMessagesCount) ? null : statement.getLong(_columnIndexOfUnreadMessagesCount);
    final Long _tmpDate = statement.isNull(_columnIndexOfDate) ? null : statement.getLong(_columnIndexOfDate);
    // pinned, and later numberOfPinnedMessages, are read as long and narrowed to int.
    final int _tmpPinned = (int) (statement.getLong(_columnIndexOfPinned));
    // Any non-zero value counts as true.
    final boolean _tmpUnreadChat = statement.getLong(_columnIndexOfUnreadChat) != 0;
    // A NULL mentionIds column is passed to the converter as null.
    final List<Long> _tmpUnreadMentionsGlobalMessageIds = __listLongToStringConverter.toList(statement.isNull(_columnIndexOfMentionIds) ? null : statement.getText(_columnIndexOfMentionIds));
    final boolean _tmpHidden = statement.getLong(_columnIndexOfHidden) != 0;
    final NotificationTypeDto _tmpNotificationType = __NotificationTypeDto_stringToEnum(statement.getText(_columnIndexOfNotificationType));
    // The role text goes through the converter's toType, the reverse of fromType on write.
    final GroupRoleDto _tmpRole = __enumGroupRoleToStringConverter.toType(statement.getText(_columnIndexOfRole));
    final long _tmpOpponentSeenId = statement.getLong(_columnIndexOfOpponentSeenId);
    final boolean _tmpIsJoined = statement.getLong(_columnIndexOfIsJoined) != 0;
    final boolean _tmpIsTyping = statement.getLong(_columnIndexOfIsTyping) != 0;
    final List<Long> _tmpTypingUserIds = __listLongToStringConverter.toList(statement.isNull(_columnIndexOfTypingUserIds) ? null : statement.getText(_columnIndexOfTypingUserIds));
    final boolean _tmpHasFailedMessage = statement.getLong(_columnIndexOfHasFailedMessage) != 0;
    final Long _tmpLastMessagePinId = statement.isNull(_columnIndexOfLastMessagePinId) ? null : statement.getLong(_columnIndexOfLastMessagePinId);
    final long _tmpLastSeenMessagePinId = statement.getLong(_columnIndexOfLastSeenMessagePinId);
    final int _tmpNumberOfPinnedMessages = (int) (statement.getLong(_columnIndexOfNumberOfPinnedMessages));
    final boolean _tmpDeleted = statement.getLong(_columnIndexOfDeleted) != 0;
    final Long _tmpDeletedByUserId = statement.isNull(_columnIndexOfDeletedByUserId) ? null : statement.getLong(_columnIndexOfDeletedByUserId);
    final boolean _tmpTrackable = statement.getLong(_columnIndexOfTrackable) != 0;
    final Duration _tmpMessageLifetime = __durationConverter.toDuration(statement.isNull(_columnIndexOfMessageLifetime) ? null : statement.getText(_columnIndexOfMessageLifetime));
    final LastMessageDto _tmpLastMessage;
    // lastMessage is null only when all six of its columns are NULL. If any one holds a value, a
    // LastMessageDto is built, and a NULL position or sender column then reads as 0.
    if (statement.isNull(_columnIndexOfLastMessageInternalId) && statement.isNull(_columnIndexOfLastMessagePosition)
        && statement.isNull(_columnIndexOfLastMessageSenderId) && statement.isNull(_columnIndexOfLastMessageWeightInUnread)
        && statement.isNull(_columnIndexOfLastMessageGlobalChatId) && statement.isNull(_columnIndexOfLastMessageGlobalMessageInChatId)) {
      _tmpLastMessage = null;
    } else {
      final GlobalMessageIdDto _tmpGlobalId;
      // The global id is null when both of its columns are NULL; otherwise both are read, and a
      // NULL one reads as 0.
      if (statement.isNull(_columnIndexOfLastMessageGlobalChatId) && statement.isNull(_columnIndexOfLastMessageGlobalMessageInChatId)) {
        _tmpGlobalId = null;
      } else {
        _tmpGlobalId = new GlobalMessageIdDto(statement.getLong(_columnIndexOfLastMessageGlobalChatId), statement.getLong(_columnIndexOfLastMessageGlobalMessageInChatId));
      }
      final Long _tmpLastMessageInternalId = statement.isNull(_columnIndexOfLastMessageInternalId) ? null : statement.getLong(_columnIndexOfLastMessageInternalId);
      // weightInUnread is narrowed from long to int.
      final Integer _tmpWeightInUnread = statement.isNull(_columnIndexOfLastMessageWeightInUnread) ? null : (int) (statement.getLong(_columnIndexOfLastMessageWeightInUnread));
      _tmpLastMessage = new LastMessageDto(_tmpGlobalId, _tmpLastMessageInternalId, statement.getLong(_columnIndexOfLastMessagePosition), statement.getLong(_columnIndexOfLastMessageSenderId), _tmpWeightInUnread);
    }
    final Draft _tmpDraft;
    // The draft is null only when both draft columns are NULL, matching what the adapters write
    // for a null draft.
    if (statement.isNull(_columnIndexOfDraftFormatting) && statement.isNull(_columnIndexOfDraftMessage)) {
      _tmpDraft = null;
    } else {
      final List<MessageFormattingDto> _tmpFormatting = __listMessageFormattingToJsonConverter.fromJson(statement.isNull(_columnIndexOfDraftFormatting) ? null : statement.getText(_columnIndexOfDraftFormatting));
      _tmpDraft = new Draft(_tmpFormatting, statement.isNull(_columnIndexOfDraftMessage) ? null : statement.getText(_columnIndexOfDraftMessage));
    }
    final ClearHistoryDto _tmpClearHistory;
    // clearHistory is null only when all three of its columns are NULL; otherwise onlyForMe is
    // true for any non-zero value.
    if (statement.isNull(_columnIndexOfClearHistoryOnlyForMe) && statement.isNull(_columnIndexOfClearHistoryMessageIdInChat)
        && statement.isNull(_columnIndexOfClearHistoryPosition)) {
      _tmpClearHistory = null;
    } else {
      final GlobalMessageIdWithPositionDto _tmpLastCleared = new GlobalMessageIdWithPositionDto(statement.getLong(_columnIndexOfClearHistoryMessageIdInChat), statement.getLong(_columnIndexOfClearHistoryPosition));
      _tmpClearHistory = new ClearHistoryDto(_tmpLastCleared, statement.getLong(_columnIndexOfClearHistoryOnlyForMe) != 0);
    }
    final GlobalMessageIdWithPositionDto _tmpLastSeenMessage;
    // lastSeenMessage is null only when both of its columns are NULL.
    if (statement.isNull(_columnIndexOfLastSeenMessageIdInChat) && statement.isNull(_columnIndexOfLastSeenMessagePosition)) {
      _tmpLastSeenMessage = null;
    } else {
      _tmpLastSeenMessage = new GlobalMessageIdWithPositionDto(statement.getLong(_columnIndexOfLastSeenMessageIdInChat), statement.getLong(_columnIndexOfLastSeenMessagePosition));
    }
    // The arguments follow the order of ChatStateDto's constructor, with the embedded parts last.
    return new ChatStateDto(_tmpInternalId, _tmpType, _tmpChatId, _tmpOpponentId, _tmpUnreadMessagesCount, _tmpDate, _tmpPinned, _tmpUnreadChat, _tmpUnreadMentionsGlobalMessageIds, _tmpHidden, _tmpNotificationType, _tmpRole, _tmpOpponentSeenId, _tmpIsJoined, _tmpIsTyping, _tmpTypingUserIds, _tmpHasFailedMessage, _tmpLastMessagePinId, _tmpLastSeenMessagePinId, _tmpNumberOfPinnedMessages, _tmpDeleted, _tmpDeletedByUserId, _tmpTrackable, _tmpMessageLifetime, _tmpLastMessage, _tmpDraft, _tmpClearHistory, _tmpLastSeenMessage);
  }

  // Maps each Type to its name. The default case is reached only by a constant not listed, so a
  // new Type needs a case here and in __ChatStateDto_Type_stringToEnum.
  private String __ChatStateDto_Type_enumToString(@NonNull final ChatStateDto.Type _value) {
    switch (_value) {
      case P2P:
      return "P2P";
      case GROUP:
      return "GROUP";
      case CHANNEL:
      return "CHANNEL";
      case COMMENTS:
      return "COMMENTS";
      case SAVED:
      return "SAVED";
      case SECRET_P2P:
      return "SECRET_P2P";
      case DRAFT_STATE:
      return "DRAFT_STATE";
      case LOADING_ERROR:
      return "LOADING_ERROR";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Maps stored text back to a Type; text outside these eight names throws.
  private ChatStateDto.Type __ChatStateDto_Type_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "P2P":
      return ChatStateDto.Type.P2P;
      case "GROUP":
      return ChatStateDto.Type.GROUP;
      case "CHANNEL":
      return ChatStateDto.Type.CHANNEL;
      case "COMMENTS":
      return ChatStateDto.Type.COMMENTS;
      case "SAVED":
      return ChatStateDto.Type.SAVED;
      case "SECRET_P2P":
      return ChatStateDto.Type.SECRET_P2P;
      case "DRAFT_STATE":
      return ChatStateDto.Type.DRAFT_STATE;
      case "LOADING_ERROR":
      return ChatStateDto.Type.LOADING_ERROR;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Stores the notification type by name, ON or OFF; any other constant throws.
  private String __NotificationTypeDto_enumToString(@NonNull final NotificationTypeDto _value) {
    switch (_value) {
      case ON:
      return "ON";
      case OFF:
      return "OFF";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The reverse mapping; any other stored text throws and fails the read.
  private NotificationTypeDto __NotificationTypeDto_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "ON":
      return NotificationTypeDto.ON;
      case "OFF":
      return NotificationTypeDto.OFF;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // No converter classes are needed from outside, because the four converters are created as
  // fields of this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
