package com.selvevik.data.db.environment.dao;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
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

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class MessageDao_Impl extends MessageDao {
    /**
     * Each converter is one instance, reused for every row and every emission of the flows built
     * by this class.
     */
    private final EnumMessageStatusToStringConverter __enumMessageStatusToStringConverter = new EnumMessageStatusToStringConverter();

    private final EnumMessageTypeToStringConverter __enumMessageTypeToStringConverter = new EnumMessageTypeToStringConverter();

    private final ListMessageFormattingToJsonConverter __listMessageFormattingToJsonConverter = new ListMessageFormattingToJsonConverter();

    private final DurationConverter __durationConverter = new DurationConverter();

    private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

    private final ListLongToStringConverter __listLongToStringConverter = new ListLongToStringConverter();

    /**
     * The database behind every query; the flow below watches its "messages" table for
     * invalidation.
     */
    private final RoomDatabase __db;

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
}
