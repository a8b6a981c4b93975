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
 * Room implementation of MessageDao that maps rows of the messages table to MessageDto. The type
 * converters are plain instance fields, so each DAO instance has its own set.
 */
@SuppressWarnings("unchecked")
public final class MessageDao_Impl extends MessageDao {
  /**
   * The database every query in this DAO runs against.
   */
  private final RoomDatabase __db;

  private final EnumMessageStatusToStringConverter __enumMessageStatusToStringConverter = new EnumMessageStatusToStringConverter();

  private final EnumMessageTypeToStringConverter __enumMessageTypeToStringConverter = new EnumMessageTypeToStringConverter();

  private final ListMessageFormattingToJsonConverter __listMessageFormattingToJsonConverter = new ListMessageFormattingToJsonConverter();

  private final DurationConverter __durationConverter = new DurationConverter();

  private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

  private final ListLongToStringConverter __listLongToStringConverter = new ListLongToStringConverter();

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

}
