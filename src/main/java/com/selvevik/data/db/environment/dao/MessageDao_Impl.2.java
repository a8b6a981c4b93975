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
 * Maps rows of the messages table into MessageDto objects. Forward, system and selected-button
 * data are stored flat in columns prefixed forward_, system_ and selectedButton_, and they are
 * rebuilt into nested objects here.
 */
public final class MessageDao_Impl extends MessageDao {
  private final RoomDatabase __db;

  /**
   * Each converter is created once with the DAO and reused by every query rather than created per
   * row.
   */
  private final EnumMessageStatusToStringConverter __enumMessageStatusToStringConverter = new EnumMessageStatusToStringConverter();

  private final EnumMessageTypeToStringConverter __enumMessageTypeToStringConverter = new EnumMessageTypeToStringConverter();

  private final ListMessageFormattingToJsonConverter __listMessageFormattingToJsonConverter = new ListMessageFormattingToJsonConverter();

  private final DurationConverter __durationConverter = new DurationConverter();

  private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

  private final ListLongToStringConverter __listLongToStringConverter = new ListLongToStringConverter();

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
}
