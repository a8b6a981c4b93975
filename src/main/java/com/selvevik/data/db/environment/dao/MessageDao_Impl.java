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
}
