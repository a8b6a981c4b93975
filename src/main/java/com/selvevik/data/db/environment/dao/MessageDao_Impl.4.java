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
 * Room-backed implementation of MessageDao that maps one row of the messages table, including its
 * embedded forward, system and selected-button column groups, onto a MessageDto tree.
 */
public final class MessageDao_Impl extends MessageDao {
  private final RoomDatabase __db;
  /**
   * Each converter is created once per DAO instance and reused for every row this DAO reads, so
   * converters must not keep per-row state.
   */
  private final EnumMessageStatusToStringConverter __enumMessageStatusToStringConverter = new EnumMessageStatusToStringConverter();

  private final EnumMessageTypeToStringConverter __enumMessageTypeToStringConverter = new EnumMessageTypeToStringConverter();

  private final ListMessageFormattingToJsonConverter __listMessageFormattingToJsonConverter = new ListMessageFormattingToJsonConverter();

  private final DurationConverter __durationConverter = new DurationConverter();

  private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

  private final ListLongToStringConverter __listLongToStringConverter = new ListLongToStringConverter();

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
}
