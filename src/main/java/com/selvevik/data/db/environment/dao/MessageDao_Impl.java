package com.selvevik.data.db.environment.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import com.selvevik.data.db.common.converter.DurationConverter;
import com.selvevik.data.db.common.converter.ListMessageFormattingToJsonConverter;
import com.selvevik.data.db.common.converter.ListStringToJsonConverter;
import com.selvevik.data.db.environment.converter.EnumMessageStatusToStringConverter;
import com.selvevik.data.db.environment.converter.EnumMessageTypeToStringConverter;
import com.selvevik.data.db.environment.converter.ListLongToStringConverter;
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto;
import com.selvevik.data.db.environment.dto.message.MessageDto;
import com.selvevik.data.db.environment.dto.message.MessageForwardDto;
import com.selvevik.data.db.environment.dto.message.MessageIdsInfoDto;
import com.selvevik.data.db.environment.dto.message.SelectedBotButtonDto;
import com.selvevik.data.db.environment.dto.message.UpdateMessageDto;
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
import java.util.List;

import kotlin.coroutines.Continuation;
import androidx.room.util.SQLiteStatementUtil;
import com.selvevik.common.Duration;
import com.selvevik.data.db.common.dto.MessageFormattingDto;
import com.selvevik.data.db.environment.dto.message.system.CallType;
import com.selvevik.data.db.environment.dto.message.system.EndCallStatus;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.StringUtil;
import java.util.ArrayList;
import kotlinx.coroutines.flow.Flow;
import com.selvevik.data.db.environment.dto.message.MessageCommentsDto;
import java.util.Collections;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class MessageDao_Impl extends MessageDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert. Its query and bind() must stay in
  // step column for column.
  private final EntityInsertAdapter<MessageDto> __insertAdapterOfMessageDto;

  // Each converter is created once per DAO instance and shared by all binds on that instance.
  private final EnumMessageStatusToStringConverter __enumMessageStatusToStringConverter = new EnumMessageStatusToStringConverter();

  private final EnumMessageTypeToStringConverter __enumMessageTypeToStringConverter = new EnumMessageTypeToStringConverter();

  private final ListMessageFormattingToJsonConverter __listMessageFormattingToJsonConverter = new ListMessageFormattingToJsonConverter();

  private final DurationConverter __durationConverter = new DurationConverter();

  private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

  private final ListLongToStringConverter __listLongToStringConverter = new ListLongToStringConverter();

  public MessageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMessageDto = new EntityInsertAdapter<MessageDto>() {
      @Override
      protected String createQuery() {
        // Column order here is the binding contract: the Nth column takes placeholder N, so bind()
        // must use indices 1 to 72 in exactly this order. With OR REPLACE, a row that clashes on a
        // unique column is replaced rather than rejected. The nullif(?, 0) on internalId stores a
        // bound 0 as NULL, so an entity whose internalId is 0 is written with a NULL internalId
        // instead of a literal 0.
        return "INSERT OR REPLACE INTO `messages` (`chatStateId`,`senderId`,`date`,`position`,`status`,`type`,`replyMsgId`,`editDate`,`deleted`,`statusDelete`,`message`,`formatting`,`loadingError`,`internalId`,`canBeOutdated`,`commentsChatId`,`commentsChatStateId`,`commentsHasDraft`,`numberOfComments`,`senderChatItself`,`isFirstMessageInChat`,`skipped`,`lifetime`,`autoDeleteInitTimeInMillis`,`globalChatId`,`globalMessageInChatId`,`forward_date`,`forward_groupId`,`forward_groupMsgId`,`forward_groupName`,`forward_userId`,`system_argString`,`system_groupCall_callInitiatorId`,`system_groupCall_duration`,`system_groupCall_endCallReason`,`system_groupCall_endCallStatus`,`system_groupCall_callType`,`system_groupCallStart_callInitiatorId`,`system_groupCallStart_callType`,`system_groupCreate_name`,`system_groupCreate_userId`,`system_groupRename_name`,`system_groupRename_userId`,`system_groupClearAllHistory_dateInMillis`,`system_groupClearAllHistory_userId`,`system_messagePin_messageId`,`system_messagePin_pinId`,`system_messagePin_userId`,`system_messageDeleted_dateInMillis`,`system_messageDeleted_messageText`,`system_messageDeleted_userId`,`system_messageMultiPin_messageIds`,`system_messageMultiPin_userId`,`system_messageUnpin_messageId`,`system_messageUnpin_pinId`,`system_messageUnpin_userId`,`system_participantAdd_userId`,`system_participantAdd_users`,`system_participantJoin_userId`,`system_participantLeave_userId`,`system_participantRemove_userId`,`system_participantRemove_users`,`system_secretP2PCreated_initiatorId`,`system_secretP2PCreated_createdWithUser`,`system_screenshot_initiatorId`,`system_screenshot_fromDevice`,`system_workspaceMemberRemoved_userId`,`system_enableAutoDelete_initiatorId`,`system_enableAutoDelete_duration`,`system_disableAutoDelete_initiatorId`,`selectedButton_originalInternalMessageId`,`selectedButton_positionInMessage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final MessageDto entity) {
        statement.bindLong(1, entity.getChatStateId());
        statement.bindLong(2, entity.getSenderId());
        statement.bindLong(3, entity.getDate());
        statement.bindLong(4, entity.getPosition());
        // A null from the converter is stored as NULL, so the status column accepts a missing
        // status.
        final String _tmp = __enumMessageStatusToStringConverter.fromType(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        final String _tmp_1 = __enumMessageTypeToStringConverter.fromType(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1);
        }
        if (entity.getReplyMsgId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getReplyMsgId());
        }
        if (entity.getEditDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getEditDate());
        }
        // Booleans are stored as 1 for true and 0 for false. The same encoding is used for every
        // flag in this row.
        final int _tmp_2 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        // Unlike the other optional columns, statusDelete gets no null check and is always bound
        // as text.
        statement.bindText(10, __StatusDelete_enumToString(entity.getStatusDelete()));
        if (entity.getMessage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getMessage());
        }
        final String _tmp_3 = __listMessageFormattingToJsonConverter.toJson(entity.getFormatting());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_3);
        }
        final int _tmp_4 = entity.getLoadingError() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        // Bound as is. A value of 0 is turned into NULL by the nullif in the query.
        statement.bindLong(14, entity.getInternalId());
        final int _tmp_5 = entity.getCanBeOutdated() ? 1 : 0;
        statement.bindLong(15, _tmp_5);
        if (entity.getCommentsChatId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getCommentsChatId());
        }
        if (entity.getCommentsChatStateId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getCommentsChatStateId());
        }
        final int _tmp_6 = entity.getCommentsHasDraft() ? 1 : 0;
        statement.bindLong(18, _tmp_6);
        statement.bindLong(19, entity.getNumberOfComments());
        final int _tmp_7 = entity.getSenderChatItself() ? 1 : 0;
        statement.bindLong(20, _tmp_7);
        final int _tmp_8 = entity.isFirstMessageInChat() ? 1 : 0;
        statement.bindLong(21, _tmp_8);
        final int _tmp_9 = entity.getSkipped() ? 1 : 0;
        statement.bindLong(22, _tmp_9);
        // The lifetime Duration is stored as text produced by the converter. A null result is
        // stored as NULL.
        final String _tmp_10 = __durationConverter.toString(entity.getLifetime());
        if (_tmp_10 == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, _tmp_10);
        }
        if (entity.getAutoDeleteInitTimeInMillis() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getAutoDeleteInitTimeInMillis());
        }
        // The two global id columns are set or cleared together, so a stored row never has only
        // one half of the global id.
        final GlobalMessageIdDto _tmpGlobalId = entity.getGlobalId();
        if (_tmpGlobalId != null) {
          statement.bindLong(25, _tmpGlobalId.getChatId());
          statement.bindLong(26, _tmpGlobalId.getMessageInChatId());
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
        }
        // When the forward part is absent, all five forward columns are NULL. When it is present,
        // each field can still be NULL on its own.
        final MessageForwardDto _tmpForward = entity.getForward();
        if (_tmpForward != null) {
          if (_tmpForward.getDate() == null) {
            statement.bindNull(27);
          } else {
            statement.bindLong(27, _tmpForward.getDate());
          }
          if (_tmpForward.getGroupId() == null) {
            statement.bindNull(28);
          } else {
            statement.bindLong(28, _tmpForward.getGroupId());
          }
          if (_tmpForward.getGroupMsgId() == null) {
            statement.bindNull(29);
          } else {
            statement.bindLong(29, _tmpForward.getGroupMsgId());
          }
          if (_tmpForward.getGroupName() == null) {
            statement.bindNull(30);
          } else {
            statement.bindText(30, _tmpForward.getGroupName());
          }
          if (_tmpForward.getUserId() == null) {
            statement.bindNull(31);
          } else {
            statement.bindLong(31, _tmpForward.getUserId());
          }
        } else {
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
        // Each system sub-part below is checked independently. Any mix of them may be non-null,
        // and each fills only its own columns.
        final MessageSystemDto _tmpSystem = entity.getSystem();
        if (_tmpSystem != null) {
          // The argString list is stored as JSON text. A null from the converter becomes NULL.
          final String _tmp_11 = __listStringToJsonConverter.toJson(_tmpSystem.getArgString());
          if (_tmp_11 == null) {
            statement.bindNull(32);
          } else {
            statement.bindText(32, _tmp_11);
          }
          final MessageSystemCallDto _tmpGroupCall = _tmpSystem.getGroupCall();
          if (_tmpGroupCall != null) {
            // Initiator id and duration are bound as plain longs with no null check, so they must
            // be present whenever groupCall is.
            statement.bindLong(33, _tmpGroupCall.getCallInitiatorId());
            statement.bindLong(34, _tmpGroupCall.getDuration());
            if (_tmpGroupCall.getEndCallReason() == null) {
              statement.bindNull(35);
            } else {
              statement.bindText(35, _tmpGroupCall.getEndCallReason());
            }
            // End status and call type are bound as text with no null check whenever groupCall is
            // present.
            statement.bindText(36, __EndCallStatus_enumToString(_tmpGroupCall.getEndCallStatus()));
            statement.bindText(37, __CallType_enumToString(_tmpGroupCall.getCallType()));
          } else {
            statement.bindNull(33);
            statement.bindNull(34);
            statement.bindNull(35);
            statement.bindNull(36);
            statement.bindNull(37);
          }
          final MessageSystemCallStartDto _tmpGroupCallStart = _tmpSystem.getGroupCallStart();
          if (_tmpGroupCallStart != null) {
            statement.bindLong(38, _tmpGroupCallStart.getCallInitiatorId());
            statement.bindText(39, __CallType_enumToString(_tmpGroupCallStart.getCallType()));
          } else {
            statement.bindNull(38);
            statement.bindNull(39);
          }
          final MessageSystemCreateDto _tmpGroupCreate = _tmpSystem.getGroupCreate();
          if (_tmpGroupCreate != null) {
            if (_tmpGroupCreate.getName() == null) {
              statement.bindNull(40);
            } else {
              statement.bindText(40, _tmpGroupCreate.getName());
            }
            // The name may be NULL, but userId is always bound as a number when groupCreate is
            // present.
            statement.bindLong(41, _tmpGroupCreate.userId());
          } else {
            statement.bindNull(40);
            statement.bindNull(41);
          }
          final MessageSystemRenameDto _tmpGroupRename = _tmpSystem.getGroupRename();
          if (_tmpGroupRename != null) {
            if (_tmpGroupRename.getName() == null) {
              statement.bindNull(42);
            } else {
              statement.bindText(42, _tmpGroupRename.getName());
            }
            statement.bindLong(43, _tmpGroupRename.userId());
          } else {
            statement.bindNull(42);
            statement.bindNull(43);
          }
          final MessageSystemClearAllHistoryDto _tmpGroupClearAllHistory = _tmpSystem.getGroupClearAllHistory();
          if (_tmpGroupClearAllHistory != null) {
            statement.bindLong(44, _tmpGroupClearAllHistory.getDateInMillis());
            statement.bindLong(45, _tmpGroupClearAllHistory.userId());
          } else {
            statement.bindNull(44);
            statement.bindNull(45);
          }
          final MessageSystemPinDto _tmpMessagePin = _tmpSystem.getMessagePin();
          if (_tmpMessagePin != null) {
            if (_tmpMessagePin.getMessageId() == null) {
              statement.bindNull(46);
            } else {
              statement.bindLong(46, _tmpMessagePin.getMessageId());
            }
            if (_tmpMessagePin.getPinId() == null) {
              statement.bindNull(47);
            } else {
              statement.bindLong(47, _tmpMessagePin.getPinId());
            }
            statement.bindLong(48, _tmpMessagePin.userId());
          } else {
            statement.bindNull(46);
            statement.bindNull(47);
            statement.bindNull(48);
          }
          final MessageSystemDeletedDto _tmpMessageDeleted = _tmpSystem.getMessageDeleted();
          if (_tmpMessageDeleted != null) {
            statement.bindLong(49, _tmpMessageDeleted.getDateInMillis());
            if (_tmpMessageDeleted.getMessageText() == null) {
              statement.bindNull(50);
            } else {
              statement.bindText(50, _tmpMessageDeleted.getMessageText());
            }
            statement.bindLong(51, _tmpMessageDeleted.userId());
          } else {
            statement.bindNull(49);
            statement.bindNull(50);
            statement.bindNull(51);
          }
          final MessageSystemMultiPinDto _tmpMessageMultiPin = _tmpSystem.getMessageMultiPin();
          if (_tmpMessageMultiPin != null) {
            // The id list is stored as text through the list converter. A null result is stored as
            // NULL.
            final String _tmp_12 = __listLongToStringConverter.fromList(_tmpMessageMultiPin.getMessageIds());
            if (_tmp_12 == null) {
              statement.bindNull(52);
            } else {
              statement.bindText(52, _tmp_12);
            }
            statement.bindLong(53, _tmpMessageMultiPin.userId());
          } else {
            statement.bindNull(52);
            statement.bindNull(53);
          }
          final MessageSystemUnpinDto _tmpMessageSystemUnpin = _tmpSystem.getMessageSystemUnpin();
          if (_tmpMessageSystemUnpin != null) {
            if (_tmpMessageSystemUnpin.getMessageId() == null) {
              statement.bindNull(54);
            } else {
              statement.bindLong(54, _tmpMessageSystemUnpin.getMessageId());
            }
            if (_tmpMessageSystemUnpin.getPinId() == null) {
              statement.bindNull(55);
            } else {
              statement.bindLong(55, _tmpMessageSystemUnpin.getPinId());
            }
            statement.bindLong(56, _tmpMessageSystemUnpin.userId());
          } else {
            statement.bindNull(54);
            statement.bindNull(55);
            statement.bindNull(56);
          }
          final MessageSystemAddDto _tmpParticipantAdd = _tmpSystem.getParticipantAdd();
          if (_tmpParticipantAdd != null) {
            statement.bindLong(57, _tmpParticipantAdd.userId());
            // The added users list uses the same list-to-text encoding as the multi-pin message
            // ids.
            final String _tmp_13 = __listLongToStringConverter.fromList(_tmpParticipantAdd.getUsers());
            if (_tmp_13 == null) {
              statement.bindNull(58);
            } else {
              statement.bindText(58, _tmp_13);
            }
          } else {
            statement.bindNull(57);
            statement.bindNull(58);
          }
          final MessageSystemJoinDto _tmpParticipantJoin = _tmpSystem.getParticipantJoin();
          if (_tmpParticipantJoin != null) {
            statement.bindLong(59, _tmpParticipantJoin.userId());
          } else {
            statement.bindNull(59);
          }
          final MessageSystemLeaveDto _tmpParticipantLeave = _tmpSystem.getParticipantLeave();
          if (_tmpParticipantLeave != null) {
            statement.bindLong(60, _tmpParticipantLeave.userId());
          } else {
            statement.bindNull(60);
          }
          final MessageSystemRemoveDto _tmpParticipantRemove = _tmpSystem.getParticipantRemove();
          if (_tmpParticipantRemove != null) {
            statement.bindLong(61, _tmpParticipantRemove.userId());
            final String _tmp_14 = __listLongToStringConverter.fromList(_tmpParticipantRemove.getUsers());
            if (_tmp_14 == null) {
              statement.bindNull(62);
            } else {
              statement.bindText(62, _tmp_14);
            }
          } else {
            statement.bindNull(61);
            statement.bindNull(62);
          }
          final MessageSystemSecretP2PCreatedDto _tmpSecretP2PCreated = _tmpSystem.getSecretP2PCreated();
          if (_tmpSecretP2PCreated != null) {
            statement.bindLong(63, _tmpSecretP2PCreated.getInitiatorId());
            statement.bindLong(64, _tmpSecretP2PCreated.getCreatedWithUser());
          } else {
            statement.bindNull(63);
            statement.bindNull(64);
          }
          final MessageSystemScreenshotDto _tmpScreenshot = _tmpSystem.getScreenshot();
          if (_tmpScreenshot != null) {
            statement.bindLong(65, _tmpScreenshot.getInitiatorId());
            if (_tmpScreenshot.getFromDevice() == null) {
              statement.bindNull(66);
            } else {
              statement.bindText(66, _tmpScreenshot.getFromDevice());
            }
          } else {
            statement.bindNull(65);
            statement.bindNull(66);
          }
          final MessageSystemWorkspaceMemberRemovedDto _tmpWorkspaceMemberRemoved = _tmpSystem.getWorkspaceMemberRemoved();
          if (_tmpWorkspaceMemberRemoved != null) {
            statement.bindLong(67, _tmpWorkspaceMemberRemoved.getUserId());
          } else {
            statement.bindNull(67);
          }
          final MessageSystemEnableAutoDeleteDto _tmpEnableAutoDelete = _tmpSystem.getEnableAutoDelete();
          if (_tmpEnableAutoDelete != null) {
            statement.bindLong(68, _tmpEnableAutoDelete.getInitiatorId());
            // The auto-delete duration uses the same Duration converter as the message lifetime in
            // column 23.
            final String _tmp_15 = __durationConverter.toString(_tmpEnableAutoDelete.getDuration());
            if (_tmp_15 == null) {
              statement.bindNull(69);
            } else {
              statement.bindText(69, _tmp_15);
            }
          } else {
            statement.bindNull(68);
            statement.bindNull(69);
          }
          final MessageSystemDisableAutoDeleteDto _tmpDisableAutoDelete = _tmpSystem.getDisableAutoDelete();
          if (_tmpDisableAutoDelete != null) {
            statement.bindLong(70, _tmpDisableAutoDelete.getInitiatorId());
          } else {
            statement.bindNull(70);
          }
        } else {
          // With no system part, every system column from 32 to 70 is bound NULL. A column added
          // to any system group must also be listed here, or that index is left unbound in this
          // branch.
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
          statement.bindNull(46);
          statement.bindNull(47);
          statement.bindNull(48);
          statement.bindNull(49);
          statement.bindNull(50);
          statement.bindNull(51);
          statement.bindNull(52);
          statement.bindNull(53);
          statement.bindNull(54);
          statement.bindNull(55);
          statement.bindNull(56);
          statement.bindNull(57);
          statement.bindNull(58);
          statement.bindNull(59);
          statement.bindNull(60);
          statement.bindNull(61);
          statement.bindNull(62);
          statement.bindNull(63);
          statement.bindNull(64);
          statement.bindNull(65);
          statement.bindNull(66);
          statement.bindNull(67);
          statement.bindNull(68);
          statement.bindNull(69);
          statement.bindNull(70);
        }
        // The selected bot button columns are set or cleared as a pair, in the same way as the
        // global id.
        final SelectedBotButtonDto _tmpSelectedButton = entity.getSelectedBotButton();
        if (_tmpSelectedButton != null) {
          statement.bindLong(71, _tmpSelectedButton.getOriginalInternalMessageId());
          statement.bindLong(72, _tmpSelectedButton.getPositionInMessage());
        } else {
          statement.bindNull(71);
          statement.bindNull(72);
        }
      }
    };
  }

  @Override
  protected Object _insert(final MessageDto message, final Continuation<? super Long> $completion) {
    // The second and third arguments make this a write that runs inside a transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The returned id is the new rowid. With a zero internalId it is the value SQLite assigned
      // in place of the NULL.
      return __insertAdapterOfMessageDto.insertAndReturnId(_connection, message);
    }, $completion);
  }

  @Override
  public Object markMessageDeleted(final long internalMessageId, final long deleteInitiatorId,
      final Continuation<? super MessageDto> $completion) {
    // The inherited default body of markMessageDeleted runs inside one transaction, so its reads
    // and writes either all commit or all roll back.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return MessageDao_Impl.super.markMessageDeleted(internalMessageId,deleteInitiatorId,_cont);
    }, $completion);
  }

  @Override
  public Object saveMessages(final List<MessageDto> messages,
      final Continuation<? super MessageDao.SavedMessagesResult> $completion) {
    // The whole batch is saved in one transaction. A failure partway through leaves none of the
    // list's messages written by this call.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return MessageDao_Impl.super.saveMessages(messages,_cont);
    }, $completion);
  }

  @Override
  public Object updateMessage(final UpdateMessageDto message,
      final Continuation<? super MessageDto> $completion) {
    // The inherited update runs in a transaction, so its reads and writes are applied together or
    // not at all.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return MessageDao_Impl.super.updateMessage(message,_cont);
    }, $completion);
  }

  @Override
  public Object getMessagesIdsByGlobalIds(final List<GlobalMessageIdDto> ids,
      final Continuation<? super List<MessageIdsInfoDto>> $completion) {
    // The lookups for all ids run inside one transaction, so they see one consistent state of the
    // table.
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return MessageDao_Impl.super.getMessagesIdsByGlobalIds(ids,_cont);
    }, $completion);
  }

  @Override
  public Object getMaxPosition(final long chatStateId, final Continuation<? super Long> $completion) {
    // max() is an aggregate, so it yields one row even when chatStateId has no messages. In that
    // case the value is NULL.
    final String _sql = "\n        select max(position)\n        from messages\n        where chatStateId = ?\n    ";
    // A read-only query that is not wrapped in a transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatStateId);
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          // A NULL maximum is returned as null, not 0. Callers must treat null as "no messages in
          // this chat state" rather than as position 0.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (long) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closes the prepared statement even when binding or stepping throws.
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Reads a single message row by its internal id and maps its columns, including the embedded
   * forward, system and selected button data, into a MessageDto; returns null when no row matches.
   */
  @Override
  protected Object _getMessageOnce(final long internalMessageId, final Continuation<? super MessageDto> $completion) {
    // The internal id is bound as a parameter, not concatenated into the SQL text.
    final String _sql = "select * from messages where internalId = ?";
    // The block runs as a suspending read-only call (second argument true) outside a transaction
    // (third argument false). The result reaches the caller through $completion.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Bind indexes start at 1, matching the single placeholder.
        _stmt.bindLong(_argIndex, internalMessageId);
        // Columns are located by name, so the table's column order does not matter. If any listed
        // column is missing from the result, this throws before any row is read.
        final int _cursorIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _cursorIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfReplyMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replyMsgId");
        final int _cursorIndexOfEditDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "editDate");
        final int _cursorIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
        final int _cursorIndexOfStatusDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusDelete");
        final int _cursorIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _cursorIndexOfFormatting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formatting");
        final int _cursorIndexOfLoadingError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadingError");
        final int _cursorIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _cursorIndexOfCanBeOutdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canBeOutdated");
        final int _cursorIndexOfCommentsChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatId");
        final int _cursorIndexOfCommentsChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatStateId");
        final int _cursorIndexOfCommentsHasDraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsHasDraft");
        final int _cursorIndexOfNumberOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numberOfComments");
        final int _cursorIndexOfSenderChatItself = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderChatItself");
        final int _cursorIndexOfIsFirstMessageInChat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFirstMessageInChat");
        final int _cursorIndexOfSkipped = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped");
        final int _cursorIndexOfLifetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime");
        final int _cursorIndexOfAutoDeleteInitTimeInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoDeleteInitTimeInMillis");
        final int _cursorIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _cursorIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final int _cursorIndexOfForwardDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_date");
        final int _cursorIndexOfForwardGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupId");
        final int _cursorIndexOfForwardGroupMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupMsgId");
        final int _cursorIndexOfForwardGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupName");
        final int _cursorIndexOfForwardUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_userId");
        final int _cursorIndexOfSystemArgString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_argString");
        final int _cursorIndexOfSystemGroupCallCallInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callInitiatorId");
        final int _cursorIndexOfSystemGroupCallDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_duration");
        final int _cursorIndexOfSystemGroupCallEndCallReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallReason");
        final int _cursorIndexOfSystemGroupCallEndCallStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallStatus");
        final int _cursorIndexOfSystemGroupCallCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callType");
        final int _cursorIndexOfSystemGroupCallStartCallInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callInitiatorId");
        final int _cursorIndexOfSystemGroupCallStartCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callType");
        final int _cursorIndexOfSystemGroupCreateName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_name");
        final int _cursorIndexOfSystemGroupCreateUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_userId");
        final int _cursorIndexOfSystemGroupRenameName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_name");
        final int _cursorIndexOfSystemGroupRenameUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_userId");
        final int _cursorIndexOfSystemGroupClearAllHistoryDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_dateInMillis");
        final int _cursorIndexOfSystemGroupClearAllHistoryUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_userId");
        final int _cursorIndexOfSystemMessagePinMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_messageId");
        final int _cursorIndexOfSystemMessagePinPinId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_pinId");
        final int _cursorIndexOfSystemMessagePinUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_userId");
        final int _cursorIndexOfSystemMessageDeletedDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_dateInMillis");
        final int _cursorIndexOfSystemMessageDeletedMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_messageText");
        final int _cursorIndexOfSystemMessageDeletedUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_userId");
        final int _cursorIndexOfSystemMessageMultiPinMessageIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_messageIds");
        final int _cursorIndexOfSystemMessageMultiPinUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_userId");
        final int _cursorIndexOfSystemMessageUnpinMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_messageId");
        final int _cursorIndexOfSystemMessageUnpinPinId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_pinId");
        final int _cursorIndexOfSystemMessageUnpinUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_userId");
        final int _cursorIndexOfSystemParticipantAddUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_userId");
        final int _cursorIndexOfSystemParticipantAddUsers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_users");
        final int _cursorIndexOfSystemParticipantJoinUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantJoin_userId");
        final int _cursorIndexOfSystemParticipantLeaveUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantLeave_userId");
        final int _cursorIndexOfSystemParticipantRemoveUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_userId");
        final int _cursorIndexOfSystemParticipantRemoveUsers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_users");
        final int _cursorIndexOfSystemSecretP2PCreatedInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_initiatorId");
        final int _cursorIndexOfSystemSecretP2PCreatedCreatedWithUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_createdWithUser");
        final int _cursorIndexOfSystemScreenshotInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_initiatorId");
        final int _cursorIndexOfSystemScreenshotFromDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_fromDevice");
        final int _cursorIndexOfSystemWorkspaceMemberRemovedUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_workspaceMemberRemoved_userId");
        final int _cursorIndexOfSystemEnableAutoDeleteInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_initiatorId");
        final int _cursorIndexOfSystemEnableAutoDeleteDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_duration");
        final int _cursorIndexOfSystemDisableAutoDeleteInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_disableAutoDelete_initiatorId");
        final int _cursorIndexOfSelectedButtonOriginalInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_originalInternalMessageId");
        final int _cursorIndexOfSelectedButtonPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_positionInMessage");
        final MessageDto _result;
        // Only the first row is read. If the query returns no row, the method yields null instead
        // of throwing.
        if (_stmt.step()) {
          final Long _tmpGlobalMessageIdChatId;
          // The else branch runs when at least one of globalChatId and globalMessageInChatId is
          // set, and getLong on a NULL column yields 0. With globalChatId 5 and
          // globalMessageInChatId NULL, the result is GlobalMessageIdDto(5, 0), not an id with one
          // null part.
          if (_stmt.isNull(_cursorIndexOfGlobalChatId) && _stmt.isNull(_cursorIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageIdChatId = null;
          } else {
            _tmpGlobalMessageIdChatId = _stmt.getLong(_cursorIndexOfGlobalChatId);
          }
          final Long _tmpGlobalMessageIdId;
          // This uses the same two-column test as the chat id part, so the two parts are always
          // null together or non-null together.
          if (_stmt.isNull(_cursorIndexOfGlobalChatId) && _stmt.isNull(_cursorIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageIdId = null;
          } else {
            _tmpGlobalMessageIdId = _stmt.getLong(_cursorIndexOfGlobalMessageInChatId);
          }
          final GlobalMessageIdDto _tmpGlobalMessageId;
          // Because both parts share one test, this check is true exactly when both columns are
          // NULL, and the id object is absent only then.
          if (((_tmpGlobalMessageIdChatId == null) && (_tmpGlobalMessageIdId == null))) {
            _tmpGlobalMessageId = null;
          } else {
            _tmpGlobalMessageId = new com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto(_tmpGlobalMessageIdChatId,_tmpGlobalMessageIdId);
          }
          final long _tmpChatStateId;
          // Columns without a null check are read as primitive longs, so a NULL here reads as 0
          // rather than failing.
          _tmpChatStateId = _stmt.getLong(_cursorIndexOfChatStateId);
          final long _tmpSenderId;
          _tmpSenderId = _stmt.getLong(_cursorIndexOfSenderId);
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_cursorIndexOfDate);
          final long _tmpPosition;
          _tmpPosition = _stmt.getLong(_cursorIndexOfPosition);
          final MessageDto.Status _tmpStatus;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfStatus)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfStatus);
          }
          // A NULL status passes null to the converter, which decides the mapping; the type column
          // below works the same way.
          _tmpStatus = __enumMessageStatusToStringConverter.toType(_tmp);
          final MessageDto.Type _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfType);
          }
          _tmpType = __enumMessageTypeToStringConverter.toType(_tmp_1);
          final Long _tmpReplyMsgId;
          // The reply id is optional: NULL stays null rather than turning into 0, unlike the
          // primitive columns above.
          if (_stmt.isNull(_cursorIndexOfReplyMsgId)) {
            _tmpReplyMsgId = null;
          } else {
            _tmpReplyMsgId = _stmt.getLong(_cursorIndexOfReplyMsgId);
          }
          final Long _tmpEditDate;
          if (_stmt.isNull(_cursorIndexOfEditDate)) {
            _tmpEditDate = null;
          } else {
            _tmpEditDate = _stmt.getLong(_cursorIndexOfEditDate);
          }
          final boolean _tmpDeleted;
          final int _tmp_2;
          // Booleans are stored as integers, and any non-zero value means true, so 1 and -1 both
          // give true. The long is cast to int first, so only its low 32 bits take part in the
          // comparison.
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfDeleted));
          _tmpDeleted = _tmp_2 != 0;
          final MessageDto.StatusDelete _tmpStatusDelete;
          final String _tmp_3;
          // Unlike status and type, this column has no null branch, so it is treated as always
          // set. The raw text goes to __StatusDelete_stringToEnum.
          _tmp_3 = _stmt.getText(_cursorIndexOfStatusDelete);
          _tmpStatusDelete = __StatusDelete_stringToEnum(_tmp_3);
          final String _tmpMessage;
          if (_stmt.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.getText(_cursorIndexOfMessage);
          }
          final List<MessageFormattingDto> _tmpFormatting;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfFormatting)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfFormatting);
          }
          // Formatting is stored as JSON text, and a NULL column passes null to fromJson.
          _tmpFormatting = __listMessageFormattingToJsonConverter.fromJson(_tmp_4);
          final boolean _tmpLoadingError;
          final int _tmp_5;
          // This uses the same integer-to-boolean rule as deleted; a NULL column reads as 0 and so
          // as false.
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfLoadingError));
          _tmpLoadingError = _tmp_5 != 0;
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_cursorIndexOfInternalId);
          final boolean _tmpCanBeOutdated;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfCanBeOutdated));
          _tmpCanBeOutdated = _tmp_6 != 0;
          final Long _tmpCommentsChatId;
          if (_stmt.isNull(_cursorIndexOfCommentsChatId)) {
            _tmpCommentsChatId = null;
          } else {
            _tmpCommentsChatId = _stmt.getLong(_cursorIndexOfCommentsChatId);
          }
          final Long _tmpCommentsChatStateId;
          if (_stmt.isNull(_cursorIndexOfCommentsChatStateId)) {
            _tmpCommentsChatStateId = null;
          } else {
            _tmpCommentsChatStateId = _stmt.getLong(_cursorIndexOfCommentsChatStateId);
          }
          final boolean _tmpCommentsHasDraft;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfCommentsHasDraft));
          _tmpCommentsHasDraft = _tmp_7 != 0;
          final long _tmpNumberOfComments;
          _tmpNumberOfComments = _stmt.getLong(_cursorIndexOfNumberOfComments);
          final boolean _tmpSenderChatItself;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfSenderChatItself));
          _tmpSenderChatItself = _tmp_8 != 0;
          final boolean _tmpIsFirstMessageInChat;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfIsFirstMessageInChat));
          _tmpIsFirstMessageInChat = _tmp_9 != 0;
          final boolean _tmpSkipped;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfSkipped));
          _tmpSkipped = _tmp_10 != 0;
          final Duration _tmpLifetime;
          final String _tmp_11;
          if (_stmt.isNull(_cursorIndexOfLifetime)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_cursorIndexOfLifetime);
          }
          // Lifetime is stored as text and turned into a Duration by DurationConverter; NULL
          // passes through as null.
          _tmpLifetime = __durationConverter.toDuration(_tmp_11);
          final Long _tmpAutoDeleteInitTimeInMillis;
          if (_stmt.isNull(_cursorIndexOfAutoDeleteInitTimeInMillis)) {
            _tmpAutoDeleteInitTimeInMillis = null;
          } else {
            _tmpAutoDeleteInitTimeInMillis = _stmt.getLong(_cursorIndexOfAutoDeleteInitTimeInMillis);
          }
          MessageForwardDto _tmpForward;
          final boolean _tmp_12;
          // The forward object is null only when all five forward columns are NULL. If any one is
          // set, the object is built and each other field stays null on its own, since every
          // forward field has its own null check.
          _tmp_12 = _stmt.isNull(_cursorIndexOfForwardDate) && _stmt.isNull(_cursorIndexOfForwardGroupId) && _stmt.isNull(_cursorIndexOfForwardGroupMsgId) && _stmt.isNull(_cursorIndexOfForwardGroupName) && _stmt.isNull(_cursorIndexOfForwardUserId);
          if (_tmp_12) {
            _tmpForward = null;
          } else {
            final Long _tmpForwardDate;
            if (_stmt.isNull(_cursorIndexOfForwardDate)) {
              _tmpForwardDate = null;
            } else {
              _tmpForwardDate = _stmt.getLong(_cursorIndexOfForwardDate);
            }
            final Long _tmpForwardGroupId;
            if (_stmt.isNull(_cursorIndexOfForwardGroupId)) {
              _tmpForwardGroupId = null;
            } else {
              _tmpForwardGroupId = _stmt.getLong(_cursorIndexOfForwardGroupId);
            }
            final Long _tmpForwardGroupMsgId;
            if (_stmt.isNull(_cursorIndexOfForwardGroupMsgId)) {
              _tmpForwardGroupMsgId = null;
            } else {
              _tmpForwardGroupMsgId = _stmt.getLong(_cursorIndexOfForwardGroupMsgId);
            }
            final String _tmpForwardGroupName;
            if (_stmt.isNull(_cursorIndexOfForwardGroupName)) {
              _tmpForwardGroupName = null;
            } else {
              _tmpForwardGroupName = _stmt.getText(_cursorIndexOfForwardGroupName);
            }
            final Long _tmpForwardUserId;
            if (_stmt.isNull(_cursorIndexOfForwardUserId)) {
              _tmpForwardUserId = null;
            } else {
              _tmpForwardUserId = _stmt.getLong(_cursorIndexOfForwardUserId);
            }
            _tmpForward = new com.selvevik.data.db.environment.dto.message.MessageForwardDto(_tmpForwardDate,_tmpForwardGroupId,_tmpForwardGroupMsgId,_tmpForwardGroupName,_tmpForwardUserId);
          }
          MessageSystemDto _tmpSystem;
          final boolean _tmp_13;
          // The system object is null only when every one of its 39 columns is NULL. One non-null
          // column, even system_argString alone, produces a MessageSystemDto whose sub-objects may
          // all be null. A column added to any nested system object has to join this test, or a
          // row holding only that column would read as having no system data.
          _tmp_13 = _stmt.isNull(_cursorIndexOfSystemArgString) && _stmt.isNull(_cursorIndexOfSystemGroupCallCallInitiatorId) && _stmt.isNull(_cursorIndexOfSystemGroupCallDuration) && _stmt.isNull(_cursorIndexOfSystemGroupCallEndCallReason) && _stmt.isNull(_cursorIndexOfSystemGroupCallEndCallStatus) && _stmt.isNull(_cursorIndexOfSystemGroupCallCallType) && _stmt.isNull(_cursorIndexOfSystemGroupCallStartCallInitiatorId) && _stmt.isNull(_cursorIndexOfSystemGroupCallStartCallType) && _stmt.isNull(_cursorIndexOfSystemGroupCreateName) && _stmt.isNull(_cursorIndexOfSystemGroupCreateUserId) && _stmt.isNull(_cursorIndexOfSystemGroupRenameName) && _stmt.isNull(_cursorIndexOfSystemGroupRenameUserId) && _stmt.isNull(_cursorIndexOfSystemGroupClearAllHistoryDateInMillis) && _stmt.isNull(_cursorIndexOfSystemGroupClearAllHistoryUserId) && _stmt.isNull(_cursorIndexOfSystemMessagePinMessageId) && _stmt.isNull(_cursorIndexOfSystemMessagePinPinId) && _stmt.isNull(_cursorIndexOfSystemMessagePinUserId) && _stmt.isNull(_cursorIndexOfSystemMessageDeletedDateInMillis) && _stmt.isNull(_cursorIndexOfSystemMessageDeletedMessageText) && _stmt.isNull(_cursorIndexOfSystemMessageDeletedUserId) && _stmt.isNull(_cursorIndexOfSystemMessageMultiPinMessageIds) && _stmt.isNull(_cursorIndexOfSystemMessageMultiPinUserId) && _stmt.isNull(_cursorIndexOfSystemMessageUnpinMessageId) && _stmt.isNull(_cursorIndexOfSystemMessageUnpinPinId) && _stmt.isNull(_cursorIndexOfSystemMessageUnpinUserId) && _stmt.isNull(_cursorIndexOfSystemParticipantAddUserId) && _stmt.isNull(_cursorIndexOfSystemParticipantAddUsers) && _stmt.isNull(_cursorIndexOfSystemParticipantJoinUserId) && _stmt.isNull(_cursorIndexOfSystemParticipantLeaveUserId) && _stmt.isNull(_cursorIndexOfSystemParticipantRemoveUserId) && _stmt.isNull(_cursorIndexOfSystemParticipantRemoveUsers) && _stmt.isNull(_cursorIndexOfSystemSecretP2PCreatedInitiatorId) && _stmt.isNull(_cursorIndexOfSystemSecretP2PCreatedCreatedWithUser) && _stmt.isNull(_cursorIndexOfSystemScreenshotInitiatorId) && _stmt.isNull(_cursorIndexOfSystemScreenshotFromDevice) && _stmt.isNull(_cursorIndexOfSystemWorkspaceMemberRemovedUserId) && _stmt.isNull(_cursorIndexOfSystemEnableAutoDeleteInitiatorId) && _stmt.isNull(_cursorIndexOfSystemEnableAutoDeleteDuration) && _stmt.isNull(_cursorIndexOfSystemDisableAutoDeleteInitiatorId);
          if (_tmp_13) {
            _tmpSystem = null;
          } else {
            final List<String> _tmpArgString;
            final String _tmp_14;
            if (_stmt.isNull(_cursorIndexOfSystemArgString)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _stmt.getText(_cursorIndexOfSystemArgString);
            }
            // System arguments are a JSON text list. A NULL column passes null to fromJson even
            // when other system columns are set.
            _tmpArgString = __listStringToJsonConverter.fromJson(_tmp_14);
            MessageSystemCallDto _tmpGroupCall;
            final boolean _tmp_15;
            // The call object exists when any of its five columns is non-null. The initiator id
            // and duration are read as primitive longs, so a NULL there becomes 0 once another
            // call column is set.
            _tmp_15 = _stmt.isNull(_cursorIndexOfSystemGroupCallCallInitiatorId) && _stmt.isNull(_cursorIndexOfSystemGroupCallDuration) && _stmt.isNull(_cursorIndexOfSystemGroupCallEndCallReason) && _stmt.isNull(_cursorIndexOfSystemGroupCallEndCallStatus) && _stmt.isNull(_cursorIndexOfSystemGroupCallCallType);
            if (_tmp_15) {
              _tmpGroupCall = null;
            } else {
              final long _tmpCallInitiatorId;
              _tmpCallInitiatorId = _stmt.getLong(_cursorIndexOfSystemGroupCallCallInitiatorId);
              final long _tmpDuration;
              _tmpDuration = _stmt.getLong(_cursorIndexOfSystemGroupCallDuration);
              final String _tmpEndCallReason;
              if (_stmt.isNull(_cursorIndexOfSystemGroupCallEndCallReason)) {
                _tmpEndCallReason = null;
              } else {
                _tmpEndCallReason = _stmt.getText(_cursorIndexOfSystemGroupCallEndCallReason);
              }
              final EndCallStatus _tmpEndCallStatus;
              final String _tmp_16;
              // This column is read with no null check, unlike the reason column above, so it is
              // treated as always set whenever the call object exists. The raw text goes straight
              // to __EndCallStatus_stringToEnum.
              _tmp_16 = _stmt.getText(_cursorIndexOfSystemGroupCallEndCallStatus);
              _tmpEndCallStatus = __EndCallStatus_stringToEnum(_tmp_16);
              final CallType _tmpCallType;
              final String _tmp_17;
              // The call type follows the same rule: it has no null branch before
              // __CallType_stringToEnum.
              _tmp_17 = _stmt.getText(_cursorIndexOfSystemGroupCallCallType);
              _tmpCallType = __CallType_stringToEnum(_tmp_17);
              _tmpGroupCall = new com.selvevik.data.db.environment.dto.message.system.MessageSystemCallDto(_tmpCallInitiatorId,_tmpDuration,_tmpEndCallReason,_tmpEndCallStatus,_tmpCallType);
            }
            MessageSystemCallStartDto _tmpGroupCallStart;
            final boolean _tmp_18;
            // The object is present when either the initiator or the type column is set. A NULL
            // initiator then reads as 0, and the type text goes to __CallType_stringToEnum
            // unchecked.
            _tmp_18 = _stmt.isNull(_cursorIndexOfSystemGroupCallStartCallInitiatorId) && _stmt.isNull(_cursorIndexOfSystemGroupCallStartCallType);
            if (_tmp_18) {
              _tmpGroupCallStart = null;
            } else {
              final long _tmpCallInitiatorId_1;
              _tmpCallInitiatorId_1 = _stmt.getLong(_cursorIndexOfSystemGroupCallStartCallInitiatorId);
              final CallType _tmpCallType_1;
              final String _tmp_19;
              _tmp_19 = _stmt.getText(_cursorIndexOfSystemGroupCallStartCallType);
              _tmpCallType_1 = __CallType_stringToEnum(_tmp_19);
              _tmpGroupCallStart = new com.selvevik.data.db.environment.dto.message.system.MessageSystemCallStartDto(_tmpCallInitiatorId_1,_tmpCallType_1);
            }
            MessageSystemCreateDto _tmpGroupCreate;
            final boolean _tmp_20;
            // Either column decides presence. The name may stay null, but userId is a primitive,
            // so a row with only a name gives userId 0.
            _tmp_20 = _stmt.isNull(_cursorIndexOfSystemGroupCreateName) && _stmt.isNull(_cursorIndexOfSystemGroupCreateUserId);
            if (_tmp_20) {
              _tmpGroupCreate = null;
            } else {
              final String _tmpName;
              if (_stmt.isNull(_cursorIndexOfSystemGroupCreateName)) {
                _tmpName = null;
              } else {
                _tmpName = _stmt.getText(_cursorIndexOfSystemGroupCreateName);
              }
              final long _tmpUserId;
              _tmpUserId = _stmt.getLong(_cursorIndexOfSystemGroupCreateUserId);
              _tmpGroupCreate = new com.selvevik.data.db.environment.dto.message.system.MessageSystemCreateDto(_tmpName,_tmpUserId);
            }
            MessageSystemRenameDto _tmpGroupRename;
            final boolean _tmp_21;
            // The same rule as group creation applies: the name may be null, and a NULL userId
            // reads as 0.
            _tmp_21 = _stmt.isNull(_cursorIndexOfSystemGroupRenameName) && _stmt.isNull(_cursorIndexOfSystemGroupRenameUserId);
            if (_tmp_21) {
              _tmpGroupRename = null;
            } else {
              final String _tmpName_1;
              if (_stmt.isNull(_cursorIndexOfSystemGroupRenameName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _stmt.getText(_cursorIndexOfSystemGroupRenameName);
              }
              final long _tmpUserId_1;
              _tmpUserId_1 = _stmt.getLong(_cursorIndexOfSystemGroupRenameUserId);
              _tmpGroupRename = new com.selvevik.data.db.environment.dto.message.system.MessageSystemRenameDto(_tmpName_1,_tmpUserId_1);
            }
            MessageSystemClearAllHistoryDto _tmpGroupClearAllHistory;
            final boolean _tmp_22;
            // Both fields are primitives, so with only one column set the other reads as 0.
            _tmp_22 = _stmt.isNull(_cursorIndexOfSystemGroupClearAllHistoryDateInMillis) && _stmt.isNull(_cursorIndexOfSystemGroupClearAllHistoryUserId);
            if (_tmp_22) {
              _tmpGroupClearAllHistory = null;
            } else {
              final long _tmpDateInMillis;
              _tmpDateInMillis = _stmt.getLong(_cursorIndexOfSystemGroupClearAllHistoryDateInMillis);
              final long _tmpUserId_2;
              _tmpUserId_2 = _stmt.getLong(_cursorIndexOfSystemGroupClearAllHistoryUserId);
              _tmpGroupClearAllHistory = new com.selvevik.data.db.environment.dto.message.system.MessageSystemClearAllHistoryDto(_tmpDateInMillis,_tmpUserId_2);
            }
            MessageSystemPinDto _tmpMessagePin;
            final boolean _tmp_23;
            // The message id and pin id stay nullable; only the user id falls back to 0 when NULL.
            _tmp_23 = _stmt.isNull(_cursorIndexOfSystemMessagePinMessageId) && _stmt.isNull(_cursorIndexOfSystemMessagePinPinId) && _stmt.isNull(_cursorIndexOfSystemMessagePinUserId);
            if (_tmp_23) {
              _tmpMessagePin = null;
            } else {
              final Long _tmpMessageId;
              if (_stmt.isNull(_cursorIndexOfSystemMessagePinMessageId)) {
                _tmpMessageId = null;
              } else {
                _tmpMessageId = _stmt.getLong(_cursorIndexOfSystemMessagePinMessageId);
              }
              final Long _tmpPinId;
              if (_stmt.isNull(_cursorIndexOfSystemMessagePinPinId)) {
                _tmpPinId = null;
              } else {
                _tmpPinId = _stmt.getLong(_cursorIndexOfSystemMessagePinPinId);
              }
              final long _tmpUserId_3;
              _tmpUserId_3 = _stmt.getLong(_cursorIndexOfSystemMessagePinUserId);
              _tmpMessagePin = new com.selvevik.data.db.environment.dto.message.system.MessageSystemPinDto(_tmpMessageId,_tmpPinId,_tmpUserId_3);
            }
            MessageSystemDeletedDto _tmpMessageDeleted;
            final boolean _tmp_24;
            // The date and user id fall back to 0 when NULL, while the deleted message text may
            // stay null.
            _tmp_24 = _stmt.isNull(_cursorIndexOfSystemMessageDeletedDateInMillis) && _stmt.isNull(_cursorIndexOfSystemMessageDeletedMessageText) && _stmt.isNull(_cursorIndexOfSystemMessageDeletedUserId);
            if (_tmp_24) {
              _tmpMessageDeleted = null;
            } else {
              final long _tmpDateInMillis_1;
              _tmpDateInMillis_1 = _stmt.getLong(_cursorIndexOfSystemMessageDeletedDateInMillis);
              final String _tmpMessageText;
              if (_stmt.isNull(_cursorIndexOfSystemMessageDeletedMessageText)) {
                _tmpMessageText = null;
              } else {
                _tmpMessageText = _stmt.getText(_cursorIndexOfSystemMessageDeletedMessageText);
              }
              final long _tmpUserId_4;
              _tmpUserId_4 = _stmt.getLong(_cursorIndexOfSystemMessageDeletedUserId);
              _tmpMessageDeleted = new com.selvevik.data.db.environment.dto.message.system.MessageSystemDeletedDto(_tmpDateInMillis_1,_tmpMessageText,_tmpUserId_4);
            }
            MessageSystemMultiPinDto _tmpMessageMultiPin;
            final boolean _tmp_25;
            // The id list is kept as text in one column and split by ListLongToStringConverter. A
            // NULL column still passes null to toList, and the result is stored as returned.
            _tmp_25 = _stmt.isNull(_cursorIndexOfSystemMessageMultiPinMessageIds) && _stmt.isNull(_cursorIndexOfSystemMessageMultiPinUserId);
            if (_tmp_25) {
              _tmpMessageMultiPin = null;
            } else {
              final List<Long> _tmpMessageIds;
              final String _tmp_26;
              if (_stmt.isNull(_cursorIndexOfSystemMessageMultiPinMessageIds)) {
                _tmp_26 = null;
              } else {
                _tmp_26 = _stmt.getText(_cursorIndexOfSystemMessageMultiPinMessageIds);
              }
              _tmpMessageIds = __listLongToStringConverter.toList(_tmp_26);
              final long _tmpUserId_5;
              _tmpUserId_5 = _stmt.getLong(_cursorIndexOfSystemMessageMultiPinUserId);
              _tmpMessageMultiPin = new com.selvevik.data.db.environment.dto.message.system.MessageSystemMultiPinDto(_tmpMessageIds,_tmpUserId_5);
            }
            MessageSystemUnpinDto _tmpMessageUnpin;
            final boolean _tmp_27;
            // This follows the same nullable pattern as the pin object: message id and pin id may
            // be null, and user id reads 0 when NULL.
            _tmp_27 = _stmt.isNull(_cursorIndexOfSystemMessageUnpinMessageId) && _stmt.isNull(_cursorIndexOfSystemMessageUnpinPinId) && _stmt.isNull(_cursorIndexOfSystemMessageUnpinUserId);
            if (_tmp_27) {
              _tmpMessageUnpin = null;
            } else {
              final Long _tmpMessageId_1;
              if (_stmt.isNull(_cursorIndexOfSystemMessageUnpinMessageId)) {
                _tmpMessageId_1 = null;
              } else {
                _tmpMessageId_1 = _stmt.getLong(_cursorIndexOfSystemMessageUnpinMessageId);
              }
              final Long _tmpPinId_1;
              if (_stmt.isNull(_cursorIndexOfSystemMessageUnpinPinId)) {
                _tmpPinId_1 = null;
              } else {
                _tmpPinId_1 = _stmt.getLong(_cursorIndexOfSystemMessageUnpinPinId);
              }
              final long _tmpUserId_6;
              _tmpUserId_6 = _stmt.getLong(_cursorIndexOfSystemMessageUnpinUserId);
              _tmpMessageUnpin = new com.selvevik.data.db.environment.dto.message.system.MessageSystemUnpinDto(_tmpMessageId_1,_tmpPinId_1,_tmpUserId_6);
            }
            MessageSystemAddDto _tmpParticipantAdd;
            final boolean _tmp_28;
            // The users list comes from text through ListLongToStringConverter. The adder id is
            // primitive and reads 0 when NULL.
            _tmp_28 = _stmt.isNull(_cursorIndexOfSystemParticipantAddUserId) && _stmt.isNull(_cursorIndexOfSystemParticipantAddUsers);
            if (_tmp_28) {
              _tmpParticipantAdd = null;
            } else {
              final long _tmpUserId_7;
              _tmpUserId_7 = _stmt.getLong(_cursorIndexOfSystemParticipantAddUserId);
              final List<Long> _tmpUsers;
              final String _tmp_29;
              if (_stmt.isNull(_cursorIndexOfSystemParticipantAddUsers)) {
                _tmp_29 = null;
              } else {
                _tmp_29 = _stmt.getText(_cursorIndexOfSystemParticipantAddUsers);
              }
              _tmpUsers = __listLongToStringConverter.toList(_tmp_29);
              _tmpParticipantAdd = new com.selvevik.data.db.environment.dto.message.system.MessageSystemAddDto(_tmpUserId_7,_tmpUsers);
            }
            MessageSystemJoinDto _tmpParticipantJoin;
            final boolean _tmp_30;
            // One column alone decides presence, so there is no partial case here.
            _tmp_30 = _stmt.isNull(_cursorIndexOfSystemParticipantJoinUserId);
            if (_tmp_30) {
              _tmpParticipantJoin = null;
            } else {
              final long _tmpUserId_8;
              _tmpUserId_8 = _stmt.getLong(_cursorIndexOfSystemParticipantJoinUserId);
              _tmpParticipantJoin = new com.selvevik.data.db.environment.dto.message.system.MessageSystemJoinDto(_tmpUserId_8);
            }
            MessageSystemLeaveDto _tmpParticipantLeave;
            final boolean _tmp_31;
            _tmp_31 = _stmt.isNull(_cursorIndexOfSystemParticipantLeaveUserId);
            if (_tmp_31) {
              _tmpParticipantLeave = null;
            } else {
              final long _tmpUserId_9;
              _tmpUserId_9 = _stmt.getLong(_cursorIndexOfSystemParticipantLeaveUserId);
              _tmpParticipantLeave = new com.selvevik.data.db.environment.dto.message.system.MessageSystemLeaveDto(_tmpUserId_9);
            }
            MessageSystemRemoveDto _tmpParticipantRemove;
            final boolean _tmp_32;
            // This has the same layout as the add object: a primitive remover id plus a
            // text-encoded id list.
            _tmp_32 = _stmt.isNull(_cursorIndexOfSystemParticipantRemoveUserId) && _stmt.isNull(_cursorIndexOfSystemParticipantRemoveUsers);
            if (_tmp_32) {
              _tmpParticipantRemove = null;
            } else {
              final long _tmpUserId_10;
              _tmpUserId_10 = _stmt.getLong(_cursorIndexOfSystemParticipantRemoveUserId);
              final List<Long> _tmpUsers_1;
              final String _tmp_33;
              if (_stmt.isNull(_cursorIndexOfSystemParticipantRemoveUsers)) {
                _tmp_33 = null;
              } else {
                _tmp_33 = _stmt.getText(_cursorIndexOfSystemParticipantRemoveUsers);
              }
              _tmpUsers_1 = __listLongToStringConverter.toList(_tmp_33);
              _tmpParticipantRemove = new com.selvevik.data.db.environment.dto.message.system.MessageSystemRemoveDto(_tmpUserId_10,_tmpUsers_1);
            }
            MessageSystemSecretP2PCreatedDto _tmpSecretP2PCreated;
            final boolean _tmp_34;
            // Both ids are primitives, so whichever column is NULL reads as 0.
            _tmp_34 = _stmt.isNull(_cursorIndexOfSystemSecretP2PCreatedInitiatorId) && _stmt.isNull(_cursorIndexOfSystemSecretP2PCreatedCreatedWithUser);
            if (_tmp_34) {
              _tmpSecretP2PCreated = null;
            } else {
              final long _tmpInitiatorId;
              _tmpInitiatorId = _stmt.getLong(_cursorIndexOfSystemSecretP2PCreatedInitiatorId);
              final long _tmpCreatedWithUser;
              _tmpCreatedWithUser = _stmt.getLong(_cursorIndexOfSystemSecretP2PCreatedCreatedWithUser);
              _tmpSecretP2PCreated = new com.selvevik.data.db.environment.dto.message.system.MessageSystemSecretP2PCreatedDto(_tmpInitiatorId,_tmpCreatedWithUser);
            }
            MessageSystemScreenshotDto _tmpScreenshot;
            final boolean _tmp_35;
            // The initiator id reads 0 when NULL; the device text may stay null.
            _tmp_35 = _stmt.isNull(_cursorIndexOfSystemScreenshotInitiatorId) && _stmt.isNull(_cursorIndexOfSystemScreenshotFromDevice);
            if (_tmp_35) {
              _tmpScreenshot = null;
            } else {
              final long _tmpInitiatorId_1;
              _tmpInitiatorId_1 = _stmt.getLong(_cursorIndexOfSystemScreenshotInitiatorId);
              final String _tmpFromDevice;
              if (_stmt.isNull(_cursorIndexOfSystemScreenshotFromDevice)) {
                _tmpFromDevice = null;
              } else {
                _tmpFromDevice = _stmt.getText(_cursorIndexOfSystemScreenshotFromDevice);
              }
              _tmpScreenshot = new com.selvevik.data.db.environment.dto.message.system.MessageSystemScreenshotDto(_tmpInitiatorId_1,_tmpFromDevice);
            }
            MessageSystemWorkspaceMemberRemovedDto _tmpWorkspaceMemberRemoved;
            final boolean _tmp_36;
            _tmp_36 = _stmt.isNull(_cursorIndexOfSystemWorkspaceMemberRemovedUserId);
            if (_tmp_36) {
              _tmpWorkspaceMemberRemoved = null;
            } else {
              final long _tmpUserId_11;
              _tmpUserId_11 = _stmt.getLong(_cursorIndexOfSystemWorkspaceMemberRemovedUserId);
              _tmpWorkspaceMemberRemoved = new com.selvevik.data.db.environment.dto.message.system.MessageSystemWorkspaceMemberRemovedDto(_tmpUserId_11);
            }
            MessageSystemEnableAutoDeleteDto _tmpEnableAutoDelete;
            final boolean _tmp_37;
            // The duration is stored as text and goes through the same DurationConverter as the
            // lifetime column. The initiator id reads 0 when NULL.
            _tmp_37 = _stmt.isNull(_cursorIndexOfSystemEnableAutoDeleteInitiatorId) && _stmt.isNull(_cursorIndexOfSystemEnableAutoDeleteDuration);
            if (_tmp_37) {
              _tmpEnableAutoDelete = null;
            } else {
              final long _tmpInitiatorId_2;
              _tmpInitiatorId_2 = _stmt.getLong(_cursorIndexOfSystemEnableAutoDeleteInitiatorId);
              final Duration _tmpDuration_1;
              final String _tmp_38;
              if (_stmt.isNull(_cursorIndexOfSystemEnableAutoDeleteDuration)) {
                _tmp_38 = null;
              } else {
                _tmp_38 = _stmt.getText(_cursorIndexOfSystemEnableAutoDeleteDuration);
              }
              _tmpDuration_1 = __durationConverter.toDuration(_tmp_38);
              _tmpEnableAutoDelete = new com.selvevik.data.db.environment.dto.message.system.MessageSystemEnableAutoDeleteDto(_tmpInitiatorId_2,_tmpDuration_1);
            }
            MessageSystemDisableAutoDeleteDto _tmpDisableAutoDelete;
            final boolean _tmp_39;
            // A single column decides presence, as with join and leave.
            _tmp_39 = _stmt.isNull(_cursorIndexOfSystemDisableAutoDeleteInitiatorId);
            if (_tmp_39) {
              _tmpDisableAutoDelete = null;
            } else {
              final long _tmpInitiatorId_3;
              _tmpInitiatorId_3 = _stmt.getLong(_cursorIndexOfSystemDisableAutoDeleteInitiatorId);
              _tmpDisableAutoDelete = new com.selvevik.data.db.environment.dto.message.system.MessageSystemDisableAutoDeleteDto(_tmpInitiatorId_3);
            }
            // Arguments are positional and must follow MessageSystemDto's constructor order, with
            // the argument list last even though it was read first.
            _tmpSystem = new com.selvevik.data.db.environment.dto.message.system.MessageSystemDto(_tmpGroupCall,_tmpGroupCallStart,_tmpGroupCreate,_tmpGroupRename,_tmpGroupClearAllHistory,_tmpMessagePin,_tmpMessageDeleted,_tmpMessageMultiPin,_tmpMessageUnpin,_tmpParticipantAdd,_tmpParticipantJoin,_tmpParticipantLeave,_tmpParticipantRemove,_tmpSecretP2PCreated,_tmpScreenshot,_tmpWorkspaceMemberRemoved,_tmpEnableAutoDelete,_tmpDisableAutoDelete,_tmpArgString);
          }
          SelectedBotButtonDto _tmpSelectedButton;
          final boolean _tmp_40;
          // When both selected-button columns are NULL there is no selection. When either is set
          // the object is built, and a NULL in the other reads as 0.
          _tmp_40 = _stmt.isNull(_cursorIndexOfSelectedButtonOriginalInternalMessageId) && _stmt.isNull(_cursorIndexOfSelectedButtonPositionInMessage);
          if (_tmp_40) {
            _tmpSelectedButton = null;
          } else {
            final long _tmpOriginalInternalMessageId;
            _tmpOriginalInternalMessageId = _stmt.getLong(_cursorIndexOfSelectedButtonOriginalInternalMessageId);
            final int _tmpPositionInMessage;
            final long _tmp_41;
            _tmp_41 = _stmt.getLong(_cursorIndexOfSelectedButtonPositionInMessage);
            // The position is stored as a 64-bit integer and narrowed to int here, keeping only
            // the low 32 bits. A stored 2147483648 would become -2147483648.
            _tmpPositionInMessage = (int)_tmp_41;
            _tmpSelectedButton = new com.selvevik.data.db.environment.dto.message.SelectedBotButtonDto(_tmpOriginalInternalMessageId,_tmpPositionInMessage);
          }
          // Arguments are positional and must follow MessageDto's constructor order. The global id
          // comes first, and forward and system sit between formatting and loadingError.
          _result = new com.selvevik.data.db.environment.dto.message.MessageDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpSenderId,_tmpDate,_tmpPosition,_tmpStatus,_tmpType,_tmpReplyMsgId,_tmpEditDate,_tmpDeleted,_tmpStatusDelete,_tmpMessage,_tmpFormatting,_tmpForward,_tmpSystem,_tmpLoadingError,_tmpInternalId,_tmpCanBeOutdated,_tmpCommentsChatId,_tmpCommentsChatStateId,_tmpCommentsHasDraft,_tmpNumberOfComments,_tmpSenderChatItself,_tmpIsFirstMessageInChat,_tmpSkipped,_tmpLifetime,_tmpAutoDeleteInitTimeInMillis,_tmpSelectedButton);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement whether the row mapping returns normally or
        // throws.
        _stmt.close();
      }
    }, $completion);
  }

  /*
   * Reads the message with the given internal id in a chat that has no global id yet and maps
   * the row onto a MessageDto with its forward, system and selected bot button parts.
   */
  @Override
  protected Object _getMessageByInternalIdWithoutGlobalId(final long chatStateId,
      final long internalMessageId, final Continuation<? super MessageDto> $completion) {
    // The flags open a read-only connection and run the query without wrapping it in a
    // transaction. The statement is prepared and closed inside the block, so it never outlives the
    // connection.
    return DBUtil.performSuspending(__db, true, false, connection -> {
      // Only rows whose globalMessageInChatId is NULL match. A message that already has that id is
      // not returned, even when chatStateId and internalId both match.
      final String _sql = "\n"
              + "        select *\n"
              + "        from messages \n"
              + "        where\n"
              + "            chatStateId = ?\n"
              + "            and internalId = ?\n"
              + "            and globalMessageInChatId is null\n"
              + "    ";
      final SQLiteStatement _stmt = connection.prepare(_sql);
      try {
        // Bind positions are 1-based and follow the order of the placeholders in the SQL:
        // chatStateId first, internalId second. Reordering the where clause means these indices
        // must change with it.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatStateId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, internalMessageId);
        // Columns are looked up by name because the query uses select *. A renamed or dropped
        // column makes getColumnIndexOrThrow throw before any row is read, instead of reading a
        // neighbouring column.
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfReplyMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replyMsgId");
        final int _columnIndexOfEditDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "editDate");
        final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
        final int _columnIndexOfStatusDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusDelete");
        final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _columnIndexOfFormatting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formatting");
        final int _columnIndexOfLoadingError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadingError");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfCanBeOutdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canBeOutdated");
        final int _columnIndexOfCommentsChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatId");
        final int _columnIndexOfCommentsChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatStateId");
        final int _columnIndexOfCommentsHasDraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsHasDraft");
        final int _columnIndexOfNumberOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numberOfComments");
        final int _columnIndexOfSenderChatItself = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderChatItself");
        final int _columnIndexOfIsFirstMessageInChat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFirstMessageInChat");
        final int _columnIndexOfSkipped = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped");
        final int _columnIndexOfLifetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime");
        final int _columnIndexOfAutoDeleteInitTimeInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoDeleteInitTimeInMillis");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        // Embedded parts use prefixed column names. forward_date is the forward's date and is
        // distinct from the message's own date column, hence the _1 suffix on the variable. The
        // same applies to every _N suffix below.
        final int _columnIndexOfDate_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_date");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupId");
        final int _columnIndexOfGroupMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupMsgId");
        final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupName");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_userId");
        final int _columnIndexOfArgString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_argString");
        final int _columnIndexOfCallInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callInitiatorId");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_duration");
        final int _columnIndexOfEndCallReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallReason");
        final int _columnIndexOfEndCallStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallStatus");
        final int _columnIndexOfCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callType");
        final int _columnIndexOfCallInitiatorId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callInitiatorId");
        final int _columnIndexOfCallType_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callType");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_name");
        final int _columnIndexOfUserId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_userId");
        final int _columnIndexOfName_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_name");
        final int _columnIndexOfUserId_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_userId");
        final int _columnIndexOfDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_dateInMillis");
        final int _columnIndexOfUserId_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_userId");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_messageId");
        final int _columnIndexOfPinId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_pinId");
        final int _columnIndexOfUserId_4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_userId");
        final int _columnIndexOfDateInMillis_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_dateInMillis");
        final int _columnIndexOfMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_messageText");
        final int _columnIndexOfUserId_5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_userId");
        final int _columnIndexOfMessageIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_messageIds");
        final int _columnIndexOfUserId_6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_userId");
        final int _columnIndexOfMessageId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_messageId");
        final int _columnIndexOfPinId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_pinId");
        final int _columnIndexOfUserId_7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_userId");
        final int _columnIndexOfUserId_8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_userId");
        final int _columnIndexOfUsers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_users");
        final int _columnIndexOfUserId_9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantJoin_userId");
        final int _columnIndexOfUserId_10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantLeave_userId");
        final int _columnIndexOfUserId_11 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_userId");
        final int _columnIndexOfUsers_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_users");
        final int _columnIndexOfInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_initiatorId");
        final int _columnIndexOfCreatedWithUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_createdWithUser");
        final int _columnIndexOfInitiatorId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_initiatorId");
        final int _columnIndexOfFromDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_fromDevice");
        final int _columnIndexOfUserId_12 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_workspaceMemberRemoved_userId");
        final int _columnIndexOfInitiatorId_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_initiatorId");
        final int _columnIndexOfDuration_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_duration");
        final int _columnIndexOfInitiatorId_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_disableAutoDelete_initiatorId");
        final int _columnIndexOfOriginalInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_originalInternalMessageId");
        final int _columnIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_positionInMessage");
        final MessageDto _result;
        // Only the first row is read. If several rows match, which one is returned is unspecified
        // because the query has no order by.
        if (_stmt.step()) {
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpSenderId;
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId);
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final long _tmpPosition;
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition);
          final MessageDto.Status _tmpStatus;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfStatus);
          }
          // A NULL status column reaches the converter as a null string. The converter decides
          // what a null string becomes.
          _tmpStatus = __enumMessageStatusToStringConverter.toType(_tmp);
          final MessageDto.Type _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = __enumMessageTypeToStringConverter.toType(_tmp_1);
          final Long _tmpReplyMsgId;
          if (_stmt.isNull(_columnIndexOfReplyMsgId)) {
            _tmpReplyMsgId = null;
          } else {
            _tmpReplyMsgId = _stmt.getLong(_columnIndexOfReplyMsgId);
          }
          final Long _tmpEditDate;
          if (_stmt.isNull(_columnIndexOfEditDate)) {
            _tmpEditDate = null;
          } else {
            _tmpEditDate = _stmt.getLong(_columnIndexOfEditDate);
          }
          final boolean _tmpDeleted;
          final int _tmp_2;
          // Flags are stored as integers. A value of 0 reads as false and any other value reads as
          // true.
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDeleted));
          _tmpDeleted = _tmp_2 != 0;
          final MessageDto.StatusDelete _tmpStatusDelete;
          final String _tmp_3;
          _tmp_3 = _stmt.getText(_columnIndexOfStatusDelete);
          _tmpStatusDelete = __StatusDelete_stringToEnum(_tmp_3);
          final String _tmpMessage;
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.getText(_columnIndexOfMessage);
          }
          final List<MessageFormattingDto> _tmpFormatting;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfFormatting)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfFormatting);
          }
          _tmpFormatting = __listMessageFormattingToJsonConverter.fromJson(_tmp_4);
          final boolean _tmpLoadingError;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfLoadingError));
          _tmpLoadingError = _tmp_5 != 0;
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final boolean _tmpCanBeOutdated;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfCanBeOutdated));
          _tmpCanBeOutdated = _tmp_6 != 0;
          final Long _tmpCommentsChatId;
          if (_stmt.isNull(_columnIndexOfCommentsChatId)) {
            _tmpCommentsChatId = null;
          } else {
            _tmpCommentsChatId = _stmt.getLong(_columnIndexOfCommentsChatId);
          }
          final Long _tmpCommentsChatStateId;
          if (_stmt.isNull(_columnIndexOfCommentsChatStateId)) {
            _tmpCommentsChatStateId = null;
          } else {
            _tmpCommentsChatStateId = _stmt.getLong(_columnIndexOfCommentsChatStateId);
          }
          final boolean _tmpCommentsHasDraft;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfCommentsHasDraft));
          _tmpCommentsHasDraft = _tmp_7 != 0;
          final long _tmpNumberOfComments;
          _tmpNumberOfComments = _stmt.getLong(_columnIndexOfNumberOfComments);
          final boolean _tmpSenderChatItself;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfSenderChatItself));
          _tmpSenderChatItself = _tmp_8 != 0;
          final boolean _tmpIsFirstMessageInChat;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsFirstMessageInChat));
          _tmpIsFirstMessageInChat = _tmp_9 != 0;
          final boolean _tmpSkipped;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfSkipped));
          _tmpSkipped = _tmp_10 != 0;
          final Duration _tmpLifetime;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfLifetime)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfLifetime);
          }
          // A NULL lifetime column is handed to the duration converter as null rather than being
          // skipped.
          _tmpLifetime = __durationConverter.toDuration(_tmp_11);
          final Long _tmpAutoDeleteInitTimeInMillis;
          if (_stmt.isNull(_columnIndexOfAutoDeleteInitTimeInMillis)) {
            _tmpAutoDeleteInitTimeInMillis = null;
          } else {
            _tmpAutoDeleteInitTimeInMillis = _stmt.getLong(_columnIndexOfAutoDeleteInitTimeInMillis);
          }
          final GlobalMessageIdDto _tmpGlobalMessageId;
          // In this query globalMessageInChatId is always NULL because of the where clause. A
          // GlobalMessageIdDto is therefore built only when globalChatId holds a value.
          if (_stmt.isNull(_columnIndexOfGlobalChatId) && _stmt.isNull(_columnIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpGlobalChatId;
            _tmpGlobalChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
            final long _tmpGlobalMessageInChatId;
            _tmpGlobalMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpGlobalChatId,_tmpGlobalMessageInChatId);
          }
          final MessageForwardDto _tmpForward;
          // A nested part is null only when every one of its columns is NULL. A single non-NULL
          // column is enough to build it, and the remaining columns are then read one by one.
          if (_stmt.isNull(_columnIndexOfDate_1) && _stmt.isNull(_columnIndexOfGroupId) && _stmt.isNull(_columnIndexOfGroupMsgId) && _stmt.isNull(_columnIndexOfGroupName) && _stmt.isNull(_columnIndexOfUserId)) {
            _tmpForward = null;
          } else {
            final Long _tmpDate_1;
            // Every forward field is nullable, so each column is checked separately. A forward
            // with, say, only forward_userId set keeps the other four fields null.
            if (_stmt.isNull(_columnIndexOfDate_1)) {
              _tmpDate_1 = null;
            } else {
              _tmpDate_1 = _stmt.getLong(_columnIndexOfDate_1);
            }
            final Long _tmpGroupId;
            if (_stmt.isNull(_columnIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId);
            }
            final Long _tmpGroupMsgId;
            if (_stmt.isNull(_columnIndexOfGroupMsgId)) {
              _tmpGroupMsgId = null;
            } else {
              _tmpGroupMsgId = _stmt.getLong(_columnIndexOfGroupMsgId);
            }
            final String _tmpGroupName;
            if (_stmt.isNull(_columnIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
            }
            final Long _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
            }
            _tmpForward = new MessageForwardDto(_tmpDate_1,_tmpGroupId,_tmpGroupMsgId,_tmpGroupName,_tmpUserId);
          }
          final MessageSystemDto _tmpSystem;
          // The system part is absent only when all 39 system_ columns are NULL. A row with just
          // system_argString set yields a MessageSystemDto whose sub-parts are all null.
          if (_stmt.isNull(_columnIndexOfArgString) && _stmt.isNull(_columnIndexOfCallInitiatorId) && _stmt.isNull(_columnIndexOfDuration) && _stmt.isNull(_columnIndexOfEndCallReason) && _stmt.isNull(_columnIndexOfEndCallStatus) && _stmt.isNull(_columnIndexOfCallType) && _stmt.isNull(_columnIndexOfCallInitiatorId_1) && _stmt.isNull(_columnIndexOfCallType_1) && _stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfUserId_1) && _stmt.isNull(_columnIndexOfName_1) && _stmt.isNull(_columnIndexOfUserId_2) && _stmt.isNull(_columnIndexOfDateInMillis) && _stmt.isNull(_columnIndexOfUserId_3) && _stmt.isNull(_columnIndexOfMessageId) && _stmt.isNull(_columnIndexOfPinId) && _stmt.isNull(_columnIndexOfUserId_4) && _stmt.isNull(_columnIndexOfDateInMillis_1) && _stmt.isNull(_columnIndexOfMessageText) && _stmt.isNull(_columnIndexOfUserId_5) && _stmt.isNull(_columnIndexOfMessageIds) && _stmt.isNull(_columnIndexOfUserId_6) && _stmt.isNull(_columnIndexOfMessageId_1) && _stmt.isNull(_columnIndexOfPinId_1) && _stmt.isNull(_columnIndexOfUserId_7) && _stmt.isNull(_columnIndexOfUserId_8) && _stmt.isNull(_columnIndexOfUsers) && _stmt.isNull(_columnIndexOfUserId_9) && _stmt.isNull(_columnIndexOfUserId_10) && _stmt.isNull(_columnIndexOfUserId_11) && _stmt.isNull(_columnIndexOfUsers_1) && _stmt.isNull(_columnIndexOfInitiatorId) && _stmt.isNull(_columnIndexOfCreatedWithUser) && _stmt.isNull(_columnIndexOfInitiatorId_1) && _stmt.isNull(_columnIndexOfFromDevice) && _stmt.isNull(_columnIndexOfUserId_12) && _stmt.isNull(_columnIndexOfInitiatorId_2) && _stmt.isNull(_columnIndexOfDuration_1) && _stmt.isNull(_columnIndexOfInitiatorId_3)) {
            _tmpSystem = null;
          } else {
            final List<String> _tmpArgString;
            final String _tmp_12;
            if (_stmt.isNull(_columnIndexOfArgString)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _stmt.getText(_columnIndexOfArgString);
            }
            // argString is stored as JSON text and decoded into a list of strings. It belongs to
            // the system part itself, not to any one sub-part.
            _tmpArgString = __listStringToJsonConverter.fromJson(_tmp_12);
            final MessageSystemCallDto _tmpCall;
            // Each system sub-part has its own presence check over only its own columns. Several
            // sub-parts can therefore be non-null in the same row.
            if (_stmt.isNull(_columnIndexOfCallInitiatorId) && _stmt.isNull(_columnIndexOfDuration) && _stmt.isNull(_columnIndexOfEndCallReason) && _stmt.isNull(_columnIndexOfEndCallStatus) && _stmt.isNull(_columnIndexOfCallType)) {
              _tmpCall = null;
            } else {
              final long _tmpCallInitiatorId;
              // callInitiatorId and duration are read as primitive longs, while endCallReason
              // keeps NULL as null.
              _tmpCallInitiatorId = _stmt.getLong(_columnIndexOfCallInitiatorId);
              final long _tmpDuration;
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
              final String _tmpEndCallReason;
              if (_stmt.isNull(_columnIndexOfEndCallReason)) {
                _tmpEndCallReason = null;
              } else {
                _tmpEndCallReason = _stmt.getText(_columnIndexOfEndCallReason);
              }
              final EndCallStatus _tmpEndCallStatus;
              final String _tmp_13;
              _tmp_13 = _stmt.getText(_columnIndexOfEndCallStatus);
              // endCallStatus and callType are stored as text and mapped to their enums by name
              // through the class's string-to-enum helpers.
              _tmpEndCallStatus = __EndCallStatus_stringToEnum(_tmp_13);
              final CallType _tmpCallType;
              final String _tmp_14;
              _tmp_14 = _stmt.getText(_columnIndexOfCallType);
              _tmpCallType = __CallType_stringToEnum(_tmp_14);
              _tmpCall = new MessageSystemCallDto(_tmpCallInitiatorId,_tmpDuration,_tmpEndCallReason,_tmpEndCallStatus,_tmpCallType);
            }
            final MessageSystemCallStartDto _tmpCallStart;
            // Call start has its own columns under system_groupCallStart_ and does not share any
            // with the finished-call columns above.
            if (_stmt.isNull(_columnIndexOfCallInitiatorId_1) && _stmt.isNull(_columnIndexOfCallType_1)) {
              _tmpCallStart = null;
            } else {
              final long _tmpCallInitiatorId_1;
              _tmpCallInitiatorId_1 = _stmt.getLong(_columnIndexOfCallInitiatorId_1);
              final CallType _tmpCallType_1;
              final String _tmp_15;
              _tmp_15 = _stmt.getText(_columnIndexOfCallType_1);
              _tmpCallType_1 = __CallType_stringToEnum(_tmp_15);
              _tmpCallStart = new MessageSystemCallStartDto(_tmpCallInitiatorId_1,_tmpCallType_1);
            }
            final MessageSystemCreateDto _tmpCreate;
            if (_stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfUserId_1)) {
              _tmpCreate = null;
            } else {
              final String _tmpName;
              // The name may be NULL while the part still exists because userId is set.
              if (_stmt.isNull(_columnIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _stmt.getText(_columnIndexOfName);
              }
              final long _tmpUserId_1;
              _tmpUserId_1 = _stmt.getLong(_columnIndexOfUserId_1);
              _tmpCreate = new MessageSystemCreateDto(_tmpName,_tmpUserId_1);
            }
            final MessageSystemRenameDto _tmpRename;
            if (_stmt.isNull(_columnIndexOfName_1) && _stmt.isNull(_columnIndexOfUserId_2)) {
              _tmpRename = null;
            } else {
              final String _tmpName_1;
              if (_stmt.isNull(_columnIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _stmt.getText(_columnIndexOfName_1);
              }
              final long _tmpUserId_2;
              _tmpUserId_2 = _stmt.getLong(_columnIndexOfUserId_2);
              _tmpRename = new MessageSystemRenameDto(_tmpName_1,_tmpUserId_2);
            }
            final MessageSystemClearAllHistoryDto _tmpClearAllHistory;
            if (_stmt.isNull(_columnIndexOfDateInMillis) && _stmt.isNull(_columnIndexOfUserId_3)) {
              _tmpClearAllHistory = null;
            } else {
              final long _tmpDateInMillis;
              _tmpDateInMillis = _stmt.getLong(_columnIndexOfDateInMillis);
              final long _tmpUserId_3;
              _tmpUserId_3 = _stmt.getLong(_columnIndexOfUserId_3);
              _tmpClearAllHistory = new MessageSystemClearAllHistoryDto(_tmpDateInMillis,_tmpUserId_3);
            }
            final MessageSystemPinDto _tmpPin;
            // Pin and unpin keep messageId and pinId nullable. Only userId is read as a primitive.
            if (_stmt.isNull(_columnIndexOfMessageId) && _stmt.isNull(_columnIndexOfPinId) && _stmt.isNull(_columnIndexOfUserId_4)) {
              _tmpPin = null;
            } else {
              final Long _tmpMessageId;
              if (_stmt.isNull(_columnIndexOfMessageId)) {
                _tmpMessageId = null;
              } else {
                _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId);
              }
              final Long _tmpPinId;
              if (_stmt.isNull(_columnIndexOfPinId)) {
                _tmpPinId = null;
              } else {
                _tmpPinId = _stmt.getLong(_columnIndexOfPinId);
              }
              final long _tmpUserId_4;
              _tmpUserId_4 = _stmt.getLong(_columnIndexOfUserId_4);
              _tmpPin = new MessageSystemPinDto(_tmpMessageId,_tmpPinId,_tmpUserId_4);
            }
            final MessageSystemDeletedDto _tmpDeleted_1;
            if (_stmt.isNull(_columnIndexOfDateInMillis_1) && _stmt.isNull(_columnIndexOfMessageText) && _stmt.isNull(_columnIndexOfUserId_5)) {
              _tmpDeleted_1 = null;
            } else {
              final long _tmpDateInMillis_1;
              _tmpDateInMillis_1 = _stmt.getLong(_columnIndexOfDateInMillis_1);
              final String _tmpMessageText;
              if (_stmt.isNull(_columnIndexOfMessageText)) {
                _tmpMessageText = null;
              } else {
                _tmpMessageText = _stmt.getText(_columnIndexOfMessageText);
              }
              final long _tmpUserId_5;
              _tmpUserId_5 = _stmt.getLong(_columnIndexOfUserId_5);
              _tmpDeleted_1 = new MessageSystemDeletedDto(_tmpDateInMillis_1,_tmpMessageText,_tmpUserId_5);
            }
            final MessageSystemMultiPinDto _tmpMultiPin;
            if (_stmt.isNull(_columnIndexOfMessageIds) && _stmt.isNull(_columnIndexOfUserId_6)) {
              _tmpMultiPin = null;
            } else {
              final List<Long> _tmpMessageIds;
              final String _tmp_16;
              if (_stmt.isNull(_columnIndexOfMessageIds)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _stmt.getText(_columnIndexOfMessageIds);
              }
              // The list of ids is stored as text and turned back into a List<Long> by the list
              // converter. A NULL column is passed to it as null.
              _tmpMessageIds = __listLongToStringConverter.toList(_tmp_16);
              final long _tmpUserId_6;
              _tmpUserId_6 = _stmt.getLong(_columnIndexOfUserId_6);
              _tmpMultiPin = new MessageSystemMultiPinDto(_tmpMessageIds,_tmpUserId_6);
            }
            final MessageSystemUnpinDto _tmpUnpin;
            if (_stmt.isNull(_columnIndexOfMessageId_1) && _stmt.isNull(_columnIndexOfPinId_1) && _stmt.isNull(_columnIndexOfUserId_7)) {
              _tmpUnpin = null;
            } else {
              final Long _tmpMessageId_1;
              if (_stmt.isNull(_columnIndexOfMessageId_1)) {
                _tmpMessageId_1 = null;
              } else {
                _tmpMessageId_1 = _stmt.getLong(_columnIndexOfMessageId_1);
              }
              final Long _tmpPinId_1;
              if (_stmt.isNull(_columnIndexOfPinId_1)) {
                _tmpPinId_1 = null;
              } else {
                _tmpPinId_1 = _stmt.getLong(_columnIndexOfPinId_1);
              }
              final long _tmpUserId_7;
              _tmpUserId_7 = _stmt.getLong(_columnIndexOfUserId_7);
              _tmpUnpin = new MessageSystemUnpinDto(_tmpMessageId_1,_tmpPinId_1,_tmpUserId_7);
            }
            final MessageSystemAddDto _tmpAdd;
            // Add and remove have a single actor id plus a list of users. The part exists when
            // either column is set.
            if (_stmt.isNull(_columnIndexOfUserId_8) && _stmt.isNull(_columnIndexOfUsers)) {
              _tmpAdd = null;
            } else {
              final long _tmpUserId_8;
              _tmpUserId_8 = _stmt.getLong(_columnIndexOfUserId_8);
              final List<Long> _tmpUsers;
              final String _tmp_17;
              if (_stmt.isNull(_columnIndexOfUsers)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _stmt.getText(_columnIndexOfUsers);
              }
              _tmpUsers = __listLongToStringConverter.toList(_tmp_17);
              _tmpAdd = new MessageSystemAddDto(_tmpUserId_8,_tmpUsers);
            }
            final MessageSystemJoinDto _tmpJoin;
            // Join, leave, workspace member removed and disable auto delete each have one column,
            // so that column alone decides whether the part exists.
            if (_stmt.isNull(_columnIndexOfUserId_9)) {
              _tmpJoin = null;
            } else {
              final long _tmpUserId_9;
              _tmpUserId_9 = _stmt.getLong(_columnIndexOfUserId_9);
              _tmpJoin = new MessageSystemJoinDto(_tmpUserId_9);
            }
            final MessageSystemLeaveDto _tmpLeave;
            if (_stmt.isNull(_columnIndexOfUserId_10)) {
              _tmpLeave = null;
            } else {
              final long _tmpUserId_10;
              _tmpUserId_10 = _stmt.getLong(_columnIndexOfUserId_10);
              _tmpLeave = new MessageSystemLeaveDto(_tmpUserId_10);
            }
            final MessageSystemRemoveDto _tmpRemove;
            if (_stmt.isNull(_columnIndexOfUserId_11) && _stmt.isNull(_columnIndexOfUsers_1)) {
              _tmpRemove = null;
            } else {
              final long _tmpUserId_11;
              _tmpUserId_11 = _stmt.getLong(_columnIndexOfUserId_11);
              final List<Long> _tmpUsers_1;
              final String _tmp_18;
              if (_stmt.isNull(_columnIndexOfUsers_1)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _stmt.getText(_columnIndexOfUsers_1);
              }
              _tmpUsers_1 = __listLongToStringConverter.toList(_tmp_18);
              _tmpRemove = new MessageSystemRemoveDto(_tmpUserId_11,_tmpUsers_1);
            }
            final MessageSystemSecretP2PCreatedDto _tmpSecretP2PCreated;
            if (_stmt.isNull(_columnIndexOfInitiatorId) && _stmt.isNull(_columnIndexOfCreatedWithUser)) {
              _tmpSecretP2PCreated = null;
            } else {
              final long _tmpInitiatorId;
              _tmpInitiatorId = _stmt.getLong(_columnIndexOfInitiatorId);
              final long _tmpCreatedWithUser;
              _tmpCreatedWithUser = _stmt.getLong(_columnIndexOfCreatedWithUser);
              _tmpSecretP2PCreated = new MessageSystemSecretP2PCreatedDto(_tmpInitiatorId,_tmpCreatedWithUser);
            }
            final MessageSystemScreenshotDto _tmpScreenshot;
            if (_stmt.isNull(_columnIndexOfInitiatorId_1) && _stmt.isNull(_columnIndexOfFromDevice)) {
              _tmpScreenshot = null;
            } else {
              final long _tmpInitiatorId_1;
              _tmpInitiatorId_1 = _stmt.getLong(_columnIndexOfInitiatorId_1);
              final String _tmpFromDevice;
              if (_stmt.isNull(_columnIndexOfFromDevice)) {
                _tmpFromDevice = null;
              } else {
                _tmpFromDevice = _stmt.getText(_columnIndexOfFromDevice);
              }
              _tmpScreenshot = new MessageSystemScreenshotDto(_tmpInitiatorId_1,_tmpFromDevice);
            }
            final MessageSystemWorkspaceMemberRemovedDto _tmpWorkspaceMemberRemoved;
            if (_stmt.isNull(_columnIndexOfUserId_12)) {
              _tmpWorkspaceMemberRemoved = null;
            } else {
              final long _tmpUserId_12;
              _tmpUserId_12 = _stmt.getLong(_columnIndexOfUserId_12);
              _tmpWorkspaceMemberRemoved = new MessageSystemWorkspaceMemberRemovedDto(_tmpUserId_12);
            }
            final MessageSystemEnableAutoDeleteDto _tmpEnableAutoDelete;
            // The auto delete duration uses the same text-to-Duration converter as the message
            // lifetime.
            if (_stmt.isNull(_columnIndexOfInitiatorId_2) && _stmt.isNull(_columnIndexOfDuration_1)) {
              _tmpEnableAutoDelete = null;
            } else {
              final long _tmpInitiatorId_2;
              _tmpInitiatorId_2 = _stmt.getLong(_columnIndexOfInitiatorId_2);
              final Duration _tmpDuration_1;
              final String _tmp_19;
              if (_stmt.isNull(_columnIndexOfDuration_1)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _stmt.getText(_columnIndexOfDuration_1);
              }
              _tmpDuration_1 = __durationConverter.toDuration(_tmp_19);
              _tmpEnableAutoDelete = new MessageSystemEnableAutoDeleteDto(_tmpInitiatorId_2,_tmpDuration_1);
            }
            final MessageSystemDisableAutoDeleteDto _tmpDisableAutoDelete;
            if (_stmt.isNull(_columnIndexOfInitiatorId_3)) {
              _tmpDisableAutoDelete = null;
            } else {
              final long _tmpInitiatorId_3;
              _tmpInitiatorId_3 = _stmt.getLong(_columnIndexOfInitiatorId_3);
              _tmpDisableAutoDelete = new MessageSystemDisableAutoDeleteDto(_tmpInitiatorId_3);
            }
            // The arguments are positional and must follow the constructor's order. argString is
            // passed last even though it is decoded first.
            _tmpSystem = new MessageSystemDto(_tmpCall,_tmpCallStart,_tmpCreate,_tmpRename,_tmpClearAllHistory,_tmpPin,_tmpDeleted_1,_tmpMultiPin,_tmpUnpin,_tmpAdd,_tmpJoin,_tmpLeave,_tmpRemove,_tmpSecretP2PCreated,_tmpScreenshot,_tmpWorkspaceMemberRemoved,_tmpEnableAutoDelete,_tmpDisableAutoDelete,_tmpArgString);
          }
          final SelectedBotButtonDto _tmpSelectedBotButton;
          // The selected button is absent only when both of its columns are NULL.
          if (_stmt.isNull(_columnIndexOfOriginalInternalMessageId) && _stmt.isNull(_columnIndexOfPositionInMessage)) {
            _tmpSelectedBotButton = null;
          } else {
            final long _tmpOriginalInternalMessageId;
            _tmpOriginalInternalMessageId = _stmt.getLong(_columnIndexOfOriginalInternalMessageId);
            final int _tmpPositionInMessage;
            // positionInMessage is stored as an integer column and narrowed to int.
            _tmpPositionInMessage = (int) (_stmt.getLong(_columnIndexOfPositionInMessage));
            _tmpSelectedBotButton = new SelectedBotButtonDto(_tmpOriginalInternalMessageId,_tmpPositionInMessage);
          }
          // The arguments are positional and must follow MessageDto's constructor order. The
          // global id goes first even though it is read after most scalar columns.
          _result = new MessageDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpSenderId,_tmpDate,_tmpPosition,_tmpStatus,_tmpType,_tmpReplyMsgId,_tmpEditDate,_tmpDeleted,_tmpStatusDelete,_tmpMessage,_tmpFormatting,_tmpForward,_tmpSystem,_tmpLoadingError,_tmpInternalId,_tmpCanBeOutdated,_tmpCommentsChatId,_tmpCommentsChatStateId,_tmpCommentsHasDraft,_tmpNumberOfComments,_tmpSenderChatItself,_tmpIsFirstMessageInChat,_tmpSkipped,_tmpLifetime,_tmpAutoDeleteInitTimeInMillis,_tmpSelectedBotButton);
        } else {
          // No matching row gives a null result rather than an exception.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed even when a column lookup or a converter throws.
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Looks up a message by chat state, internal id and sender, limited to rows whose
   * globalMessageInChatId is still null. Completes with null when no row matches. When several
   * rows match, only the first row SQLite returns is mapped and the rest are ignored.
   */
  @Override
  protected Object _getMessageByInternalIdWithoutGlobalId(final long chatStateId, final long internalMessageId,
      final long senderId, final Continuation<? super MessageDto> $completion) {
    // The leading newline and indentation are whitespace to SQLite and do not affect the query.
    // The three placeholders are bound by position, so their order here must match the bind calls
    // below.
    final String _sql = "\n"
            + "        select *\n"
            + "        from messages \n"
            + "        where\n"
            + "            chatStateId = ?\n"
            + "            and internalId = ?\n"
            + "            and senderId = ?\n"
            + "            and globalMessageInChatId is null\n"
            + "    ";
    // The second argument marks the work as read-only and the third runs it outside a transaction.
    // The lambda runs on a connection that Room supplies, and its return value completes the
    // continuation.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite bind indices start at 1. Index 1 is chatStateId, 2 is internalId and 3 is
        // senderId, in the order they appear in the SQL.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatStateId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, internalMessageId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, senderId);
        // The query uses select *, so every column named below must exist in the messages table. A
        // renamed or dropped column makes the lookup throw before any row is read, and the table
        // may hold extra columns that are simply not looked up.
        final int _cursorIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _cursorIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfReplyMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replyMsgId");
        final int _cursorIndexOfEditDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "editDate");
        final int _cursorIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
        final int _cursorIndexOfStatusDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusDelete");
        final int _cursorIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _cursorIndexOfFormatting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formatting");
        final int _cursorIndexOfLoadingError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadingError");
        final int _cursorIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _cursorIndexOfCanBeOutdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canBeOutdated");
        final int _cursorIndexOfCommentsChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatId");
        final int _cursorIndexOfCommentsChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatStateId");
        final int _cursorIndexOfCommentsHasDraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsHasDraft");
        final int _cursorIndexOfNumberOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numberOfComments");
        final int _cursorIndexOfSenderChatItself = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderChatItself");
        final int _cursorIndexOfIsFirstMessageInChat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFirstMessageInChat");
        final int _cursorIndexOfSkipped = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped");
        final int _cursorIndexOfLifetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime");
        final int _cursorIndexOfAutoDeleteInitTimeInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoDeleteInitTimeInMillis");
        final int _cursorIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _cursorIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final int _cursorIndexOfForwardDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_date");
        final int _cursorIndexOfForwardGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupId");
        final int _cursorIndexOfForwardGroupMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupMsgId");
        final int _cursorIndexOfForwardGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupName");
        final int _cursorIndexOfForwardUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_userId");
        final int _cursorIndexOfSystemArgString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_argString");
        final int _cursorIndexOfGroupCallCallInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callInitiatorId");
        final int _cursorIndexOfGroupCallDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_duration");
        final int _cursorIndexOfGroupCallEndCallReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallReason");
        final int _cursorIndexOfGroupCallEndCallStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallStatus");
        final int _cursorIndexOfGroupCallCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callType");
        final int _cursorIndexOfGroupCallStartCallInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callInitiatorId");
        final int _cursorIndexOfGroupCallStartCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callType");
        final int _cursorIndexOfGroupCreateName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_name");
        final int _cursorIndexOfGroupCreateUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_userId");
        final int _cursorIndexOfGroupRenameName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_name");
        final int _cursorIndexOfGroupRenameUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_userId");
        final int _cursorIndexOfGroupClearAllHistoryDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_dateInMillis");
        final int _cursorIndexOfGroupClearAllHistoryUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_userId");
        final int _cursorIndexOfMessagePinMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_messageId");
        final int _cursorIndexOfMessagePinPinId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_pinId");
        final int _cursorIndexOfMessagePinUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_userId");
        final int _cursorIndexOfMessageDeletedDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_dateInMillis");
        final int _cursorIndexOfMessageDeletedMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_messageText");
        final int _cursorIndexOfMessageDeletedUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_userId");
        final int _cursorIndexOfMessageMultiPinMessageIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_messageIds");
        final int _cursorIndexOfMessageMultiPinUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_userId");
        final int _cursorIndexOfMessageUnpinMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_messageId");
        final int _cursorIndexOfMessageUnpinPinId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_pinId");
        final int _cursorIndexOfMessageUnpinUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_userId");
        final int _cursorIndexOfParticipantAddUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_userId");
        final int _cursorIndexOfParticipantAddUsers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_users");
        final int _cursorIndexOfParticipantJoinUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantJoin_userId");
        final int _cursorIndexOfParticipantLeaveUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantLeave_userId");
        final int _cursorIndexOfParticipantRemoveUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_userId");
        final int _cursorIndexOfParticipantRemoveUsers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_users");
        final int _cursorIndexOfSecretP2PCreatedInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_initiatorId");
        final int _cursorIndexOfSecretP2PCreatedCreatedWithUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_createdWithUser");
        final int _cursorIndexOfScreenshotInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_initiatorId");
        final int _cursorIndexOfScreenshotFromDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_fromDevice");
        final int _cursorIndexOfWorkspaceMemberRemovedUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_workspaceMemberRemoved_userId");
        final int _cursorIndexOfEnableAutoDeleteInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_initiatorId");
        final int _cursorIndexOfEnableAutoDeleteDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_duration");
        final int _cursorIndexOfDisableAutoDeleteInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_disableAutoDelete_initiatorId");
        final int _cursorIndexOfOriginalInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_originalInternalMessageId");
        final int _cursorIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_positionInMessage");
        final MessageDto _result;
        // step() moves to the first result row and returns false when there is none. No further
        // step() call follows, so at most one row is read.
        if (_stmt.step()) {
          final GlobalMessageIdDto _tmpGlobalMessageId;
          // The global id is null only when both of its columns are NULL. The where clause already
          // requires globalMessageInChatId to be NULL, so a DTO is built only when globalChatId is
          // set.
          if (_stmt.isNull(_cursorIndexOfGlobalChatId) && _stmt.isNull(_cursorIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            // Both parts are read with getLong without a null check. A NULL part therefore becomes
            // 0 under SQLite's integer conversion, so a row with globalChatId 42 yields
            // GlobalMessageIdDto(42, 0) here.
            final long _tmp;
            _tmp = _stmt.getLong(_cursorIndexOfGlobalChatId);
            final long _tmp_1;
            _tmp_1 = _stmt.getLong(_cursorIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmp,_tmp_1);
          }
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_cursorIndexOfChatStateId);
          final long _tmpSenderId;
          _tmpSenderId = _stmt.getLong(_cursorIndexOfSenderId);
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_cursorIndexOfDate);
          final long _tmpPosition;
          _tmpPosition = _stmt.getLong(_cursorIndexOfPosition);
          final String _tmp_2;
          // Status and type pass null through to their converters when the column is NULL. What a
          // converter returns for null decides whether a NULL column ends up as a null enum or
          // fails.
          if (_stmt.isNull(_cursorIndexOfStatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfStatus);
          }
          final MessageDto.Status _tmpStatus;
          _tmpStatus = __enumMessageStatusToStringConverter.toType(_tmp_2);
          final String _tmp_3;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfType);
          }
          final MessageDto.Type _tmpType;
          _tmpType = __enumMessageTypeToStringConverter.toType(_tmp_3);
          final Long _tmpReplyMsgId;
          if (_stmt.isNull(_cursorIndexOfReplyMsgId)) {
            _tmpReplyMsgId = null;
          } else {
            _tmpReplyMsgId = _stmt.getLong(_cursorIndexOfReplyMsgId);
          }
          final Long _tmpEditDate;
          if (_stmt.isNull(_cursorIndexOfEditDate)) {
            _tmpEditDate = null;
          } else {
            _tmpEditDate = _stmt.getLong(_cursorIndexOfEditDate);
          }
          // Booleans are stored as integers and any nonzero value means true. The long is narrowed
          // to int first, so a stored 4294967296 (2^32) truncates to 0 and reads as false.
          final boolean _tmpDeleted;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfDeleted));
          _tmpDeleted = _tmp_4 != 0;
          // statusDelete is read with getText and has no isNull check, unlike the other text
          // columns. This mapping treats the column as never NULL and hands whatever getText
          // yields straight to the enum lookup.
          final MessageDto.StatusDelete _tmpStatusDelete;
          final String _tmp_5;
          _tmp_5 = _stmt.getText(_cursorIndexOfStatusDelete);
          _tmpStatusDelete = __StatusDelete_stringToEnum(_tmp_5);
          final String _tmpMessage;
          if (_stmt.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.getText(_cursorIndexOfMessage);
          }
          // Formatting is stored as JSON text. A NULL column passes null to the JSON converter
          // rather than an empty string.
          final List<MessageFormattingDto> _tmpFormatting;
          final String _tmp_6;
          if (_stmt.isNull(_cursorIndexOfFormatting)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_cursorIndexOfFormatting);
          }
          _tmpFormatting = __listMessageFormattingToJsonConverter.fromJson(_tmp_6);
          final boolean _tmpLoadingError;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfLoadingError));
          _tmpLoadingError = _tmp_7 != 0;
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_cursorIndexOfInternalId);
          final boolean _tmpCanBeOutdated;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfCanBeOutdated));
          _tmpCanBeOutdated = _tmp_8 != 0;
          final Long _tmpCommentsChatId;
          if (_stmt.isNull(_cursorIndexOfCommentsChatId)) {
            _tmpCommentsChatId = null;
          } else {
            _tmpCommentsChatId = _stmt.getLong(_cursorIndexOfCommentsChatId);
          }
          final Long _tmpCommentsChatStateId;
          if (_stmt.isNull(_cursorIndexOfCommentsChatStateId)) {
            _tmpCommentsChatStateId = null;
          } else {
            _tmpCommentsChatStateId = _stmt.getLong(_cursorIndexOfCommentsChatStateId);
          }
          final boolean _tmpCommentsHasDraft;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfCommentsHasDraft));
          _tmpCommentsHasDraft = _tmp_9 != 0;
          final long _tmpNumberOfComments;
          _tmpNumberOfComments = _stmt.getLong(_cursorIndexOfNumberOfComments);
          final boolean _tmpSenderChatItself;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfSenderChatItself));
          _tmpSenderChatItself = _tmp_10 != 0;
          final boolean _tmpIsFirstMessageInChat;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_cursorIndexOfIsFirstMessageInChat));
          _tmpIsFirstMessageInChat = _tmp_11 != 0;
          final boolean _tmpSkipped;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_cursorIndexOfSkipped));
          _tmpSkipped = _tmp_12 != 0;
          // Lifetime is stored as text and turned into a Duration by the shared converter. A NULL
          // column passes null through.
          final Duration _tmpLifetime;
          final String _tmp_13;
          if (_stmt.isNull(_cursorIndexOfLifetime)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _stmt.getText(_cursorIndexOfLifetime);
          }
          _tmpLifetime = __durationConverter.toDuration(_tmp_13);
          final Long _tmpAutoDeleteInitTimeInMillis;
          if (_stmt.isNull(_cursorIndexOfAutoDeleteInitTimeInMillis)) {
            _tmpAutoDeleteInitTimeInMillis = null;
          } else {
            _tmpAutoDeleteInitTimeInMillis = _stmt.getLong(_cursorIndexOfAutoDeleteInitTimeInMillis);
          }
          // The embedded forward object is null only when all five forward_ columns are NULL. If
          // any one of them is set, a MessageForwardDto is built and the remaining fields stay
          // null, since every forward field is nullable.
          final MessageForwardDto _tmpForward;
          if (_stmt.isNull(_cursorIndexOfForwardDate) && _stmt.isNull(_cursorIndexOfForwardGroupId) && _stmt.isNull(_cursorIndexOfForwardGroupMsgId) && _stmt.isNull(_cursorIndexOfForwardGroupName) && _stmt.isNull(_cursorIndexOfForwardUserId)) {
            _tmpForward = null;
          } else {
            final Long _tmpDate_1;
            if (_stmt.isNull(_cursorIndexOfForwardDate)) {
              _tmpDate_1 = null;
            } else {
              _tmpDate_1 = _stmt.getLong(_cursorIndexOfForwardDate);
            }
            final Long _tmpGroupId;
            if (_stmt.isNull(_cursorIndexOfForwardGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _stmt.getLong(_cursorIndexOfForwardGroupId);
            }
            final Long _tmpGroupMsgId;
            if (_stmt.isNull(_cursorIndexOfForwardGroupMsgId)) {
              _tmpGroupMsgId = null;
            } else {
              _tmpGroupMsgId = _stmt.getLong(_cursorIndexOfForwardGroupMsgId);
            }
            final String _tmpGroupName;
            if (_stmt.isNull(_cursorIndexOfForwardGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(_cursorIndexOfForwardGroupName);
            }
            final Long _tmpUserId;
            if (_stmt.isNull(_cursorIndexOfForwardUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getLong(_cursorIndexOfForwardUserId);
            }
            _tmpForward = new MessageForwardDto(_tmpDate_1,_tmpGroupId,_tmpGroupMsgId,_tmpGroupName,_tmpUserId);
          }
          // The whole system object is null only when argString and every nested system_ column
          // are NULL. A row with just system_argString set still yields a MessageSystemDto, with
          // every nested sub-object null.
          final MessageSystemDto _tmpSystem;
          if (_stmt.isNull(_cursorIndexOfSystemArgString) && _stmt.isNull(_cursorIndexOfGroupCallCallInitiatorId) && _stmt.isNull(_cursorIndexOfGroupCallDuration) && _stmt.isNull(_cursorIndexOfGroupCallEndCallReason) && _stmt.isNull(_cursorIndexOfGroupCallEndCallStatus) && _stmt.isNull(_cursorIndexOfGroupCallCallType) && _stmt.isNull(_cursorIndexOfGroupCallStartCallInitiatorId) && _stmt.isNull(_cursorIndexOfGroupCallStartCallType) && _stmt.isNull(_cursorIndexOfGroupCreateName) && _stmt.isNull(_cursorIndexOfGroupCreateUserId) && _stmt.isNull(_cursorIndexOfGroupRenameName) && _stmt.isNull(_cursorIndexOfGroupRenameUserId) && _stmt.isNull(_cursorIndexOfGroupClearAllHistoryDateInMillis) && _stmt.isNull(_cursorIndexOfGroupClearAllHistoryUserId) && _stmt.isNull(_cursorIndexOfMessagePinMessageId) && _stmt.isNull(_cursorIndexOfMessagePinPinId) && _stmt.isNull(_cursorIndexOfMessagePinUserId) && _stmt.isNull(_cursorIndexOfMessageDeletedDateInMillis) && _stmt.isNull(_cursorIndexOfMessageDeletedMessageText) && _stmt.isNull(_cursorIndexOfMessageDeletedUserId) && _stmt.isNull(_cursorIndexOfMessageMultiPinMessageIds) && _stmt.isNull(_cursorIndexOfMessageMultiPinUserId) && _stmt.isNull(_cursorIndexOfMessageUnpinMessageId) && _stmt.isNull(_cursorIndexOfMessageUnpinPinId) && _stmt.isNull(_cursorIndexOfMessageUnpinUserId) && _stmt.isNull(_cursorIndexOfParticipantAddUserId) && _stmt.isNull(_cursorIndexOfParticipantAddUsers) && _stmt.isNull(_cursorIndexOfParticipantJoinUserId) && _stmt.isNull(_cursorIndexOfParticipantLeaveUserId) && _stmt.isNull(_cursorIndexOfParticipantRemoveUserId) && _stmt.isNull(_cursorIndexOfParticipantRemoveUsers) && _stmt.isNull(_cursorIndexOfSecretP2PCreatedInitiatorId) && _stmt.isNull(_cursorIndexOfSecretP2PCreatedCreatedWithUser) && _stmt.isNull(_cursorIndexOfScreenshotInitiatorId) && _stmt.isNull(_cursorIndexOfScreenshotFromDevice) && _stmt.isNull(_cursorIndexOfWorkspaceMemberRemovedUserId) && _stmt.isNull(_cursorIndexOfEnableAutoDeleteInitiatorId) && _stmt.isNull(_cursorIndexOfEnableAutoDeleteDuration) && _stmt.isNull(_cursorIndexOfDisableAutoDeleteInitiatorId)) {
            _tmpSystem = null;
          } else {
            // argString is JSON text converted to a list of strings, and it is read whether or not
            // any nested group is present.
            final List<String> _tmpArgString;
            final String _tmp_14;
            if (_stmt.isNull(_cursorIndexOfSystemArgString)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _stmt.getText(_cursorIndexOfSystemArgString);
            }
            _tmpArgString = __listStringToJsonConverter.fromJson(_tmp_14);
            // Each nested system group below is checked on its own columns only, so several groups
            // may be non-null on the same row. Nothing here enforces that exactly one is set.
            final MessageSystemCallDto _tmpGroupCall;
            if (_stmt.isNull(_cursorIndexOfGroupCallCallInitiatorId) && _stmt.isNull(_cursorIndexOfGroupCallDuration) && _stmt.isNull(_cursorIndexOfGroupCallEndCallReason) && _stmt.isNull(_cursorIndexOfGroupCallEndCallStatus) && _stmt.isNull(_cursorIndexOfGroupCallCallType)) {
              _tmpGroupCall = null;
            } else {
              // Primitive fields in nested groups are read with getLong and no null check. When
              // the group exists only because a sibling column is set, a NULL here becomes 0. For
              // example, a group call row with only endCallReason set gets initiator 0 and
              // duration 0.
              final long _tmpCallInitiatorId;
              _tmpCallInitiatorId = _stmt.getLong(_cursorIndexOfGroupCallCallInitiatorId);
              final long _tmpDuration;
              _tmpDuration = _stmt.getLong(_cursorIndexOfGroupCallDuration);
              final String _tmpEndCallReason;
              if (_stmt.isNull(_cursorIndexOfGroupCallEndCallReason)) {
                _tmpEndCallReason = null;
              } else {
                _tmpEndCallReason = _stmt.getText(_cursorIndexOfGroupCallEndCallReason);
              }
              // endCallStatus and callType are read with getText and no null check before their
              // enum lookups. This mapping therefore treats both as always present whenever any
              // group call column is set.
              final EndCallStatus _tmpEndCallStatus;
              final String _tmp_15;
              _tmp_15 = _stmt.getText(_cursorIndexOfGroupCallEndCallStatus);
              _tmpEndCallStatus = __EndCallStatus_stringToEnum(_tmp_15);
              final CallType _tmpCallType;
              final String _tmp_16;
              _tmp_16 = _stmt.getText(_cursorIndexOfGroupCallCallType);
              _tmpCallType = __CallType_stringToEnum(_tmp_16);
              _tmpGroupCall = new MessageSystemCallDto(_tmpCallInitiatorId,_tmpDuration,_tmpEndCallReason,_tmpEndCallStatus,_tmpCallType);
            }
            // The call-start group uses the same rule: its initiator is a primitive that falls
            // back to 0, and its call type goes through the same enum lookup with no null check.
            final MessageSystemCallStartDto _tmpGroupCallStart;
            if (_stmt.isNull(_cursorIndexOfGroupCallStartCallInitiatorId) && _stmt.isNull(_cursorIndexOfGroupCallStartCallType)) {
              _tmpGroupCallStart = null;
            } else {
              final long _tmpCallInitiatorId_1;
              _tmpCallInitiatorId_1 = _stmt.getLong(_cursorIndexOfGroupCallStartCallInitiatorId);
              final CallType _tmpCallType_1;
              final String _tmp_17;
              _tmp_17 = _stmt.getText(_cursorIndexOfGroupCallStartCallType);
              _tmpCallType_1 = __CallType_stringToEnum(_tmp_17);
              _tmpGroupCallStart = new MessageSystemCallStartDto(_tmpCallInitiatorId_1,_tmpCallType_1);
            }
            // In create and rename, the name is nullable and the user id is a primitive. A row
            // with only the name set gets user id 0.
            final MessageSystemCreateDto _tmpGroupCreate;
            if (_stmt.isNull(_cursorIndexOfGroupCreateName) && _stmt.isNull(_cursorIndexOfGroupCreateUserId)) {
              _tmpGroupCreate = null;
            } else {
              final String _tmpName;
              if (_stmt.isNull(_cursorIndexOfGroupCreateName)) {
                _tmpName = null;
              } else {
                _tmpName = _stmt.getText(_cursorIndexOfGroupCreateName);
              }
              final long _tmpUserId_1;
              _tmpUserId_1 = _stmt.getLong(_cursorIndexOfGroupCreateUserId);
              _tmpGroupCreate = new MessageSystemCreateDto(_tmpName,_tmpUserId_1);
            }
            final MessageSystemRenameDto _tmpGroupRename;
            if (_stmt.isNull(_cursorIndexOfGroupRenameName) && _stmt.isNull(_cursorIndexOfGroupRenameUserId)) {
              _tmpGroupRename = null;
            } else {
              final String _tmpName_1;
              if (_stmt.isNull(_cursorIndexOfGroupRenameName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _stmt.getText(_cursorIndexOfGroupRenameName);
              }
              final long _tmpUserId_2;
              _tmpUserId_2 = _stmt.getLong(_cursorIndexOfGroupRenameUserId);
              _tmpGroupRename = new MessageSystemRenameDto(_tmpName_1,_tmpUserId_2);
            }
            final MessageSystemClearAllHistoryDto _tmpGroupClearAllHistory;
            if (_stmt.isNull(_cursorIndexOfGroupClearAllHistoryDateInMillis) && _stmt.isNull(_cursorIndexOfGroupClearAllHistoryUserId)) {
              _tmpGroupClearAllHistory = null;
            } else {
              final long _tmpDateInMillis;
              _tmpDateInMillis = _stmt.getLong(_cursorIndexOfGroupClearAllHistoryDateInMillis);
              final long _tmpUserId_3;
              _tmpUserId_3 = _stmt.getLong(_cursorIndexOfGroupClearAllHistoryUserId);
              _tmpGroupClearAllHistory = new MessageSystemClearAllHistoryDto(_tmpDateInMillis,_tmpUserId_3);
            }
            // Pin and unpin keep messageId and pinId nullable but read userId as a primitive, so
            // either id may be absent while the user id falls back to 0 if NULL.
            final MessageSystemPinDto _tmpMessagePin;
            if (_stmt.isNull(_cursorIndexOfMessagePinMessageId) && _stmt.isNull(_cursorIndexOfMessagePinPinId) && _stmt.isNull(_cursorIndexOfMessagePinUserId)) {
              _tmpMessagePin = null;
            } else {
              final Long _tmpMessageId;
              if (_stmt.isNull(_cursorIndexOfMessagePinMessageId)) {
                _tmpMessageId = null;
              } else {
                _tmpMessageId = _stmt.getLong(_cursorIndexOfMessagePinMessageId);
              }
              final Long _tmpPinId;
              if (_stmt.isNull(_cursorIndexOfMessagePinPinId)) {
                _tmpPinId = null;
              } else {
                _tmpPinId = _stmt.getLong(_cursorIndexOfMessagePinPinId);
              }
              final long _tmpUserId_4;
              _tmpUserId_4 = _stmt.getLong(_cursorIndexOfMessagePinUserId);
              _tmpMessagePin = new MessageSystemPinDto(_tmpMessageId,_tmpPinId,_tmpUserId_4);
            }
            final MessageSystemDeletedDto _tmpMessageDeleted;
            if (_stmt.isNull(_cursorIndexOfMessageDeletedDateInMillis) && _stmt.isNull(_cursorIndexOfMessageDeletedMessageText) && _stmt.isNull(_cursorIndexOfMessageDeletedUserId)) {
              _tmpMessageDeleted = null;
            } else {
              final long _tmpDateInMillis_1;
              _tmpDateInMillis_1 = _stmt.getLong(_cursorIndexOfMessageDeletedDateInMillis);
              final String _tmpMessageText;
              if (_stmt.isNull(_cursorIndexOfMessageDeletedMessageText)) {
                _tmpMessageText = null;
              } else {
                _tmpMessageText = _stmt.getText(_cursorIndexOfMessageDeletedMessageText);
              }
              final long _tmpUserId_5;
              _tmpUserId_5 = _stmt.getLong(_cursorIndexOfMessageDeletedUserId);
              _tmpMessageDeleted = new MessageSystemDeletedDto(_tmpDateInMillis_1,_tmpMessageText,_tmpUserId_5);
            }
            // Message ids are stored as a single text column and split into List<Long> by
            // ListLongToStringConverter. A NULL column passes null to the converter.
            final MessageSystemMultiPinDto _tmpMessageMultiPin;
            if (_stmt.isNull(_cursorIndexOfMessageMultiPinMessageIds) && _stmt.isNull(_cursorIndexOfMessageMultiPinUserId)) {
              _tmpMessageMultiPin = null;
            } else {
              final List<Long> _tmpMessageIds;
              final String _tmp_18;
              if (_stmt.isNull(_cursorIndexOfMessageMultiPinMessageIds)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _stmt.getText(_cursorIndexOfMessageMultiPinMessageIds);
              }
              _tmpMessageIds = __listLongToStringConverter.toList(_tmp_18);
              final long _tmpUserId_6;
              _tmpUserId_6 = _stmt.getLong(_cursorIndexOfMessageMultiPinUserId);
              _tmpMessageMultiPin = new MessageSystemMultiPinDto(_tmpMessageIds,_tmpUserId_6);
            }
            final MessageSystemUnpinDto _tmpMessageUnpin;
            if (_stmt.isNull(_cursorIndexOfMessageUnpinMessageId) && _stmt.isNull(_cursorIndexOfMessageUnpinPinId) && _stmt.isNull(_cursorIndexOfMessageUnpinUserId)) {
              _tmpMessageUnpin = null;
            } else {
              final Long _tmpMessageId_1;
              if (_stmt.isNull(_cursorIndexOfMessageUnpinMessageId)) {
                _tmpMessageId_1 = null;
              } else {
                _tmpMessageId_1 = _stmt.getLong(_cursorIndexOfMessageUnpinMessageId);
              }
              final Long _tmpPinId_1;
              if (_stmt.isNull(_cursorIndexOfMessageUnpinPinId)) {
                _tmpPinId_1 = null;
              } else {
                _tmpPinId_1 = _stmt.getLong(_cursorIndexOfMessageUnpinPinId);
              }
              final long _tmpUserId_7;
              _tmpUserId_7 = _stmt.getLong(_cursorIndexOfMessageUnpinUserId);
              _tmpMessageUnpin = new MessageSystemUnpinDto(_tmpMessageId_1,_tmpPinId_1,_tmpUserId_7);
            }
            // Participant add and remove store their user lists in the same text form as the
            // multi-pin ids and share one converter instance with them.
            final MessageSystemAddDto _tmpParticipantAdd;
            if (_stmt.isNull(_cursorIndexOfParticipantAddUserId) && _stmt.isNull(_cursorIndexOfParticipantAddUsers)) {
              _tmpParticipantAdd = null;
            } else {
              final long _tmpUserId_8;
              _tmpUserId_8 = _stmt.getLong(_cursorIndexOfParticipantAddUserId);
              final List<Long> _tmpUsers;
              final String _tmp_19;
              if (_stmt.isNull(_cursorIndexOfParticipantAddUsers)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _stmt.getText(_cursorIndexOfParticipantAddUsers);
              }
              _tmpUsers = __listLongToStringConverter.toList(_tmp_19);
              _tmpParticipantAdd = new MessageSystemAddDto(_tmpUserId_8,_tmpUsers);
            }
            // Join, leave, workspace-member-removed and disable-auto-delete each depend on a
            // single column, so they exist exactly when that column is non-NULL and never carry a
            // defaulted 0.
            final MessageSystemJoinDto _tmpParticipantJoin;
            if (_stmt.isNull(_cursorIndexOfParticipantJoinUserId)) {
              _tmpParticipantJoin = null;
            } else {
              final long _tmpUserId_9;
              _tmpUserId_9 = _stmt.getLong(_cursorIndexOfParticipantJoinUserId);
              _tmpParticipantJoin = new MessageSystemJoinDto(_tmpUserId_9);
            }
            final MessageSystemLeaveDto _tmpParticipantLeave;
            if (_stmt.isNull(_cursorIndexOfParticipantLeaveUserId)) {
              _tmpParticipantLeave = null;
            } else {
              final long _tmpUserId_10;
              _tmpUserId_10 = _stmt.getLong(_cursorIndexOfParticipantLeaveUserId);
              _tmpParticipantLeave = new MessageSystemLeaveDto(_tmpUserId_10);
            }
            final MessageSystemRemoveDto _tmpParticipantRemove;
            if (_stmt.isNull(_cursorIndexOfParticipantRemoveUserId) && _stmt.isNull(_cursorIndexOfParticipantRemoveUsers)) {
              _tmpParticipantRemove = null;
            } else {
              final long _tmpUserId_11;
              _tmpUserId_11 = _stmt.getLong(_cursorIndexOfParticipantRemoveUserId);
              final List<Long> _tmpUsers_1;
              final String _tmp_20;
              if (_stmt.isNull(_cursorIndexOfParticipantRemoveUsers)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _stmt.getText(_cursorIndexOfParticipantRemoveUsers);
              }
              _tmpUsers_1 = __listLongToStringConverter.toList(_tmp_20);
              _tmpParticipantRemove = new MessageSystemRemoveDto(_tmpUserId_11,_tmpUsers_1);
            }
            final MessageSystemSecretP2PCreatedDto _tmpSecretP2PCreated;
            if (_stmt.isNull(_cursorIndexOfSecretP2PCreatedInitiatorId) && _stmt.isNull(_cursorIndexOfSecretP2PCreatedCreatedWithUser)) {
              _tmpSecretP2PCreated = null;
            } else {
              final long _tmpInitiatorId;
              _tmpInitiatorId = _stmt.getLong(_cursorIndexOfSecretP2PCreatedInitiatorId);
              final long _tmpCreatedWithUser;
              _tmpCreatedWithUser = _stmt.getLong(_cursorIndexOfSecretP2PCreatedCreatedWithUser);
              _tmpSecretP2PCreated = new MessageSystemSecretP2PCreatedDto(_tmpInitiatorId,_tmpCreatedWithUser);
            }
            final MessageSystemScreenshotDto _tmpScreenshot;
            if (_stmt.isNull(_cursorIndexOfScreenshotInitiatorId) && _stmt.isNull(_cursorIndexOfScreenshotFromDevice)) {
              _tmpScreenshot = null;
            } else {
              final long _tmpInitiatorId_1;
              _tmpInitiatorId_1 = _stmt.getLong(_cursorIndexOfScreenshotInitiatorId);
              final String _tmpFromDevice;
              if (_stmt.isNull(_cursorIndexOfScreenshotFromDevice)) {
                _tmpFromDevice = null;
              } else {
                _tmpFromDevice = _stmt.getText(_cursorIndexOfScreenshotFromDevice);
              }
              _tmpScreenshot = new MessageSystemScreenshotDto(_tmpInitiatorId_1,_tmpFromDevice);
            }
            final MessageSystemWorkspaceMemberRemovedDto _tmpWorkspaceMemberRemoved;
            if (_stmt.isNull(_cursorIndexOfWorkspaceMemberRemovedUserId)) {
              _tmpWorkspaceMemberRemoved = null;
            } else {
              final long _tmpUserId_12;
              _tmpUserId_12 = _stmt.getLong(_cursorIndexOfWorkspaceMemberRemovedUserId);
              _tmpWorkspaceMemberRemoved = new MessageSystemWorkspaceMemberRemovedDto(_tmpUserId_12);
            }
            // The auto-delete duration is text parsed by the same Duration converter used for
            // lifetime, so both columns must share one stored format.
            final MessageSystemEnableAutoDeleteDto _tmpEnableAutoDelete;
            if (_stmt.isNull(_cursorIndexOfEnableAutoDeleteInitiatorId) && _stmt.isNull(_cursorIndexOfEnableAutoDeleteDuration)) {
              _tmpEnableAutoDelete = null;
            } else {
              final long _tmpInitiatorId_2;
              _tmpInitiatorId_2 = _stmt.getLong(_cursorIndexOfEnableAutoDeleteInitiatorId);
              final Duration _tmpDuration_1;
              final String _tmp_21;
              if (_stmt.isNull(_cursorIndexOfEnableAutoDeleteDuration)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _stmt.getText(_cursorIndexOfEnableAutoDeleteDuration);
              }
              _tmpDuration_1 = __durationConverter.toDuration(_tmp_21);
              _tmpEnableAutoDelete = new MessageSystemEnableAutoDeleteDto(_tmpInitiatorId_2,_tmpDuration_1);
            }
            final MessageSystemDisableAutoDeleteDto _tmpDisableAutoDelete;
            if (_stmt.isNull(_cursorIndexOfDisableAutoDeleteInitiatorId)) {
              _tmpDisableAutoDelete = null;
            } else {
              final long _tmpInitiatorId_3;
              _tmpInitiatorId_3 = _stmt.getLong(_cursorIndexOfDisableAutoDeleteInitiatorId);
              _tmpDisableAutoDelete = new MessageSystemDisableAutoDeleteDto(_tmpInitiatorId_3);
            }
            _tmpSystem = new MessageSystemDto(_tmpGroupCall,_tmpGroupCallStart,_tmpGroupCreate,_tmpGroupRename,_tmpGroupClearAllHistory,_tmpMessagePin,_tmpMessageDeleted,_tmpMessageMultiPin,_tmpMessageUnpin,_tmpParticipantAdd,_tmpParticipantJoin,_tmpParticipantLeave,_tmpParticipantRemove,_tmpSecretP2PCreated,_tmpScreenshot,_tmpWorkspaceMemberRemoved,_tmpEnableAutoDelete,_tmpDisableAutoDelete,_tmpArgString);
          }
          // The selected bot button is null only when both selectedButton_ columns are NULL.
          // Otherwise a missing part reads as 0.
          final SelectedBotButtonDto _tmpSelectedButton;
          if (_stmt.isNull(_cursorIndexOfOriginalInternalMessageId) && _stmt.isNull(_cursorIndexOfPositionInMessage)) {
            _tmpSelectedButton = null;
          } else {
            final long _tmpOriginalInternalMessageId;
            _tmpOriginalInternalMessageId = _stmt.getLong(_cursorIndexOfOriginalInternalMessageId);
            // positionInMessage is stored as an integer but narrowed to int, so values outside the
            // int range wrap around instead of failing.
            final int _tmpPositionInMessage;
            _tmpPositionInMessage = (int) (_stmt.getLong(_cursorIndexOfPositionInMessage));
            _tmpSelectedButton = new SelectedBotButtonDto(_tmpOriginalInternalMessageId,_tmpPositionInMessage);
          }
          // Constructor arguments are positional and many share a type (long, Long, boolean).
          // Reordering MessageDto's parameters without updating this call would silently swap
          // fields rather than fail to compile.
          _result = new MessageDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpSenderId,_tmpDate,_tmpPosition,_tmpStatus,_tmpType,_tmpReplyMsgId,_tmpEditDate,_tmpDeleted,_tmpStatusDelete,_tmpMessage,_tmpFormatting,_tmpForward,_tmpSystem,_tmpLoadingError,_tmpInternalId,_tmpCanBeOutdated,_tmpCommentsChatId,_tmpCommentsChatStateId,_tmpCommentsHasDraft,_tmpNumberOfComments,_tmpSenderChatItself,_tmpIsFirstMessageInChat,_tmpSkipped,_tmpLifetime,_tmpAutoDeleteInitTimeInMillis,_tmpSelectedButton);
        } else {
          // No matching row is not an error; the suspending call completes with null.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released whether mapping succeeds, a column
        // lookup throws, or a converter throws.
        _stmt.close();
      }
    }, $completion);
  }

