package com.selvevik.data.db.environment.dao;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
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

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of MessageDao. Both queries are exposed as flows over the messages table,
 * and each emission maps the current rows to DTOs.
 */
public final class MessageDao_Impl extends MessageDao {
  /**
   * Converters are created once per DAO instance and reused on every row read, across all flows
   * this DAO returns.
   */
  private final EnumMessageStatusToStringConverter __enumMessageStatusToStringConverter = new EnumMessageStatusToStringConverter();

  private final EnumMessageTypeToStringConverter __enumMessageTypeToStringConverter = new EnumMessageTypeToStringConverter();

  private final ListMessageFormattingToJsonConverter __listMessageFormattingToJsonConverter = new ListMessageFormattingToJsonConverter();

  private final DurationConverter __durationConverter = new DurationConverter();

  private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

  private final ListLongToStringConverter __listLongToStringConverter = new ListLongToStringConverter();

  private final RoomDatabase __db;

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
}
