/*
 * Stores and reads chat messages in a Room-managed SQLite database. One insert adapter flattens a
 * MessageDto, including its optional global id, forward, system event and selected-button parts,
 * into the 72 columns of the messages table, and __entityStatementConverter_MessageDto rebuilds
 * the object from a row. Read queries go through __readMessages, and the ones that return
 * attachments pass that list to __withAttachments, which queries eight attachment tables by
 * internalMessageId on the same connection. Updates and lookups share the __run, __getLong and
 * __getLongs helpers, which bind a long array to consecutive placeholders built by __inList.
 * Optional nested parts are stored as groups of nullable columns, and the reader treats a group as
 * absent only when all of its columns are NULL.
 */
package com.selvevik.data.db.environment.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.selvevik.common.Duration;
import com.selvevik.common.RemoteRID;
import com.selvevik.data.db.common.converter.DurationConverter;
import com.selvevik.data.db.common.converter.ListIntToJsonConverter;
import com.selvevik.data.db.common.converter.ListMessageFormattingToJsonConverter;
import com.selvevik.data.db.common.converter.ListStringToJsonConverter;
import com.selvevik.data.db.common.converter.RIDSubtypeConverter;
import com.selvevik.data.db.common.dto.MessageFormattingDto;
import com.selvevik.data.db.environment.converter.EnumMessageStatusToStringConverter;
import com.selvevik.data.db.environment.converter.EnumMessageTypeToStringConverter;
import com.selvevik.data.db.environment.converter.ListLongToStringConverter;
import com.selvevik.data.db.environment.converter.ListPollOptionToJsonConverter;
import com.selvevik.data.db.environment.dto.attachments.FileDto;
import com.selvevik.data.db.environment.dto.attachments.GlobalPollIdDto;
import com.selvevik.data.db.environment.dto.attachments.LinkDto;
import com.selvevik.data.db.environment.dto.attachments.LinkIdDto;
import com.selvevik.data.db.environment.dto.attachments.MediaDto;
import com.selvevik.data.db.environment.dto.attachments.MessageContactDto;
import com.selvevik.data.db.environment.dto.attachments.PollDto;
import com.selvevik.data.db.environment.dto.attachments.VoiceDto;
import com.selvevik.data.db.environment.dto.message.BotButtonDto;
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto;
import com.selvevik.data.db.environment.dto.message.MessageDto;
import com.selvevik.data.db.environment.dto.message.MessageForwardDto;
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto;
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
import com.selvevik.data.db.environment.dto.reactions.ReactionDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Written against the messages table and its attachment tables as EnvironmentDB creates them. A
 * message with attachments is read in one transaction: the message rows first, then each
 * attachment table by internalMessageId.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class InternalMessageDao_Impl extends InternalMessageDao {
  // The database that every query and transaction in this class runs against. Statements get their
  // connection through DBUtil calls on it; no connection is kept in a field.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert. It carries the INSERT OR REPLACE
  // text and the bind logic, and receives a connection on each call from _insert.
  private final EntityInsertAdapter<MessageDto> __insertAdapterOfMessageDto;

  // A single instance serves both directions of the status column: fromType when binding in
  // bind(), and toType when reading a row. Both sides must agree on the text form, or rows written
  // earlier read back differently.
  private final EnumMessageStatusToStringConverter __enumMessageStatusToStringConverter = new EnumMessageStatusToStringConverter();

  // Used for the type column in the insert and in the reader, and also by _cleanMessages, which
  // writes the given type into every row of a chat state.
  private final EnumMessageTypeToStringConverter __enumMessageTypeToStringConverter = new EnumMessageTypeToStringConverter();

  // Turns the formatting list into JSON text for column 12, and turns that text back into a list
  // in the reader. A null from toJson is stored as NULL.
  private final ListMessageFormattingToJsonConverter __listMessageFormattingToJsonConverter = new ListMessageFormattingToJsonConverter();

  // Shared by three columns: the message lifetime, the enable-auto-delete duration, and the
  // lifetime of poll rows. A change to its text form affects all three at once, including rows
  // already stored.
  private final DurationConverter __durationConverter = new DurationConverter();

  // Encodes only system_argString, the list of strings stored with any system event, in both
  // directions.
  private final ListStringToJsonConverter __listStringToJsonConverter = new ListStringToJsonConverter();

  // Encodes id lists as text for the multi-pin message ids and for the added and removed user
  // lists, and decodes the myVotes column of poll rows. The write side uses fromList and the read
  // side uses toList.
  private final ListLongToStringConverter __listLongToStringConverter = new ListLongToStringConverter();

  // Used only while reading link rows, to turn the nullable icon and image text into RemoteRID
  // values. Nothing in this class writes through it.
  private final RIDSubtypeConverter __rIDSubtypeConverter = new RIDSubtypeConverter();

  // Used on the read side only: it decodes the waveform column of voice rows, which is read with
  // no null check.
  private final ListIntToJsonConverter __listIntToJsonConverter = new ListIntToJsonConverter();

  // Used on the read side only: it decodes the options JSON of poll rows into the option list held
  // by PollDto.Statistics.
  private final ListPollOptionToJsonConverter __listPollOptionToJsonConverter = new ListPollOptionToJsonConverter();

  // Takes the database that all queries run on. Nothing here opens a connection; the adapter built
  // below only holds SQL text and binding code, which are applied later to the connection an
  // insert call provides.
  public InternalMessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter keeps createQuery and bind side by side, so the column list and the
    // bind indices can be checked against each other. The adapter runs the statement once per
    // entity.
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

      // Fills all 72 placeholders for one entity. Every optional group has an else branch that
      // binds its columns to NULL, so each index from 1 to 72 is set on every path through this
      // method.
      @Override
      protected void bind(final SQLiteStatement statement, final MessageDto entity) {
        // Required fields are bound straight from primitive getters with no null handling. Chat
        // state, sender, date and position always receive a number.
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
        // The type goes through its own converter, in the same way as status. A null result leaves
        // column 6 NULL.
        final String _tmp_1 = __enumMessageTypeToStringConverter.fromType(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1);
        }
        // Nullable Long getters are tested first because bindLong takes a primitive. Unboxing a
        // null would throw NullPointerException before the value was bound.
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
        // The whole formatting list becomes one JSON text value. The reader hands that text back
        // to fromJson, so neither side here depends on the JSON layout.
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
        // The entity's own value is written here. Later, markMessagesCanBeOutdated and
        // markMessagesCanBeOutdatedAll set this column to 1 in bulk without reading any rows.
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
        // numberOfComments is a plain long and is always bound, so a message with no comments
        // stores 0 rather than NULL.
        statement.bindLong(19, entity.getNumberOfComments());
        final int _tmp_7 = entity.getSenderChatItself() ? 1 : 0;
        statement.bindLong(20, _tmp_7);
        final int _tmp_8 = entity.isFirstMessageInChat() ? 1 : 0;
        statement.bindLong(21, _tmp_8);
        // The position queries in this class filter on skipped = 0, so a message inserted with
        // skipped true is hidden from them immediately.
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
        // A null init time stays NULL. updateAutoDeleteInitTime fills this column later for rows
        // it finds by global chat id and global message id.
        if (entity.getAutoDeleteInitTimeInMillis() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getAutoDeleteInitTimeInMillis());
        }
        // The two global id columns are set or cleared together, so a stored row never has only
        // one half of the global id.
        final GlobalMessageIdDto _tmpGlobalId = entity.getGlobalId();
        if (_tmpGlobalId != null) {
          // Column 25 is what the globalChatId filters in _count, getInternalId,
          // updateAutoDeleteInitTime and _cleanLinks match against, and column 26 serves the
          // globalMessageInChatId filters. An entity with no global id is therefore never found by
          // those lookups.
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
            // As with the call object, both call-start fields are bound without a null check once
            // the object is present. The reader uses the same pair of columns to decide whether
            // the object exists.
            statement.bindLong(38, _tmpGroupCallStart.getCallInitiatorId());
            statement.bindText(39, __CallType_enumToString(_tmpGroupCallStart.getCallType()));
          } else {
            statement.bindNull(38);
            statement.bindNull(39);
          }
          final MessageSystemCreateDto _tmpGroupCreate = _tmpSystem.getGroupCreate();
          // The name may be null but the user id may not. The reader rebuilds a name-only row with
          // user id 0, and a null name written here comes back as null.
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
            // Both clear-history fields are primitives and are always bound together when the
            // object exists.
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
            // The deletion date is a primitive and is always bound; only the deleted message text
            // may be NULL.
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
            // The pinning user is always bound as a number. Only the id list can end up NULL, and
            // only when the converter returns null.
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
            // The acting user goes to column 57 and the affected users to column 58. The remove
            // group below uses the same two-column layout at columns 61 and 62.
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
            // Join, leave and workspace-member-removed each map to a single column. For these, the
            // object being present and that column being non-NULL mean the same thing.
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
            // Both secret-chat ids are primitives and are bound together.
            statement.bindLong(63, _tmpSecretP2PCreated.getInitiatorId());
            statement.bindLong(64, _tmpSecretP2PCreated.getCreatedWithUser());
          } else {
            statement.bindNull(63);
            statement.bindNull(64);
          }
          final MessageSystemScreenshotDto _tmpScreenshot = _tmpSystem.getScreenshot();
          if (_tmpScreenshot != null) {
            // The initiator id is always bound. The device text may be NULL, and the reader keeps
            // it as null.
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
            // The initiator id is always bound, and the duration text goes to column 69.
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
            // Disable-auto-delete carries only the initiator, which goes in the last system
            // column.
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
          // Column 72 receives an int widened to long, and the reader narrows it back to int with
          // a cast.
          statement.bindLong(71, _tmpSelectedButton.getOriginalInternalMessageId());
          statement.bindLong(72, _tmpSelectedButton.getPositionInMessage());
        } else {
          statement.bindNull(71);
          statement.bindNull(72);
        }
      }
    };
  }

  // Writes the whole list inside one write transaction, so if any row throws, the rows already
  // written in this call are rolled back too. Each entity goes through bind above, and the Unit
  // result only completes the coroutine.
  @Override
  protected Object _insert(final List<MessageDto> messages, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfMessageDto.insert(_connection, messages);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Returns the rowid that SQLite reports for the written row, boxed as a Long. Each call runs in
  // its own write transaction, separate from other inserts.
  @Override
  protected Object _insert(final MessageDto message, final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfMessageDto.insertAndReturnId(_connection, message);
    }, $completion);
  }

  // Counts the rows that carry one global id. The performSuspending flags mark it read-only and
  // outside a transaction, which is enough for a single statement.
  @Override
  protected Object _count(final long chatId, final long messageInChatId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "select count(*) from messages where globalChatId = ? and globalMessageInChatId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, chatId);
        _stmt.bindLong(2, messageInChatId);
        // count(*) always yields one row, so the 0 branch is only a fallback for a step that
        // returns no row. The cast to int assumes the count fits in 32 bits.
        return _stmt.step() ? (int) (_stmt.getLong(0)) : 0;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Opens a read-only transaction, so the message row and its eight attachment queries see the
  // same database state. Throws IllegalStateException when no row has the given internalId, so
  // callers must only pass ids that exist.
  @Override
  public Object getMessageWithAttachmentsOnce(final long internalId,
      final Continuation<? super MessageWithAttachmentsDto> $completion) {
    final String _sql = "select * from messages where internalId = ?";
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final List<MessageDto> _messages = __readMessages(_connection, _sql, new long[] {internalId});
      if (_messages.isEmpty()) {
        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto>.");
      }
      // If the query matched several rows, attachments are loaded for all of them but only the
      // first is returned.
      return __withAttachments(_connection, _messages).get(0);
    }, $completion);
  }

  // The same lookup as getMessageWithAttachmentsOnce but without attachments. As a single
  // statement it runs outside a transaction, and a missing row throws rather than returning null.
  @Override
  public Object getMessageOnce(final long internalMessageId,
      final Continuation<? super MessageDto> $completion) {
    final String _sql = "select * from messages where internalId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final List<MessageDto> _messages = __readMessages(_connection, _sql, new long[] {internalMessageId});
      if (_messages.isEmpty()) {
        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.selvevik.data.db.environment.dto.message.MessageDto>.");
      }
      return _messages.get(0);
    }, $completion);
  }

  // Ids with no matching row are simply absent from the result. The query has no order by, so the
  // result order is not tied to the order of internalIds. An empty list builds "in ()", which
  // SQLite accepts and which matches no rows.
  @Override
  protected Object getMessagesOnce(final List<Long> internalIds,
      final Continuation<? super List<MessageDto>> $completion) {
    final String _sql = __inList("select * from messages where internalId in (", internalIds.size(), "");
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return __readMessages(_connection, _sql, __toArray(internalIds));
    }, $completion);
  }

  // Both bounds are inclusive. For chatStateId 3 with positions 10 to 12 and a skipped row at 11,
  // the result holds the messages at 10 and 12 with their attachments. There is no order by, so
  // rows come back in the order the query returns them.
  @Override
  public Object getNotSkippedMessagesByPositionsRange(final long chatStateId, final long firstPosition,
      final long lastPosition, final Continuation<? super List<MessageWithAttachmentsDto>> $completion) {
    final String _sql = "select * from messages where chatStateId = ? and skipped = 0 and position >= ? and position <= ?";
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      // Attachments are loaded only after every message row has been read, on the same connection
      // and inside the same read transaction.
      return __withAttachments(_connection, __readMessages(_connection, _sql, new long[] {chatStateId, firstPosition, lastPosition}));
    }, $completion);
  }

  // Returns up to limit non-skipped positions strictly after firstPosition, in ascending order.
  // The int limit is widened into the long argument array, and SQLite treats a negative limit as
  // no limit.
  @Override
  public Object getNotSkippedPositionsNewerByLimits(final long chatStateId, final long firstPosition,
      final int limit, final Continuation<? super List<Long>> $completion) {
    return __getLongs("select position from messages where chatStateId = ? and skipped = 0 and position > ? order by position limit ?",
        new long[] {chatStateId, firstPosition, limit}, $completion);
  }

  // The array order, firstPosition then maxPossiblePosition, follows the placeholders in the SQL
  // and not the order of the method parameters. Example: with positions 5 to 9, firstPosition 5,
  // maxPossiblePosition 8 and limit 10, the result is 6, 7, 8.
  @Override
  public Object getNotSkippedPositionsNewerByLimits(final long chatStateId, final long maxPossiblePosition,
      final long firstPosition, final int limit, final Continuation<? super List<Long>> $completion) {
    return __getLongs("select position from messages where chatStateId = ? and skipped = 0 and position > ? and position <= ? order by position limit ?",
        new long[] {chatStateId, firstPosition, maxPossiblePosition, limit}, $completion);
  }

  // The inner query picks the limit positions closest below lastPosition, and the outer query
  // sorts them back into ascending order. With positions 1 to 10, lastPosition 8,
  // minPossiblePosition 2 and limit 3, the inner query yields 7, 6, 5 and the method returns 5, 6,
  // 7.
  @Override
  public Object getNotSkippedPositionsOlderByLimits(final long chatStateId, final long minPossiblePosition,
      final long lastPosition, final int limit, final Continuation<? super List<Long>> $completion) {
    return __getLongs("select position from (select position from messages where chatStateId = ? and skipped = 0 and position < ? and position >= ? order by position desc limit ?) order by position",
        new long[] {chatStateId, lastPosition, minPossiblePosition, limit}, $completion);
  }

  // Wraps the single id in a one-element list, so both overloads share one SQL path.
  @Override
  protected Object _updateMessageStatus(final long internalMessageId, final String status,
      final Continuation<? super Unit> $completion) {
    return _updateMessageStatus(Collections.singletonList(internalMessageId), status, $completion);
  }

  // The status text takes placeholder 1 and the ids follow from placeholder 2. For ids 4 and 9 the
  // SQL reads "update messages set status = ? where internalId in (?,?)" and is bound as status,
  // 4, 9. The string is stored exactly as given, with no conversion here.
  @Override
  protected Object _updateMessageStatus(final List<Long> internalMessageIds, final String status,
      final Continuation<? super Unit> $completion) {
    final String _sql = __inList("update messages set status = ? where internalId in (", internalMessageIds.size(), "");
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, status);
        __bindLongs(_stmt, 2, __toArray(internalMessageIds));
        // Runs the update without reporting how many rows changed, so callers cannot tell whether
        // any id matched.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // The single-id form, routed through the list overload in the same way as _updateMessageStatus.
  @Override
  protected Object _updateLastMessageFailedMessageStatus(final long internalMessageId, final boolean isFailed,
      final Continuation<? super Unit> $completion) {
    return _updateLastMessageFailedMessageStatus(Collections.singletonList(internalMessageId), isFailed, $completion);
  }

  // The flag is prepended as 1 or 0, so it takes placeholder 1 and the ids follow. For isFailed
  // true and ids 3 and 5, the arguments are 1, 3, 5. This writes the chatState table, not
  // messages.
  @Override
  protected Object _updateLastMessageFailedMessageStatus(final List<Long> internalMessageIds,
      final boolean isFailed, final Continuation<? super Unit> $completion) {
    // Only chat states whose last message is one of these messages change.
    return __run(__inList("update chatState set hasFailedMessage = ? where lastMessage_internalId in (", internalMessageIds.size(), ""),
        __prepend(isFailed ? 1 : 0, __toArray(internalMessageIds)), $completion);
  }

  // chatStateId is prepended so that it fills the first placeholder, and the positions fill the IN
  // list. For chat state 2 and positions 10 and 11 the arguments are 2, 10, 11. Rows of other chat
  // states with equal positions are left alone.
  @Override
  public Object markMessagesSkipped(final long chatStateId, final List<Long> positions,
      final Continuation<? super Unit> $completion) {
    return __run(__inList("update messages set skipped = 1 where chatStateId = ? and position in (", positions.size(), ""),
        __prepend(chatStateId, __toArray(positions)), $completion);
  }

  // Flags rows by internal id regardless of chat state. Ids with no matching row change nothing.
  @Override
  public Object markMessagesSkippedByInternalIds(final List<Long> internalMessageIds,
      final Continuation<? super Unit> $completion) {
    return __run(__inList("update messages set skipped = 1 where internalId in (", internalMessageIds.size(), ""),
        __toArray(internalMessageIds), $completion);
  }

  // Matches every message whose comments thread has this chat id, so several rows can change in
  // one call. The flag is bound as 1 or 0.
  @Override
  public Object updateCommentsHasDraftByCommentsChatId(final long commentsChatId, final boolean hasDraft,
      final Continuation<? super Unit> $completion) {
    return __run("update messages set commentsHasDraft = ? where commentsChatId = ?",
        new long[] {hasDraft ? 1 : 0, commentsChatId}, $completion);
  }

  // The same update as updateCommentsHasDraftByCommentsChatId, but keyed by the comments chat
  // state id.
  @Override
  public Object updateCommentsHasDraft(final long commentsChatStateId, final boolean hasDraft,
      final Continuation<? super Unit> $completion) {
    return __run("update messages set commentsHasDraft = ? where commentsChatStateId = ?",
        new long[] {hasDraft ? 1 : 0, commentsChatStateId}, $completion);
  }

  // Sets both comments ids in one statement, so a row never ends up holding one value from this
  // call and the other from an earlier one.
  @Override
  public Object updateMessageCommentsChatId(final long internalMessageId, final long commentsChatId,
      final long commentsChatStateId, final Continuation<? super Unit> $completion) {
    return __run("update messages set commentsChatId = ?, commentsChatStateId = ? where internalId = ?",
        new long[] {commentsChatId, commentsChatStateId, internalMessageId}, $completion);
  }

  // initTimeInMillis and chatId are prepended in reverse order, so the array reads init time, chat
  // id, then ids. For chat 7, ids 100 and 101 and init time 5000, the arguments are 5000, 7, 100,
  // 101. Rows that already hold a time are overwritten.
  @Override
  public Object updateAutoDeleteInitTime(final long chatId, final List<Long> globalMessageIds,
      final long initTimeInMillis, final Continuation<? super Unit> $completion) {
    return __run(__inList("update messages set autoDeleteInitTimeInMillis = ? where globalChatId = ? and globalMessageInChatId in (", globalMessageIds.size(), ""),
        __prepend(initTimeInMillis, __prepend(chatId, __toArray(globalMessageIds))), $completion);
  }

  // Runs the base-class cleanMessages inside one transaction, so every statement it issues commits
  // together, or all roll back if one fails. The continuation the lambda receives is the one
  // passed on to super.
  @Override
  public Object cleanMessages(final long chatStateId, final long chatId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return InternalMessageDao_Impl.super.cleanMessages(chatStateId, chatId, _cont);
    }, $completion);
  }

  // Wraps the base-class updateMessage in the same way, so whatever it reads and writes sees one
  // consistent state. Its MessageDto result is passed through unchanged.
  @Override
  public Object updateMessage(final long internalMessageId, final String text,
      final List<MessageFormattingDto> formatting, final Continuation<? super MessageDto> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return InternalMessageDao_Impl.super.updateMessage(internalMessageId, text, formatting, _cont);
    }, $completion);
  }

  // Transaction wrapper for the base-class single-id status update, which takes the
  // MessageDto.Status enum rather than text.
  @Override
  public Object updateMessageStatus(final long internalMessageId, final MessageDto.Status status,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return InternalMessageDao_Impl.super.updateMessageStatus(internalMessageId, status, _cont);
    }, $completion);
  }

  // The list variant gets the same wrapper, so the base-class work for all the ids forms one
  // atomic unit.
  @Override
  public Object updateMessageStatus(final List<Long> internalMessageIds, final MessageDto.Status status,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return InternalMessageDao_Impl.super.updateMessageStatus(internalMessageIds, status, _cont);
    }, $completion);
  }

  // The list of MessageDto produced by the base class inside the transaction is returned as it is.
  @Override
  public Object updateMessageDeleteStatus(final List<Long> internalMessageIds,
      final MessageDto.StatusDelete status, final Continuation<? super List<MessageDto>> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (_cont) -> {
      return InternalMessageDao_Impl.super.updateMessageDeleteStatus(internalMessageIds, status, _cont);
    }, $completion);
  }

  // Returns null when no row matches or when internalId is NULL. If several rows share the global
  // id, the first row the statement steps to is used.
  @Override
  public Object getInternalId(final long chatId, final long globalMessageIdInChat,
      final Continuation<? super Long> $completion) {
    return __getLong("select internalId from messages where globalChatId = ? and globalMessageInChatId = ?",
        new long[] {chatId, globalMessageIdInChat}, $completion);
  }

  // Unlike getInternalId, this lookup is limited to one chat state and ignores skipped rows, so a
  // skipped message yields null.
  @Override
  public Object getInternalIdByGlobalIdAndChatStateId(final long chatStateId, final long globalMessageIdInChat,
      final Continuation<? super Long> $completion) {
    return __getLong("select internalId from messages where chatStateId = ? and skipped = 0 and globalMessageInChatId = ?",
        new long[] {chatStateId, globalMessageIdInChat}, $completion);
  }

  // A missing row and a row with no global id both return null, so the caller cannot tell the two
  // cases apart.
  @Override
  public Object getGlobalId(final long internalId, final Continuation<? super Long> $completion) {
    return __getLong("select globalMessageInChatId from messages where internalId = ?", new long[] {internalId}, $completion);
  }

  // The trailing clause is appended after the closing parenthesis, giving "...in (?,?) and
  // globalMessageInChatId is not null", so rows without a global id are left out instead of being
  // read as 0. There is no order by, and each matching row contributes one entry, even if two rows
  // share a global id.
  @Override
  public Object getGlobalIds(final List<Long> internalIds, final Continuation<? super List<Long>> $completion) {
    return __getLongs(__inList("select globalMessageInChatId from messages where internalId in (", internalIds.size(), " and globalMessageInChatId is not null"),
        __toArray(internalIds), $completion);
  }

  // Results are sorted by global message id, highest first. SQLite sorts NULL lowest, so rows
  // without a global id come last. All the reads share one read-only transaction.
  @Override
  public Object getMessagesWithAttachmentsOnce(final List<Long> internalIds,
      final Continuation<? super List<MessageWithAttachmentsDto>> $completion) {
    final String _sql = __inList("select * from messages where internalId in (", internalIds.size(), " order by globalMessageInChatId desc");
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      return __withAttachments(_connection, __readMessages(_connection, _sql, __toArray(internalIds)));
    }, $completion);
  }

  // Sets the flag on every message of one chat state in a single statement. Nothing is read back.
  @Override
  public Object markMessagesCanBeOutdated(final long chatStateId, final Continuation<? super Unit> $completion) {
    return __run("update messages set canBeOutdated = 1 where chatStateId = ?", new long[] {chatStateId}, $completion);
  }

  // There are no placeholders, so the empty array binds nothing, and every row in messages is
  // flagged.
  @Override
  public Object markMessagesCanBeOutdatedAll(final Continuation<? super Unit> $completion) {
    return __run("update messages set canBeOutdated = 1", new long[0], $completion);
  }

  // Deletes the file attachment rows whose message belongs to the chat state; the message rows
  // themselves are kept. The subquery sees messages as they are when this statement runs.
  @Override
  protected Object _cleanFiles(final long chatStateId, final Continuation<? super Unit> $completion) {
    return __run("delete from attachments_file where internalMessageId in (select internalId from messages where chatStateId = ?)",
        new long[] {chatStateId}, $completion);
  }

  // Keyed by global chat id, unlike _cleanFiles and _cleanMedia, which use the chat state id.
  // Messages without a global id never match, so their links are kept.
  @Override
  protected Object _cleanLinks(final long chatId, final Continuation<? super Unit> $completion) {
    return __run("delete from attachments_link where internalMessageId in (select internalId from messages where globalChatId = ?)",
        new long[] {chatId}, $completion);
  }

  // The same shape as _cleanFiles, applied to the media table.
  @Override
  protected Object _cleanMedia(final long chatStateId, final Continuation<? super Unit> $completion) {
    return __run("delete from attachments_media where internalMessageId in (select internalId from messages where chatStateId = ?)",
        new long[] {chatStateId}, $completion);
  }

  // Keeps the rows but empties their text and overwrites their type across the whole chat state.
  // Attachment tables are not touched here.
  @Override
  protected Object _cleanMessages(final long chatStateId, final MessageDto.Type type,
      final Continuation<? super Unit> $completion) {
    final String _sql = "update messages set message = '', type = ? where chatStateId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, __enumMessageTypeToStringConverter.fromType(type));
        _stmt.bindLong(2, chatStateId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Builds "<start>?,?,...?)<end>" with one placeholder per item.
  private static String __inList(final String _sqlStart, final int size, final String _sqlEnd) {
    // For __inList("x in (", 3, "") the result is "x in (?,?,?)", and a size of 0 gives "x in ()".
    // The end text is placed after the closing parenthesis, so it can add further conditions or an
    // order by.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append(_sqlStart);
    StringUtil.appendPlaceholders(_stringBuilder, size);
    _stringBuilder.append(")");
    _stringBuilder.append(_sqlEnd);
    return _stringBuilder.toString();
  }

  // Unboxes each Long in iteration order, and a null element throws NullPointerException. The
  // order of this array is the order in which placeholders are bound.
  private static long[] __toArray(final Collection<Long> values) {
    final long[] _result = new long[values.size()];
    int _i = 0;
    for (Long _item : values) {
      _result[_i++] = _item;
    }
    return _result;
  }

  // Returns a new array one element longer, with first at index 0; rest is copied and not changed.
  // When two calls are nested, the outer value ends up first.
  private static long[] __prepend(final long first, final long[] rest) {
    final long[] _result = new long[rest.length + 1];
    _result[0] = first;
    System.arraycopy(rest, 0, _result, 1, rest.length);
    return _result;
  }

  // Binds args to consecutive indices starting at firstIndex. With firstIndex 2 and args 4 and 9,
  // index 2 gets 4 and index 3 gets 9. The SQL must have exactly that many placeholders from
  // firstIndex on.
  private static void __bindLongs(final SQLiteStatement _stmt, final int firstIndex, final long[] args) {
    for (int _i = 0; _i < args.length; _i++) {
      _stmt.bindLong(firstIndex + _i, args[_i]);
    }
  }

  // Runs one write statement inside a write transaction and closes it in finally, even when step
  // throws. Every update and delete here that binds only longs goes through this method.
  private Object __run(final String _sql, final long[] args, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        __bindLongs(_stmt, 1, args);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Read-only and outside a transaction. Returns the first column of the first row, or null when
  // there is no row or that value is NULL; any later rows are ignored.
  private Object __getLong(final String _sql, final long[] args, final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        __bindLongs(_stmt, 1, args);
        if (_stmt.step() && !_stmt.isNull(0)) {
          return _stmt.getLong(0);
        }
        return null;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Collects column 0 of every row in step order. getLong is called with no isNull check, so a
  // NULL value would come back as 0; getGlobalIds excludes NULLs in its SQL, so only rows that
  // hold a value are read.
  private Object __getLongs(final String _sql, final long[] args,
      final Continuation<? super List<Long>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        __bindLongs(_stmt, 1, args);
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          _result.add(_stmt.getLong(0));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Runs on a connection the caller already holds, so it shares the caller's transaction. Each row
  // goes through __entityStatementConverter_MessageDto, which looks columns up by name, so the
  // query must select every messages column, as the select * queries here do.
  private List<MessageDto> __readMessages(final SQLiteConnection _connection, final String _sql, final long[] args) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      __bindLongs(_stmt, 1, args);
      final List<MessageDto> _result = new ArrayList<MessageDto>();
      while (_stmt.step()) {
        _result.add(__entityStatementConverter_MessageDto(_stmt));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Pairs each message with its rows of every attachment table, keeping the order of messages.
   */
  private List<MessageWithAttachmentsDto> __withAttachments(final SQLiteConnection _connection,
      final List<MessageDto> messages) {
    // The keys follow message order. The second loop below reads each message's results back from
    // the maps by key.
    final List<Long> _keys = new ArrayList<Long>();
    for (MessageDto _message : messages) {
      _keys.add(_message.getInternalId());
    }
    // Eight separate queries, each split into chunks by __fetchRelationship. An empty message list
    // runs no queries and yields an empty result.
    final Map<Long, List<MediaDto>> _media = __fetchRelationship(_connection, "attachments_media", _keys, this::__entityStatementConverter_MediaDto);
    final Map<Long, List<FileDto>> _files = __fetchRelationship(_connection, "attachments_file", _keys, this::__entityStatementConverter_FileDto);
    final Map<Long, List<LinkDto>> _links = __fetchRelationship(_connection, "attachments_link", _keys, this::__entityStatementConverter_LinkDto);
    final Map<Long, List<ReactionDto>> _reactions = __fetchRelationship(_connection, "reaction", _keys, this::__entityStatementConverter_ReactionDto);
    final Map<Long, List<MessageContactDto>> _contacts = __fetchRelationship(_connection, "MessageContactDto", _keys, this::__entityStatementConverter_MessageContactDto);
    final Map<Long, List<PollDto>> _polls = __fetchRelationship(_connection, "PollDto", _keys, this::__entityStatementConverter_PollDto);
    final Map<Long, List<BotButtonDto>> _botButtons = __fetchRelationship(_connection, "BotButtonDto", _keys, this::__entityStatementConverter_BotButtonDto);
    final Map<Long, List<VoiceDto>> _voices = __fetchRelationship(_connection, "attachments_voice", _keys, this::__entityStatementConverter_VoiceDto);
    final List<MessageWithAttachmentsDto> _result = new ArrayList<MessageWithAttachmentsDto>();
    for (MessageDto _message : messages) {
      final long _key = _message.getInternalId();
      // Media, files, links, reactions and bot buttons become full lists, empty when there are no
      // rows. Contact, poll and voice take only the first matching row, or null. Example: message
      // 42 with two media rows and no poll row gets a media list of size 2 and a null poll.
      _result.add(new MessageWithAttachmentsDto(_message, __all(_media, _key), __all(_files, _key), __all(_links, _key),
          __all(_reactions, _key), __first(_contacts, _key), __first(_polls, _key), __all(_botButtons, _key), __first(_voices, _key)));
    }
    return _result;
  }

  // Returns the map's own list rather than a copy, so two messages with the same internalId
  // receive the same list object.
  private static <T> List<T> __all(final Map<Long, List<T>> map, final long key) {
    final List<T> _rows = map.get(key);
    return _rows == null ? Collections.<T>emptyList() : _rows;
  }

  // A list is only created in the map when a row is added, so get(0) never meets an empty list.
  // Extra rows for the same message are ignored.
  private static <T> T __first(final Map<Long, List<T>> map, final long key) {
    final List<T> _rows = map.get(key);
    return _rows == null ? null : _rows.get(0);
  }

  // Reads the rows of table whose internalMessageId is one of keys, grouped by that id. Keys go in
  // chunks of at most 999, SQLite's limit on parameters in one statement.
  private <T> Map<Long, List<T>> __fetchRelationship(final SQLiteConnection _connection, final String table,
      final List<Long> keys, final Function<SQLiteStatement, T> reader) {
    // Rows are grouped by the internalMessageId read from each row, so one map collects the
    // results of all chunks.
    final Map<Long, List<T>> _result = new HashMap<Long, List<T>>();
    // For 2500 keys the loop runs with _from at 0, 999 and 1998, giving chunks of 999, 999 and 502
    // keys.
    for (int _from = 0; _from < keys.size(); _from += 999) {
      final List<Long> _chunk = keys.subList(_from, Math.min(keys.size(), _from + 999));
      // The table name is spliced into the SQL between backticks. The only names that reach it are
      // the fixed ones passed by __withAttachments.
      final SQLiteStatement _stmt = _connection.prepare(__inList("select * from `" + table + "` where internalMessageId in (", _chunk.size(), ""));
      try {
        __bindLongs(_stmt, 1, __toArray(_chunk));
        // Looked up by name once per chunk, so the code does not depend on where internalMessageId
        // sits in each table's column order. It throws if the table has no such column.
        final int _columnIndexOfInternalMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalMessageId");
        while (_stmt.step()) {
          final long _key = _stmt.getLong(_columnIndexOfInternalMessageId);
          List<T> _rows = _result.get(_key);
          if (_rows == null) {
            _rows = new ArrayList<T>();
            _result.put(_key, _rows);
          }
          // Within one message, rows keep the order in which the statement returned them.
          _rows.add(reader.apply(_stmt));
        }
      } finally {
        _stmt.close();
      }
    }
    return _result;
  }

  // Shared by the media and file readers. Returns null only when both columns are NULL. If only
  // one is set, the other reads as 0, so a NULL chat id with message id 17 gives
  // GlobalMessageIdDto(0, 17).
  private static GlobalMessageIdDto __globalMessageId(final SQLiteStatement statement) {
    final int _columnIndexOfGlobalChatId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "globalChatId");
    final int _columnIndexOfGlobalMessageInChatId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "globalMessageInChatId");
    if (statement.isNull(_columnIndexOfGlobalChatId) && statement.isNull(_columnIndexOfGlobalMessageInChatId)) {
      return null;
    }
    return new GlobalMessageIdDto(statement.getLong(_columnIndexOfGlobalChatId), statement.getLong(_columnIndexOfGlobalMessageInChatId));
  }

  // Looks the column up by name on every call and throws if it is missing. A NULL value becomes
  // null instead of 0.
  private static Long __nullableLong(final SQLiteStatement statement, final String column) {
    final int _index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
    return statement.isNull(_index) ? null : statement.getLong(_index);
  }

  // The text counterpart of __nullableLong: a NULL value becomes null.
  private static String __nullableText(final SQLiteStatement statement, final String column) {
    final int _index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
    return statement.isNull(_index) ? null : statement.getText(_index);
  }

  // There is no null check, so a NULL value reads as 0. It is used only for columns whose DTO
  // field takes a primitive.
  private static long __long(final SQLiteStatement statement, final String column) {
    return statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, column));
  }

  // There is no null check. Callers use it only where the DTO field takes a required string.
  private static String __text(final SQLiteStatement statement, final String column) {
    return statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, column));
  }

  @NonNull
  private MediaDto __entityStatementConverter_MediaDto(@NonNull final SQLiteStatement statement) {
    // The thumbnail and the duration are the media fields that may be absent; every other media
    // field is read as required.
    final Long _tmpThumbnailFileStateId = __nullableLong(statement, "thumbnailFileStateId");
    // Height and width are narrowed from long to int. The positional arguments must follow
    // MediaDto's constructor order, with internalId last.
    return new MediaDto(__globalMessageId(statement), __long(statement, "chatStateId"), __long(statement, "internalMessageId"),
        __long(statement, "positionInMessage"), __text(statement, "name"), __long(statement, "sizeInBytes"),
        __long(statement, "creationDateInMillis"), __text(statement, "mimeType"), (int) __long(statement, "height"),
        (int) __long(statement, "width"), __nullableLong(statement, "durationInSeconds"), __long(statement, "fileStateId"),
        _tmpThumbnailFileStateId, __long(statement, "internalId"));
  }

  @NonNull
  private FileDto __entityStatementConverter_FileDto(@NonNull final SQLiteStatement statement) {
    // Uses the same global-id handling as media; every other file column is read as required.
    return new FileDto(__globalMessageId(statement), __long(statement, "chatStateId"), __long(statement, "internalMessageId"),
        __text(statement, "name"), __long(statement, "sizeInBytes"), __long(statement, "creationDateInMillis"),
        __text(statement, "mimeType"), __long(statement, "fileStateId"), __long(statement, "internalId"));
  }

  @NonNull
  private LinkDto __entityStatementConverter_LinkDto(@NonNull final SQLiteStatement statement) {
    // The link's id is built from the link row's own chatId, messageId and positionInMessage
    // columns, not from the global id in the messages table.
    final LinkIdDto _tmpId = new LinkIdDto(__long(statement, "chatId"), __long(statement, "messageId"), __long(statement, "positionInMessage"));
    // Icon and image are optional. The nullable text goes to fromStringToRemote, and how that
    // method treats null decides the field's value.
    final RemoteRID _tmpIcon = __rIDSubtypeConverter.fromStringToRemote(__nullableText(statement, "icon"));
    final RemoteRID _tmpImage = __rIDSubtypeConverter.fromStringToRemote(__nullableText(statement, "image"));
    // disabledPreview compares the full long with 0, so any non-zero value means true. The
    // description may be null, while title and url are required.
    return new LinkDto(_tmpId, __long(statement, "internalMessageId"), __long(statement, "creationDateInMillis"),
        __text(statement, "title"), __text(statement, "url"), __nullableText(statement, "description"), _tmpIcon, _tmpImage,
        __long(statement, "disabledPreview") != 0, __long(statement, "internalId"));
  }

  @NonNull
  private ReactionDto __entityStatementConverter_ReactionDto(@NonNull final SQLiteStatement statement) {
    // A reaction row holds a message id, a symbol and the reacting user, all of them required.
    return new ReactionDto(__long(statement, "internalMessageId"), __text(statement, "symbol"), __long(statement, "userId"));
  }

  @NonNull
  private MessageContactDto __entityStatementConverter_MessageContactDto(@NonNull final SQLiteStatement statement) {
    // Only internalMessageId is required; the user id, both names and the phone may each be null.
    // The phone is read as a number, not as text.
    return new MessageContactDto(__long(statement, "internalMessageId"), __nullableLong(statement, "userId"),
        __nullableText(statement, "firstName"), __nullableText(statement, "lastName"), __nullableLong(statement, "phone"));
  }

  @NonNull
  private PollDto __entityStatementConverter_PollDto(@NonNull final SQLiteStatement statement) {
    // Both parts of the poll's global id are read as nullable, so the next step can tell a missing
    // id apart from an id with a zero part.
    final Long _tmpPollId = __nullableLong(statement, "pollId");
    final Long _tmpChatId = __nullableLong(statement, "chatId");
    // The global poll id is null only when both columns are NULL. Otherwise a missing part becomes
    // 0, so pollId 12 with a NULL chatId gives GlobalPollIdDto(12, 0), with pollId passed first.
    final GlobalPollIdDto _tmpGlobalPollId = _tmpPollId == null && _tmpChatId == null ? null
        : new GlobalPollIdDto(_tmpPollId == null ? 0 : _tmpPollId, _tmpChatId == null ? 0 : _tmpChatId);
    final Duration _tmpLifetime = __durationConverter.toDuration(__nullableText(statement, "lifetime"));
    // The statistics take the nullable update time, the options decoded from JSON, and the
    // required voter count.
    final PollDto.Statistics _tmpStatistics = new PollDto.Statistics(__nullableLong(statement, "updateTimestampInMillis"),
        __listPollOptionToJsonConverter.fromJson(__nullableText(statement, "options")), __long(statement, "numberOfVoters"));
    // The three flags compare the whole long with 0, not its low 32 bits as the message reader
    // does. myVotes is decoded from its text form by ListLongToStringConverter, and a NULL column
    // passes null to toList.
    return new PollDto(_tmpGlobalPollId, __long(statement, "internalMessageId"), __text(statement, "question"),
        __long(statement, "availableMultiChoice") != 0, __long(statement, "isCompleted") != 0, __long(statement, "createdDateInMillis"),
        __long(statement, "availableAutoComplete") != 0, _tmpLifetime, _tmpStatistics,
        __listLongToStringConverter.toList(__nullableText(statement, "myVotes")));
  }

  @NonNull
  private BotButtonDto __entityStatementConverter_BotButtonDto(@NonNull final SQLiteStatement statement) {
    // The position is narrowed to int. The callback message and callback data may be null, but the
    // button text may not.
    return new BotButtonDto(__long(statement, "internalMessageId"), (int) __long(statement, "positionInMessage"),
        __long(statement, "globalId"), __text(statement, "text"), __nullableText(statement, "callbackMessage"),
        __nullableText(statement, "callbackData"));
  }

  @NonNull
  private VoiceDto __entityStatementConverter_VoiceDto(@NonNull final SQLiteStatement statement) {
    // The waveform is read with no null check and decoded by ListIntToJsonConverter. The duration
    // here is in milliseconds, unlike the seconds column of media rows.
    return new VoiceDto(__long(statement, "internalMessageId"), __long(statement, "chatStateId"), __long(statement, "sizeInBytes"),
        __long(statement, "creationDateInMillis"), __long(statement, "durationInMilliseconds"), __text(statement, "mimeType"),
        __long(statement, "fileStateId"), __listIntToJsonConverter.fromJson(__text(statement, "waveform")));
  }

  @NonNull
  private MessageDto __entityStatementConverter_MessageDto(@NonNull final SQLiteStatement _stmt) {
    // Every column is looked up by name for each row, and getColumnIndexOrThrow throws if one is
    // missing. Only queries that select the full messages row can therefore use this reader.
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
    // Sender, date and position are required fields and follow the same primitive-read rule as the
    // chat state id.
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
    // internalId is the key that __withAttachments passes to every attachment table. If this
    // column were NULL it would read as 0 and match attachment rows whose internalMessageId is 0.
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
    // A plain count. A NULL reads as 0, which is the same value the insert writes for a message
    // with no comments.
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
    // This is the flag the position queries filter on with skipped = 0. A row read here with true
    // is one those queries leave out.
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
      // The arguments follow MessageForwardDto's constructor order: date, group id, group message
      // id, group name, user id.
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
        // The constructor order is initiator id, duration, end reason, end status, call type,
        // which matches the bind order of columns 33 to 37.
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
        // The name comes first in the constructor and the user id second, the reverse of the
        // participant add and remove objects.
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
        // The constructor order is message id, pin id, user id, which matches columns 46 to 48.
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
        // Date, text and user id are passed in that order, matching columns 49 to 51.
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
        // The id list comes first and the user id second, matching columns 52 and 53.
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
        // The adder id comes first and the users list second, matching columns 57 and 58.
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
        // Join and leave each wrap one user id, and a non-NULL column is the only way to get the
        // object.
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
        // The same order as the add object: the remover id, then the users list.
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
        // The initiator comes first and the other user second, matching columns 63 and 64.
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
        // The user id comes from a single column, so this object never has a field filled in with
        // 0.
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
        // The initiator id comes first and the Duration second, matching columns 68 and 69.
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
      // The original message id comes first and the position second, matching columns 71 and 72.
      _tmpSelectedButton = new com.selvevik.data.db.environment.dto.message.SelectedBotButtonDto(_tmpOriginalInternalMessageId,_tmpPositionInMessage);
    }
    // Arguments are positional and must follow MessageDto's constructor order. The global id
    // comes first, and forward and system sit between formatting and loadingError.
    return new MessageDto(_tmpGlobalMessageId,_tmpChatStateId,_tmpSenderId,_tmpDate,_tmpPosition,_tmpStatus,_tmpType,_tmpReplyMsgId,_tmpEditDate,_tmpDeleted,_tmpStatusDelete,_tmpMessage,_tmpFormatting,_tmpForward,_tmpSystem,_tmpLoadingError,_tmpInternalId,_tmpCanBeOutdated,_tmpCommentsChatId,_tmpCommentsChatStateId,_tmpCommentsHasDraft,_tmpNumberOfComments,_tmpSenderChatItself,_tmpIsFirstMessageInChat,_tmpSkipped,_tmpLifetime,_tmpAutoDeleteInitTimeInMillis,_tmpSelectedButton);
  }

  // Called by bind for column 10 on every insert, because that column has no null branch there.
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
    // Used for column 36 whenever a group call is present. A null argument throws
    // NullPointerException from the switch before any case is checked.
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

  // Serves both call objects, at columns 37 and 39. A new CallType constant needs a case here and
  // another in __CallType_stringToEnum.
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
    // A null argument throws NullPointerException from the String switch before the default case
    // is reached.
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

  // The reverse of __EndCallStatus_enumToString. Reading a group call row whose end status text is
  // not one of the five names throws IllegalArgumentException, and the whole read fails with it.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every converter used here is created by this class's own field initializers,
    // so none has to be supplied to the database builder.
    return Collections.emptyList();
  }
}