/**
 * Looks up one message by its chat ID and its ID within that chat. The call completes with null
 * when no such row exists.
 */
@Override
protected Object _getMessageByGlobalIdOnce(final long chatId, final long globalMessageIdInChat,
        final Continuation<? super MessageDto> $completion) {
    // select * ties this mapping to the full column set of messages. Every column looked up below
    // must exist, or the call throws.
    final String _sql = "select * from messages where globalChatId = ? and globalMessageInChatId = ?";
    // The block runs as a read-only operation (second argument true) and outside an explicit
    // transaction (third argument false), which is enough for a single SELECT. The caller suspends
    // until the block returns, and anything thrown inside propagates to it.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // SQLite parameters are numbered from 1, in the order the ? placeholders appear: 1 is
            // globalChatId and 2 is globalMessageInChatId.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, chatId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, globalMessageIdInChat);
            // Column positions are looked up by name once, before stepping, so the physical column
            // order of the table does not matter. A column missing from messages makes
            // getColumnIndexOrThrow throw, and the whole call then fails instead of returning
            // null.
            final int _cursorIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
            final int _cursorIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
            final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
            final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _cursorIndexOfReplyMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replyMsgId");
            final int _cursorIndexOfEditDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "editDate");
            final int _cursorIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
            final int _cursorIndexOfStatusDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusDelete");
            final int _cursorIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
            final int _cursorIndexOfFormatting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formatting");
            final int _cursorIndexOfLoadingError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadingError");
            final int _cursorIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
            final int _cursorIndexOfCanBeOutdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canBeOutdated");
            final int _cursorIndexOfCommentsChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatId");
            final int _cursorIndexOfCommentsChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatStateId");
            final int _cursorIndexOfCommentsHasDraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsHasDraft");
            final int _cursorIndexOfNumberOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numberOfComments");
            final int _cursorIndexOfSenderChatItself = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderChatItself");
            final int _cursorIndexOfIsFirstMessageInChat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFirstMessageInChat");
            final int _cursorIndexOfSkipped = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped");
            final int _cursorIndexOfLifetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime");
            final int _cursorIndexOfAutoDeleteInitTimeInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoDeleteInitTimeInMillis");
            final int _cursorIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
            final int _cursorIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
            // Columns of nested objects carry a prefix (forward_, system_, selectedButton_), so
            // names such as date, userId or name can repeat across groups. The numeric suffixes on
            // the index variables only keep the Java names apart.
            final int _cursorIndexOfDate_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_date");
            final int _cursorIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupId");
            final int _cursorIndexOfGroupMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupMsgId");
            final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupName");
            final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_userId");
            final int _cursorIndexOfArgString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_argString");
            final int _cursorIndexOfCallInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callInitiatorId");
            final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_duration");
            final int _cursorIndexOfEndCallReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallReason");
            final int _cursorIndexOfEndCallStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallStatus");
            final int _cursorIndexOfCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callType");
            final int _cursorIndexOfCallInitiatorId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callInitiatorId");
            final int _cursorIndexOfCallType_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callType");
            final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_name");
            final int _cursorIndexOfUserId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_userId");
            final int _cursorIndexOfName_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_name");
            final int _cursorIndexOfUserId_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_userId");
            final int _cursorIndexOfDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_dateInMillis");
            final int _cursorIndexOfUserId_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_userId");
            final int _cursorIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_messageId");
            final int _cursorIndexOfPinId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_pinId");
            final int _cursorIndexOfUserId_4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_userId");
            final int _cursorIndexOfDateInMillis_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_dateInMillis");
            final int _cursorIndexOfMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_messageText");
            final int _cursorIndexOfUserId_5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_userId");
            final int _cursorIndexOfMessageIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_messageIds");
            final int _cursorIndexOfUserId_6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_userId");
            final int _cursorIndexOfMessageId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_messageId");
            final int _cursorIndexOfPinId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_pinId");
            final int _cursorIndexOfUserId_7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_userId");
            final int _cursorIndexOfUserId_8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_userId");
            final int _cursorIndexOfUsers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_users");
            final int _cursorIndexOfUserId_9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantJoin_userId");
            final int _cursorIndexOfUserId_10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantLeave_userId");
            final int _cursorIndexOfUserId_11 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_userId");
            final int _cursorIndexOfUsers_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_users");
            final int _cursorIndexOfInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_initiatorId");
            final int _cursorIndexOfCreatedWithUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_createdWithUser");
            final int _cursorIndexOfInitiatorId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_initiatorId");
            final int _cursorIndexOfFromDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_fromDevice");
            final int _cursorIndexOfUserId_12 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_workspaceMemberRemoved_userId");
            final int _cursorIndexOfInitiatorId_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_initiatorId");
            final int _cursorIndexOfDuration_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_duration");
            final int _cursorIndexOfInitiatorId_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_disableAutoDelete_initiatorId");
            final int _cursorIndexOfOriginalInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_originalInternalMessageId");
            final int _cursorIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_positionInMessage");
            final MessageDto _result;
            // Only the first row is read. If nothing matches, step() returns false and the method
            // yields null, so callers must handle a missing message. The query has no ORDER BY, so
            // if more than one row matched, which one comes first is not fixed.
            if (_stmt.step()) {
                final long _tmpChatStateId;
                _tmpChatStateId = _stmt.getLong(_cursorIndexOfChatStateId);
                final long _tmpSenderId;
                _tmpSenderId = _stmt.getLong(_cursorIndexOfSenderId);
                final long _tmpDate;
                _tmpDate = _stmt.getLong(_cursorIndexOfDate);
                final long _tmpPosition;
                _tmpPosition = _stmt.getLong(_cursorIndexOfPosition);
                final MessageDto.Status _tmpStatus;
                final String _tmp;
                if (_stmt.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getText(_cursorIndexOfStatus);
                }
                // status may be NULL in the row. The NULL is handed to the converter unchanged, so
                // what a missing status becomes depends on EnumMessageStatusToStringConverter.
                _tmpStatus = __enumMessageStatusToStringConverter.toType(_tmp);
                final MessageDto.Type _tmpType;
                final String _tmp_1;
                if (_stmt.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getText(_cursorIndexOfType);
                }
                _tmpType = __enumMessageTypeToStringConverter.toType(_tmp_1);
                // Nullable integer columns are mapped to Long, so NULL stays null here instead of
                // becoming the 0 that getLong returns for NULL.
                final Long _tmpReplyMsgId;
                if (_stmt.isNull(_cursorIndexOfReplyMsgId)) {
                    _tmpReplyMsgId = null;
                } else {
                    _tmpReplyMsgId = _stmt.getLong(_cursorIndexOfReplyMsgId);
                }
                final Long _tmpEditDate;
                if (_stmt.isNull(_cursorIndexOfEditDate)) {
                    _tmpEditDate = null;
                } else {
                    _tmpEditDate = _stmt.getLong(_cursorIndexOfEditDate);
                }
                final boolean _tmpDeleted;
                final int _tmp_2;
                // Booleans are stored as integers: 0 is false and any other value is true. The
                // long is narrowed to int before the test, so only the low 32 bits count; a stored
                // 4294967296 narrows to 0 and reads as false.
                _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfDeleted));
                _tmpDeleted = _tmp_2 != 0;
                final MessageDto.StatusDelete _tmpStatusDelete;
                final String _tmp_3;
                // statusDelete is read without an isNull check, unlike the other text columns, so
                // the column must hold a value in every row of messages. The text is mapped to
                // MessageDto.StatusDelete by __StatusDelete_stringToEnum, not by one of the
                // converter fields.
                _tmp_3 = _stmt.getText(_cursorIndexOfStatusDelete);
                _tmpStatusDelete = __StatusDelete_stringToEnum(_tmp_3);
                final String _tmpMessage;
                if (_stmt.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _stmt.getText(_cursorIndexOfMessage);
                }
                final List<MessageFormattingDto> _tmpFormatting;
                final String _tmp_4;
                if (_stmt.isNull(_cursorIndexOfFormatting)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _stmt.getText(_cursorIndexOfFormatting);
                }
                // A NULL formatting column reaches the JSON converter as null, and the converter
                // decides whether that becomes null or an empty list.
                _tmpFormatting = __listMessageFormattingToJsonConverter.fromJson(_tmp_4);
                final boolean _tmpLoadingError;
                final int _tmp_5;
                _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfLoadingError));
                _tmpLoadingError = _tmp_5 != 0;
                final long _tmpInternalId;
                _tmpInternalId = _stmt.getLong(_cursorIndexOfInternalId);
                final boolean _tmpCanBeOutdated;
                final int _tmp_6;
                _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfCanBeOutdated));
                _tmpCanBeOutdated = _tmp_6 != 0;
                final Long _tmpCommentsChatId;
                if (_stmt.isNull(_cursorIndexOfCommentsChatId)) {
                    _tmpCommentsChatId = null;
                } else {
                    _tmpCommentsChatId = _stmt.getLong(_cursorIndexOfCommentsChatId);
                }
                final Long _tmpCommentsChatStateId;
                if (_stmt.isNull(_cursorIndexOfCommentsChatStateId)) {
                    _tmpCommentsChatStateId = null;
                } else {
                    _tmpCommentsChatStateId = _stmt.getLong(_cursorIndexOfCommentsChatStateId);
                }
                final boolean _tmpCommentsHasDraft;
                final int _tmp_7;
                _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfCommentsHasDraft));
                _tmpCommentsHasDraft = _tmp_7 != 0;
                final long _tmpNumberOfComments;
                _tmpNumberOfComments = _stmt.getLong(_cursorIndexOfNumberOfComments);
                final boolean _tmpSenderChatItself;
                final int _tmp_8;
                _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfSenderChatItself));
                _tmpSenderChatItself = _tmp_8 != 0;
                final boolean _tmpIsFirstMessageInChat;
                final int _tmp_9;
                _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfIsFirstMessageInChat));
                _tmpIsFirstMessageInChat = _tmp_9 != 0;
                final boolean _tmpSkipped;
                final int _tmp_10;
                _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfSkipped));
                _tmpSkipped = _tmp_10 != 0;
                final Duration _tmpLifetime;
                final String _tmp_11;
                if (_stmt.isNull(_cursorIndexOfLifetime)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _stmt.getText(_cursorIndexOfLifetime);
                }
                // lifetime is stored as text and turned into a Duration by DurationConverter. A
                // NULL column reaches the converter as null.
                _tmpLifetime = __durationConverter.toDuration(_tmp_11);
                final Long _tmpAutoDeleteInitTimeInMillis;
                if (_stmt.isNull(_cursorIndexOfAutoDeleteInitTimeInMillis)) {
                    _tmpAutoDeleteInitTimeInMillis = null;
                } else {
                    _tmpAutoDeleteInitTimeInMillis = _stmt.getLong(_cursorIndexOfAutoDeleteInitTimeInMillis);
                }
                final GlobalMessageIdDto _tmpGlobalMessageId;
                // Both globalChatId and globalMessageInChatId are matched by equality in the WHERE
                // clause, and a comparison with NULL is never true in SQL. Every row that reaches
                // this point therefore has both columns set, and the else branch always runs here.
                // The all-NULL test only fixes the mapping rule: the ID object is dropped only
                // when both columns are NULL. A row with just one of them set would still build
                // it, with the NULL side read as 0 by getLong.
                if (_stmt.isNull(_cursorIndexOfGlobalChatId) && _stmt.isNull(_cursorIndexOfGlobalMessageInChatId)) {
                    _tmpGlobalMessageId = null;
                } else {
                    final long _tmpChatId;
                    _tmpChatId = _stmt.getLong(_cursorIndexOfGlobalChatId);
                    final long _tmpMessageIdInChat;
                    _tmpMessageIdInChat = _stmt.getLong(_cursorIndexOfGlobalMessageInChatId);
                    _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageIdInChat);
                }
                final MessageForwardDto _tmpForward;
                // Forward info is null only when all five forward_ columns are NULL. Otherwise
                // every field is nullable and copied as it is. A row with only forward_groupName
                // set still yields a MessageForwardDto whose other four fields are null.
                if (_stmt.isNull(_cursorIndexOfDate_1) && _stmt.isNull(_cursorIndexOfGroupId) && _stmt.isNull(_cursorIndexOfGroupMsgId) && _stmt.isNull(_cursorIndexOfGroupName) && _stmt.isNull(_cursorIndexOfUserId)) {
                    _tmpForward = null;
                } else {
                    final Long _tmpDate_1;
                    if (_stmt.isNull(_cursorIndexOfDate_1)) {
                        _tmpDate_1 = null;
                    } else {
                        _tmpDate_1 = _stmt.getLong(_cursorIndexOfDate_1);
                    }
                    final Long _tmpGroupId;
                    if (_stmt.isNull(_cursorIndexOfGroupId)) {
                        _tmpGroupId = null;
                    } else {
                        _tmpGroupId = _stmt.getLong(_cursorIndexOfGroupId);
                    }
                    final Long _tmpGroupMsgId;
                    if (_stmt.isNull(_cursorIndexOfGroupMsgId)) {
                        _tmpGroupMsgId = null;
                    } else {
                        _tmpGroupMsgId = _stmt.getLong(_cursorIndexOfGroupMsgId);
                    }
                    final String _tmpGroupName;
                    if (_stmt.isNull(_cursorIndexOfGroupName)) {
                        _tmpGroupName = null;
                    } else {
                        _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
                    }
                    final Long _tmpUserId;
                    if (_stmt.isNull(_cursorIndexOfUserId)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = _stmt.getLong(_cursorIndexOfUserId);
                    }
                    _tmpForward = new MessageForwardDto(_tmpDate_1,_tmpGroupId,_tmpGroupMsgId,_tmpGroupName,_tmpUserId);
                }
                final MessageSystemDto _tmpSystem;
                // The whole system object is null only when every one of the 39 system_ columns is
                // NULL, argString included. A single non-NULL column in any group produces a
                // MessageSystemDto, and inside it every group whose own columns are all NULL is
                // left null. A column added to a group has to be added both here and to that
                // group's own test below. Otherwise a row holding only the new column would map to
                // null.
                if (_stmt.isNull(_cursorIndexOfArgString) && _stmt.isNull(_cursorIndexOfCallInitiatorId) && _stmt.isNull(_cursorIndexOfDuration) && _stmt.isNull(_cursorIndexOfEndCallReason) && _stmt.isNull(_cursorIndexOfEndCallStatus) && _stmt.isNull(_cursorIndexOfCallType) && _stmt.isNull(_cursorIndexOfCallInitiatorId_1) && _stmt.isNull(_cursorIndexOfCallType_1) && _stmt.isNull(_cursorIndexOfName) && _stmt.isNull(_cursorIndexOfUserId_1) && _stmt.isNull(_cursorIndexOfName_1) && _stmt.isNull(_cursorIndexOfUserId_2) && _stmt.isNull(_cursorIndexOfDateInMillis) && _stmt.isNull(_cursorIndexOfUserId_3) && _stmt.isNull(_cursorIndexOfMessageId) && _stmt.isNull(_cursorIndexOfPinId) && _stmt.isNull(_cursorIndexOfUserId_4) && _stmt.isNull(_cursorIndexOfDateInMillis_1) && _stmt.isNull(_cursorIndexOfMessageText) && _stmt.isNull(_cursorIndexOfUserId_5) && _stmt.isNull(_cursorIndexOfMessageIds) && _stmt.isNull(_cursorIndexOfUserId_6) && _stmt.isNull(_cursorIndexOfMessageId_1) && _stmt.isNull(_cursorIndexOfPinId_1) && _stmt.isNull(_cursorIndexOfUserId_7) && _stmt.isNull(_cursorIndexOfUserId_8) && _stmt.isNull(_cursorIndexOfUsers) && _stmt.isNull(_cursorIndexOfUserId_9) && _stmt.isNull(_cursorIndexOfUserId_10) && _stmt.isNull(_cursorIndexOfUserId_11) && _stmt.isNull(_cursorIndexOfUsers_1) && _stmt.isNull(_cursorIndexOfInitiatorId) && _stmt.isNull(_cursorIndexOfCreatedWithUser) && _stmt.isNull(_cursorIndexOfInitiatorId_1) && _stmt.isNull(_cursorIndexOfFromDevice) && _stmt.isNull(_cursorIndexOfUserId_12) && _stmt.isNull(_cursorIndexOfInitiatorId_2) && _stmt.isNull(_cursorIndexOfDuration_1) && _stmt.isNull(_cursorIndexOfInitiatorId_3)) {
                    _tmpSystem = null;
                } else {
                    final List<String> _tmpArgString;
                    final String _tmp_12;
                    if (_stmt.isNull(_cursorIndexOfArgString)) {
                        _tmp_12 = null;
                    } else {
                        _tmp_12 = _stmt.getText(_cursorIndexOfArgString);
                    }
                    // argString belongs to no group of its own. It counts toward the outer
                    // presence test, is parsed from JSON by the converter even when NULL, and is
                    // passed last to the MessageSystemDto constructor although it is read first.
                    _tmpArgString = __listStringToJsonConverter.fromJson(_tmp_12);
                    final MessageSystemCallDto _tmpGroupCall;
                    // A group call counts as present when any of its five columns is set.
                    // callInitiatorId and duration are read into primitive longs, so a NULL in
                    // either comes back as 0 while another call column is set. endCallStatus and
                    // callType are read with getText and no NULL check, so they must be filled
                    // whenever the group is present.
                    if (_stmt.isNull(_cursorIndexOfCallInitiatorId) && _stmt.isNull(_cursorIndexOfDuration) && _stmt.isNull(_cursorIndexOfEndCallReason) && _stmt.isNull(_cursorIndexOfEndCallStatus) && _stmt.isNull(_cursorIndexOfCallType)) {
                        _tmpGroupCall = null;
                    } else {
                        final long _tmpCallInitiatorId;
                        _tmpCallInitiatorId = _stmt.getLong(_cursorIndexOfCallInitiatorId);
                        final long _tmpDuration;
                        _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
                        final String _tmpEndCallReason;
                        if (_stmt.isNull(_cursorIndexOfEndCallReason)) {
                            _tmpEndCallReason = null;
                        } else {
                            _tmpEndCallReason = _stmt.getText(_cursorIndexOfEndCallReason);
                        }
                        final EndCallStatus _tmpEndCallStatus;
                        final String _tmp_13;
                        _tmp_13 = _stmt.getText(_cursorIndexOfEndCallStatus);
                        _tmpEndCallStatus = __EndCallStatus_stringToEnum(_tmp_13);
                        final CallType _tmpCallType;
                        final String _tmp_14;
                        _tmp_14 = _stmt.getText(_cursorIndexOfCallType);
                        _tmpCallType = __CallType_stringToEnum(_tmp_14);
                        _tmpGroupCall = new MessageSystemCallDto(_tmpCallInitiatorId,_tmpDuration,_tmpEndCallReason,_tmpEndCallStatus,_tmpCallType);
                    }
                    final MessageSystemCallStartDto _tmpGroupCallStart;
                    if (_stmt.isNull(_cursorIndexOfCallInitiatorId_1) && _stmt.isNull(_cursorIndexOfCallType_1)) {
                        _tmpGroupCallStart = null;
                    } else {
                        final long _tmpCallInitiatorId_1;
                        _tmpCallInitiatorId_1 = _stmt.getLong(_cursorIndexOfCallInitiatorId_1);
                        final CallType _tmpCallType_1;
                        final String _tmp_15;
                        _tmp_15 = _stmt.getText(_cursorIndexOfCallType_1);
                        _tmpCallType_1 = __CallType_stringToEnum(_tmp_15);
                        _tmpGroupCallStart = new MessageSystemCallStartDto(_tmpCallInitiatorId_1,_tmpCallType_1);
                    }
                    final MessageSystemCreateDto _tmpGroupCreate;
                    if (_stmt.isNull(_cursorIndexOfName) && _stmt.isNull(_cursorIndexOfUserId_1)) {
                        _tmpGroupCreate = null;
                    } else {
                        // For create and rename the name may be NULL and stays null. userId is a
                        // primitive long, so a group present only through its name gets userId 0.
                        final String _tmpPName;
                        if (_stmt.isNull(_cursorIndexOfName)) {
                            _tmpPName = null;
                        } else {
                            _tmpPName = _stmt.getText(_cursorIndexOfName);
                        }
                        final long _tmpUserId_1;
                        _tmpUserId_1 = _stmt.getLong(_cursorIndexOfUserId_1);
                        _tmpGroupCreate = new MessageSystemCreateDto(_tmpPName,_tmpUserId_1);
                    }
                    final MessageSystemRenameDto _tmpGroupRename;
                    if (_stmt.isNull(_cursorIndexOfName_1) && _stmt.isNull(_cursorIndexOfUserId_2)) {
                        _tmpGroupRename = null;
                    } else {
                        final String _tmpPName_1;
                        if (_stmt.isNull(_cursorIndexOfName_1)) {
                            _tmpPName_1 = null;
                        } else {
                            _tmpPName_1 = _stmt.getText(_cursorIndexOfName_1);
                        }
                        final long _tmpUserId_2;
                        _tmpUserId_2 = _stmt.getLong(_cursorIndexOfUserId_2);
                        _tmpGroupRename = new MessageSystemRenameDto(_tmpPName_1,_tmpUserId_2);
                    }
                    final MessageSystemClearAllHistoryDto _tmpGroupClearAllHistory;
                    if (_stmt.isNull(_cursorIndexOfDateInMillis) && _stmt.isNull(_cursorIndexOfUserId_3)) {
                        _tmpGroupClearAllHistory = null;
                    } else {
                        final long _tmpDateInMillis;
                        _tmpDateInMillis = _stmt.getLong(_cursorIndexOfDateInMillis);
                        final long _tmpUserId_3;
                        _tmpUserId_3 = _stmt.getLong(_cursorIndexOfUserId_3);
                        _tmpGroupClearAllHistory = new MessageSystemClearAllHistoryDto(_tmpDateInMillis,_tmpUserId_3);
                    }
                    final MessageSystemPinDto _tmpMessagePin;
                    if (_stmt.isNull(_cursorIndexOfMessageId) && _stmt.isNull(_cursorIndexOfPinId) && _stmt.isNull(_cursorIndexOfUserId_4)) {
                        _tmpMessagePin = null;
                    } else {
                        // Pin and unpin keep messageId and pinId nullable. userId is primitive and
                        // reads 0 when it is NULL while either ID is set.
                        final Long _tmpMessageId;
                        if (_stmt.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = _stmt.getLong(_cursorIndexOfMessageId);
                        }
                        final Long _tmpPinId;
                        if (_stmt.isNull(_cursorIndexOfPinId)) {
                            _tmpPinId = null;
                        } else {
                            _tmpPinId = _stmt.getLong(_cursorIndexOfPinId);
                        }
                        final long _tmpUserId_4;
                        _tmpUserId_4 = _stmt.getLong(_cursorIndexOfUserId_4);
                        _tmpMessagePin = new MessageSystemPinDto(_tmpMessageId,_tmpPinId,_tmpUserId_4);
                    }
                    final MessageSystemDeletedDto _tmpMessageDeleted;
                    if (_stmt.isNull(_cursorIndexOfDateInMillis_1) && _stmt.isNull(_cursorIndexOfMessageText) && _stmt.isNull(_cursorIndexOfUserId_5)) {
                        _tmpMessageDeleted = null;
                    } else {
                        // A deletion record present only through messageText or userId gets
                        // dateInMillis 0, because the date is read as a primitive.
                        final long _tmpDateInMillis_1;
                        _tmpDateInMillis_1 = _stmt.getLong(_cursorIndexOfDateInMillis_1);
                        final String _tmpMessageText;
                        if (_stmt.isNull(_cursorIndexOfMessageText)) {
                            _tmpMessageText = null;
                        } else {
                            _tmpMessageText = _stmt.getText(_cursorIndexOfMessageText);
                        }
                        final long _tmpUserId_5;
                        _tmpUserId_5 = _stmt.getLong(_cursorIndexOfUserId_5);
                        _tmpMessageDeleted = new MessageSystemDeletedDto(_tmpDateInMillis_1,_tmpMessageText,_tmpUserId_5);
                    }
                    final MessageSystemMultiPinDto _tmpMessageMultiPin;
                    if (_stmt.isNull(_cursorIndexOfMessageIds) && _stmt.isNull(_cursorIndexOfUserId_6)) {
                        _tmpMessageMultiPin = null;
                    } else {
                        final List<Long> _tmpMessageIds;
                        final String _tmp_16;
                        if (_stmt.isNull(_cursorIndexOfMessageIds)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _stmt.getText(_cursorIndexOfMessageIds);
                        }
                        // Pinned message IDs are stored in one text column and turned back into a
                        // List<Long> by ListLongToStringConverter. A NULL column is passed to the
                        // converter as null.
                        _tmpMessageIds = __listLongToStringConverter.toList(_tmp_16);
                        final long _tmpUserId_6;
                        _tmpUserId_6 = _stmt.getLong(_cursorIndexOfUserId_6);
                        _tmpMessageMultiPin = new MessageSystemMultiPinDto(_tmpMessageIds,_tmpUserId_6);
                    }
                    final MessageSystemUnpinDto _tmpMessageUnpin;
                    if (_stmt.isNull(_cursorIndexOfMessageId_1) && _stmt.isNull(_cursorIndexOfPinId_1) && _stmt.isNull(_cursorIndexOfUserId_7)) {
                        _tmpMessageUnpin = null;
                    } else {
                        final Long _tmpMessageId_1;
                        if (_stmt.isNull(_cursorIndexOfMessageId_1)) {
                            _tmpMessageId_1 = null;
                        } else {
                            _tmpMessageId_1 = _stmt.getLong(_cursorIndexOfMessageId_1);
                        }
                        final Long _tmpPinId_1;
                        if (_stmt.isNull(_cursorIndexOfPinId_1)) {
                            _tmpPinId_1 = null;
                        } else {
                            _tmpPinId_1 = _stmt.getLong(_cursorIndexOfPinId_1);
                        }
                        final long _tmpUserId_7;
                        _tmpUserId_7 = _stmt.getLong(_cursorIndexOfUserId_7);
                        _tmpMessageUnpin = new MessageSystemUnpinDto(_tmpMessageId_1,_tmpPinId_1,_tmpUserId_7);
                    }
                    final MessageSystemAddDto _tmpParticipantAdd;
                    if (_stmt.isNull(_cursorIndexOfUserId_8) && _stmt.isNull(_cursorIndexOfUsers)) {
                        _tmpParticipantAdd = null;
                    } else {
                        // userId reads 0 when only the users list is set. The list goes through
                        // the same text-to-List<Long> converter as the pinned IDs.
                        final long _tmpUserId_8;
                        _tmpUserId_8 = _stmt.getLong(_cursorIndexOfUserId_8);
                        final List<Long> _tmpUsers;
                        final String _tmp_17;
                        if (_stmt.isNull(_cursorIndexOfUsers)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _stmt.getText(_cursorIndexOfUsers);
                        }
                        _tmpUsers = __listLongToStringConverter.toList(_tmp_17);
                        _tmpParticipantAdd = new MessageSystemAddDto(_tmpUserId_8,_tmpUsers);
                    }
                    final MessageSystemJoinDto _tmpParticipantJoin;
                    // A group with a single column is present exactly when that column is not
                    // NULL. The test is written inverted, with the null branch second, but it
                    // gives the same result as the all-NULL form used by the larger groups.
                    if (!(_stmt.isNull(_cursorIndexOfUserId_9))) {
                        final long _tmpUserId_9;
                        _tmpUserId_9 = _stmt.getLong(_cursorIndexOfUserId_9);
                        _tmpParticipantJoin = new MessageSystemJoinDto(_tmpUserId_9);
                    }  else  {
                        _tmpParticipantJoin = null;
                    }
                    final MessageSystemLeaveDto _tmpParticipantLeave;
                    if (!(_stmt.isNull(_cursorIndexOfUserId_10))) {
                        final long _tmpUserId_10;
                        _tmpUserId_10 = _stmt.getLong(_cursorIndexOfUserId_10);
                        _tmpParticipantLeave = new MessageSystemLeaveDto(_tmpUserId_10);
                    }  else  {
                        _tmpParticipantLeave = null;
                    }
                    final MessageSystemRemoveDto _tmpParticipantRemove;
                    if (_stmt.isNull(_cursorIndexOfUserId_11) && _stmt.isNull(_cursorIndexOfUsers_1)) {
                        _tmpParticipantRemove = null;
                    } else {
                        // As with participant add, userId reads 0 when only users_1 is set.
                        final long _tmpUserId_11;
                        _tmpUserId_11 = _stmt.getLong(_cursorIndexOfUserId_11);
                        final List<Long> _tmpUsers_1;
                        final String _tmp_18;
                        if (_stmt.isNull(_cursorIndexOfUsers_1)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _stmt.getText(_cursorIndexOfUsers_1);
                        }
                        _tmpUsers_1 = __listLongToStringConverter.toList(_tmp_18);
                        _tmpParticipantRemove = new MessageSystemRemoveDto(_tmpUserId_11,_tmpUsers_1);
                    }
                    final MessageSystemSecretP2PCreatedDto _tmpSecretP2PCreated;
                    if (_stmt.isNull(_cursorIndexOfInitiatorId) && _stmt.isNull(_cursorIndexOfCreatedWithUser)) {
                        _tmpSecretP2PCreated = null;
                    } else {
                        // Both IDs are primitive, so whichever is NULL while the other is set
                        // reads as 0.
                        final long _tmpInitiatorId;
                        _tmpInitiatorId = _stmt.getLong(_cursorIndexOfInitiatorId);
                        final long _tmpCreatedWithUser;
                        _tmpCreatedWithUser = _stmt.getLong(_cursorIndexOfCreatedWithUser);
                        _tmpSecretP2PCreated = new MessageSystemSecretP2PCreatedDto(_tmpInitiatorId,_tmpCreatedWithUser);
                    }
                    final MessageSystemScreenshotDto _tmpScreenshot;
                    if (_stmt.isNull(_cursorIndexOfInitiatorId_1) && _stmt.isNull(_cursorIndexOfFromDevice)) {
                        _tmpScreenshot = null;
                    } else {
                        // initiatorId reads 0 when only fromDevice is set. fromDevice itself stays
                        // nullable.
                        final long _tmpInitiatorId_1;
                        _tmpInitiatorId_1 = _stmt.getLong(_cursorIndexOfInitiatorId_1);
                        final String _tmpFromDevice;
                        if (_stmt.isNull(_cursorIndexOfFromDevice)) {
                            _tmpFromDevice = null;
                        } else {
                            _tmpFromDevice = _stmt.getText(_cursorIndexOfFromDevice);
                        }
                        _tmpScreenshot = new MessageSystemScreenshotDto(_tmpInitiatorId_1,_tmpFromDevice);
                    }
                    final MessageSystemWorkspaceMemberRemovedDto _tmpWorkspaceMemberRemoved;
                    if (!(_stmt.isNull(_cursorIndexOfUserId_12))) {
                        final long _tmpUserId_12;
                        _tmpUserId_12 = _stmt.getLong(_cursorIndexOfUserId_12);
                        _tmpWorkspaceMemberRemoved = new MessageSystemWorkspaceMemberRemovedDto(_tmpUserId_12);
                    }  else  {
                        _tmpWorkspaceMemberRemoved = null;
                    }
                    final MessageSystemEnableAutoDeleteDto _tmpEnableAutoDelete;
                    if (_stmt.isNull(_cursorIndexOfInitiatorId_2) && _stmt.isNull(_cursorIndexOfDuration_1)) {
                        _tmpEnableAutoDelete = null;
                    } else {
                        // initiatorId reads 0 when only the duration is set. A NULL duration
                        // reaches DurationConverter as null.
                        final long _tmpInitiatorId_2;
                        _tmpInitiatorId_2 = _stmt.getLong(_cursorIndexOfInitiatorId_2);
                        final Duration _tmpDuration_1;
                        final String _tmp_19;
                        if (_stmt.isNull(_cursorIndexOfDuration_1)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _stmt.getText(_cursorIndexOfDuration_1);
                        }
                        _tmpDuration_1 = __durationConverter.toDuration(_tmp_19);
                        _tmpEnableAutoDelete = new MessageSystemEnableAutoDeleteDto(_tmpInitiatorId_2,_tmpDuration_1);
                    }
                    final MessageSystemDisableAutoDeleteDto _tmpDisableAutoDelete;
                    if (!(_stmt.isNull(_cursorIndexOfInitiatorId_3))) {
                        final long _tmpInitiatorId_3;
                        _tmpInitiatorId_3 = _stmt.getLong(_cursorIndexOfInitiatorId_3);
                        _tmpDisableAutoDelete = new MessageSystemDisableAutoDeleteDto(_tmpInitiatorId_3);
                    }  else  {
                        _tmpDisableAutoDelete = null;
                    }
                    _tmpSystem = new MessageSystemDto(_tmpGroupCall,_tmpGroupCallStart,_tmpGroupCreate,_tmpGroupRename,_tmpGroupClearAllHistory,_tmpMessagePin,_tmpMessageDeleted,_tmpMessageMultiPin,_tmpMessageUnpin,_tmpParticipantAdd,_tmpParticipantJoin,_tmpParticipantLeave,_tmpParticipantRemove,_tmpSecretP2PCreated,_tmpScreenshot,_tmpWorkspaceMemberRemoved,_tmpEnableAutoDelete,_tmpDisableAutoDelete,_tmpArgString);
                }
                final SelectedBotButtonDto _tmpSelectedButton;
                // selectedButton is null only when both of its columns are NULL.
                // originalInternalMessageId reads 0 if it is NULL while the position is set.
                if (_stmt.isNull(_cursorIndexOfOriginalInternalMessageId) && _stmt.isNull(_cursorIndexOfPositionInMessage)) {
                    _tmpSelectedButton = null;
                } else {
                    final long _tmpOriginalInternalMessageId;
                    _tmpOriginalInternalMessageId = _stmt.getLong(_cursorIndexOfOriginalInternalMessageId);
                    final int _tmpPositionInMessage;
                    final long _tmp_20;
                    _tmp_20 = _stmt.getLong(_cursorIndexOfPositionInMessage);
                    // The column is read as a 64-bit integer and narrowed to int. Values outside
                    // the int range wrap, so 2147483648 becomes -2147483648.
                    _tmpPositionInMessage = (int) _tmp_20;
                    _tmpSelectedButton = new SelectedBotButtonDto(_tmpOriginalInternalMessageId,_tmpPositionInMessage);
                }
                // Arguments follow the MessageDto constructor's parameter order, not the order in
                // which the columns were read: globalMessageId is read late but passed first.
                // Swapping two neighbours of the same type, such as the long IDs or the boolean
                // flags, still compiles, so the order has to be checked against the constructor.
                _result = new MessageDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpSenderId,_tmpDate,_tmpPosition,_tmpStatus,_tmpType,_tmpReplyMsgId,_tmpEditDate,_tmpDeleted,_tmpStatusDelete,_tmpMessage,_tmpFormatting,_tmpForward,_tmpSystem,_tmpLoadingError,_tmpInternalId,_tmpCanBeOutdated,_tmpCommentsChatId,_tmpCommentsChatStateId,_tmpCommentsHasDraft,_tmpNumberOfComments,_tmpSenderChatItself,_tmpIsFirstMessageInChat,_tmpSkipped,_tmpLifetime,_tmpAutoDeleteInitTimeInMillis,_tmpSelectedButton);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing in finally releases the prepared statement even when a column lookup, a
            // getter or a converter throws.
            _stmt.close();
        }
    }, $completion);
}

  @Override
  protected Flow<MessageDto> _getFirstNotDeletedMessageInStatus(final String status) {
    // Picks the oldest non-deleted message with the given status. Only date orders the rows, so
    // when two rows share the earliest date the query does not fix which of them is returned.
    final String _sql = "\n"
            + "        select *\n"
            + "        from messages\n"
            + "        where deleted = 0 and status = ?\n"
            + "        order by date asc\n"
            + "        limit 1\n"
            + "    ";
    // The block runs again each time the "messages" table is invalidated, so collectors get a
    // fresh value after every write to it. false means the query itself does not run inside a
    // transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"messages"}, _connection -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // A null status binds NULL, and "status = NULL" is never true in SQL, so in that case
          // the flow always emits null.
          if (status == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, status);
          }
          // Every column is looked up by name once per run, and each lookup throws if the name is
          // missing. Because the query is "select *", the messages table must hold all of these
          // columns, and renaming one in the entity means renaming it here too.
          final int _cursorIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
          final int _cursorIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
          final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
          final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
          final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
          final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _cursorIndexOfReplyMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replyMsgId");
          final int _cursorIndexOfEditDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "editDate");
          final int _cursorIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
          final int _cursorIndexOfStatusDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusDelete");
          final int _cursorIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
          final int _cursorIndexOfFormatting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formatting");
          final int _cursorIndexOfLoadingError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadingError");
          final int _cursorIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
          final int _cursorIndexOfCanBeOutdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canBeOutdated");
          final int _cursorIndexOfCommentsChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatId");
          final int _cursorIndexOfCommentsChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatStateId");
          final int _cursorIndexOfCommentsHasDraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsHasDraft");
          final int _cursorIndexOfNumberOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numberOfComments");
          final int _cursorIndexOfSenderChatItself = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderChatItself");
          final int _cursorIndexOfIsFirstMessageInChat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFirstMessageInChat");
          final int _cursorIndexOfSkipped = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped");
          final int _cursorIndexOfLifetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime");
          final int _cursorIndexOfAutoDeleteInitTimeInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoDeleteInitTimeInMillis");
          final int _cursorIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
          final int _cursorIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
          // Columns with forward_, system_ and selectedButton_ prefixes belong to embedded
          // objects. The numeric suffixes on the index variables only keep same-named fields
          // apart, so forward_date is a separate column from the message's own date.
          final int _cursorIndexOfDate_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_date");
          final int _cursorIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupId");
          final int _cursorIndexOfGroupMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupMsgId");
          final int _cursorIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupName");
          final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_userId");
          final int _cursorIndexOfArgString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_argString");
          final int _cursorIndexOfCallInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callInitiatorId");
          final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_duration");
          final int _cursorIndexOfEndCallReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallReason");
          final int _cursorIndexOfEndCallStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallStatus");
          final int _cursorIndexOfCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callType");
          final int _cursorIndexOfCallInitiatorId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callInitiatorId");
          final int _cursorIndexOfCallType_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callType");
          final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_name");
          final int _cursorIndexOfUserId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_userId");
          final int _cursorIndexOfName_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_name");
          final int _cursorIndexOfUserId_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_userId");
          final int _cursorIndexOfDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_dateInMillis");
          final int _cursorIndexOfUserId_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_userId");
          final int _cursorIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_messageId");
          final int _cursorIndexOfPinId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_pinId");
          final int _cursorIndexOfUserId_4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_userId");
          final int _cursorIndexOfDateInMillis_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_dateInMillis");
          final int _cursorIndexOfMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_messageText");
          final int _cursorIndexOfUserId_5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_userId");
          final int _cursorIndexOfMessageIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_messageIds");
          final int _cursorIndexOfUserId_6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_userId");
          final int _cursorIndexOfMessageId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_messageId");
          final int _cursorIndexOfPinId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_pinId");
          final int _cursorIndexOfUserId_7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_userId");
          final int _cursorIndexOfUserId_8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_userId");
          final int _cursorIndexOfUsers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_users");
          final int _cursorIndexOfUserId_9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantJoin_userId");
          final int _cursorIndexOfUserId_10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantLeave_userId");
          final int _cursorIndexOfUserId_11 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_userId");
          final int _cursorIndexOfUsers_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_users");
          final int _cursorIndexOfInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_initiatorId");
          final int _cursorIndexOfCreatedWithUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_createdWithUser");
          final int _cursorIndexOfInitiatorId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_initiatorId");
          final int _cursorIndexOfFromDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_fromDevice");
          final int _cursorIndexOfUserId_12 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_workspaceMemberRemoved_userId");
          final int _cursorIndexOfInitiatorId_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_initiatorId");
          final int _cursorIndexOfDuration_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_duration");
          final int _cursorIndexOfInitiatorId_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_disableAutoDelete_initiatorId");
          final int _cursorIndexOfOriginalInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_originalInternalMessageId");
          final int _cursorIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_positionInMessage");
          final MessageDto _result;
          // With no matching row the flow emits null rather than failing, so subscribers must
          // handle a missing message.
          if (_stmt.step()) {
            final long _tmpChatStateId;
            _tmpChatStateId = _stmt.getLong(_cursorIndexOfChatStateId);
            final long _tmpSenderId;
            _tmpSenderId = _stmt.getLong(_cursorIndexOfSenderId);
            final long _tmpDate;
            _tmpDate = _stmt.getLong(_cursorIndexOfDate);
            final long _tmpPosition;
            _tmpPosition = _stmt.getLong(_cursorIndexOfPosition);
            final MessageDto.Status _tmpStatus;
            final String _tmp;
            if (_stmt.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_cursorIndexOfStatus);
            }
            // status and type may be NULL in the table. The converters receive null text in that
            // case and decide the resulting enum value themselves.
            _tmpStatus = __enumMessageStatusToStringConverter.toType(_tmp);
            final MessageDto.Type _tmpType;
            final String _tmp_1;
            if (_stmt.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _stmt.getText(_cursorIndexOfType);
            }
            _tmpType = __enumMessageTypeToStringConverter.toType(_tmp_1);
            final Long _tmpReplyMsgId;
            if (_stmt.isNull(_cursorIndexOfReplyMsgId)) {
              _tmpReplyMsgId = null;
            } else {
              _tmpReplyMsgId = _stmt.getLong(_cursorIndexOfReplyMsgId);
            }
            final Long _tmpEditDate;
            if (_stmt.isNull(_cursorIndexOfEditDate)) {
              _tmpEditDate = null;
            } else {
              _tmpEditDate = _stmt.getLong(_cursorIndexOfEditDate);
            }
            final boolean _tmpDeleted;
            final int _tmp_2;
            // Booleans are stored as integers; any non-zero value reads as true, so 2 and 1 both
            // give true and only 0 gives false.
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfDeleted));
            _tmpDeleted = _tmp_2 != 0;
            final MessageDto.StatusDelete _tmpStatusDelete;
            final String _tmp_3;
            // statusDelete is read without a NULL check and parsed by the enum mapping helper
            // rather than a converter field, so the column is treated as always holding a value.
            _tmp_3 = _stmt.getText(_cursorIndexOfStatusDelete);
            _tmpStatusDelete = __StatusDelete_stringToEnum(_tmp_3);
            final String _tmpMessage;
            if (_stmt.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_cursorIndexOfMessage);
            }
            final List<MessageFormattingDto> _tmpFormatting;
            final String _tmp_4;
            if (_stmt.isNull(_cursorIndexOfFormatting)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _stmt.getText(_cursorIndexOfFormatting);
            }
            // formatting is kept as JSON text. A NULL column is passed on to the converter as
            // null, not as an empty string.
            _tmpFormatting = __listMessageFormattingToJsonConverter.fromJson(_tmp_4);
            final boolean _tmpLoadingError;
            final int _tmp_5;
            _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfLoadingError));
            _tmpLoadingError = _tmp_5 != 0;
            final long _tmpInternalId;
            _tmpInternalId = _stmt.getLong(_cursorIndexOfInternalId);
            final boolean _tmpCanBeOutdated;
            final int _tmp_6;
            _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfCanBeOutdated));
            _tmpCanBeOutdated = _tmp_6 != 0;
            final Long _tmpCommentsChatId;
            if (_stmt.isNull(_cursorIndexOfCommentsChatId)) {
              _tmpCommentsChatId = null;
            } else {
              _tmpCommentsChatId = _stmt.getLong(_cursorIndexOfCommentsChatId);
            }
            final Long _tmpCommentsChatStateId;
            if (_stmt.isNull(_cursorIndexOfCommentsChatStateId)) {
              _tmpCommentsChatStateId = null;
            } else {
              _tmpCommentsChatStateId = _stmt.getLong(_cursorIndexOfCommentsChatStateId);
            }
            final boolean _tmpCommentsHasDraft;
            final int _tmp_7;
            _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfCommentsHasDraft));
            _tmpCommentsHasDraft = _tmp_7 != 0;
            final long _tmpNumberOfComments;
            _tmpNumberOfComments = _stmt.getLong(_cursorIndexOfNumberOfComments);
            final boolean _tmpSenderChatItself;
            final int _tmp_8;
            _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfSenderChatItself));
            _tmpSenderChatItself = _tmp_8 != 0;
            final boolean _tmpIsFirstMessageInChat;
            final int _tmp_9;
            _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfIsFirstMessageInChat));
            _tmpIsFirstMessageInChat = _tmp_9 != 0;
            final boolean _tmpSkipped;
            final int _tmp_10;
            _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfSkipped));
            _tmpSkipped = _tmp_10 != 0;
            final Duration _tmpLifetime;
            final String _tmp_11;
            if (_stmt.isNull(_cursorIndexOfLifetime)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _stmt.getText(_cursorIndexOfLifetime);
            }
            // lifetime is stored as text and turned into a Duration by the converter, which also
            // receives null when the column is NULL.
            _tmpLifetime = __durationConverter.toDuration(_tmp_11);
            final Long _tmpAutoDeleteInitTimeInMillis;
            if (_stmt.isNull(_cursorIndexOfAutoDeleteInitTimeInMillis)) {
              _tmpAutoDeleteInitTimeInMillis = null;
            } else {
              _tmpAutoDeleteInitTimeInMillis = _stmt.getLong(_cursorIndexOfAutoDeleteInitTimeInMillis);
            }
            final GlobalMessageIdDto _tmpGlobalMessageId;
            // The global id is dropped only when both of its columns are NULL. If just one is NULL
            // it is still read with getLong, which yields 0 for NULL. So globalChatId 5 with a
            // NULL globalMessageInChatId becomes GlobalMessageIdDto(5, 0), not null.
            if (_stmt.isNull(_cursorIndexOfGlobalChatId) && _stmt.isNull(_cursorIndexOfGlobalMessageInChatId)) {
              _tmpGlobalMessageId = null;
            } else {
              final long _tmpGlobalChatId;
              _tmpGlobalChatId = _stmt.getLong(_cursorIndexOfGlobalChatId);
              final long _tmpMessageInChatId;
              _tmpMessageInChatId = _stmt.getLong(_cursorIndexOfGlobalMessageInChatId);
              _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpGlobalChatId,_tmpMessageInChatId);
            }
            final MessageForwardDto _tmpForward;
            // The forward part exists when any of its five columns holds a value. Unlike the
            // global id, every field here is nullable, so a partial forward keeps its NULLs
            // instead of turning them into 0.
            if (_stmt.isNull(_cursorIndexOfDate_1) && _stmt.isNull(_cursorIndexOfGroupId) && _stmt.isNull(_cursorIndexOfGroupMsgId) && _stmt.isNull(_cursorIndexOfGroupName) && _stmt.isNull(_cursorIndexOfUserId)) {
              _tmpForward = null;
            } else {
              final Long _tmpDate_1;
              if (_stmt.isNull(_cursorIndexOfDate_1)) {
                _tmpDate_1 = null;
              } else {
                _tmpDate_1 = _stmt.getLong(_cursorIndexOfDate_1);
              }
              final Long _tmpGroupId;
              if (_stmt.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = _stmt.getLong(_cursorIndexOfGroupId);
              }
              final Long _tmpGroupMsgId;
              if (_stmt.isNull(_cursorIndexOfGroupMsgId)) {
                _tmpGroupMsgId = null;
              } else {
                _tmpGroupMsgId = _stmt.getLong(_cursorIndexOfGroupMsgId);
              }
              final String _tmpGroupName;
              if (_stmt.isNull(_cursorIndexOfGroupName)) {
                _tmpGroupName = null;
              } else {
                _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName);
              }
              final Long _tmpUserId;
              if (_stmt.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _stmt.getLong(_cursorIndexOfUserId);
              }
              _tmpForward = new MessageForwardDto(_tmpDate_1,_tmpGroupId,_tmpGroupMsgId,_tmpGroupName,_tmpUserId);
            }
            final MessageSystemDto _tmpSystem;
            // The system part is null only when every system_ column is NULL, nested call, pin,
            // participant and auto-delete columns included. One non-NULL column is enough to build
            // a MessageSystemDto, with every other sub-object null. For example, only
            // system_participantJoin_userId set gives a DTO with just the join part.
            if (_stmt.isNull(_cursorIndexOfArgString) && _stmt.isNull(_cursorIndexOfCallInitiatorId) && _stmt.isNull(_cursorIndexOfDuration) && _stmt.isNull(_cursorIndexOfEndCallReason) && _stmt.isNull(_cursorIndexOfEndCallStatus) && _stmt.isNull(_cursorIndexOfCallType) && _stmt.isNull(_cursorIndexOfCallInitiatorId_1) && _stmt.isNull(_cursorIndexOfCallType_1) && _stmt.isNull(_cursorIndexOfName) && _stmt.isNull(_cursorIndexOfUserId_1) && _stmt.isNull(_cursorIndexOfName_1) && _stmt.isNull(_cursorIndexOfUserId_2) && _stmt.isNull(_cursorIndexOfDateInMillis) && _stmt.isNull(_cursorIndexOfUserId_3) && _stmt.isNull(_cursorIndexOfMessageId) && _stmt.isNull(_cursorIndexOfPinId) && _stmt.isNull(_cursorIndexOfUserId_4) && _stmt.isNull(_cursorIndexOfDateInMillis_1) && _stmt.isNull(_cursorIndexOfMessageText) && _stmt.isNull(_cursorIndexOfUserId_5) && _stmt.isNull(_cursorIndexOfMessageIds) && _stmt.isNull(_cursorIndexOfUserId_6) && _stmt.isNull(_cursorIndexOfMessageId_1) && _stmt.isNull(_cursorIndexOfPinId_1) && _stmt.isNull(_cursorIndexOfUserId_7) && _stmt.isNull(_cursorIndexOfUserId_8) && _stmt.isNull(_cursorIndexOfUsers) && _stmt.isNull(_cursorIndexOfUserId_9) && _stmt.isNull(_cursorIndexOfUserId_10) && _stmt.isNull(_cursorIndexOfUserId_11) && _stmt.isNull(_cursorIndexOfUsers_1) && _stmt.isNull(_cursorIndexOfInitiatorId) && _stmt.isNull(_cursorIndexOfCreatedWithUser) && _stmt.isNull(_cursorIndexOfInitiatorId_1) && _stmt.isNull(_cursorIndexOfFromDevice) && _stmt.isNull(_cursorIndexOfUserId_12) && _stmt.isNull(_cursorIndexOfInitiatorId_2) && _stmt.isNull(_cursorIndexOfDuration_1) && _stmt.isNull(_cursorIndexOfInitiatorId_3)) {
              _tmpSystem = null;
            } else {
              final List<String> _tmpArgString;
              final String _tmp_12;
              if (_stmt.isNull(_cursorIndexOfArgString)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _stmt.getText(_cursorIndexOfArgString);
              }
              _tmpArgString = __listStringToJsonConverter.fromJson(_tmp_12);
              final MessageSystemCallDto _tmpCall;
              // Each nested system sub-object follows the same rule as the whole: it is null only
              // when all of its own columns are NULL. Once it is built, its primitive fields are
              // read with getLong, so a NULL initiator id or duration beside a filled sibling
              // column comes through as 0.
              if (_stmt.isNull(_cursorIndexOfCallInitiatorId) && _stmt.isNull(_cursorIndexOfDuration) && _stmt.isNull(_cursorIndexOfEndCallReason) && _stmt.isNull(_cursorIndexOfEndCallStatus) && _stmt.isNull(_cursorIndexOfCallType)) {
                _tmpCall = null;
              } else {
                final long _tmpCallInitiatorId;
                _tmpCallInitiatorId = _stmt.getLong(_cursorIndexOfCallInitiatorId);
                final long _tmpDuration;
                _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
                final String _tmpEndCallReason;
                if (_stmt.isNull(_cursorIndexOfEndCallReason)) {
                  _tmpEndCallReason = null;
                } else {
                  _tmpEndCallReason = _stmt.getText(_cursorIndexOfEndCallReason);
                }
                final EndCallStatus _tmpEndCallStatus;
                final String _tmp_13;
                // endCallStatus and callType are read without a NULL check and go straight to the
                // enum mapping. A row that fills any call column is therefore expected to hold
                // both of these values as well.
                _tmp_13 = _stmt.getText(_cursorIndexOfEndCallStatus);
                _tmpEndCallStatus = __EndCallStatus_stringToEnum(_tmp_13);
                final CallType _tmpCallType;
                final String _tmp_14;
                _tmp_14 = _stmt.getText(_cursorIndexOfCallType);
                _tmpCallType = __CallType_stringToEnum(_tmp_14);
                _tmpCall = new MessageSystemCallDto(_tmpCallInitiatorId,_tmpDuration,_tmpEndCallReason,_tmpEndCallStatus,_tmpCallType);
              }
              final MessageSystemCallStartDto _tmpCallStart;
              if (_stmt.isNull(_cursorIndexOfCallInitiatorId_1) && _stmt.isNull(_cursorIndexOfCallType_1)) {
                _tmpCallStart = null;
              } else {
                final long _tmpCallInitiatorId_1;
                _tmpCallInitiatorId_1 = _stmt.getLong(_cursorIndexOfCallInitiatorId_1);
                final CallType _tmpCallType_1;
                final String _tmp_15;
                _tmp_15 = _stmt.getText(_cursorIndexOfCallType_1);
                _tmpCallType_1 = __CallType_stringToEnum(_tmp_15);
                _tmpCallStart = new MessageSystemCallStartDto(_tmpCallInitiatorId_1,_tmpCallType_1);
              }
              final MessageSystemCreateDto _tmpCreate;
              // The group name may be NULL on its own, but the user id is a primitive, so a row
              // with only a name yields user id 0.
              if (_stmt.isNull(_cursorIndexOfName) && _stmt.isNull(_cursorIndexOfUserId_1)) {
                _tmpCreate = null;
              } else {
                final String _tmpName;
                if (_stmt.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _stmt.getText(_cursorIndexOfName);
                }
                final long _tmpUserId_2;
                _tmpUserId_2 = _stmt.getLong(_cursorIndexOfUserId_1);
                _tmpCreate = new MessageSystemCreateDto(_tmpName,_tmpUserId_2);
              }
              final MessageSystemRenameDto _tmpRename;
              if (_stmt.isNull(_cursorIndexOfName_1) && _stmt.isNull(_cursorIndexOfUserId_2)) {
                _tmpRename = null;
              } else {
                final String _tmpName_1;
                if (_stmt.isNull(_cursorIndexOfName_1)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _stmt.getText(_cursorIndexOfName_1);
                }
                final long _tmpUserId_3;
                _tmpUserId_3 = _stmt.getLong(_cursorIndexOfUserId_2);
                _tmpRename = new MessageSystemRenameDto(_tmpName_1,_tmpUserId_3);
              }
              final MessageSystemClearAllHistoryDto _tmpClearAllHistory;
              if (_stmt.isNull(_cursorIndexOfDateInMillis) && _stmt.isNull(_cursorIndexOfUserId_3)) {
                _tmpClearAllHistory = null;
              } else {
                final long _tmpDateInMillis;
                _tmpDateInMillis = _stmt.getLong(_cursorIndexOfDateInMillis);
                final long _tmpUserId_4;
                _tmpUserId_4 = _stmt.getLong(_cursorIndexOfUserId_3);
                _tmpClearAllHistory = new MessageSystemClearAllHistoryDto(_tmpDateInMillis,_tmpUserId_4);
              }
              final MessageSystemPinDto _tmpPin;
              if (_stmt.isNull(_cursorIndexOfMessageId) && _stmt.isNull(_cursorIndexOfPinId) && _stmt.isNull(_cursorIndexOfUserId_4)) {
                _tmpPin = null;
              } else {
                final Long _tmpMessageId;
                if (_stmt.isNull(_cursorIndexOfMessageId)) {
                  _tmpMessageId = null;
                } else {
                  _tmpMessageId = _stmt.getLong(_cursorIndexOfMessageId);
                }
                final Long _tmpPinId;
                if (_stmt.isNull(_cursorIndexOfPinId)) {
                  _tmpPinId = null;
                } else {
                  _tmpPinId = _stmt.getLong(_cursorIndexOfPinId);
                }
                final long _tmpUserId_5;
                _tmpUserId_5 = _stmt.getLong(_cursorIndexOfUserId_4);
                _tmpPin = new MessageSystemPinDto(_tmpMessageId,_tmpPinId,_tmpUserId_5);
              }
              final MessageSystemDeletedDto _tmpDeleted_1;
              if (_stmt.isNull(_cursorIndexOfDateInMillis_1) && _stmt.isNull(_cursorIndexOfMessageText) && _stmt.isNull(_cursorIndexOfUserId_5)) {
                _tmpDeleted_1 = null;
              } else {
                final long _tmpDateInMillis_1;
                _tmpDateInMillis_1 = _stmt.getLong(_cursorIndexOfDateInMillis_1);
                final String _tmpMessageText;
                if (_stmt.isNull(_cursorIndexOfMessageText)) {
                  _tmpMessageText = null;
                } else {
                  _tmpMessageText = _stmt.getText(_cursorIndexOfMessageText);
                }
                final long _tmpUserId_6;
                _tmpUserId_6 = _stmt.getLong(_cursorIndexOfUserId_5);
                _tmpDeleted_1 = new MessageSystemDeletedDto(_tmpDateInMillis_1,_tmpMessageText,_tmpUserId_6);
              }
              final MessageSystemMultiPinDto _tmpMultiPin;
              if (_stmt.isNull(_cursorIndexOfMessageIds) && _stmt.isNull(_cursorIndexOfUserId_6)) {
                _tmpMultiPin = null;
              } else {
                final List<Long> _tmpMessageIds;
                final String _tmp_16;
                if (_stmt.isNull(_cursorIndexOfMessageIds)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _stmt.getText(_cursorIndexOfMessageIds);
                }
                // Message id lists are stored as one text value and split by
                // ListLongToStringConverter. The same converter reads the added and removed user
                // lists below.
                _tmpMessageIds = __listLongToStringConverter.toList(_tmp_16);
                final long _tmpUserId_7;
                _tmpUserId_7 = _stmt.getLong(_cursorIndexOfUserId_6);
                _tmpMultiPin = new MessageSystemMultiPinDto(_tmpMessageIds,_tmpUserId_7);
              }
              final MessageSystemUnpinDto _tmpUnpin;
              if (_stmt.isNull(_cursorIndexOfMessageId_1) && _stmt.isNull(_cursorIndexOfPinId_1) && _stmt.isNull(_cursorIndexOfUserId_7)) {
                _tmpUnpin = null;
              } else {
                final Long _tmpMessageId_1;
                if (_stmt.isNull(_cursorIndexOfMessageId_1)) {
                  _tmpMessageId_1 = null;
                } else {
                  _tmpMessageId_1 = _stmt.getLong(_cursorIndexOfMessageId_1);
                }
                final Long _tmpPinId_1;
                if (_stmt.isNull(_cursorIndexOfPinId_1)) {
                  _tmpPinId_1 = null;
                } else {
                  _tmpPinId_1 = _stmt.getLong(_cursorIndexOfPinId_1);
                }
                final long _tmpUserId_8;
                _tmpUserId_8 = _stmt.getLong(_cursorIndexOfUserId_7);
                _tmpUnpin = new MessageSystemUnpinDto(_tmpMessageId_1,_tmpPinId_1,_tmpUserId_8);
              }
              final MessageSystemAddDto _tmpAdd;
              if (_stmt.isNull(_cursorIndexOfUserId_8) && _stmt.isNull(_cursorIndexOfUsers)) {
                _tmpAdd = null;
              } else {
                final long _tmpUserId_9;
                _tmpUserId_9 = _stmt.getLong(_cursorIndexOfUserId_8);
                final List<Long> _tmpUsers;
                final String _tmp_17;
                if (_stmt.isNull(_cursorIndexOfUsers)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = _stmt.getText(_cursorIndexOfUsers);
                }
                _tmpUsers = __listLongToStringConverter.toList(_tmp_17);
                _tmpAdd = new MessageSystemAddDto(_tmpUserId_9,_tmpUsers);
              }
              final MessageSystemJoinDto _tmpJoin;
              // Sub-objects backed by a single column only need that column to be non-NULL, so the
              // test is written as a plain not-null check.
              if (!_stmt.isNull(_cursorIndexOfUserId_9)) {
                final long _tmpUserId_10;
                _tmpUserId_10 = _stmt.getLong(_cursorIndexOfUserId_9);
                _tmpJoin = new MessageSystemJoinDto(_tmpUserId_10);
              } else {
                _tmpJoin = null;
              }
              final MessageSystemLeaveDto _tmpLeave;
              if (!_stmt.isNull(_cursorIndexOfUserId_10)) {
                final long _tmpUserId_11;
                _tmpUserId_11 = _stmt.getLong(_cursorIndexOfUserId_10);
                _tmpLeave = new MessageSystemLeaveDto(_tmpUserId_11);
              } else {
                _tmpLeave = null;
              }
              final MessageSystemRemoveDto _tmpRemove;
              if (_stmt.isNull(_cursorIndexOfUserId_11) && _stmt.isNull(_cursorIndexOfUsers_1)) {
                _tmpRemove = null;
              } else {
                final long _tmpUserId_12;
                _tmpUserId_12 = _stmt.getLong(_cursorIndexOfUserId_11);
                final List<Long> _tmpUsers_1;
                final String _tmp_18;
                if (_stmt.isNull(_cursorIndexOfUsers_1)) {
                  _tmp_18 = null;
                } else {
                  _tmp_18 = _stmt.getText(_cursorIndexOfUsers_1);
                }
                _tmpUsers_1 = __listLongToStringConverter.toList(_tmp_18);
                _tmpRemove = new MessageSystemRemoveDto(_tmpUserId_12,_tmpUsers_1);
              }
              final MessageSystemSecretP2PCreatedDto _tmpSecretP2PCreated;
              if (_stmt.isNull(_cursorIndexOfInitiatorId) && _stmt.isNull(_cursorIndexOfCreatedWithUser)) {
                _tmpSecretP2PCreated = null;
              } else {
                final long _tmpInitiatorId;
                _tmpInitiatorId = _stmt.getLong(_cursorIndexOfInitiatorId);
                final long _tmpCreatedWithUser;
                _tmpCreatedWithUser = _stmt.getLong(_cursorIndexOfCreatedWithUser);
                _tmpSecretP2PCreated = new MessageSystemSecretP2PCreatedDto(_tmpInitiatorId,_tmpCreatedWithUser);
              }
              final MessageSystemScreenshotDto _tmpScreenshot;
              if (_stmt.isNull(_cursorIndexOfInitiatorId_1) && _stmt.isNull(_cursorIndexOfFromDevice)) {
                _tmpScreenshot = null;
              } else {
                final long _tmpInitiatorId_1;
                _tmpInitiatorId_1 = _stmt.getLong(_cursorIndexOfInitiatorId_1);
                final String _tmpFromDevice;
                if (_stmt.isNull(_cursorIndexOfFromDevice)) {
                  _tmpFromDevice = null;
                } else {
                  _tmpFromDevice = _stmt.getText(_cursorIndexOfFromDevice);
                }
                _tmpScreenshot = new MessageSystemScreenshotDto(_tmpInitiatorId_1,_tmpFromDevice);
              }
              final MessageSystemWorkspaceMemberRemovedDto _tmpWorkspaceMemberRemoved;
              if (!_stmt.isNull(_cursorIndexOfUserId_12)) {
                final long _tmpUserId_13;
                _tmpUserId_13 = _stmt.getLong(_cursorIndexOfUserId_12);
                _tmpWorkspaceMemberRemoved = new MessageSystemWorkspaceMemberRemovedDto(_tmpUserId_13);
              } else {
                _tmpWorkspaceMemberRemoved = null;
              }
              final MessageSystemEnableAutoDeleteDto _tmpEnableAutoDelete;
              if (_stmt.isNull(_cursorIndexOfInitiatorId_2) && _stmt.isNull(_cursorIndexOfDuration_1)) {
                _tmpEnableAutoDelete = null;
              } else {
                final long _tmpInitiatorId_2;
                _tmpInitiatorId_2 = _stmt.getLong(_cursorIndexOfInitiatorId_2);
                final Duration _tmpDuration_1;
                final String _tmp_19;
                if (_stmt.isNull(_cursorIndexOfDuration_1)) {
                  _tmp_19 = null;
                } else {
                  _tmp_19 = _stmt.getText(_cursorIndexOfDuration_1);
                }
                // The auto-delete duration is text like lifetime and goes through the same
                // converter, null included.
                _tmpDuration_1 = __durationConverter.toDuration(_tmp_19);
                _tmpEnableAutoDelete = new MessageSystemEnableAutoDeleteDto(_tmpInitiatorId_2,_tmpDuration_1);
              }
              final MessageSystemDisableAutoDeleteDto _tmpDisableAutoDelete;
              if (!_stmt.isNull(_cursorIndexOfInitiatorId_3)) {
                final long _tmpInitiatorId_3;
                _tmpInitiatorId_3 = _stmt.getLong(_cursorIndexOfInitiatorId_3);
                _tmpDisableAutoDelete = new MessageSystemDisableAutoDeleteDto(_tmpInitiatorId_3);
              } else {
                _tmpDisableAutoDelete = null;
              }
              _tmpSystem = new MessageSystemDto(_tmpCall,_tmpCallStart,_tmpCreate,_tmpRename,_tmpClearAllHistory,_tmpPin,_tmpDeleted_1,_tmpMultiPin,_tmpUnpin,_tmpAdd,_tmpJoin,_tmpLeave,_tmpRemove,_tmpSecretP2PCreated,_tmpScreenshot,_tmpWorkspaceMemberRemoved,_tmpEnableAutoDelete,_tmpDisableAutoDelete,_tmpArgString);
            }
            final SelectedBotButtonDto _tmpSelectedButton;
            if (_stmt.isNull(_cursorIndexOfOriginalInternalMessageId) && _stmt.isNull(_cursorIndexOfPositionInMessage)) {
              _tmpSelectedButton = null;
            } else {
              final long _tmpOriginalInternalMessageId;
              _tmpOriginalInternalMessageId = _stmt.getLong(_cursorIndexOfOriginalInternalMessageId);
              final int _tmpPositionInMessage;
              // positionInMessage is stored as a 64-bit integer and narrowed to int, so only
              // values that fit an int come back unchanged.
              _tmpPositionInMessage = (int) (_stmt.getLong(_cursorIndexOfPositionInMessage));
              _tmpSelectedButton = new SelectedBotButtonDto(_tmpOriginalInternalMessageId,_tmpPositionInMessage);
            }
            // The constructor order is not the column order: the embedded global id comes first
            // and the forward and system parts sit between the plain fields. This argument list
            // has to follow MessageDto's constructor exactly, because many neighbouring arguments
            // share a type and a swap would still compile.
            _result = new MessageDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpSenderId,_tmpDate,_tmpPosition,_tmpStatus,_tmpType,_tmpReplyMsgId,_tmpEditDate,_tmpDeleted,_tmpStatusDelete,_tmpMessage,_tmpFormatting,_tmpForward,_tmpSystem,_tmpLoadingError,_tmpInternalId,_tmpCanBeOutdated,_tmpCommentsChatId,_tmpCommentsChatStateId,_tmpCommentsHasDraft,_tmpNumberOfComments,_tmpSenderChatItself,_tmpIsFirstMessageInChat,_tmpSkipped,_tmpLifetime,_tmpAutoDeleteInitTimeInMillis,_tmpSelectedButton);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement is closed even when a converter or a column lookup throws, so a failed
          // run does not leave it open.
          _stmt.close();
        }
    });
  }

  @Override
  protected Flow<List<Long>> _getNotDeletedMessagesInStatus(
      final List<String> status) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    // There is no order by, so SQLite decides the order of the returned ids and callers should not
    // rely on it.
    _stringBuilder.append("        select internalId\n");
    _stringBuilder.append("        from messages\n");
    // An empty status list yields "in ()", which SQLite accepts and which matches no row, so the
    // flow emits an empty list. A duplicate status only adds a placeholder and does not duplicate
    // rows. Each element takes one host parameter, so a very long list is bounded by SQLite's
    // parameter limit.
    _stringBuilder.append("        where deleted = 0 and status in (");
    final int _inputSize = status.size();
    // Placeholders are written here once, when the flow is created, but binding runs inside the
    // block on every re-run. The list must keep the same size for the life of the flow, or the
    // number of bound values stops matching the number of placeholders. Three statuses give
    // "status in (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Same flow contract as the single-message query: the list is re-queried whenever "messages"
    // is invalidated, and each run is not wrapped in a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"messages"}, _connection -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // Values are bound in list order starting at index 1. A null element binds NULL, which
          // never equals any status, so it adds no rows.
          for (String _item : status) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          final List<Long> _result = new ArrayList<Long>();
          while (_stmt.step()) {
            final Long _item_1;
            // The query selects only internalId, so the value is always at index 0. A NULL there
            // is kept as a null element in the list.
            if (_stmt.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _stmt.getLong(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _stmt.close();
        }
    });
  }

  /**
   * Returns every message whose statusDelete equals one of the given strings, oldest date first.
   * Rows with equal dates come back in an order SQLite does not guarantee.
   */
  @Override
  protected Object _getMessagesInDeleteStatus(final List<String> statusesDelete,
      final Continuation<? super List<MessageDto>> $completion) {
    // The line breaks and indentation copied into the SQL are whitespace that SQLite ignores; only
    // the clauses matter.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        select *");
    _stringBuilder.append("\n");
    _stringBuilder.append("        from messages");
    _stringBuilder.append("\n");
    _stringBuilder.append("        where statusDelete in (");
    final int _inputSize = statusesDelete.size();
    // An empty list produces "in ()". SQLite accepts that and it matches no row, so the call
    // returns an empty list rather than failing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        order by date asc");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Runs the query as a suspending call on a read-only connection, outside a transaction. All
    // row mapping happens inside this block, so the statement is used only while the connection is
    // held.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite parameter indexes start at 1, not 0. Elements are bound in iteration order to the
        // placeholders from left to right.
        int _argIndex = 1;
        // The number of placeholders was fixed from the list size when the SQL string was built,
        // but binding happens later, when the block runs. The list must keep the same size and
        // contents until then, or the bound values will not line up with the ? marks.
        for (String _item : statusesDelete) {
          // A null element is bound as SQL NULL. "statusDelete in (NULL)" is never true in SQL, so
          // a null entry matches no row and only takes up its placeholder.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // Column positions are looked up by name once, before the row loop. The physical column
        // order of the messages table does not matter, but select * must return every column named
        // here, or this throws before any row is read. Names with the forward_, system_ and
        // selectedButton_ prefixes are the flattened columns of the embedded objects built further
        // down.
        final int _cursorIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _cursorIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfReplyMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replyMsgId");
        final int _cursorIndexOfEditDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "editDate");
        final int _cursorIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
        final int _cursorIndexOfStatusDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusDelete");
        final int _cursorIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _cursorIndexOfFormatting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formatting");
        final int _cursorIndexOfLoadingError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadingError");
        final int _cursorIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _cursorIndexOfCanBeOutdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canBeOutdated");
        final int _cursorIndexOfCommentsChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatId");
        final int _cursorIndexOfCommentsChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatStateId");
        final int _cursorIndexOfCommentsHasDraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsHasDraft");
        final int _cursorIndexOfNumberOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numberOfComments");
        final int _cursorIndexOfSenderChatItself = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderChatItself");
        final int _cursorIndexOfIsFirstMessageInChat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFirstMessageInChat");
        final int _cursorIndexOfSkipped = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped");
        final int _cursorIndexOfLifetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime");
        final int _cursorIndexOfAutoDeleteInitTimeInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoDeleteInitTimeInMillis");
        final int _cursorIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _cursorIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final int _cursorIndexOfForwardDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_date");
        final int _cursorIndexOfForwardGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupId");
        final int _cursorIndexOfForwardGroupMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupMsgId");
        final int _cursorIndexOfForwardGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupName");
        final int _cursorIndexOfForwardUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_userId");
        final int _cursorIndexOfSystemArgString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_argString");
        final int _cursorIndexOfSystemGroupCallCallInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callInitiatorId");
        final int _cursorIndexOfSystemGroupCallDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_duration");
        final int _cursorIndexOfSystemGroupCallEndCallReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallReason");
        final int _cursorIndexOfSystemGroupCallEndCallStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallStatus");
        final int _cursorIndexOfSystemGroupCallCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callType");
        final int _cursorIndexOfSystemGroupCallStartCallInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callInitiatorId");
        final int _cursorIndexOfSystemGroupCallStartCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callType");
        final int _cursorIndexOfSystemGroupCreateName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_name");
        final int _cursorIndexOfSystemGroupCreateUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_userId");
        final int _cursorIndexOfSystemGroupRenameName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_name");
        final int _cursorIndexOfSystemGroupRenameUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_userId");
        final int _cursorIndexOfSystemGroupClearHistoryDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_dateInMillis");
        final int _cursorIndexOfSystemGroupClearHistoryUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_userId");
        final int _cursorIndexOfSystemMessagePinMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_messageId");
        final int _cursorIndexOfSystemMessagePinPinId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_pinId");
        final int _cursorIndexOfSystemMessagePinUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_userId");
        final int _cursorIndexOfSystemMessageDeletedDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_dateInMillis");
        final int _cursorIndexOfSystemMessageDeletedMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_messageText");
        final int _cursorIndexOfSystemMessageDeletedUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_userId");
        final int _cursorIndexOfSystemMessageMultiPinMessageIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_messageIds");
        final int _cursorIndexOfSystemMessageMultiPinUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_userId");
        final int _cursorIndexOfSystemMessageUnpinMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_messageId");
        final int _cursorIndexOfSystemMessageUnpinPinId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_pinId");
        final int _cursorIndexOfSystemMessageUnpinUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_userId");
        final int _cursorIndexOfSystemParticipantAddUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_userId");
        final int _cursorIndexOfSystemParticipantAddUsers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_users");
        final int _cursorIndexOfSystemParticipantJoinUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantJoin_userId");
        final int _cursorIndexOfSystemParticipantLeaveUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantLeave_userId");
        final int _cursorIndexOfSystemParticipantRemoveUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_userId");
        final int _cursorIndexOfSystemParticipantRemoveUsers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_users");
        final int _cursorIndexOfSystemSecretP2PCreatedInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_initiatorId");
        final int _cursorIndexOfSystemSecretP2PCreatedCreatedWithUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_createdWithUser");
        final int _cursorIndexOfSystemScreenShotInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_initiatorId");
        final int _cursorIndexOfSystemScreenShotFromDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_fromDevice");
        final int _cursorIndexOfSystemWorkspaceMemberRemovedUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_workspaceMemberRemoved_userId");
        final int _cursorIndexOfSystemEnableAutoDeleteInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_initiatorId");
        final int _cursorIndexOfSystemEnableAutoDeleteDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_duration");
        final int _cursorIndexOfSystemDisableAutoDeleteInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_disableAutoDelete_initiatorId");
        final int _cursorIndexOfSelectedButtonOriginalInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_originalInternalMessageId");
        final int _cursorIndexOfSelectedButtonPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_positionInMessage");
        // Stays empty when no row matches, including when statusesDelete is empty.
        final List<MessageDto> _result = new ArrayList<MessageDto>();
        while (_stmt.step()) {
          final long _tmpChatStateId;
          // chatStateId, senderId, date, position, internalId and numberOfComments are read as
          // primitives with no null check. A NULL in any of them would arrive in the DTO as 0, not
          // as a missing value.
          _tmpChatStateId = _stmt.getLong(_cursorIndexOfChatStateId);
          final long _tmpSenderId;
          _tmpSenderId = _stmt.getLong(_cursorIndexOfSenderId);
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_cursorIndexOfDate);
          final long _tmpPosition;
          _tmpPosition = _stmt.getLong(_cursorIndexOfPosition);
          final MessageDto.Status _tmpStatus;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfStatus)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfStatus);
          }
          // A NULL status is passed to the converter as null rather than skipped. What a missing
          // status becomes is decided there.
          _tmpStatus = __enumMessageStatusToStringConverter.toType(_tmp);
          final MessageDto.Type _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfType);
          }
          // Type follows the same rule as status: the stored text, or null, goes to the type
          // converter.
          _tmpType = __enumMessageTypeToStringConverter.toType(_tmp_1);
          final Long _tmpReplyMsgId;
          if (_stmt.isNull(_cursorIndexOfReplyMsgId)) {
            _tmpReplyMsgId = null;
          } else {
            _tmpReplyMsgId = _stmt.getLong(_cursorIndexOfReplyMsgId);
          }
          final Long _tmpEditDate;
          if (_stmt.isNull(_cursorIndexOfEditDate)) {
            _tmpEditDate = null;
          } else {
            _tmpEditDate = _stmt.getLong(_cursorIndexOfEditDate);
          }
          final boolean _tmpDeleted;
          final int _tmp_2;
          // Booleans are stored as integers, and any nonzero value counts as true. The value is
          // narrowed to int first, so a stored 4294967296 (2^32) narrows to 0 and reads as false.
          // The same applies to every flag below.
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfDeleted));
          _tmpDeleted = _tmp_2 != 0;
          final MessageDto.StatusDelete _tmpStatusDelete;
          final String _tmp_3;
          // statusDelete is read with no null check and passed straight to the enum mapping. Only
          // rows whose statusDelete equals one of the non-null bound strings pass the where
          // clause, so every row that reaches here has a value in this column.
          _tmp_3 = _stmt.getText(_cursorIndexOfStatusDelete);
          _tmpStatusDelete = __StatusDelete_stringToEnum(_tmp_3);
          final String _tmpMessage;
          if (_stmt.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.getText(_cursorIndexOfMessage);
          }
          final List<MessageFormattingDto> _tmpFormatting;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfFormatting)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfFormatting);
          }
          // Formatting is stored as JSON text. A NULL column passes null to the converter.
          _tmpFormatting = __listMessageFormattingToJsonConverter.fromJson(_tmp_4);
          final boolean _tmpLoadingError;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfLoadingError));
          _tmpLoadingError = _tmp_5 != 0;
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_cursorIndexOfInternalId);
          final boolean _tmpCanBeOutdated;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfCanBeOutdated));
          _tmpCanBeOutdated = _tmp_6 != 0;
          final Long _tmpCommentsChatId;
          if (_stmt.isNull(_cursorIndexOfCommentsChatId)) {
            _tmpCommentsChatId = null;
          } else {
            _tmpCommentsChatId = _stmt.getLong(_cursorIndexOfCommentsChatId);
          }
          final Long _tmpCommentsChatStateId;
          if (_stmt.isNull(_cursorIndexOfCommentsChatStateId)) {
            _tmpCommentsChatStateId = null;
          } else {
            _tmpCommentsChatStateId = _stmt.getLong(_cursorIndexOfCommentsChatStateId);
          }
          final boolean _tmpCommentsHasDraft;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfCommentsHasDraft));
          _tmpCommentsHasDraft = _tmp_7 != 0;
          final long _tmpNumberOfComments;
          _tmpNumberOfComments = _stmt.getLong(_cursorIndexOfNumberOfComments);
          final boolean _tmpSenderChatItself;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfSenderChatItself));
          _tmpSenderChatItself = _tmp_8 != 0;
          final boolean _tmpIsFirstMessageInChat;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfIsFirstMessageInChat));
          _tmpIsFirstMessageInChat = _tmp_9 != 0;
          final boolean _tmpSkipped;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfSkipped));
          _tmpSkipped = _tmp_10 != 0;
          final Duration _tmpLifetime;
          final String _tmp_11;
          if (_stmt.isNull(_cursorIndexOfLifetime)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_cursorIndexOfLifetime);
          }
          // lifetime is stored as text and turned into a Duration by the converter. NULL is passed
          // through as null.
          _tmpLifetime = __durationConverter.toDuration(_tmp_11);
          final Long _tmpAutoDeleteInitTimeInMillis;
          if (_stmt.isNull(_cursorIndexOfAutoDeleteInitTimeInMillis)) {
            _tmpAutoDeleteInitTimeInMillis = null;
          } else {
            // autoDeleteInitTimeInMillis stays a boxed Long, so a NULL column remains null instead
            // of becoming 0.
            _tmpAutoDeleteInitTimeInMillis = _stmt.getLong(_cursorIndexOfAutoDeleteInitTimeInMillis);
          }
          final GlobalMessageIdDto _tmpGlobalMessageId;
          // An embedded object is left null only when every one of its columns is NULL. If only
          // one is set, the other is still read with getLong, and SQLite returns 0 for a NULL
          // column read as an integer. For example, globalChatId 7 with a NULL
          // globalMessageInChatId gives GlobalMessageIdDto(7, 0).
          if (_stmt.isNull(_cursorIndexOfGlobalChatId) && _stmt.isNull(_cursorIndexOfGlobalMessageInChatId)) {
            _tmpGlobalMessageId = null;
          } else {
            final long _tmpGlobalChatId;
            _tmpGlobalChatId = _stmt.getLong(_cursorIndexOfGlobalChatId);
            final long _tmpGlobalMessageInChatId;
            _tmpGlobalMessageInChatId = _stmt.getLong(_cursorIndexOfGlobalMessageInChatId);
            _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpGlobalChatId,_tmpGlobalMessageInChatId);
          }
          final MessageForwardDto _tmpForward;
          // All five forward fields are nullable, so each is read with its own null check. The
          // object exists as soon as any one column is set, and the others stay null inside it.
          if (_stmt.isNull(_cursorIndexOfForwardDate) && _stmt.isNull(_cursorIndexOfForwardGroupId) && _stmt.isNull(_cursorIndexOfForwardGroupMsgId) && _stmt.isNull(_cursorIndexOfForwardGroupName) && _stmt.isNull(_cursorIndexOfForwardUserId)) {
            _tmpForward = null;
          } else {
            final Long _tmpDate_1;
            if (_stmt.isNull(_cursorIndexOfForwardDate)) {
              _tmpDate_1 = null;
            } else {
              _tmpDate_1 = _stmt.getLong(_cursorIndexOfForwardDate);
            }
            final Long _tmpGroupId;
            if (_stmt.isNull(_cursorIndexOfForwardGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _stmt.getLong(_cursorIndexOfForwardGroupId);
            }
            final Long _tmpGroupMsgId;
            if (_stmt.isNull(_cursorIndexOfForwardGroupMsgId)) {
              _tmpGroupMsgId = null;
            } else {
              _tmpGroupMsgId = _stmt.getLong(_cursorIndexOfForwardGroupMsgId);
            }
            final String _tmpGroupName;
            if (_stmt.isNull(_cursorIndexOfForwardGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(_cursorIndexOfForwardGroupName);
            }
            final Long _tmpUserId;
            if (_stmt.isNull(_cursorIndexOfForwardUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getLong(_cursorIndexOfForwardUserId);
            }
            _tmpForward = new MessageForwardDto(_tmpDate_1,_tmpGroupId,_tmpGroupMsgId,_tmpGroupName,_tmpUserId);
          }
          final MessageSystemDto _tmpSystem;
          // The system block is null only when all of its columns are NULL, including
          // system_argString and the columns of every nested object. Once any one is set, a
          // MessageSystemDto is built, and each nested object below decides from its own columns
          // whether it is null.
          if (_stmt.isNull(_cursorIndexOfSystemArgString) && _stmt.isNull(_cursorIndexOfSystemGroupCallCallInitiatorId) && _stmt.isNull(_cursorIndexOfSystemGroupCallDuration) && _stmt.isNull(_cursorIndexOfSystemGroupCallEndCallReason) && _stmt.isNull(_cursorIndexOfSystemGroupCallEndCallStatus) && _stmt.isNull(_cursorIndexOfSystemGroupCallCallType) && _stmt.isNull(_cursorIndexOfSystemGroupCallStartCallInitiatorId) && _stmt.isNull(_cursorIndexOfSystemGroupCallStartCallType) && _stmt.isNull(_cursorIndexOfSystemGroupCreateName) && _stmt.isNull(_cursorIndexOfSystemGroupCreateUserId) && _stmt.isNull(_cursorIndexOfSystemGroupRenameName) && _stmt.isNull(_cursorIndexOfSystemGroupRenameUserId) && _stmt.isNull(_cursorIndexOfSystemGroupClearHistoryDateInMillis) && _stmt.isNull(_cursorIndexOfSystemGroupClearHistoryUserId) && _stmt.isNull(_cursorIndexOfSystemMessagePinMessageId) && _stmt.isNull(_cursorIndexOfSystemMessagePinPinId) && _stmt.isNull(_cursorIndexOfSystemMessagePinUserId) && _stmt.isNull(_cursorIndexOfSystemMessageDeletedDateInMillis) && _stmt.isNull(_cursorIndexOfSystemMessageDeletedMessageText) && _stmt.isNull(_cursorIndexOfSystemMessageDeletedUserId) && _stmt.isNull(_cursorIndexOfSystemMessageMultiPinMessageIds) && _stmt.isNull(_cursorIndexOfSystemMessageMultiPinUserId) && _stmt.isNull(_cursorIndexOfSystemMessageUnpinMessageId) && _stmt.isNull(_cursorIndexOfSystemMessageUnpinPinId) && _stmt.isNull(_cursorIndexOfSystemMessageUnpinUserId) && _stmt.isNull(_cursorIndexOfSystemParticipantAddUserId) && _stmt.isNull(_cursorIndexOfSystemParticipantAddUsers) && _stmt.isNull(_cursorIndexOfSystemParticipantJoinUserId) && _stmt.isNull(_cursorIndexOfSystemParticipantLeaveUserId) && _stmt.isNull(_cursorIndexOfSystemParticipantRemoveUserId) && _stmt.isNull(_cursorIndexOfSystemParticipantRemoveUsers) && _stmt.isNull(_cursorIndexOfSystemSecretP2PCreatedInitiatorId) && _stmt.isNull(_cursorIndexOfSystemSecretP2PCreatedCreatedWithUser) && _stmt.isNull(_cursorIndexOfSystemScreenShotInitiatorId) && _stmt.isNull(_cursorIndexOfSystemScreenShotFromDevice) && _stmt.isNull(_cursorIndexOfSystemWorkspaceMemberRemovedUserId) && _stmt.isNull(_cursorIndexOfSystemEnableAutoDeleteInitiatorId) && _stmt.isNull(_cursorIndexOfSystemEnableAutoDeleteDuration) && _stmt.isNull(_cursorIndexOfSystemDisableAutoDeleteInitiatorId)) {
            _tmpSystem = null;
          } else {
            final List<String> _tmpArgString;
            final String _tmpArgStringJson;
            if (_stmt.isNull(_cursorIndexOfSystemArgString)) {
              _tmpArgStringJson = null;
            } else {
              _tmpArgStringJson = _stmt.getText(_cursorIndexOfSystemArgString);
            }
            // argString is read whenever any system column is set, even if it is NULL itself. In
            // that case null is passed to the JSON converter.
            _tmpArgString = __listStringToJsonConverter.fromJson(_tmpArgStringJson);
            final MessageSystemCallDto _tmpGroupCall;
            // callInitiatorId and duration are read as plain longs, giving 0 when NULL.
            // endCallStatus and callType are read as text with no null check, so whenever any
            // group-call column is set, a row is expected to have both of those set as well.
            if (_stmt.isNull(_cursorIndexOfSystemGroupCallCallInitiatorId) && _stmt.isNull(_cursorIndexOfSystemGroupCallDuration) && _stmt.isNull(_cursorIndexOfSystemGroupCallEndCallReason) && _stmt.isNull(_cursorIndexOfSystemGroupCallEndCallStatus) && _stmt.isNull(_cursorIndexOfSystemGroupCallCallType)) {
              _tmpGroupCall = null;
            } else {
              final long _tmpCallInitiatorId;
              _tmpCallInitiatorId = _stmt.getLong(_cursorIndexOfSystemGroupCallCallInitiatorId);
              final long _tmpDuration;
              _tmpDuration = _stmt.getLong(_cursorIndexOfSystemGroupCallDuration);
              final String _tmpEndCallReason;
              if (_stmt.isNull(_cursorIndexOfSystemGroupCallEndCallReason)) {
                _tmpEndCallReason = null;
              } else {
                _tmpEndCallReason = _stmt.getText(_cursorIndexOfSystemGroupCallEndCallReason);
              }
              final EndCallStatus _tmpEndCallStatus;
              final String _tmp_12;
              _tmp_12 = _stmt.getText(_cursorIndexOfSystemGroupCallEndCallStatus);
              _tmpEndCallStatus = __EndCallStatus_stringToEnum(_tmp_12);
              final CallType _tmpCallType;
              final String _tmp_13;
              _tmp_13 = _stmt.getText(_cursorIndexOfSystemGroupCallCallType);
              _tmpCallType = __CallType_stringToEnum(_tmp_13);
              _tmpGroupCall = new MessageSystemCallDto(_tmpCallInitiatorId,_tmpDuration,_tmpEndCallReason,_tmpEndCallStatus,_tmpCallType);
            }
            final MessageSystemCallStartDto _tmpGroupCallStart;
            // If only the initiator is set, callType is still read as text with no null check. A
            // group-call-start row is expected to carry both columns together.
            if (_stmt.isNull(_cursorIndexOfSystemGroupCallStartCallInitiatorId) && _stmt.isNull(_cursorIndexOfSystemGroupCallStartCallType)) {
              _tmpGroupCallStart = null;
            } else {
              final long _tmpCallInitiatorId_1;
              _tmpCallInitiatorId_1 = _stmt.getLong(_cursorIndexOfSystemGroupCallStartCallInitiatorId);
              final CallType _tmpCallType_1;
              final String _tmp_14;
              _tmp_14 = _stmt.getText(_cursorIndexOfSystemGroupCallStartCallType);
              _tmpCallType_1 = __CallType_stringToEnum(_tmp_14);
              _tmpGroupCallStart = new MessageSystemCallStartDto(_tmpCallInitiatorId_1,_tmpCallType_1);
            }
            final MessageSystemCreateDto _tmpGroupCreate;
            // If only the name is set, userId comes out as 0. If only userId is set, name stays
            // null. Rename, clear-history, pin, deleted, unpin and the other mixed objects below
            // follow the same pattern.
            if (_stmt.isNull(_cursorIndexOfSystemGroupCreateName) && _stmt.isNull(_cursorIndexOfSystemGroupCreateUserId)) {
              _tmpGroupCreate = null;
            } else {
              final String _tmpName;
              if (_stmt.isNull(_cursorIndexOfSystemGroupCreateName)) {
                _tmpName = null;
              } else {
                _tmpName = _stmt.getText(_cursorIndexOfSystemGroupCreateName);
              }
              final long _tmpUserId_1;
              _tmpUserId_1 = _stmt.getLong(_cursorIndexOfSystemGroupCreateUserId);
              _tmpGroupCreate = new MessageSystemCreateDto(_tmpName,_tmpUserId_1);
            }
            final MessageSystemRenameDto _tmpGroupRename;
            if (_stmt.isNull(_cursorIndexOfSystemGroupRenameName) && _stmt.isNull(_cursorIndexOfSystemGroupRenameUserId)) {
              _tmpGroupRename = null;
            } else {
              final String _tmpName_1;
              if (_stmt.isNull(_cursorIndexOfSystemGroupRenameName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _stmt.getText(_cursorIndexOfSystemGroupRenameName);
              }
              final long _tmpUserId_2;
              _tmpUserId_2 = _stmt.getLong(_cursorIndexOfSystemGroupRenameUserId);
              _tmpGroupRename = new MessageSystemRenameDto(_tmpName_1,_tmpUserId_2);
            }
            final MessageSystemClearAllHistoryDto _tmpGroupClearHistory;
            if (_stmt.isNull(_cursorIndexOfSystemGroupClearHistoryDateInMillis) && _stmt.isNull(_cursorIndexOfSystemGroupClearHistoryUserId)) {
              _tmpGroupClearHistory = null;
            } else {
              final long _tmpDateInMillis;
              // Both clear-history fields are primitives. A half-filled pair yields 0 for the
              // missing one, not null.
              _tmpDateInMillis = _stmt.getLong(_cursorIndexOfSystemGroupClearHistoryDateInMillis);
              final long _tmpUserId_3;
              _tmpUserId_3 = _stmt.getLong(_cursorIndexOfSystemGroupClearHistoryUserId);
              _tmpGroupClearHistory = new MessageSystemClearAllHistoryDto(_tmpDateInMillis,_tmpUserId_3);
            }
            final MessageSystemPinDto _tmpMessagePin;
            if (_stmt.isNull(_cursorIndexOfSystemMessagePinMessageId) && _stmt.isNull(_cursorIndexOfSystemMessagePinPinId) && _stmt.isNull(_cursorIndexOfSystemMessagePinUserId)) {
              _tmpMessagePin = null;
            } else {
              // Pin and unpin keep messageId and pinId nullable, so either can be absent while
              // userId is present.
              final Long _tmpMessageId;
              if (_stmt.isNull(_cursorIndexOfSystemMessagePinMessageId)) {
                _tmpMessageId = null;
              } else {
                _tmpMessageId = _stmt.getLong(_cursorIndexOfSystemMessagePinMessageId);
              }
              final Long _tmpPinId;
              if (_stmt.isNull(_cursorIndexOfSystemMessagePinPinId)) {
                _tmpPinId = null;
              } else {
                _tmpPinId = _stmt.getLong(_cursorIndexOfSystemMessagePinPinId);
              }
              final long _tmpUserId_4;
              _tmpUserId_4 = _stmt.getLong(_cursorIndexOfSystemMessagePinUserId);
              _tmpMessagePin = new MessageSystemPinDto(_tmpMessageId,_tmpPinId,_tmpUserId_4);
            }
            final MessageSystemDeletedDto _tmpMessageDeleted;
            if (_stmt.isNull(_cursorIndexOfSystemMessageDeletedDateInMillis) && _stmt.isNull(_cursorIndexOfSystemMessageDeletedMessageText) && _stmt.isNull(_cursorIndexOfSystemMessageDeletedUserId)) {
              _tmpMessageDeleted = null;
            } else {
              final long _tmpDateInMillis_1;
              _tmpDateInMillis_1 = _stmt.getLong(_cursorIndexOfSystemMessageDeletedDateInMillis);
              final String _tmpMessageText;
              if (_stmt.isNull(_cursorIndexOfSystemMessageDeletedMessageText)) {
                _tmpMessageText = null;
              } else {
                _tmpMessageText = _stmt.getText(_cursorIndexOfSystemMessageDeletedMessageText);
              }
              final long _tmpUserId_5;
              _tmpUserId_5 = _stmt.getLong(_cursorIndexOfSystemMessageDeletedUserId);
              _tmpMessageDeleted = new MessageSystemDeletedDto(_tmpDateInMillis_1,_tmpMessageText,_tmpUserId_5);
            }
            final MessageSystemMultiPinDto _tmpMessageMuliPin;
            if (_stmt.isNull(_cursorIndexOfSystemMessageMultiPinMessageIds) && _stmt.isNull(_cursorIndexOfSystemMessageMultiPinUserId)) {
              _tmpMessageMuliPin = null;
            } else {
              final List<Long> _tmpMessageIds;
              final String _tmp_15;
              if (_stmt.isNull(_cursorIndexOfSystemMessageMultiPinMessageIds)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _stmt.getText(_cursorIndexOfSystemMessageMultiPinMessageIds);
              }
              // The id lists for multi-pin, add and remove are stored as text and read through the
              // same list-of-long converter. A NULL column passes null to it.
              _tmpMessageIds = __listLongToStringConverter.toList(_tmp_15);
              final long _tmpUserId_6;
              _tmpUserId_6 = _stmt.getLong(_cursorIndexOfSystemMessageMultiPinUserId);
              _tmpMessageMuliPin = new MessageSystemMultiPinDto(_tmpMessageIds,_tmpUserId_6);
            }
            final MessageSystemUnpinDto _tmpMessageUnpin;
            if (_stmt.isNull(_cursorIndexOfSystemMessageUnpinMessageId) && _stmt.isNull(_cursorIndexOfSystemMessageUnpinPinId) && _stmt.isNull(_cursorIndexOfSystemMessageUnpinUserId)) {
              _tmpMessageUnpin = null;
            } else {
              final Long _tmpMessageId_1;
              if (_stmt.isNull(_cursorIndexOfSystemMessageUnpinMessageId)) {
                _tmpMessageId_1 = null;
              } else {
                _tmpMessageId_1 = _stmt.getLong(_cursorIndexOfSystemMessageUnpinMessageId);
              }
              final Long _tmpPinId_1;
              if (_stmt.isNull(_cursorIndexOfSystemMessageUnpinPinId)) {
                _tmpPinId_1 = null;
              } else {
                _tmpPinId_1 = _stmt.getLong(_cursorIndexOfSystemMessageUnpinPinId);
              }
              final long _tmpUserId_7;
              _tmpUserId_7 = _stmt.getLong(_cursorIndexOfSystemMessageUnpinUserId);
              _tmpMessageUnpin = new MessageSystemUnpinDto(_tmpMessageId_1,_tmpPinId_1,_tmpUserId_7);
            }
            final MessageSystemAddDto _tmpParticipantAdd;
            if (_stmt.isNull(_cursorIndexOfSystemParticipantAddUserId) && _stmt.isNull(_cursorIndexOfSystemParticipantAddUsers)) {
              _tmpParticipantAdd = null;
            } else {
              final long _tmpUserId_8;
              _tmpUserId_8 = _stmt.getLong(_cursorIndexOfSystemParticipantAddUserId);
              final List<Long> _tmpUsers;
              final String _tmp_16;
              if (_stmt.isNull(_cursorIndexOfSystemParticipantAddUsers)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _stmt.getText(_cursorIndexOfSystemParticipantAddUsers);
              }
              _tmpUsers = __listLongToStringConverter.toList(_tmp_16);
              _tmpParticipantAdd = new MessageSystemAddDto(_tmpUserId_8,_tmpUsers);
            }
            final MessageSystemJoinDto _tmpParticipantJoin;
            // An object with a single column uses the negated check. Whether that one column is
            // set alone decides whether the object exists. Leave, workspace-member-removed and
            // disable-auto-delete work the same way.
            if (!_stmt.isNull(_cursorIndexOfSystemParticipantJoinUserId)) {
              final long _tmpUserId_9;
              _tmpUserId_9 = _stmt.getLong(_cursorIndexOfSystemParticipantJoinUserId);
              _tmpParticipantJoin = new MessageSystemJoinDto(_tmpUserId_9);
            }  else  {
              _tmpParticipantJoin = null;
            }
            final MessageSystemLeaveDto _tmpParticipantLeave;
            if (!_stmt.isNull(_cursorIndexOfSystemParticipantLeaveUserId)) {
              final long _tmpUserId_10;
              _tmpUserId_10 = _stmt.getLong(_cursorIndexOfSystemParticipantLeaveUserId);
              _tmpParticipantLeave = new MessageSystemLeaveDto(_tmpUserId_10);
            }  else  {
              _tmpParticipantLeave = null;
            }
            final MessageSystemRemoveDto _tmpParticipantRemove;
            if (_stmt.isNull(_cursorIndexOfSystemParticipantRemoveUserId) && _stmt.isNull(_cursorIndexOfSystemParticipantRemoveUsers)) {
              _tmpParticipantRemove = null;
            } else {
              final long _tmpUserId_11;
              // As with add, a remove row with only the users list set gets userId 0.
              _tmpUserId_11 = _stmt.getLong(_cursorIndexOfSystemParticipantRemoveUserId);
              final List<Long> _tmpUsers_1;
              final String _tmp_17;
              if (_stmt.isNull(_cursorIndexOfSystemParticipantRemoveUsers)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _stmt.getText(_cursorIndexOfSystemParticipantRemoveUsers);
              }
              _tmpUsers_1 = __listLongToStringConverter.toList(_tmp_17);
              _tmpParticipantRemove = new MessageSystemRemoveDto(_tmpUserId_11,_tmpUsers_1);
            }
            final MessageSystemSecretP2PCreatedDto _tmpSecretP2PCreated;
            // Both secret P2P ids are primitives. If only one is set, the other reads as 0.
            if (_stmt.isNull(_cursorIndexOfSystemSecretP2PCreatedInitiatorId) && _stmt.isNull(_cursorIndexOfSystemSecretP2PCreatedCreatedWithUser)) {
              _tmpSecretP2PCreated = null;
            } else {
              final long _tmpInitiatorId;
              _tmpInitiatorId = _stmt.getLong(_cursorIndexOfSystemSecretP2PCreatedInitiatorId);
              final long _tmpCreatedWithUser;
              _tmpCreatedWithUser = _stmt.getLong(_cursorIndexOfSystemSecretP2PCreatedCreatedWithUser);
              _tmpSecretP2PCreated = new MessageSystemSecretP2PCreatedDto(_tmpInitiatorId,_tmpCreatedWithUser);
            }
            final MessageSystemScreenshotDto _tmpScreenshot;
            if (_stmt.isNull(_cursorIndexOfSystemScreenShotInitiatorId) && _stmt.isNull(_cursorIndexOfSystemScreenShotFromDevice)) {
              _tmpScreenshot = null;
            } else {
              final long _tmpInitiatorId_1;
              _tmpInitiatorId_1 = _stmt.getLong(_cursorIndexOfSystemScreenShotInitiatorId);
              final String _tmpFromDevice;
              // fromDevice is nullable, so a screenshot object can exist with only the initiator
              // id.
              if (_stmt.isNull(_cursorIndexOfSystemScreenShotFromDevice)) {
                _tmpFromDevice = null;
              } else {
                _tmpFromDevice = _stmt.getText(_cursorIndexOfSystemScreenShotFromDevice);
              }
              _tmpScreenshot = new MessageSystemScreenshotDto(_tmpInitiatorId_1,_tmpFromDevice);
            }
            final MessageSystemWorkspaceMemberRemovedDto _tmpWorkspaceMemberRemoved;
            if (!_stmt.isNull(_cursorIndexOfSystemWorkspaceMemberRemovedUserId)) {
              final long _tmpUserId_12;
              _tmpUserId_12 = _stmt.getLong(_cursorIndexOfSystemWorkspaceMemberRemovedUserId);
              _tmpWorkspaceMemberRemoved = new MessageSystemWorkspaceMemberRemovedDto(_tmpUserId_12);
            }  else  {
              _tmpWorkspaceMemberRemoved = null;
            }
            final MessageSystemEnableAutoDeleteDto _tmpEnableAutoDelete;
            if (_stmt.isNull(_cursorIndexOfSystemEnableAutoDeleteInitiatorId) && _stmt.isNull(_cursorIndexOfSystemEnableAutoDeleteDuration)) {
              _tmpEnableAutoDelete = null;
            } else {
              final long _tmpInitiatorId_2;
              _tmpInitiatorId_2 = _stmt.getLong(_cursorIndexOfSystemEnableAutoDeleteInitiatorId);
              final Duration _tmpDuration_1;
              final String _tmp_18;
              if (_stmt.isNull(_cursorIndexOfSystemEnableAutoDeleteDuration)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _stmt.getText(_cursorIndexOfSystemEnableAutoDeleteDuration);
              }
              // The auto-delete duration uses the same text converter as lifetime. A NULL column
              // passes null through.
              _tmpDuration_1 = __durationConverter.toDuration(_tmp_18);
              _tmpEnableAutoDelete = new MessageSystemEnableAutoDeleteDto(_tmpInitiatorId_2,_tmpDuration_1);
            }
            final MessageSystemDisableAutoDeleteDto _tmpDisableAutoDelete;
            if (!_stmt.isNull(_cursorIndexOfSystemDisableAutoDeleteInitiatorId)) {
              final long _tmpInitiatorId_3;
              _tmpInitiatorId_3 = _stmt.getLong(_cursorIndexOfSystemDisableAutoDeleteInitiatorId);
              _tmpDisableAutoDelete = new MessageSystemDisableAutoDeleteDto(_tmpInitiatorId_3);
            }  else  {
              _tmpDisableAutoDelete = null;
            }
            // Every nested object is passed positionally, and argString comes last. Reordering the
            // MessageSystemDto fields means changing this call to match.
            _tmpSystem = new MessageSystemDto(_tmpGroupCall,_tmpGroupCallStart,_tmpGroupCreate,_tmpGroupRename,_tmpGroupClearHistory,_tmpMessagePin,_tmpMessageDeleted,_tmpMessageMuliPin,_tmpMessageUnpin,_tmpParticipantAdd,_tmpParticipantJoin,_tmpParticipantLeave,_tmpParticipantRemove,_tmpSecretP2PCreated,_tmpScreenshot,_tmpWorkspaceMemberRemoved,_tmpEnableAutoDelete,_tmpDisableAutoDelete,_tmpArgString);
          }
          final SelectedBotButtonDto _tmpSelectedButton;
          // selectedButton follows the same rule. If both columns are NULL, there is no button.
          // Otherwise a missing column reads as 0.
          if (_stmt.isNull(_cursorIndexOfSelectedButtonOriginalInternalMessageId) && _stmt.isNull(_cursorIndexOfSelectedButtonPositionInMessage)) {
            _tmpSelectedButton = null;
          } else {
            final long _tmpOriginalInternalMessageId;
            _tmpOriginalInternalMessageId = _stmt.getLong(_cursorIndexOfSelectedButtonOriginalInternalMessageId);
            final int _tmpPositionInMessage;
            // positionInMessage is narrowed from long to int. A stored value outside the int range
            // wraps; for example, 2147483648 becomes -2147483648.
            _tmpPositionInMessage = (int) (_stmt.getLong(_cursorIndexOfSelectedButtonPositionInMessage));
            _tmpSelectedButton = new SelectedBotButtonDto(_tmpOriginalInternalMessageId,_tmpPositionInMessage);
          }
          // The MessageDto constructor is positional. The global id comes first even though it is
          // read after the scalar columns. Adding, removing or reordering a DTO field means
          // changing this argument list in the same order.
          _result.add(new MessageDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpSenderId,_tmpDate,_tmpPosition,_tmpStatus,_tmpType,_tmpReplyMsgId,_tmpEditDate,_tmpDeleted,_tmpStatusDelete,_tmpMessage,_tmpFormatting,_tmpForward,_tmpSystem,_tmpLoadingError,_tmpInternalId,_tmpCanBeOutdated,_tmpCommentsChatId,_tmpCommentsChatStateId,_tmpCommentsHasDraft,_tmpNumberOfComments,_tmpSenderChatItself,_tmpIsFirstMessageInChat,_tmpSkipped,_tmpLifetime,_tmpAutoDeleteInitTimeInMillis,_tmpSelectedButton));
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released even when binding, a converter or
        // a missing column throws. In that case no partial list is returned.
        _stmt.close();
      }
    }, $completion);
  }

    // Reads deleted messages in the given delete status, ordered by chat state and date,
    // and maps each row to a MessageDto with its embedded forward, system and button parts.
    @Override
    protected Flow<List<MessageDto>> _getFirstDeletedMessagesInStatus(
            final String status, final int limit) {
        // Both sort keys are ascending ("asc" binds only to date, and chatStateId defaults to
        // ascending), so rows come grouped by chat state, oldest first within each. The result
        // list keeps this order. In SQLite a negative limit means no limit, and a limit of 0 gives
        // an empty list.
        final String _sql = "\n"
                + "        select *\n"
                + "        from messages\n"
                + "        where deleted = 1 and statusDelete = ?\n"
                + "        order by chatStateId, date asc\n"
                + "        limit ?\n"
                + "    ";
        // The flow runs the query again whenever the "messages" table is invalidated, so every
        // change to that table emits a fresh full list, not a delta. The false argument means the
        // read does not run inside a transaction.
        return FlowUtil.createFlow(__db, false, new String[] {"messages"}, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // A null status binds SQL NULL, and "statusDelete = NULL" is never true in SQL, so
                // a null status makes the query return no rows rather than matching rows whose
                // statusDelete is NULL.
                if (status == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, status);
                }
                // Placeholders are 1-based, so index 2 is the second "?", the limit. Reordering
                // the where and limit clauses would require swapping these indexes.
                final int _argIndex = 2;
                _stmt.bindLong(_argIndex, limit);
                // These lookups use column names from "select *". Renaming or dropping any of
                // these columns makes getColumnIndexOrThrow throw on every emission, not just for
                // rows that use it. Indexes are resolved once per run and reused for each row.
                final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
                final int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
                final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
                final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
                final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _columnIndexOfReplyMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replyMsgId");
                final int _columnIndexOfEditDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "editDate");
                // Every returned row has deleted = 1 because of the where clause, so _tmpDeleted
                // is always true here.
                final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
                final int _columnIndexOfStatusDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusDelete");
                final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
                final int _columnIndexOfFormatting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formatting");
                final int _columnIndexOfLoadingError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadingError");
                final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
                final int _columnIndexOfCanBeOutdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canBeOutdated");
                final int _columnIndexOfCommentsChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatId");
                final int _columnIndexOfCommentsChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatStateId");
                final int _columnIndexOfCommentsHasDraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsHasDraft");
                final int _columnIndexOfNumberOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numberOfComments");
                final int _columnIndexOfSenderChatItself = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderChatItself");
                final int _columnIndexOfIsFirstMessageInChat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFirstMessageInChat");
                final int _columnIndexOfSkipped = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped");
                final int _columnIndexOfLifetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime");
                final int _columnIndexOfAutoDeleteInitTimeInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoDeleteInitTimeInMillis");
                final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
                final int _columnIndexOfMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
                final int _columnIndexOfDate_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_date");
                final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupId");
                final int _columnIndexOfGroupMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupMsgId");
                final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupName");
                final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_userId");
                final int _columnIndexOfArgString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_argString");
                final int _columnIndexOfCallInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callInitiatorId");
                final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_duration");
                final int _columnIndexOfEndCallReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallReason");
                final int _columnIndexOfEndCallStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallStatus");
                final int _columnIndexOfCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callType");
                final int _columnIndexOfCallInitiatorId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callInitiatorId");
                final int _columnIndexOfCallType_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callType");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_name");
                final int _columnIndexOfUserId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_userId");
                final int _columnIndexOfName_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_name");
                final int _columnIndexOfUserId_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_userId");
                final int _columnIndexOfDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_dateInMillis");
                final int _columnIndexOfUserId_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_userId");
                final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_messageId");
                final int _columnIndexOfPinId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_pinId");
                final int _columnIndexOfUserId_4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_userId");
                final int _columnIndexOfDateInMillis_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_dateInMillis");
                final int _columnIndexOfMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_messageText");
                final int _columnIndexOfUserId_5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_userId");
                final int _columnIndexOfMessageIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_messageIds");
                final int _columnIndexOfUserId_6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_userId");
                final int _columnIndexOfMessageId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_messageId");
                final int _columnIndexOfPinId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_pinId");
                final int _columnIndexOfUserId_7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_userId");
                final int _columnIndexOfUserId_8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_userId");
                final int _columnIndexOfUsers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_users");
                final int _columnIndexOfUserId_9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantJoin_userId");
                final int _columnIndexOfUserId_10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantLeave_userId");
                final int _columnIndexOfUserId_11 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_userId");
                final int _columnIndexOfUsers_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_users");
                final int _columnIndexOfInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_initiatorId");
                final int _columnIndexOfCreatedWithUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_createdWithUser");
                final int _columnIndexOfInitiatorId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_initiatorId");
                final int _columnIndexOfFromDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_fromDevice");
                final int _columnIndexOfUserId_12 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_workspaceMemberRemoved_userId");
                final int _columnIndexOfInitiatorId_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_initiatorId");
                final int _columnIndexOfDuration_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_duration");
                final int _columnIndexOfInitiatorId_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_disableAutoDelete_initiatorId");
                final int _columnIndexOfOriginalInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_originalInternalMessageId");
                final int _columnIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_positionInMessage");
                // Stays empty when no row matches; a new list is built on each emission.
                final List<MessageDto> _result = new ArrayList<MessageDto>();
                while (_stmt.step()) {
                    final MessageDto _item_1;
                    final long _tmpChatStateId;
                    _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
                    final long _tmpSenderId;
                    _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId);
                    final long _tmpDate;
                    _tmpDate = _stmt.getLong(_columnIndexOfDate);
                    final long _tmpPosition;
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition);
                    final MessageDto.Status _tmpStatus;
                    final String _tmp;
                    // A NULL status is passed to the converter as null rather than skipped, and
                    // the same holds for type below.
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfStatus);
                    }
                    _tmpStatus = __enumMessageStatusToStringConverter.toType(_tmp);
                    final MessageDto.Type _tmpType;
                    final String _tmp_1;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfType);
                    }
                    _tmpType = __enumMessageTypeToStringConverter.toType(_tmp_1);
                    final Long _tmpReplyMsgId;
                    if (_stmt.isNull(_columnIndexOfReplyMsgId)) {
                        _tmpReplyMsgId = null;
                    } else {
                        _tmpReplyMsgId = _stmt.getLong(_columnIndexOfReplyMsgId);
                    }
                    final Long _tmpEditDate;
                    if (_stmt.isNull(_columnIndexOfEditDate)) {
                        _tmpEditDate = null;
                    } else {
                        _tmpEditDate = _stmt.getLong(_columnIndexOfEditDate);
                    }
                    final boolean _tmpDeleted;
                    final int _tmp_2;
                    // A boolean column is narrowed to int before the zero test, so only the low 32
                    // bits count. Any other nonzero value reads as true.
                    _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDeleted));
                    _tmpDeleted = _tmp_2 != 0;
                    final MessageDto.StatusDelete _tmpStatusDelete;
                    final String _tmp_3;
                    // Read without a null check. The where clause only keeps rows whose
                    // statusDelete equals the bound non-null status, so this column is never NULL
                    // in a returned row.
                    _tmp_3 = _stmt.getText(_columnIndexOfStatusDelete);
                    _tmpStatusDelete = __StatusDelete_stringToEnum(_tmp_3);
                    final String _tmpMessage;
                    if (_stmt.isNull(_columnIndexOfMessage)) {
                        _tmpMessage = null;
                    } else {
                        _tmpMessage = _stmt.getText(_columnIndexOfMessage);
                    }
                    final String _tmp_4;
                    if (_stmt.isNull(_columnIndexOfFormatting)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfFormatting);
                    }
                    final List<MessageFormattingDto> _tmpFormatting;
                    // A NULL formatting column reaches the JSON converter as null rather than as
                    // an empty string.
                    _tmpFormatting = __listMessageFormattingToJsonConverter.fromJson(_tmp_4);
                    final boolean _tmpLoadingError;
                    final int _tmp_5;
                    _tmp_5 = (int) (_stmt.getLong(_columnIndexOfLoadingError));
                    _tmpLoadingError = _tmp_5 != 0;
                    final long _tmpInternalId;
                    _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
                    final boolean _tmpCanBeOutdated;
                    final int _tmp_6;
                    _tmp_6 = (int) (_stmt.getLong(_columnIndexOfCanBeOutdated));
                    _tmpCanBeOutdated = _tmp_6 != 0;
                    final Long _tmpCommentsChatId;
                    if (_stmt.isNull(_columnIndexOfCommentsChatId)) {
                        _tmpCommentsChatId = null;
                    } else {
                        _tmpCommentsChatId = _stmt.getLong(_columnIndexOfCommentsChatId);
                    }
                    final Long _tmpCommentsChatStateId;
                    if (_stmt.isNull(_columnIndexOfCommentsChatStateId)) {
                        _tmpCommentsChatStateId = null;
                    } else {
                        _tmpCommentsChatStateId = _stmt.getLong(_columnIndexOfCommentsChatStateId);
                    }
                    final boolean _tmpCommentsHasDraft;
                    final int _tmp_7;
                    _tmp_7 = (int) (_stmt.getLong(_columnIndexOfCommentsHasDraft));
                    _tmpCommentsHasDraft = _tmp_7 != 0;
                    final long _tmpNumberOfComments;
                    _tmpNumberOfComments = _stmt.getLong(_columnIndexOfNumberOfComments);
                    final boolean _tmpSenderChatItself;
                    final int _tmp_8;
                    _tmp_8 = (int) (_stmt.getLong(_columnIndexOfSenderChatItself));
                    _tmpSenderChatItself = _tmp_8 != 0;
                    final boolean _tmpIsFirstMessageInChat;
                    final int _tmp_9;
                    _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsFirstMessageInChat));
                    _tmpIsFirstMessageInChat = _tmp_9 != 0;
                    final boolean _tmpSkipped;
                    final int _tmp_10;
                    _tmp_10 = (int) (_stmt.getLong(_columnIndexOfSkipped));
                    _tmpSkipped = _tmp_10 != 0;
                    final Duration _tmpLifetime;
                    final String _tmp_11;
                    if (_stmt.isNull(_columnIndexOfLifetime)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _stmt.getText(_columnIndexOfLifetime);
                    }
                    // A NULL lifetime column reaches the converter as null.
                    _tmpLifetime = __durationConverter.toDuration(_tmp_11);
                    final Long _tmpAutoDeleteInitTimeInMillis;
                    if (_stmt.isNull(_columnIndexOfAutoDeleteInitTimeInMillis)) {
                        _tmpAutoDeleteInitTimeInMillis = null;
                    } else {
                        _tmpAutoDeleteInitTimeInMillis = _stmt.getLong(_columnIndexOfAutoDeleteInitTimeInMillis);
                    }
                    final GlobalMessageIdDto _tmpGlobalMessageId;
                    // An embedded part becomes null only when all of its columns are NULL. Once
                    // any one is set, the primitive fields are read with getLong, and SQLite
                    // returns 0 for NULL. For example, globalChatId NULL with
                    // globalMessageInChatId 5 gives GlobalMessageIdDto(0, 5), not null.
                    if (_stmt.isNull(_columnIndexOfChatId) && _stmt.isNull(_columnIndexOfMessageInChatId)) {
                        _tmpGlobalMessageId = null;
                    } else {
                        final long _tmpChatId;
                        _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
                        final long _tmpMessageInChatId;
                        _tmpMessageInChatId = _stmt.getLong(_columnIndexOfMessageInChatId);
                        // Constructor order is chat id first, then message-in-chat id, matching
                        // globalChatId and globalMessageInChatId.
                        _tmpGlobalMessageId = new GlobalMessageIdDto(_tmpChatId,_tmpMessageInChatId);
                    }
                    final MessageForwardDto _tmpForward;
                    // The forward part is null only when all five forward_ columns are NULL. Every
                    // field inside it is nullable, so no field is filled with 0.
                    if (_stmt.isNull(_columnIndexOfDate_1) && _stmt.isNull(_columnIndexOfGroupId) && _stmt.isNull(_columnIndexOfGroupMsgId) && _stmt.isNull(_columnIndexOfGroupName) && _stmt.isNull(_columnIndexOfUserId)) {
                        _tmpForward = null;
                    } else {
                        final Long _tmpDate_1;
                        if (_stmt.isNull(_columnIndexOfDate_1)) {
                            _tmpDate_1 = null;
                        } else {
                            _tmpDate_1 = _stmt.getLong(_columnIndexOfDate_1);
                        }
                        final Long _tmpGroupId;
                        if (_stmt.isNull(_columnIndexOfGroupId)) {
                            _tmpGroupId = null;
                        } else {
                            _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId);
                        }
                        final Long _tmpGroupMsgId;
                        if (_stmt.isNull(_columnIndexOfGroupMsgId)) {
                            _tmpGroupMsgId = null;
                        } else {
                            _tmpGroupMsgId = _stmt.getLong(_columnIndexOfGroupMsgId);
                        }
                        final String _tmpGroupName;
                        if (_stmt.isNull(_columnIndexOfGroupName)) {
                            _tmpGroupName = null;
                        } else {
                            _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
                        }
                        final Long _tmpUserId;
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
                        }
                        _tmpForward = new MessageForwardDto(_tmpDate_1,_tmpGroupId,_tmpGroupMsgId,_tmpGroupName,_tmpUserId);
                    }
                    final MessageSystemDto _tmpSystem;
                    // The system part is null only when every one of its 39 columns is NULL,
                    // argString included. A row with just system_argString set still yields a
                    // MessageSystemDto whose nested parts are all null. A column added to any
                    // nested group below has to be added here too, or a row holding only that
                    // column is read as having no system part.
                    if (_stmt.isNull(_columnIndexOfArgString) && _stmt.isNull(_columnIndexOfCallInitiatorId) && _stmt.isNull(_columnIndexOfDuration) && _stmt.isNull(_columnIndexOfEndCallReason) && _stmt.isNull(_columnIndexOfEndCallStatus) && _stmt.isNull(_columnIndexOfCallType) && _stmt.isNull(_columnIndexOfCallInitiatorId_1) && _stmt.isNull(_columnIndexOfCallType_1) && _stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfUserId_1) && _stmt.isNull(_columnIndexOfName_1) && _stmt.isNull(_columnIndexOfUserId_2) && _stmt.isNull(_columnIndexOfDateInMillis) && _stmt.isNull(_columnIndexOfUserId_3) && _stmt.isNull(_columnIndexOfMessageId) && _stmt.isNull(_columnIndexOfPinId) && _stmt.isNull(_columnIndexOfUserId_4) && _stmt.isNull(_columnIndexOfDateInMillis_1) && _stmt.isNull(_columnIndexOfMessageText) && _stmt.isNull(_columnIndexOfUserId_5) && _stmt.isNull(_columnIndexOfMessageIds) && _stmt.isNull(_columnIndexOfUserId_6) && _stmt.isNull(_columnIndexOfMessageId_1) && _stmt.isNull(_columnIndexOfPinId_1) && _stmt.isNull(_columnIndexOfUserId_7) && _stmt.isNull(_columnIndexOfUserId_8) && _stmt.isNull(_columnIndexOfUsers) && _stmt.isNull(_columnIndexOfUserId_9) && _stmt.isNull(_columnIndexOfUserId_10) && _stmt.isNull(_columnIndexOfUserId_11) && _stmt.isNull(_columnIndexOfUsers_1) && _stmt.isNull(_columnIndexOfInitiatorId) && _stmt.isNull(_columnIndexOfCreatedWithUser) && _stmt.isNull(_columnIndexOfInitiatorId_1) && _stmt.isNull(_columnIndexOfFromDevice) && _stmt.isNull(_columnIndexOfUserId_12) && _stmt.isNull(_columnIndexOfInitiatorId_2) && _stmt.isNull(_columnIndexOfDuration_1) && _stmt.isNull(_columnIndexOfInitiatorId_3)) {
                        _tmpSystem = null;
                    } else {
                        final List<String> _tmpArgString;
                        final String _tmp_12;
                        if (_stmt.isNull(_columnIndexOfArgString)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _stmt.getText(_columnIndexOfArgString);
                        }
                        _tmpArgString = __listStringToJsonConverter.fromJson(_tmp_12);
                        final MessageSystemCallDto _tmpGroupCall;
                        // The call part becomes non-null if any of its five columns is set.
                        // callInitiatorId and duration then read as 0 when NULL, while
                        // endCallReason stays null. endCallStatus and callType are read with
                        // getText without a null check.
                        if (_stmt.isNull(_columnIndexOfCallInitiatorId) && _stmt.isNull(_columnIndexOfDuration) && _stmt.isNull(_columnIndexOfEndCallReason) && _stmt.isNull(_columnIndexOfEndCallStatus) && _stmt.isNull(_columnIndexOfCallType)) {
                            _tmpGroupCall = null;
                        } else {
                            final long _tmpCallInitiatorId;
                            _tmpCallInitiatorId = _stmt.getLong(_columnIndexOfCallInitiatorId);
                            final long _tmpDuration;
                            _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
                            final String _tmpEndCallReason;
                            if (_stmt.isNull(_columnIndexOfEndCallReason)) {
                                _tmpEndCallReason = null;
                            } else {
                                _tmpEndCallReason = _stmt.getText(_columnIndexOfEndCallReason);
                            }
                            final EndCallStatus _tmpEndCallStatus;
                            final String _tmp_13;
                            _tmp_13 = _stmt.getText(_columnIndexOfEndCallStatus);
                            _tmpEndCallStatus = __EndCallStatus_stringToEnum(_tmp_13);
                            final CallType _tmpCallType;
                            final String _tmp_14;
                            _tmp_14 = _stmt.getText(_columnIndexOfCallType);
                            _tmpCallType = __CallType_stringToEnum(_tmp_14);
                            _tmpGroupCall = new MessageSystemCallDto(_tmpCallInitiatorId,_tmpDuration,_tmpEndCallReason,_tmpEndCallStatus,_tmpCallType);
                        }
                        final MessageSystemCallStartDto _tmpGroupCallStart;
                        // Same rule as above: either column being set creates the part, and a NULL
                        // callInitiatorId then reads as 0.
                        if (_stmt.isNull(_columnIndexOfCallInitiatorId_1) && _stmt.isNull(_columnIndexOfCallType_1)) {
                            _tmpGroupCallStart = null;
                        } else {
                            final long _tmpCallInitiatorId_1;
                            _tmpCallInitiatorId_1 = _stmt.getLong(_columnIndexOfCallInitiatorId_1);
                            final CallType _tmpCallType_1;
                            final String _tmp_15;
                            _tmp_15 = _stmt.getText(_columnIndexOfCallType_1);
                            _tmpCallType_1 = __CallType_stringToEnum(_tmp_15);
                            _tmpGroupCallStart = new MessageSystemCallStartDto(_tmpCallInitiatorId_1,_tmpCallType_1);
                        }
                        final MessageSystemCreateDto _tmpGroupCreate;
                        // The name may be null inside a non-null part, but userId is a primitive
                        // and reads as 0 if NULL.
                        if (_stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfUserId_1)) {
                            _tmpGroupCreate = null;
                        } else {
                            final String _tmpName;
                            if (_stmt.isNull(_columnIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _stmt.getText(_columnIndexOfName);
                            }
                            final long _tmpUserId_1;
                            _tmpUserId_1 = _stmt.getLong(_columnIndexOfUserId_1);
                            _tmpGroupCreate = new MessageSystemCreateDto(_tmpName,_tmpUserId_1);
                        }
                        final MessageSystemRenameDto _tmpGroupRename;
                        if (_stmt.isNull(_columnIndexOfName_1) && _stmt.isNull(_columnIndexOfUserId_2)) {
                            _tmpGroupRename = null;
                        } else {
                            final String _tmpName_1;
                            if (_stmt.isNull(_columnIndexOfName_1)) {
                                _tmpName_1 = null;
                            } else {
                                _tmpName_1 = _stmt.getText(_columnIndexOfName_1);
                            }
                            final long _tmpUserId_2;
                            _tmpUserId_2 = _stmt.getLong(_columnIndexOfUserId_2);
                            _tmpGroupRename = new MessageSystemRenameDto(_tmpName_1,_tmpUserId_2);
                        }
                        final MessageSystemClearAllHistoryDto _tmpGroupClearAllHistory;
                        // Both fields are primitives, so a row with only one of them set gets 0
                        // for the other.
                        if (_stmt.isNull(_columnIndexOfDateInMillis) && _stmt.isNull(_columnIndexOfUserId_3)) {
                            _tmpGroupClearAllHistory = null;
                        } else {
                            final long _tmpDateInMillis;
                            _tmpDateInMillis = _stmt.getLong(_columnIndexOfDateInMillis);
                            final long _tmpUserId_3;
                            _tmpUserId_3 = _stmt.getLong(_columnIndexOfUserId_3);
                            _tmpGroupClearAllHistory = new MessageSystemClearAllHistoryDto(_tmpDateInMillis,_tmpUserId_3);
                        }
                        final MessageSystemPinDto _tmpMessagePin;
                        // messageId and pinId stay nullable inside the part; only userId falls
                        // back to 0 when NULL.
                        if (_stmt.isNull(_columnIndexOfMessageId) && _stmt.isNull(_columnIndexOfPinId) && _stmt.isNull(_columnIndexOfUserId_4)) {
                            _tmpMessagePin = null;
                        } else {
                            final Long _tmpMessageId;
                            if (_stmt.isNull(_columnIndexOfMessageId)) {
                                _tmpMessageId = null;
                            } else {
                                _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId);
                            }
                            final Long _tmpPinId;
                            if (_stmt.isNull(_columnIndexOfPinId)) {
                                _tmpPinId = null;
                            } else {
                                _tmpPinId = _stmt.getLong(_columnIndexOfPinId);
                            }
                            final long _tmpUserId_4;
                            _tmpUserId_4 = _stmt.getLong(_columnIndexOfUserId_4);
                            _tmpMessagePin = new MessageSystemPinDto(_tmpMessageId,_tmpPinId,_tmpUserId_4);
                        }
                        final MessageSystemDeletedDto _tmpMessageDeleted;
                        // messageText stays nullable; dateInMillis and userId read as 0 when NULL.
                        if (_stmt.isNull(_columnIndexOfDateInMillis_1) && _stmt.isNull(_columnIndexOfMessageText) && _stmt.isNull(_columnIndexOfUserId_5)) {
                            _tmpMessageDeleted = null;
                        } else {
                            final long _tmpDateInMillis_1;
                            _tmpDateInMillis_1 = _stmt.getLong(_columnIndexOfDateInMillis_1);
                            final String _tmpMessageText;
                            if (_stmt.isNull(_columnIndexOfMessageText)) {
                                _tmpMessageText = null;
                            } else {
                                _tmpMessageText = _stmt.getText(_columnIndexOfMessageText);
                            }
                            final long _tmpUserId_5;
                            _tmpUserId_5 = _stmt.getLong(_columnIndexOfUserId_5);
                            _tmpMessageDeleted = new MessageSystemDeletedDto(_tmpDateInMillis_1,_tmpMessageText,_tmpUserId_5);
                        }
                        final MessageSystemMultiPinDto _tmpMessageMultiPin;
                        // A NULL messageIds column is handed to the converter as null; userId
                        // reads as 0 when NULL.
                        if (_stmt.isNull(_columnIndexOfMessageIds) && _stmt.isNull(_columnIndexOfUserId_6)) {
                            _tmpMessageMultiPin = null;
                        } else {
                            final List<Long> _tmpMessageIds;
                            final String _tmp_16;
                            if (_stmt.isNull(_columnIndexOfMessageIds)) {
                                _tmp_16 = null;
                            } else {
                                _tmp_16 = _stmt.getText(_columnIndexOfMessageIds);
                            }
                            // This uses the same converter instance as the participant user lists
                            // below, so all three columns share one text format.
                            _tmpMessageIds = __listLongToStringConverter.toList(_tmp_16);
                            final long _tmpUserId_6;
                            _tmpUserId_6 = _stmt.getLong(_columnIndexOfUserId_6);
                            _tmpMessageMultiPin = new MessageSystemMultiPinDto(_tmpMessageIds,_tmpUserId_6);
                        }
                        final MessageSystemUnpinDto _tmpMessageUnpin;
                        // Same layout as the pin part: two nullable ids and a primitive userId.
                        if (_stmt.isNull(_columnIndexOfMessageId_1) && _stmt.isNull(_columnIndexOfPinId_1) && _stmt.isNull(_columnIndexOfUserId_7)) {
                            _tmpMessageUnpin = null;
                        } else {
                            final Long _tmpMessageId_1;
                            if (_stmt.isNull(_columnIndexOfMessageId_1)) {
                                _tmpMessageId_1 = null;
                            } else {
                                _tmpMessageId_1 = _stmt.getLong(_columnIndexOfMessageId_1);
                            }
                            final Long _tmpPinId_1;
                            if (_stmt.isNull(_columnIndexOfPinId_1)) {
                                _tmpPinId_1 = null;
                            } else {
                                _tmpPinId_1 = _stmt.getLong(_columnIndexOfPinId_1);
                            }
                            final long _tmpUserId_7;
                            _tmpUserId_7 = _stmt.getLong(_columnIndexOfUserId_7);
                            _tmpMessageUnpin = new MessageSystemUnpinDto(_tmpMessageId_1,_tmpPinId_1,_tmpUserId_7);
                        }
                        final MessageSystemAddDto _tmpParticipantAdd;
                        // A NULL users column reaches the converter as null; userId reads as 0
                        // when NULL.
                        if (_stmt.isNull(_columnIndexOfUserId_8) && _stmt.isNull(_columnIndexOfUsers)) {
                            _tmpParticipantAdd = null;
                        } else {
                            final long _tmpUserId_8;
                            _tmpUserId_8 = _stmt.getLong(_columnIndexOfUserId_8);
                            final List<Long> _tmpUsers;
                            final String _tmp_17;
                            if (_stmt.isNull(_columnIndexOfUsers)) {
                                _tmp_17 = null;
                            } else {
                                _tmp_17 = _stmt.getText(_columnIndexOfUsers);
                            }
                            _tmpUsers = __listLongToStringConverter.toList(_tmp_17);
                            _tmpParticipantAdd = new MessageSystemAddDto(_tmpUserId_8,_tmpUsers);
                        }
                        final MessageSystemJoinDto _tmpParticipantJoin;
                        // A single nullable column decides whether this part exists, so a stored 0
                        // still yields a part with userId 0.
                        if (_stmt.isNull(_columnIndexOfUserId_9)) {
                            _tmpParticipantJoin = null;
                        } else {
                            final long _tmpUserId_9;
                            _tmpUserId_9 = _stmt.getLong(_columnIndexOfUserId_9);
                            _tmpParticipantJoin = new MessageSystemJoinDto(_tmpUserId_9);
                        }
                        final MessageSystemLeaveDto _tmpParticipantLeave;
                        if (_stmt.isNull(_columnIndexOfUserId_10)) {
                            _tmpParticipantLeave = null;
                        } else {
                            final long _tmpUserId_10;
                            _tmpUserId_10 = _stmt.getLong(_columnIndexOfUserId_10);
                            _tmpParticipantLeave = new MessageSystemLeaveDto(_tmpUserId_10);
                        }
                        final MessageSystemRemoveDto _tmpParticipantRemove;
                        // Same rule as participant add, with its own pair of columns.
                        if (_stmt.isNull(_columnIndexOfUserId_11) && _stmt.isNull(_columnIndexOfUsers_1)) {
                            _tmpParticipantRemove = null;
                        } else {
                            final long _tmpUserId_11;
                            _tmpUserId_11 = _stmt.getLong(_columnIndexOfUserId_11);
                            final List<Long> _tmpUsers_1;
                            final String _tmp_18;
                            if (_stmt.isNull(_columnIndexOfUsers_1)) {
                                _tmp_18 = null;
                            } else {
                                _tmp_18 = _stmt.getText(_columnIndexOfUsers_1);
                            }
                            _tmpUsers_1 = __listLongToStringConverter.toList(_tmp_18);
                            _tmpParticipantRemove = new MessageSystemRemoveDto(_tmpUserId_11,_tmpUsers_1);
                        }
                        final MessageSystemSecretP2PCreatedDto _tmpSecretP2PCreated;
                        // Either id being set creates the part; the other then reads as 0.
                        if (_stmt.isNull(_columnIndexOfInitiatorId) && _stmt.isNull(_columnIndexOfCreatedWithUser)) {
                            _tmpSecretP2PCreated = null;
                        } else {
                            final long _tmpInitiatorId_1;
                            _tmpInitiatorId_1 = _stmt.getLong(_columnIndexOfInitiatorId);
                            final long _tmpCreatedWithUser;
                            _tmpCreatedWithUser = _stmt.getLong(_columnIndexOfCreatedWithUser);
                            _tmpSecretP2PCreated = new MessageSystemSecretP2PCreatedDto(_tmpInitiatorId_1,_tmpCreatedWithUser);
                        }
                        final MessageSystemScreenshotDto _tmpScreenshot;
                        // fromDevice may stay null inside a non-null part; initiatorId reads as 0
                        // when NULL.
                        if (_stmt.isNull(_columnIndexOfInitiatorId_1) && _stmt.isNull(_columnIndexOfFromDevice)) {
                            _tmpScreenshot = null;
                        } else {
                            final long _tmpInitiatorId_2;
                            _tmpInitiatorId_2 = _stmt.getLong(_columnIndexOfInitiatorId_1);
                            final String _tmpFromDevice;
                            if (_stmt.isNull(_columnIndexOfFromDevice)) {
                                _tmpFromDevice = null;
                            } else {
                                _tmpFromDevice = _stmt.getText(_columnIndexOfFromDevice);
                            }
                            _tmpScreenshot = new MessageSystemScreenshotDto(_tmpInitiatorId_2,_tmpFromDevice);
                        }
                        final MessageSystemWorkspaceMemberRemovedDto _tmpWorkspaceMemberRemoved;
                        if (_stmt.isNull(_columnIndexOfUserId_12)) {
                            _tmpWorkspaceMemberRemoved = null;
                        } else {
                            final long _tmpUserId_12;
                            _tmpUserId_12 = _stmt.getLong(_columnIndexOfUserId_12);
                            _tmpWorkspaceMemberRemoved = new MessageSystemWorkspaceMemberRemovedDto(_tmpUserId_12);
                        }
                        final MessageSystemEnableAutoDeleteDto _tmpEnableAutoDelete;
                        // A set initiatorId with a NULL duration still builds the part, and the
                        // converter receives null for the duration.
                        if (_stmt.isNull(_columnIndexOfInitiatorId_2) && _stmt.isNull(_columnIndexOfDuration_1)) {
                            _tmpEnableAutoDelete = null;
                        } else {
                            final long _tmpInitiatorId_3;
                            _tmpInitiatorId_3 = _stmt.getLong(_columnIndexOfInitiatorId_2);
                            final Duration _tmpDuration_1;
                            final String _tmp_19;
                            if (_stmt.isNull(_columnIndexOfDuration_1)) {
                                _tmp_19 = null;
                            } else {
                                _tmp_19 = _stmt.getText(_columnIndexOfDuration_1);
                            }
                            _tmpDuration_1 = __durationConverter.toDuration(_tmp_19);
                            _tmpEnableAutoDelete = new MessageSystemEnableAutoDeleteDto(_tmpInitiatorId_3,_tmpDuration_1);
                        }
                        final MessageSystemDisableAutoDeleteDto _tmpDisableAutoDelete;
                        if (_stmt.isNull(_columnIndexOfInitiatorId_3)) {
                            _tmpDisableAutoDelete = null;
                        } else {
                            final long _tmpInitiatorId_4;
                            _tmpInitiatorId_4 = _stmt.getLong(_columnIndexOfInitiatorId_3);
                            _tmpDisableAutoDelete = new MessageSystemDisableAutoDeleteDto(_tmpInitiatorId_4);
                        }
                        // The nested parts are independent, so one row can carry several non-null
                        // ones at once. The argument order must match MessageSystemDto's
                        // constructor, which takes argString last.
                        _tmpSystem = new MessageSystemDto(_tmpGroupCall,_tmpGroupCallStart,_tmpGroupCreate,_tmpGroupRename,_tmpGroupClearAllHistory,_tmpMessagePin,_tmpMessageDeleted,_tmpMessageMultiPin,_tmpMessageUnpin,_tmpParticipantAdd,_tmpParticipantJoin,_tmpParticipantLeave,_tmpParticipantRemove,_tmpSecretP2PCreated,_tmpScreenshot,_tmpWorkspaceMemberRemoved,_tmpEnableAutoDelete,_tmpDisableAutoDelete,_tmpArgString);
                    }
                    final SelectedBotButtonDto _tmpSelectedButton;
                    // Either column being set creates the button, and a NULL one then reads as 0.
                    if (_stmt.isNull(_columnIndexOfOriginalInternalMessageId) && _stmt.isNull(_columnIndexOfPositionInMessage)) {
                        _tmpSelectedButton = null;
                    } else {
                        final long _tmpOriginalInternalMessageId;
                        _tmpOriginalInternalMessageId = _stmt.getLong(_columnIndexOfOriginalInternalMessageId);
                        final int _tmpPositionInMessage;
                        // The stored position is narrowed to int, keeping only its low 32 bits.
                        _tmpPositionInMessage = (int) (_stmt.getLong(_columnIndexOfPositionInMessage));
                        _tmpSelectedButton = new SelectedBotButtonDto(_tmpOriginalInternalMessageId,_tmpPositionInMessage);
                    }
                    // Arguments are passed by position, and many neighbours share a type (long,
                    // Long, boolean). Reordering MessageDto's constructor parameters would still
                    // compile and silently swap fields, so this call must follow the constructor's
                    // order.
                    _item_1 = new MessageDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpSenderId,_tmpDate,_tmpPosition,_tmpStatus,_tmpType,_tmpReplyMsgId,_tmpEditDate,_tmpDeleted,_tmpStatusDelete,_tmpMessage,_tmpFormatting,_tmpForward,_tmpSystem,_tmpLoadingError,_tmpInternalId,_tmpCanBeOutdated,_tmpCommentsChatId,_tmpCommentsChatStateId,_tmpCommentsHasDraft,_tmpNumberOfComments,_tmpSenderChatItself,_tmpIsFirstMessageInChat,_tmpSkipped,_tmpLifetime,_tmpAutoDeleteInitTimeInMillis,_tmpSelectedButton);
                    _result.add(_item_1);
                }
                return _result;
            } finally {
                // Closed in finally, so the statement is released even when a column lookup or a
                // converter throws partway through the rows.
                _stmt.close();
            }
        });
    }

  /**
   * Returns every message whose commentsChatId is in the given list, or an empty list when none
   * match.
   */
  @Override
  public Object getMessageComments(final List<Long> commentsChatIds,
      final Continuation<? super List<MessageCommentsDto>> $completion) {
    final String _query = "\n"
            + "        select *\n"
            + "        from messages\n"
            + "        where commentsChatId in (";
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append(_query);
    // Adds one "?" per list element, so 3 ids give "in (?,?,?)". The bind loop below must fill
    // exactly that many slots, in list order.
    StringUtil.appendPlaceholders(_stringBuilder, commentsChatIds.size());
    final String $sql = _stringBuilder.append(")").append("\n").append("    ").toString();
    // Runs read-only and outside a transaction. The statement is prepared on the connection handed
    // in, not on the caller's thread.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare($sql);
      try {
        int _argIndex = 1;
        for (Long _item : commentsChatIds) {
          // A null element is bound as SQL NULL. An IN comparison with NULL is never true, so that
          // entry matches no row.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Columns are looked up by name because the query uses "select *". If a column is renamed
        // or dropped, this throws before any row is read.
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfCommentsChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatId");
        final List<MessageCommentsDto> _result = new ArrayList<MessageCommentsDto>();
        while (_stmt.step()) {
          final long _tmpChatStateId;
          // A NULL value in these columns comes back as 0, because getLong maps NULL to 0.
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final long _tmpCommentsChatId;
          _tmpCommentsChatId = _stmt.getLong(_columnIndexOfCommentsChatId);
          _result.add(new MessageCommentsDto(_tmpChatStateId,_tmpInternalId,_tmpCommentsChatId));
        }
        return _result;
      } finally {
        // The close is in finally so the statement is released even when binding, a missing column
        // or DTO mapping throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getMessagesIdsByGlobalIdsAndChatStateId(final long chatStateId,
      final List<Long> globalIds,
      final Continuation<? super List<MessageIdsInfoDto>> $completion) {
    final String _query = "\n"
            + "        select * \n"
            + "        from messages\n"
            + "        where chatStateId = ? and messages.globalMessageInChatId in (";
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append(_query);
    StringUtil.appendPlaceholders(_stringBuilder, globalIds.size());
    final String $sql = _stringBuilder.append(")").append("\n").append("    ").toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare($sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatStateId);
        // SQLite bind indexes start at 1 and slot 1 holds chatStateId, so the ids fill slots 2 to
        // size+1.
        _argIndex = 2;
        for (Long _item : globalIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<MessageIdsInfoDto> _result = new ArrayList<MessageIdsInfoDto>();
        while (_stmt.step()) {
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final long _tmpGlobalChatId;
          _tmpGlobalChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
          final long _tmpGlobalMessageInChatId;
          _tmpGlobalMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
          final GlobalMessageIdDto _tmpGlobalIds;
          // The chat id and the per-chat message id are paired into one key, mirroring the
          // two-column filter in the query.
          _tmpGlobalIds = new GlobalMessageIdDto(_tmpGlobalChatId,_tmpGlobalMessageInChatId);
          _result.add(new MessageIdsInfoDto(_tmpInternalId,_tmpGlobalIds));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Same mapping as the chatStateId variant, but filters on globalChatId instead.
   */
  @Override
  protected Object getMessagesIdsByGlobalIds(final long chatId, final List<Long> globalIds,
      final Continuation<? super List<MessageIdsInfoDto>> $completion) {
    final String _query = "\n"
            + "        select * \n"
            + "        from messages\n"
            + "        where messages.globalChatId = ? and messages.globalMessageInChatId in (";
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append(_query);
    StringUtil.appendPlaceholders(_stringBuilder, globalIds.size());
    final String $sql = _stringBuilder.append(")").append("\n").append("    ").toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare($sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        // Slot 1 holds chatId, so the ids start at slot 2. For 2 ids, the statement has 3
        // parameters in all.
        _argIndex = 2;
        for (Long _item : globalIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final List<MessageIdsInfoDto> _result = new ArrayList<MessageIdsInfoDto>();
        while (_stmt.step()) {
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final long _tmpGlobalChatId;
          _tmpGlobalChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
          final long _tmpGlobalMessageInChatId;
          _tmpGlobalMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
          final GlobalMessageIdDto _tmpGlobalIds;
          _tmpGlobalIds = new GlobalMessageIdDto(_tmpGlobalChatId,_tmpGlobalMessageInChatId);
          _result.add(new MessageIdsInfoDto(_tmpInternalId,_tmpGlobalIds));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Looks up the message at a given position within a chat state, limited to messages that have a
   * global in-chat id. Completes with null when there is none.
   */
  @Override
  public Object getGlobalMessageByPosition(final long chatStateId, final long position,
      final Continuation<? super MessageDto> $completion) {
    // This selects every column so that the column lookups below can find all flattened fields by
    // name. Only messages that already carry a global in-chat id are eligible.
    final String _sql = "\n"
            + "        select *\n"
            + "        from messages\n"
            + "        where \n"
            + "            position = ? \n"
            + "            and chatStateId = ? \n"
            + "            and globalMessageInChatId is not null\n"
            + "    ";
    // The work runs as a suspending read-only call that is not wrapped in a transaction, and the
    // statement is prepared on the connection handed to this block.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The placeholders are bound by the order they appear in the SQL, not by the method's
        // parameter order. Index 1 is position and index 2 is chatStateId. Both are longs, so
        // swapping them still compiles and runs, but it silently matches the wrong rows.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, position);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chatStateId);
        // Each lookup throws if the named column is absent from the result, so renaming a column
        // in the table without updating these names makes this query fail at run time. Embedded
        // objects are flattened with name prefixes (forward_, system_, system_groupCall_,
        // selectedButton_). That is why several locals share a base name and differ only by a
        // numeric suffix.
        final int _columnIndexOfChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatStateId");
        final int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfReplyMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replyMsgId");
        final int _columnIndexOfEditDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "editDate");
        final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
        final int _columnIndexOfStatusDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusDelete");
        final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _columnIndexOfFormatting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formatting");
        final int _columnIndexOfLoadingError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadingError");
        final int _columnIndexOfInternalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalId");
        final int _columnIndexOfCanBeOutdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canBeOutdated");
        final int _columnIndexOfCommentsChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatId");
        final int _columnIndexOfCommentsChatStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsChatStateId");
        final int _columnIndexOfCommentsHasDraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsHasDraft");
        final int _columnIndexOfNumberOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numberOfComments");
        final int _columnIndexOfSenderChatItself = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderChatItself");
        final int _columnIndexOfIsFirstMessageInChat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFirstMessageInChat");
        final int _columnIndexOfSkipped = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped");
        final int _columnIndexOfLifetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime");
        final int _columnIndexOfAutoDeleteInitTimeInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoDeleteInitTimeInMillis");
        final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalChatId");
        final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "globalMessageInChatId");
        final int _columnIndexOfDate_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_date");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupId");
        final int _columnIndexOfGroupMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupMsgId");
        final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_groupName");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forward_userId");
        final int _columnIndexOfArgString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_argString");
        final int _columnIndexOfCallInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callInitiatorId");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_duration");
        final int _columnIndexOfEndCallReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallReason");
        final int _columnIndexOfEndCallStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_endCallStatus");
        final int _columnIndexOfCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCall_callType");
        final int _columnIndexOfCallInitiatorId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callInitiatorId");
        final int _columnIndexOfCallType_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCallStart_callType");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_name");
        final int _columnIndexOfUserId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupCreate_userId");
        final int _columnIndexOfName_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_name");
        final int _columnIndexOfUserId_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupRename_userId");
        final int _columnIndexOfDateInMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_dateInMillis");
        final int _columnIndexOfUserId_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_groupClearAllHistory_userId");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_messageId");
        final int _columnIndexOfPinId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_pinId");
        final int _columnIndexOfUserId_4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messagePin_userId");
        final int _columnIndexOfDateInMillis_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_dateInMillis");
        final int _columnIndexOfMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_messageText");
        final int _columnIndexOfUserId_5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageDeleted_userId");
        final int _columnIndexOfMessageIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_messageIds");
        final int _columnIndexOfUserId_6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageMultiPin_userId");
        final int _columnIndexOfMessageId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_messageId");
        final int _columnIndexOfPinId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_pinId");
        final int _columnIndexOfUserId_7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_messageUnpin_userId");
        final int _columnIndexOfUserId_8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_userId");
        final int _columnIndexOfUsers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantAdd_users");
        final int _columnIndexOfUserId_9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantJoin_userId");
        final int _columnIndexOfUserId_10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantLeave_userId");
        final int _columnIndexOfUserId_11 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_userId");
        final int _columnIndexOfUsers_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_participantRemove_users");
        final int _columnIndexOfInitiatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_initiatorId");
        final int _columnIndexOfCreatedWithUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_secretP2PCreated_createdWithUser");
        final int _columnIndexOfInitiatorId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_initiatorId");
        final int _columnIndexOfFromDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_screenshot_fromDevice");
        final int _columnIndexOfUserId_12 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_workspaceMemberRemoved_userId");
        final int _columnIndexOfInitiatorId_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_initiatorId");
        final int _columnIndexOfDuration_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_enableAutoDelete_duration");
        final int _columnIndexOfInitiatorId_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_disableAutoDelete_initiatorId");
        final int _columnIndexOfOriginalInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_originalInternalMessageId");
        final int _columnIndexOfPositionInMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedButton_positionInMessage");
        final MessageDto _result;
        // Only the first row is read, so a position shared by several rows of one chat state still
        // yields one message. With no ORDER BY, which of them comes first is not defined. If
        // nothing matches, the result is null.
        if (_stmt.step()) {
          final GlobalMessageIdDto _tmpGlobalId;
          // The embedded id is null only when both of its columns are NULL. The WHERE clause
          // excludes rows with a NULL globalMessageInChatId, so for this query this branch is
          // never taken and the returned message always has a global id.
          if (_stmt.isNull(_columnIndexOfGlobalChatId) && _stmt.isNull(_columnIndexOfGlobalMessageInChatId)) {
            _tmpGlobalId = null;
          } else {
            final long _tmpGlobalChatId;
            // A NULL integer column reads as 0 through getLong. If globalChatId were NULL while
            // globalMessageInChatId is set, the id would be built with chat id 0 rather than null.
            _tmpGlobalChatId = _stmt.getLong(_columnIndexOfGlobalChatId);
            final long _tmpMessageInChatId;
            _tmpMessageInChatId = _stmt.getLong(_columnIndexOfGlobalMessageInChatId);
            _tmpGlobalId = new GlobalMessageIdDto(_tmpGlobalChatId,_tmpMessageInChatId);
          }
          final long _tmpChatStateId;
          _tmpChatStateId = _stmt.getLong(_columnIndexOfChatStateId);
          final long _tmpSenderId;
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId);
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final long _tmpPosition;
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition);
          final MessageDto.Status _tmpStatus;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfStatus);
          }
          // The text is handed to the converter even when it is null, so mapping a NULL status or
          // type is left to the converter.
          _tmpStatus = __enumMessageStatusToStringConverter.toType(_tmp);
          final MessageDto.Type _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = __enumMessageTypeToStringConverter.toType(_tmp_1);
          final Long _tmpReplyMsgId;
          if (_stmt.isNull(_columnIndexOfReplyMsgId)) {
            _tmpReplyMsgId = null;
          } else {
            _tmpReplyMsgId = _stmt.getLong(_columnIndexOfReplyMsgId);
          }
          final Long _tmpEditDate;
          if (_stmt.isNull(_columnIndexOfEditDate)) {
            _tmpEditDate = null;
          } else {
            _tmpEditDate = _stmt.getLong(_columnIndexOfEditDate);
          }
          final boolean _tmpDeleted;
          final int _tmp_2;
          // Booleans are stored as integers, and any non-zero value after the cast counts as true,
          // so 2 reads as true. The cast to int comes first, so a stored 4294967296 (2^32)
          // truncates to 0 and reads as false.
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDeleted));
          _tmpDeleted = _tmp_2 != 0;
          final MessageDto.StatusDelete _tmpStatusDelete;
          // Unlike status and type, this column is not passed through a registered converter and
          // has no null check. It is mapped by enum name, so the column is expected to always hold
          // one of MessageDto.StatusDelete's names.
          _tmpStatusDelete = __StatusDelete_stringToEnum(_stmt.getText(_columnIndexOfStatusDelete));
          final String _tmpMessage;
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.getText(_columnIndexOfMessage);
          }
          final List<MessageFormattingDto> _tmpFormatting;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfFormatting)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfFormatting);
          }
          // Formatting is stored as JSON text and decoded here. As with the other converters, a
          // NULL column reaches the converter as null.
          _tmpFormatting = __listMessageFormattingToJsonConverter.fromJson(_tmp_3);
          final boolean _tmpLoadingError;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfLoadingError));
          _tmpLoadingError = _tmp_4 != 0;
          final long _tmpInternalId;
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId);
          final boolean _tmpCanBeOutdated;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfCanBeOutdated));
          _tmpCanBeOutdated = _tmp_5 != 0;
          final Long _tmpCommentsChatId;
          if (_stmt.isNull(_columnIndexOfCommentsChatId)) {
            _tmpCommentsChatId = null;
          } else {
            // The primitive read is boxed into a Long. NULL is kept as null instead of being
            // turned into 0.
            _tmpCommentsChatId = (long) (_stmt.getLong(_columnIndexOfCommentsChatId));
          }
          final Long _tmpCommentsChatStateId;
          if (_stmt.isNull(_columnIndexOfCommentsChatStateId)) {
            _tmpCommentsChatStateId = null;
          } else {
            _tmpCommentsChatStateId = (long) (_stmt.getLong(_columnIndexOfCommentsChatStateId));
          }
          final boolean _tmpCommentsHasDraft;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfCommentsHasDraft));
          _tmpCommentsHasDraft = _tmp_6 != 0;
          final long _tmpNumberOfComments;
          _tmpNumberOfComments = _stmt.getLong(_columnIndexOfNumberOfComments);
          final boolean _tmpSenderChatItself;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfSenderChatItself));
          _tmpSenderChatItself = _tmp_7 != 0;
          final boolean _tmpIsFirstMessageInChat;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsFirstMessageInChat));
          _tmpIsFirstMessageInChat = _tmp_8 != 0;
          final boolean _tmpSkipped;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfSkipped));
          _tmpSkipped = _tmp_9 != 0;
          final Duration _tmpLifetime;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfLifetime)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfLifetime);
          }
          // Lifetime is stored as text and turned into a Duration by the same converter used for
          // the enable auto-delete duration below.
          _tmpLifetime = __durationConverter.toDuration(_tmp_10);
          final Long _tmpAutoDeleteInitTimeInMillis;
          if (_stmt.isNull(_columnIndexOfAutoDeleteInitTimeInMillis)) {
            _tmpAutoDeleteInitTimeInMillis = null;
          } else {
            _tmpAutoDeleteInitTimeInMillis = (long) (_stmt.getLong(_columnIndexOfAutoDeleteInitTimeInMillis));
          }
          final MessageForwardDto _tmpForward;
          // The forward object is null only when all five forward_ columns are NULL. As soon as
          // one of them is set, the others come back as null fields inside it.
          if (_stmt.isNull(_columnIndexOfDate_1) && _stmt.isNull(_columnIndexOfGroupId) && _stmt.isNull(_columnIndexOfGroupMsgId) && _stmt.isNull(_columnIndexOfGroupName) && _stmt.isNull(_columnIndexOfUserId)) {
            _tmpForward = null;
          } else {
            final Long _tmpDate_1;
            if (_stmt.isNull(_columnIndexOfDate_1)) {
              _tmpDate_1 = null;
            } else {
              _tmpDate_1 = _stmt.getLong(_columnIndexOfDate_1);
            }
            final Long _tmpGroupId;
            if (_stmt.isNull(_columnIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId);
            }
            final Long _tmpGroupMsgId;
            if (_stmt.isNull(_columnIndexOfGroupMsgId)) {
              _tmpGroupMsgId = null;
            } else {
              _tmpGroupMsgId = _stmt.getLong(_columnIndexOfGroupMsgId);
            }
            final String _tmpGroupName;
            if (_stmt.isNull(_columnIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
            }
            final Long _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
            }
            _tmpForward = new MessageForwardDto(_tmpDate_1,_tmpGroupId,_tmpGroupMsgId,_tmpGroupName,_tmpUserId);
          }
          final MessageSystemDto _tmpSystem;
          // The system object is null only when every one of the system_ columns read above is
          // NULL. If even one is set, an object is built, with sub-objects for the other groups
          // left null. A new system_ column has to be added both to this check and to its own
          // group check below, or rows holding only that column would read as having no system
          // object.
          if (_stmt.isNull(_columnIndexOfArgString) && _stmt.isNull(_columnIndexOfCallInitiatorId) && _stmt.isNull(_columnIndexOfDuration) && _stmt.isNull(_columnIndexOfEndCallReason) && _stmt.isNull(_columnIndexOfEndCallStatus) && _stmt.isNull(_columnIndexOfCallType) && _stmt.isNull(_columnIndexOfCallInitiatorId_1) && _stmt.isNull(_columnIndexOfCallType_1) && _stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfUserId_1) && _stmt.isNull(_columnIndexOfName_1) && _stmt.isNull(_columnIndexOfUserId_2) && _stmt.isNull(_columnIndexOfDateInMillis) && _stmt.isNull(_columnIndexOfUserId_3) && _stmt.isNull(_columnIndexOfMessageId) && _stmt.isNull(_columnIndexOfPinId) && _stmt.isNull(_columnIndexOfUserId_4) && _stmt.isNull(_columnIndexOfDateInMillis_1) && _stmt.isNull(_columnIndexOfMessageText) && _stmt.isNull(_columnIndexOfUserId_5) && _stmt.isNull(_columnIndexOfMessageIds) && _stmt.isNull(_columnIndexOfUserId_6) && _stmt.isNull(_columnIndexOfMessageId_1) && _stmt.isNull(_columnIndexOfPinId_1) && _stmt.isNull(_columnIndexOfUserId_7) && _stmt.isNull(_columnIndexOfUserId_8) && _stmt.isNull(_columnIndexOfUsers) && _stmt.isNull(_columnIndexOfUserId_9) && _stmt.isNull(_columnIndexOfUserId_10) && _stmt.isNull(_columnIndexOfUserId_11) && _stmt.isNull(_columnIndexOfUsers_1) && _stmt.isNull(_columnIndexOfInitiatorId) && _stmt.isNull(_columnIndexOfCreatedWithUser) && _stmt.isNull(_columnIndexOfInitiatorId_1) && _stmt.isNull(_columnIndexOfFromDevice) && _stmt.isNull(_columnIndexOfUserId_12) && _stmt.isNull(_columnIndexOfInitiatorId_2) && _stmt.isNull(_columnIndexOfDuration_1) && _stmt.isNull(_columnIndexOfInitiatorId_3)) {
            _tmpSystem = null;
          } else {
            final List<String> _tmpArgStrings;
            final String _tmp_11;
            if (_stmt.isNull(_columnIndexOfArgString)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _stmt.getText(_columnIndexOfArgString);
            }
            _tmpArgStrings = __listStringToJsonConverter.fromJson(_tmp_11);
            final MessageSystemCallDto _tmpGroupCall;
            // A group call object is created when any of its five columns is non-NULL.
            // callInitiatorId and duration are primitive longs, so when only, say, endCallReason
            // is present, both come back as 0. endCallStatus and callType are read with no null
            // check, so a stored group call is expected to always carry both.
            if (_stmt.isNull(_columnIndexOfCallInitiatorId) && _stmt.isNull(_columnIndexOfDuration) && _stmt.isNull(_columnIndexOfEndCallReason) && _stmt.isNull(_columnIndexOfEndCallStatus) && _stmt.isNull(_columnIndexOfCallType)) {
              _tmpGroupCall = null;
            } else {
              final long _tmpCallInitiatorId;
              _tmpCallInitiatorId = _stmt.getLong(_columnIndexOfCallInitiatorId);
              final long _tmpDuration;
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
              final String _tmpEndCallReason;
              if (_stmt.isNull(_columnIndexOfEndCallReason)) {
                _tmpEndCallReason = null;
              } else {
                _tmpEndCallReason = _stmt.getText(_columnIndexOfEndCallReason);
              }
              final EndCallStatus _tmpEndCallStatus;
              // This, like callType, is matched by enum name. A stored name that no longer exists
              // in the enum cannot be mapped onto the enum.
              _tmpEndCallStatus = __EndCallStatus_stringToEnum(_stmt.getText(_columnIndexOfEndCallStatus));
              final CallType _tmpCallType;
              _tmpCallType = __CallType_stringToEnum(_stmt.getText(_columnIndexOfCallType));
              _tmpGroupCall = new MessageSystemCallDto(_tmpCallInitiatorId,_tmpDuration,_tmpEndCallReason,_tmpEndCallStatus,_tmpCallType);
            }
            final MessageSystemCallStartDto _tmpGroupCallStart;
            if (_stmt.isNull(_columnIndexOfCallInitiatorId_1) && _stmt.isNull(_columnIndexOfCallType_1)) {
              _tmpGroupCallStart = null;
            } else {
              final long _tmpCallInitiatorId_1;
              _tmpCallInitiatorId_1 = _stmt.getLong(_columnIndexOfCallInitiatorId_1);
              final CallType _tmpCallType_1;
              _tmpCallType_1 = __CallType_stringToEnum(_stmt.getText(_columnIndexOfCallType_1));
              _tmpGroupCallStart = new MessageSystemCallStartDto(_tmpCallInitiatorId_1,_tmpCallType_1);
            }
            final MessageSystemCreateDto _tmpGroupCreate;
            if (_stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfUserId_1)) {
              _tmpGroupCreate = null;
            } else {
              final String _tmpName;
              if (_stmt.isNull(_columnIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _stmt.getText(_columnIndexOfName);
              }
              final long _tmpUserId_1;
              // The group creator id is a primitive long, so a row with a name but a NULL userId
              // yields 0 here rather than null. The same holds for the user ids of rename, clear
              // history, pin, deleted, multi-pin, unpin, add and remove below.
              _tmpUserId_1 = _stmt.getLong(_columnIndexOfUserId_1);
              _tmpGroupCreate = new MessageSystemCreateDto(_tmpName,_tmpUserId_1);
            }
            final MessageSystemRenameDto _tmpGroupRename;
            if (_stmt.isNull(_columnIndexOfName_1) && _stmt.isNull(_columnIndexOfUserId_2)) {
              _tmpGroupRename = null;
            } else {
              final String _tmpName_1;
              if (_stmt.isNull(_columnIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _stmt.getText(_columnIndexOfName_1);
              }
              final long _tmpUserId_2;
              _tmpUserId_2 = _stmt.getLong(_columnIndexOfUserId_2);
              _tmpGroupRename = new MessageSystemRenameDto(_tmpName_1,_tmpUserId_2);
            }
            final MessageSystemClearAllHistoryDto _tmpGroupClearAllHistory;
            if (_stmt.isNull(_columnIndexOfDateInMillis) && _stmt.isNull(_columnIndexOfUserId_3)) {
              _tmpGroupClearAllHistory = null;
            } else {
              final long _tmpDateInMillis;
              _tmpDateInMillis = _stmt.getLong(_columnIndexOfDateInMillis);
              final long _tmpUserId_3;
              _tmpUserId_3 = _stmt.getLong(_columnIndexOfUserId_3);
              _tmpGroupClearAllHistory = new MessageSystemClearAllHistoryDto(_tmpDateInMillis,_tmpUserId_3);
            }
            final MessageSystemPinDto _tmpMessagePin;
            // The pin and unpin groups keep messageId and pinId as nullable Long, so a row with
            // only one of them set keeps the other as null. Only userId falls back to 0.
            if (_stmt.isNull(_columnIndexOfMessageId) && _stmt.isNull(_columnIndexOfPinId) && _stmt.isNull(_columnIndexOfUserId_4)) {
              _tmpMessagePin = null;
            } else {
              final Long _tmpMessageId;
              if (_stmt.isNull(_columnIndexOfMessageId)) {
                _tmpMessageId = null;
              } else {
                _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId);
              }
              final Long _tmpPinId;
              if (_stmt.isNull(_columnIndexOfPinId)) {
                _tmpPinId = null;
              } else {
                _tmpPinId = _stmt.getLong(_columnIndexOfPinId);
              }
              final long _tmpUserId_4;
              _tmpUserId_4 = _stmt.getLong(_columnIndexOfUserId_4);
              _tmpMessagePin = new MessageSystemPinDto(_tmpMessageId,_tmpPinId,_tmpUserId_4);
            }
            final MessageSystemDeletedDto _tmpMessageDeleted;
            if (_stmt.isNull(_columnIndexOfDateInMillis_1) && _stmt.isNull(_columnIndexOfMessageText) && _stmt.isNull(_columnIndexOfUserId_5)) {
              _tmpMessageDeleted = null;
            } else {
              final long _tmpDateInMillis_1;
              _tmpDateInMillis_1 = _stmt.getLong(_columnIndexOfDateInMillis_1);
              final String _tmpMessageText;
              if (_stmt.isNull(_columnIndexOfMessageText)) {
                _tmpMessageText = null;
              } else {
                _tmpMessageText = _stmt.getText(_columnIndexOfMessageText);
              }
              final long _tmpUserId_5;
              _tmpUserId_5 = _stmt.getLong(_columnIndexOfUserId_5);
              _tmpMessageDeleted = new MessageSystemDeletedDto(_tmpDateInMillis_1,_tmpMessageText,_tmpUserId_5);
            }
            final MessageSystemMultiPinDto _tmpMessageMultiPin;
            if (_stmt.isNull(_columnIndexOfMessageIds) && _stmt.isNull(_columnIndexOfUserId_6)) {
              _tmpMessageMultiPin = null;
            } else {
              final List<Long> _tmpMessageIds;
              final String _tmp_12;
              if (_stmt.isNull(_columnIndexOfMessageIds)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _stmt.getText(_columnIndexOfMessageIds);
              }
              // Id lists are stored as text and decoded by the long-list converter. A NULL column
              // is passed through as null, so the converter alone decides what an absent list
              // becomes.
              _tmpMessageIds = __listLongToStringConverter.toList(_tmp_12);
              final long _tmpUserId_6;
              _tmpUserId_6 = _stmt.getLong(_columnIndexOfUserId_6);
              _tmpMessageMultiPin = new MessageSystemMultiPinDto(_tmpMessageIds,_tmpUserId_6);
            }
            final MessageSystemUnpinDto _tmpMessageUnpin;
            if (_stmt.isNull(_columnIndexOfMessageId_1) && _stmt.isNull(_columnIndexOfPinId_1) && _stmt.isNull(_columnIndexOfUserId_7)) {
              _tmpMessageUnpin = null;
            } else {
              final Long _tmpMessageId_1;
              if (_stmt.isNull(_columnIndexOfMessageId_1)) {
                _tmpMessageId_1 = null;
              } else {
                _tmpMessageId_1 = _stmt.getLong(_columnIndexOfMessageId_1);
              }
              final Long _tmpPinId_1;
              if (_stmt.isNull(_columnIndexOfPinId_1)) {
                _tmpPinId_1 = null;
              } else {
                _tmpPinId_1 = _stmt.getLong(_columnIndexOfPinId_1);
              }
              final long _tmpUserId_7;
              _tmpUserId_7 = _stmt.getLong(_columnIndexOfUserId_7);
              _tmpMessageUnpin = new MessageSystemUnpinDto(_tmpMessageId_1,_tmpPinId_1,_tmpUserId_7);
            }
            final MessageSystemAddDto _tmpParticipantAdd;
            if (_stmt.isNull(_columnIndexOfUserId_8) && _stmt.isNull(_columnIndexOfUsers)) {
              _tmpParticipantAdd = null;
            } else {
              final long _tmpUserId_8;
              _tmpUserId_8 = _stmt.getLong(_columnIndexOfUserId_8);
              final List<Long> _tmpUsers;
              final String _tmp_13;
              if (_stmt.isNull(_columnIndexOfUsers)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _stmt.getText(_columnIndexOfUsers);
              }
              _tmpUsers = __listLongToStringConverter.toList(_tmp_13);
              _tmpParticipantAdd = new MessageSystemAddDto(_tmpUserId_8,_tmpUsers);
            }
            final MessageSystemJoinDto _tmpParticipantJoin;
            // Groups that have a single column (join, leave, workspace member removed, disable
            // auto-delete) are null exactly when that column is NULL.
            if (_stmt.isNull(_columnIndexOfUserId_9)) {
              _tmpParticipantJoin = null;
            } else {
              final long _tmpUserId_9;
              _tmpUserId_9 = _stmt.getLong(_columnIndexOfUserId_9);
              _tmpParticipantJoin = new MessageSystemJoinDto(_tmpUserId_9);
            }
            final MessageSystemLeaveDto _tmpParticipantLeave;
            if (_stmt.isNull(_columnIndexOfUserId_10)) {
              _tmpParticipantLeave = null;
            } else {
              final long _tmpUserId_10;
              _tmpUserId_10 = _stmt.getLong(_columnIndexOfUserId_10);
              _tmpParticipantLeave = new MessageSystemLeaveDto(_tmpUserId_10);
            }
            final MessageSystemRemoveDto _tmpParticipantRemove;
            if (_stmt.isNull(_columnIndexOfUserId_11) && _stmt.isNull(_columnIndexOfUsers_1)) {
              _tmpParticipantRemove = null;
            } else {
              final long _tmpUserId_11;
              _tmpUserId_11 = _stmt.getLong(_columnIndexOfUserId_11);
              final List<Long> _tmpUsers_1;
              final String _tmp_14;
              if (_stmt.isNull(_columnIndexOfUsers_1)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _stmt.getText(_columnIndexOfUsers_1);
              }
              _tmpUsers_1 = __listLongToStringConverter.toList(_tmp_14);
              _tmpParticipantRemove = new MessageSystemRemoveDto(_tmpUserId_11,_tmpUsers_1);
            }
            final MessageSystemSecretP2PCreatedDto _tmpSecretP2PCreated;
            if (_stmt.isNull(_columnIndexOfInitiatorId) && _stmt.isNull(_columnIndexOfCreatedWithUser)) {
              _tmpSecretP2PCreated = null;
            } else {
              final long _tmpInitiatorId;
              _tmpInitiatorId = _stmt.getLong(_columnIndexOfInitiatorId);
              final long _tmpCreatedWithUser;
              _tmpCreatedWithUser = _stmt.getLong(_columnIndexOfCreatedWithUser);
              _tmpSecretP2PCreated = new MessageSystemSecretP2PCreatedDto(_tmpInitiatorId,_tmpCreatedWithUser);
            }
            final MessageSystemScreenshotDto _tmpScreenshot;
            if (_stmt.isNull(_columnIndexOfInitiatorId_1) && _stmt.isNull(_columnIndexOfFromDevice)) {
              _tmpScreenshot = null;
            } else {
              final long _tmpInitiatorId_1;
              _tmpInitiatorId_1 = _stmt.getLong(_columnIndexOfInitiatorId_1);
              final String _tmpFromDevice;
              if (_stmt.isNull(_columnIndexOfFromDevice)) {
                _tmpFromDevice = null;
              } else {
                _tmpFromDevice = _stmt.getText(_columnIndexOfFromDevice);
              }
              _tmpScreenshot = new MessageSystemScreenshotDto(_tmpInitiatorId_1,_tmpFromDevice);
            }
            final MessageSystemWorkspaceMemberRemovedDto _tmpWorkspaceMemberRemoved;
            if (_stmt.isNull(_columnIndexOfUserId_12)) {
              _tmpWorkspaceMemberRemoved = null;
            } else {
              final long _tmpUserId_12;
              _tmpUserId_12 = _stmt.getLong(_columnIndexOfUserId_12);
              _tmpWorkspaceMemberRemoved = new MessageSystemWorkspaceMemberRemovedDto(_tmpUserId_12);
            }
            final MessageSystemEnableAutoDeleteDto _tmpEnableAutoDelete;
            if (_stmt.isNull(_columnIndexOfInitiatorId_2) && _stmt.isNull(_columnIndexOfDuration_1)) {
              _tmpEnableAutoDelete = null;
            } else {
              final long _tmpInitiatorId_2;
              _tmpInitiatorId_2 = _stmt.getLong(_columnIndexOfInitiatorId_2);
              final Duration _tmpDuration_1;
              final String _tmp_15;
              if (_stmt.isNull(_columnIndexOfDuration_1)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _stmt.getText(_columnIndexOfDuration_1);
              }
              _tmpDuration_1 = __durationConverter.toDuration(_tmp_15);
              _tmpEnableAutoDelete = new MessageSystemEnableAutoDeleteDto(_tmpInitiatorId_2,_tmpDuration_1);
            }
            final MessageSystemDisableAutoDeleteDto _tmpDisableAutoDelete;
            if (_stmt.isNull(_columnIndexOfInitiatorId_3)) {
              _tmpDisableAutoDelete = null;
            } else {
              final long _tmpInitiatorId_3;
              _tmpInitiatorId_3 = _stmt.getLong(_columnIndexOfInitiatorId_3);
              _tmpDisableAutoDelete = new MessageSystemDisableAutoDeleteDto(_tmpInitiatorId_3);
            }
            // argStrings is read first but goes last in the constructor. Keep the positional order
            // in step with MessageSystemDto's constructor, since most of these arguments are
            // nullable and a swap between same-typed sub-objects still compiles.
            _tmpSystem = new MessageSystemDto(_tmpGroupCall,_tmpGroupCallStart,_tmpGroupCreate,_tmpGroupRename,_tmpGroupClearAllHistory,_tmpMessagePin,_tmpMessageDeleted,_tmpMessageMultiPin,_tmpMessageUnpin,_tmpParticipantAdd,_tmpParticipantJoin,_tmpParticipantLeave,_tmpParticipantRemove,_tmpSecretP2PCreated,_tmpScreenshot,_tmpWorkspaceMemberRemoved,_tmpEnableAutoDelete,_tmpDisableAutoDelete,_tmpArgStrings);
          }
          final SelectedBotButtonDto _tmpSelectedBotButton;
          // A selected button is reported when either of its columns is set. A missing one of the
          // two then reads as 0.
          if (_stmt.isNull(_columnIndexOfOriginalInternalMessageId) && _stmt.isNull(_columnIndexOfPositionInMessage)) {
            _tmpSelectedBotButton = null;
          } else {
            final long _tmpOriginalInternalMessageId;
            _tmpOriginalInternalMessageId = _stmt.getLong(_columnIndexOfOriginalInternalMessageId);
            final int _tmpPositionInMessage;
            final long _tmp_16;
            _tmp_16 = _stmt.getLong(_columnIndexOfPositionInMessage);
            // The stored 64-bit value is narrowed to int by keeping its low 32 bits. For example,
            // 2147483648 becomes -2147483648.
            _tmpPositionInMessage = (int) (_tmp_16);
            _tmpSelectedBotButton = new SelectedBotButtonDto(_tmpOriginalInternalMessageId,_tmpPositionInMessage);
          }
          // Every value is passed by position, and many neighbouring parameters share a type (runs
          // of long, Long and boolean). Any change to the order of MessageDto's constructor must
          // be mirrored here, because a swap still compiles and quietly stores values in the wrong
          // fields.
          _result = new MessageDto(_tmpGlobalId,_tmpChatStateId,_tmpSenderId,_tmpDate,_tmpPosition,_tmpStatus,_tmpType,_tmpReplyMsgId,_tmpEditDate,_tmpDeleted,_tmpStatusDelete,_tmpMessage,_tmpFormatting,_tmpForward,_tmpSystem,_tmpLoadingError,_tmpInternalId,_tmpCanBeOutdated,_tmpCommentsChatId,_tmpCommentsChatStateId,_tmpCommentsHasDraft,_tmpNumberOfComments,_tmpSenderChatItself,_tmpIsFirstMessageInChat,_tmpSkipped,_tmpLifetime,_tmpAutoDeleteInitTimeInMillis,_tmpSelectedBotButton);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Declares no converter classes; the enums are mapped by the private methods below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __StatusDelete_enumToString(MessageDto.StatusDelete _value) {
    // A null status throws NullPointerException from the switch, not the exception below. The
    // default only fires for a constant added to the enum without a case here.
    switch (_value) {
      case NOT_DELETED:
      return "NOT_DELETED";
      case DELETED_SYNC:
      return "DELETED_SYNC";
      case DELETED_SYNC_FAILED:
      return "DELETED_SYNC_FAILED";
      case DELETED_SYNC_READY:
      return "DELETED_SYNC_READY";
      case DELETED_SYNC_IN_PROGRESS:
      return "DELETED_SYNC_IN_PROGRESS";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Each enum is stored as its constant name, e.g. BUSY as "BUSY". Renaming a constant changes
  // what new rows hold and leaves older rows unreadable by the matching stringToEnum method.
  private String __EndCallStatus_enumToString(EndCallStatus _value) {
    switch (_value) {
      case INITIATOR_CANCELLED:
      return "INITIATOR_CANCELLED";
      case INITIATOR_CANCELLED_BY_TIMEOUT:
      return "INITIATOR_CANCELLED_BY_TIMEOUT";
      case REJECTED:
      return "REJECTED";
      case FINISHED:
      return "FINISHED";
      case BUSY:
      return "BUSY";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private String __CallType_enumToString(CallType _value) {
    switch (_value) {
      case VOICE:
      return "VOICE";
      case VIDEO:
      return "VIDEO";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Must list the same names as __StatusDelete_enumToString. Matching is exact and case-sensitive,
  // so an unknown stored value throws rather than falling back.
  private MessageDto.StatusDelete __StatusDelete_stringToEnum(String _value) {
    switch (_value) {
      case "NOT_DELETED":
      return MessageDto.StatusDelete.NOT_DELETED;
      case "DELETED_SYNC":
      return MessageDto.StatusDelete.DELETED_SYNC;
      case "DELETED_SYNC_FAILED":
      return MessageDto.StatusDelete.DELETED_SYNC_FAILED;
      case "DELETED_SYNC_READY":
      return MessageDto.StatusDelete.DELETED_SYNC_READY;
      case "DELETED_SYNC_IN_PROGRESS":
      return MessageDto.StatusDelete.DELETED_SYNC_IN_PROGRESS;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private EndCallStatus __EndCallStatus_stringToEnum(String _value) {
    switch (_value) {
      case "INITIATOR_CANCELLED":
      return EndCallStatus.INITIATOR_CANCELLED;
      case "INITIATOR_CANCELLED_BY_TIMEOUT":
      return EndCallStatus.INITIATOR_CANCELLED_BY_TIMEOUT;
      case "REJECTED":
      return EndCallStatus.REJECTED;
      case "FINISHED":
      return EndCallStatus.FINISHED;
      case "BUSY":
      return EndCallStatus.BUSY;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private CallType __CallType_stringToEnum(String _value) {
    // A null string also throws NullPointerException from the switch.
    switch (_value) {
      case "VOICE":
      return CallType.VOICE;
      case "VIDEO":
      return CallType.VIDEO;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
