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
 * Reads rows of the messages table into MessageDto, including the nested forward, system and
 * selected-button parts, which are flattened into prefixed columns of the same row.
 */
public final class MessageDao_Impl extends MessageDao {
/**
 * Converter instances are created once per DAO instance and reused for every row read through it.
 */
private final EnumMessageStatusToStringConverter __enumMessageStatusToStringConverter = new EnumMessageStatusToStringConverter();
private final EnumMessageTypeToStringConverter __enumMessageTypeToStringConverter = new EnumMessageTypeToStringConverter();
private final ListMessageFormattingToJsonConverter __listMessageFormattingToJsonConverter = new ListMessageFormattingToJsonConverter();
private final DurationConverter __durationConverter = new DurationConverter();
private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();
private final ListLongToStringConverter __listLongToStringConverter = new ListLongToStringConverter();
private final RoomDatabase __db;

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

}
