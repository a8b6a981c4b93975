package com.selvevik.data.db.environment.dao;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.Duration;
import com.selvevik.data.db.common.converter.DurationConverter;
import com.selvevik.data.db.common.converter.ListMessageFormattingToJsonConverter;
import com.selvevik.data.db.common.converter.ListStringToJsonConverter;
import com.selvevik.data.db.common.dto.MessageFormattingDto;
import com.selvevik.data.db.environment.converter.EnumMessageStatusToStringConverter;
import com.selvevik.data.db.environment.converter.EnumMessageTypeToStringConverter;
import com.selvevik.data.db.environment.converter.ListLongToStringConverter;
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto;
import com.selvevik.data.db.environment.dto.message.MessageDto;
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
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Maps rows of the messages table onto MessageDto, including the forward, system and selected bot
 * button parts that are stored in the same row under prefixed column names.
 */
public final class MessageDao_Impl extends MessageDao {
  /**
   * Each converter is created once per DAO instance and reused for every row read.
   */
  private final EnumMessageStatusToStringConverter __enumMessageStatusToStringConverter = new EnumMessageStatusToStringConverter();

  private final EnumMessageTypeToStringConverter __enumMessageTypeToStringConverter = new EnumMessageTypeToStringConverter();

  private final ListMessageFormattingToJsonConverter __listMessageFormattingToJsonConverter = new ListMessageFormattingToJsonConverter();

  private final DurationConverter __durationConverter = new DurationConverter();

  private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

  private final ListLongToStringConverter __listLongToStringConverter = new ListLongToStringConverter();

  private final RoomDatabase __db;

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
}
