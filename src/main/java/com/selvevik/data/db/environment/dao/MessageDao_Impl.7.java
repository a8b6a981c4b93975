package com.selvevik.data.db.environment.dao;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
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

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Maps rows of the messages table, including the flattened columns of embedded objects, into
 * MessageDto trees. The converters are created once per DAO instance and reused for every row of
 * every query.
 */
public final class MessageDao_Impl extends MessageDao {
  private final EnumMessageStatusToStringConverter __enumMessageStatusToStringConverter = new EnumMessageStatusToStringConverter();

  private final EnumMessageTypeToStringConverter __enumMessageTypeToStringConverter = new EnumMessageTypeToStringConverter();

  private final ListMessageFormattingToJsonConverter __listMessageFormattingToJsonConverter = new ListMessageFormattingToJsonConverter();

  private final DurationConverter __durationConverter = new DurationConverter();

  private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

  private final ListLongToStringConverter __listLongToStringConverter = new ListLongToStringConverter();

  /**
   * The database that provides the connection for every query in this class.
   */
  private final RoomDatabase __db;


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

}
