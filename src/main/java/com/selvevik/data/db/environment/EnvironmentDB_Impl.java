/*
 * Defines the concrete EnvironmentDB database: the SQLite schema for eighteen tables, the hooks
 * Room calls while opening it, and lazily built DAO instances. When the database opens, Room asks
 * createOpenDelegate for a delegate. On a new file the delegate creates every table and the
 * bookkeeping row, checks the result against the expected TableInfo of each table, and starts
 * change tracking on the connection. The table list is written out four times: in createAllTables,
 * dropAllTables, createInvalidationTracker and clearAllTables, so a table added to one must be
 * added to all four and to onValidateSchema. Each DAO getter builds its implementation at most
 * once, passes this database to it, and caches it in a volatile field guarded by the instance
 * monitor.
 */
package com.selvevik.data.db.environment;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.selvevik.data.db.environment.dao.BotButtonDao;
import com.selvevik.data.db.environment.dao.BotButtonDao_Impl;
import com.selvevik.data.db.environment.dao.ChannelDao;
import com.selvevik.data.db.environment.dao.ChannelDao_Impl;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.dao.ChatStateDao_Impl;
import com.selvevik.data.db.environment.dao.GroupDao;
import com.selvevik.data.db.environment.dao.GroupDao_Impl;
import com.selvevik.data.db.environment.dao.IncomingKeysRequestDao;
import com.selvevik.data.db.environment.dao.IncomingKeysRequestDao_Impl;
import com.selvevik.data.db.environment.dao.InternalMessageDao;
import com.selvevik.data.db.environment.dao.InternalMessageDao_Impl;
import com.selvevik.data.db.environment.dao.MessageDao;
import com.selvevik.data.db.environment.dao.MessageDao_Impl;
import com.selvevik.data.db.environment.dao.MessageWeightInUnreadDao;
import com.selvevik.data.db.environment.dao.MessageWeightInUnreadDao_Impl;
import com.selvevik.data.db.environment.dao.PinMessageDao;
import com.selvevik.data.db.environment.dao.PinMessageDao_Impl;
import com.selvevik.data.db.environment.dao.PublicChatDao;
import com.selvevik.data.db.environment.dao.PublicChatDao_Impl;
import com.selvevik.data.db.environment.dao.ReactionDao;
import com.selvevik.data.db.environment.dao.ReactionDao_Impl;
import com.selvevik.data.db.environment.dao.SkippedMessagePositionDao;
import com.selvevik.data.db.environment.dao.SkippedMessagePositionDao_Impl;
import com.selvevik.data.db.environment.dao.UploadableItemDao;
import com.selvevik.data.db.environment.dao.UploadableItemDao_Impl;
import com.selvevik.data.db.environment.dao.attachments.FileDao;
import com.selvevik.data.db.environment.dao.attachments.FileDao_Impl;
import com.selvevik.data.db.environment.dao.attachments.InternalPollDao;
import com.selvevik.data.db.environment.dao.attachments.InternalPollDao_Impl;
import com.selvevik.data.db.environment.dao.attachments.LinkDao;
import com.selvevik.data.db.environment.dao.attachments.LinkDao_Impl;
import com.selvevik.data.db.environment.dao.attachments.MediaDao;
import com.selvevik.data.db.environment.dao.attachments.MediaDao_Impl;
import com.selvevik.data.db.environment.dao.attachments.MessageContactDao;
import com.selvevik.data.db.environment.dao.attachments.MessageContactDao_Impl;
import com.selvevik.data.db.environment.dao.attachments.PollDao;
import com.selvevik.data.db.environment.dao.attachments.PollDao_Impl;
import com.selvevik.data.db.environment.dao.attachments.VoiceDao;
import com.selvevik.data.db.environment.dao.attachments.VoiceDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation behind EnvironmentDB: schema and open hooks from
 * createOpenDelegate, change observation from createInvalidationTracker, converter needs per DAO
 * from getRequiredTypeConverters, and one cached DAO per getter.
 */
public final class EnvironmentDB_Impl extends EnvironmentDB {
  /**
   * Each DAO field starts null and is only ever assigned, never reset, by its getter. volatile
   * lets the unlocked null check in the getter see a DAO that was fully built under the lock by
   * another thread.
   */
  private volatile PinMessageDao _pinMessageDao;

  /**
   * Filled on the first getReactionDao call and read without locking afterwards.
   */
  private volatile ReactionDao _reactionDao;

  /**
   * Filled on the first getMessageDao call; shares the instance monitor with every other DAO
   * field.
   */
  private volatile MessageDao _messageDao;

  /**
   * Backs getInternalMessageDao$business_app, whose name is kept as declared by the overridden
   * method.
   */
  private volatile InternalMessageDao _internalMessageDao;

  private volatile GroupDao _groupDao;

  private volatile ChatStateDao _chatStateDao;

  /**
   * Backs getPublicGroupDao, even though the type and the field name say PublicChat; the getter
   * name differs from the field name.
   */
  private volatile PublicChatDao _publicChatDao;

  private volatile VoiceDao _voiceDao;

  private volatile FileDao _fileDao;

  private volatile MediaDao _mediaDao;

  private volatile LinkDao _linkDao;

  private volatile PollDao _pollDao;

  /**
   * Backs getInternalPollDao$business_app.
   */
  private volatile InternalPollDao _internalPollDao;

  /**
   * Backs getUploadableDao, whose name is shorter than the UploadableItemDao type it returns.
   */
  private volatile UploadableItemDao _uploadableItemDao;

  private volatile ChannelDao _channelDao;

  private volatile MessageContactDao _messageContactDao;

  private volatile MessageWeightInUnreadDao _messageWeightInUnreadDao;

  private volatile IncomingKeysRequestDao _incomingKeysRequestDao;

  private volatile BotButtonDao _botButtonDao;

  /**
   * Backs getSkippedMessagePositionDao$business_app, the last of the twenty lazily created DAOs.
   */
  private volatile SkippedMessagePositionDao _skippedMessagePositionDao;

  /**
   * Builds the delegate Room drives while opening the file: create or drop tables, validate the
   * schema, and hook into open and migration. Nothing here runs until Room opens a connection.
   */
  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Per RoomOpenDelegate's constructor, the arguments are the schema version and two identity
    // hash strings. The first string is the same one written into room_master_table below, and
    // Room compares the stored hash against these when opening. A schema change must update the
    // version, both hashes, the CREATE statements and onValidateSchema together, or validation
    // fails on open.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(68, "f59c825cf2a5a50bcd9783f1b9c6ae9e", "19e60ca4086946d5d9a94455ba04b0eb") {
      // Runs on a new database file. Every statement uses IF NOT EXISTS, so running it again over
      // existing tables does not fail and does not alter them.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Chats keyed by a caller-supplied group_id, with no AUTOINCREMENT, so inserting an
        // existing id is a key conflict the DAO must handle. Flag-like columns such as hasAdmin
        // are INTEGER because SQLite has no boolean type.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `public_chats` (`group_id` INTEGER NOT NULL, `workspaceId` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `participantCount` INTEGER NOT NULL, `description` TEXT, `hasAdmin` INTEGER NOT NULL, `image` TEXT, PRIMARY KEY(`group_id`))");
        // Messages get their key from internalId AUTOINCREMENT, so SQLite assigns it and never
        // reuses an id after a row is deleted. Every column with a prefix (forward_, system_,
        // selectedButton_) is nullable, so a plain message leaves those groups NULL. A row needs
        // only the NOT NULL columns such as chatStateId, position, status, type and statusDelete.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `messages` (`chatStateId` INTEGER NOT NULL, `senderId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `position` INTEGER NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `replyMsgId` INTEGER, `editDate` INTEGER, `deleted` INTEGER NOT NULL, `statusDelete` TEXT NOT NULL, `message` TEXT, `formatting` TEXT, `loadingError` INTEGER NOT NULL, `internalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `canBeOutdated` INTEGER NOT NULL, `commentsChatId` INTEGER, `commentsChatStateId` INTEGER, `commentsHasDraft` INTEGER NOT NULL, `numberOfComments` INTEGER NOT NULL, `senderChatItself` INTEGER NOT NULL, `isFirstMessageInChat` INTEGER NOT NULL, `skipped` INTEGER NOT NULL, `lifetime` TEXT, `autoDeleteInitTimeInMillis` INTEGER, `globalChatId` INTEGER, `globalMessageInChatId` INTEGER, `forward_date` INTEGER, `forward_groupId` INTEGER, `forward_groupMsgId` INTEGER, `forward_groupName` TEXT, `forward_userId` INTEGER, `system_argString` TEXT, `system_groupCall_callInitiatorId` INTEGER, `system_groupCall_duration` INTEGER, `system_groupCall_endCallReason` TEXT, `system_groupCall_endCallStatus` TEXT, `system_groupCall_callType` TEXT, `system_groupCallStart_callInitiatorId` INTEGER, `system_groupCallStart_callType` TEXT, `system_groupCreate_name` TEXT, `system_groupCreate_userId` INTEGER, `system_groupRename_name` TEXT, `system_groupRename_userId` INTEGER, `system_groupClearAllHistory_dateInMillis` INTEGER, `system_groupClearAllHistory_userId` INTEGER, `system_messagePin_messageId` INTEGER, `system_messagePin_pinId` INTEGER, `system_messagePin_userId` INTEGER, `system_messageDeleted_dateInMillis` INTEGER, `system_messageDeleted_messageText` TEXT, `system_messageDeleted_userId` INTEGER, `system_messageMultiPin_messageIds` TEXT, `system_messageMultiPin_userId` INTEGER, `system_messageUnpin_messageId` INTEGER, `system_messageUnpin_pinId` INTEGER, `system_messageUnpin_userId` INTEGER, `system_participantAdd_userId` INTEGER, `system_participantAdd_users` TEXT, `system_participantJoin_userId` INTEGER, `system_participantLeave_userId` INTEGER, `system_participantRemove_userId` INTEGER, `system_participantRemove_users` TEXT, `system_secretP2PCreated_initiatorId` INTEGER, `system_secretP2PCreated_createdWithUser` INTEGER, `system_screenshot_initiatorId` INTEGER, `system_screenshot_fromDevice` TEXT, `system_workspaceMemberRemoved_userId` INTEGER, `system_enableAutoDelete_initiatorId` INTEGER, `system_enableAutoDelete_duration` TEXT, `system_disableAutoDelete_initiatorId` INTEGER, `selectedButton_originalInternalMessageId` INTEGER, `selectedButton_positionInMessage` INTEGER)");
        // Non-unique index over (chatStateId, globalMessageInChatId), in that order. It serves
        // lookups by chatStateId alone or by both columns, but not by globalMessageInChatId alone.
        // Two rows may hold the same pair.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_messages_chatStateId_globalMessageInChatId` ON `messages` (`chatStateId`, `globalMessageInChatId`)");
        // Groups keyed by group_id, like public_chats, but here name is nullable and a NOT NULL
        // groupType is required.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `groups` (`group_id` INTEGER NOT NULL, `description` TEXT, `image` TEXT, `inviteCode` TEXT, `participantCount` INTEGER NOT NULL, `name` TEXT, `groupType` TEXT NOT NULL, `hasAdmin` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `availableNewComments` INTEGER NOT NULL, PRIMARY KEY(`group_id`))");
        // Chat state rows get an AUTOINCREMENT id. chatId and opponentId are both nullable, so the
        // table itself does not force either one to be set. Prefixed groups such as lastMessage_,
        // draft_, clearHistory_ and lastSeenMessage_ are all nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chatState` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `chatId` INTEGER, `opponentId` INTEGER, `unreadMessagesCount` INTEGER, `date` INTEGER, `pinned` INTEGER NOT NULL, `unreadChat` INTEGER NOT NULL, `mentionIds` TEXT, `hidden` INTEGER NOT NULL, `notificationType` TEXT NOT NULL, `role` TEXT NOT NULL, `opponentSeenId` INTEGER NOT NULL, `isJoined` INTEGER NOT NULL, `isTyping` INTEGER NOT NULL, `typingUserIds` TEXT, `hasFailedMessage` INTEGER NOT NULL, `lastMessagePinId` INTEGER, `lastSeenMessagePinId` INTEGER NOT NULL, `numberOfPinnedMessages` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `deletedByUserId` INTEGER, `trackable` INTEGER NOT NULL, `messageLifetime` TEXT, `lastMessage_internalId` INTEGER, `lastMessage_position` INTEGER, `lastMessage_senderId` INTEGER, `lastMessage_weightInUnread` INTEGER, `lastMessage_globalChatId` INTEGER, `lastMessage_globalMessageInChatId` INTEGER, `draft_formatting` TEXT, `draft_message` TEXT, `clearHistory_onlyForMe` INTEGER, `clearHistory_lastClearedMessage_messageIdInChat` INTEGER, `clearHistory_lastClearedMessage_position` INTEGER, `lastSeenMessage_messageIdInChat` INTEGER, `lastSeenMessage_position` INTEGER)");
        // Voice attachments are keyed by internalMessageId alone, so each message id can hold at
        // most one voice row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `attachments_voice` (`internalMessageId` INTEGER NOT NULL, `chatStateId` INTEGER NOT NULL, `sizeInBytes` INTEGER NOT NULL, `creationDateInMillis` INTEGER NOT NULL, `durationInMilliseconds` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `fileStateId` INTEGER NOT NULL, `waveform` TEXT NOT NULL, PRIMARY KEY(`internalMessageId`))");
        // File attachments have their own AUTOINCREMENT internalId and no uniqueness on
        // internalMessageId, so one message id may own several file rows.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `attachments_file` (`chatStateId` INTEGER NOT NULL, `internalMessageId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sizeInBytes` INTEGER NOT NULL, `creationDateInMillis` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `fileStateId` INTEGER NOT NULL, `internalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `globalChatId` INTEGER, `globalMessageInChatId` INTEGER)");
        // Media rows also carry positionInMessage, but nothing in the schema makes
        // (internalMessageId, positionInMessage) unique; ordering and uniqueness rely on the DAO.
        // durationInSeconds and thumbnailFileStateId are nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `attachments_media` (`chatStateId` INTEGER NOT NULL, `internalMessageId` INTEGER NOT NULL, `positionInMessage` INTEGER NOT NULL, `name` TEXT NOT NULL, `sizeInBytes` INTEGER NOT NULL, `creationDateInMillis` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `durationInSeconds` INTEGER, `fileStateId` INTEGER NOT NULL, `thumbnailFileStateId` INTEGER, `internalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `globalChatId` INTEGER, `globalMessageInChatId` INTEGER)");
        // Link rows carry both internalMessageId and a chatId/messageId pair, all NOT NULL, plus
        // their own AUTOINCREMENT internalId.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `attachments_link` (`internalMessageId` INTEGER NOT NULL, `creationDateInMillis` INTEGER NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `description` TEXT, `icon` TEXT, `image` TEXT, `disabledPreview` INTEGER NOT NULL, `internalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `positionInMessage` INTEGER NOT NULL)");
        // Poll rows are keyed by internalMessageId, so there is at most one poll per message id.
        // options and myVotes are stored as TEXT, so any structure they hold is encoded by the DAO
        // side.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PollDto` (`internalMessageId` INTEGER NOT NULL, `question` TEXT NOT NULL, `availableMultiChoice` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `createdDateInMillis` INTEGER NOT NULL, `availableAutoComplete` INTEGER NOT NULL, `lifetime` TEXT, `myVotes` TEXT, `pollId` INTEGER, `chatId` INTEGER, `updateTimestampInMillis` INTEGER, `options` TEXT, `numberOfVoters` INTEGER NOT NULL, PRIMARY KEY(`internalMessageId`))");
        // Upload queue items have an AUTOINCREMENT internalId. localRID is TEXT NOT NULL, while
        // the media dimensions and duration are nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `uploadable_item` (`internalCounterId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sizeInBytes` INTEGER NOT NULL, `asMedia` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `localRID` TEXT NOT NULL, `height` INTEGER, `width` INTEGER, `durationInSeconds` INTEGER, `internalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The three-column primary key allows one row per (message, symbol, user). A second
        // reaction with the same symbol from the same user on the same message is a key conflict,
        // whereas a different symbol is a new row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `reaction` (`internalMessageId` INTEGER NOT NULL, `symbol` TEXT NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`internalMessageId`, `symbol`, `userId`))");
        // Pins are keyed by pinId, so one row per pin whatever message or chat it points at.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `pin_message` (`pinId` INTEGER NOT NULL, `serverMessageId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`pinId`))");
        // Channel rows are keyed by id rather than group_id, unlike groups and public_chats.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ChannelDto` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `image` TEXT, `type` TEXT NOT NULL, `isPublic` INTEGER NOT NULL, `participantCount` INTEGER NOT NULL, `inviteCode` TEXT, `availableNewComments` INTEGER NOT NULL, `availableNewReactions` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Contact attachments allow one row per internalMessageId, and every other column is
        // nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MessageContactDto` (`internalMessageId` INTEGER NOT NULL, `userId` INTEGER, `firstName` TEXT, `lastName` TEXT, `phone` INTEGER, PRIMARY KEY(`internalMessageId`))");
        // Each (chatStateId, position) pair holds exactly one weightInUnread value.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MessageWeightInUnreadDto` (`chatStateId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `weightInUnread` INTEGER NOT NULL, PRIMARY KEY(`chatStateId`, `position`))");
        // Keyed by (chatId, requestId); inviteePublicKey is kept as TEXT NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `IncomingKeysRequestDto` (`chatId` INTEGER NOT NULL, `requestId` INTEGER NOT NULL, `inviteeId` INTEGER NOT NULL, `inviteePublicKey` TEXT NOT NULL, PRIMARY KEY(`chatId`, `requestId`))");
        // Buttons are keyed by (internalMessageId, positionInMessage), so each slot in a message
        // holds one button. The callback columns are nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BotButtonDto` (`internalMessageId` INTEGER NOT NULL, `positionInMessage` INTEGER NOT NULL, `globalId` INTEGER NOT NULL, `text` TEXT NOT NULL, `callbackMessage` TEXT, `callbackData` TEXT, PRIMARY KEY(`internalMessageId`, `positionInMessage`))");
        // The table is only its two-column key, so a row's presence is the whole fact it stores; a
        // duplicate (chatStateId, position) is a key conflict.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SkippedMessagePositionDto` (`chatStateId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`chatStateId`, `position`))");
        // Bookkeeping table Room reads the stored identity hash from; it is not part of the entity
        // list and is never dropped or cleared below.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id and INSERT OR REPLACE keep exactly one row, overwritten on every run. The
        // hash inserted equals the first hash passed to the delegate, which is what lets the next
        // open recognise this schema.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f59c825cf2a5a50bcd9783f1b9c6ae9e')");
      }

      // Drops the eighteen entity tables in the same order they are created. It does not touch
      // room_master_table.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `public_chats`");
        // Dropping messages also removes index_messages_chatStateId_globalMessageInChatId, because
        // SQLite drops a table's indexes with it.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `messages`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `groups`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chatState`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `attachments_voice`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `attachments_file`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `attachments_media`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `attachments_link`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PollDto`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `uploadable_item`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `reaction`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `pin_message`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ChannelDto`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `MessageContactDto`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `MessageWeightInUnreadDto`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `IncomingKeysRequestDto`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BotButtonDto`");
        // Last entry; a table created above but missing here would survive a destructive reset
        // with its old layout.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SkippedMessagePositionDto`");
      }

      // Runs each time a connection to the database is opened.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Prepares change tracking on this connection so observers of the tables listed in
        // createInvalidationTracker are notified of writes. Without it, observable DAO queries
        // would not refresh.
        internalInitInvalidationTracker(connection);
      }

      // Runs before any migration step.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes Room's FTS content-sync triggers, if any, before migrating. The schema here
        // declares no FTS tables, so the shadow table map in createInvalidationTracker is empty.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Compares the live schema with the expected one, table by table in the creation order, and
      // returns at the first mismatch. The result is either valid with no message, or invalid with
      // a message naming the table and entity class.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The map capacity of 8 equals the number of columns put below. Keys are column names, so
        // the order of puts does not matter for the comparison.
        final Map<String, TableInfo.Column> _columnsPublicChats = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key (0
        // when not part of it), default value (none here), and how the column was declared. For
        // group_id: INTEGER, NOT NULL, first and only key column.
        _columnsPublicChats.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicChats.put("workspaceId", new TableInfo.Column("workspaceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicChats.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicChats.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicChats.put("participantCount", new TableInfo.Column("participantCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable TEXT; the false flag mirrors the missing NOT NULL on description in the CREATE
        // statement.
        _columnsPublicChats.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicChats.put("hasAdmin", new TableInfo.Column("hasAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicChats.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are declared anywhere in this schema, so every foreign key set is empty.
        // The clearAllTables call below passes false to match.
        final Set<TableInfo.ForeignKey> _foreignKeysPublicChats = new HashSet<TableInfo.ForeignKey>(0);
        // public_chats has no secondary index, so the expected index set is empty.
        final Set<TableInfo.Index> _indicesPublicChats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublicChats = new TableInfo("public_chats", _columnsPublicChats, _foreignKeysPublicChats, _indicesPublicChats);
        // Reads the table's actual columns, keys and indexes from the open connection, for
        // comparison with the expected description built above.
        final TableInfo _existingPublicChats = TableInfo.read(connection, "public_chats");
        // Equality covers table name, columns, foreign keys and indexes. A single changed NOT NULL
        // flag or key position makes this false.
        if (!_infoPublicChats.equals(_existingPublicChats)) {
          // The message joins the table name, entity class, and the expected and found
          // descriptions. For example, "public_chats(...PublicChatDto).\n Expected:\n<info>\n
          // Found:\n<existing>", so a failure shows both sides.
          return new RoomOpenDelegate.ValidationResult(false, "public_chats(com.selvevik.data.db.environment.dto.chat.PublicChatDto).\n"
                  + " Expected:\n" + _infoPublicChats + "\n"
                  + " Found:\n" + _existingPublicChats);
        }
        // Capacity 72 equals the number of message columns listed below, the widest table in the
        // schema.
        final Map<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(72);
        _columnsMessages.put("chatStateId", new TableInfo.Column("chatStateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("senderId", new TableInfo.Column("senderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("replyMsgId", new TableInfo.Column("replyMsgId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("editDate", new TableInfo.Column("editDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("statusDelete", new TableInfo.Column("statusDelete", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("formatting", new TableInfo.Column("formatting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("loadingError", new TableInfo.Column("loadingError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // internalId is listed in the middle of the columns but has key position 1, because the
        // position counts within the primary key, not the column order. The CREATE statement's
        // AUTOINCREMENT is not part of this description.
        _columnsMessages.put("internalId", new TableInfo.Column("internalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("canBeOutdated", new TableInfo.Column("canBeOutdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("commentsChatId", new TableInfo.Column("commentsChatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("commentsChatStateId", new TableInfo.Column("commentsChatStateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("commentsHasDraft", new TableInfo.Column("commentsHasDraft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("numberOfComments", new TableInfo.Column("numberOfComments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("senderChatItself", new TableInfo.Column("senderChatItself", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isFirstMessageInChat", new TableInfo.Column("isFirstMessageInChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("skipped", new TableInfo.Column("skipped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("lifetime", new TableInfo.Column("lifetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("autoDeleteInitTimeInMillis", new TableInfo.Column("autoDeleteInitTimeInMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("globalChatId", new TableInfo.Column("globalChatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("globalMessageInChatId", new TableInfo.Column("globalMessageInChatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("forward_date", new TableInfo.Column("forward_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("forward_groupId", new TableInfo.Column("forward_groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("forward_groupMsgId", new TableInfo.Column("forward_groupMsgId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("forward_groupName", new TableInfo.Column("forward_groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("forward_userId", new TableInfo.Column("forward_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_argString", new TableInfo.Column("system_argString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_groupCall_callInitiatorId", new TableInfo.Column("system_groupCall_callInitiatorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_groupCall_duration", new TableInfo.Column("system_groupCall_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_groupCall_endCallReason", new TableInfo.Column("system_groupCall_endCallReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_groupCall_endCallStatus", new TableInfo.Column("system_groupCall_endCallStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_groupCall_callType", new TableInfo.Column("system_groupCall_callType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_groupCallStart_callInitiatorId", new TableInfo.Column("system_groupCallStart_callInitiatorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_groupCallStart_callType", new TableInfo.Column("system_groupCallStart_callType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_groupCreate_name", new TableInfo.Column("system_groupCreate_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_groupCreate_userId", new TableInfo.Column("system_groupCreate_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_groupRename_name", new TableInfo.Column("system_groupRename_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_groupRename_userId", new TableInfo.Column("system_groupRename_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_groupClearAllHistory_dateInMillis", new TableInfo.Column("system_groupClearAllHistory_dateInMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_groupClearAllHistory_userId", new TableInfo.Column("system_groupClearAllHistory_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_messagePin_messageId", new TableInfo.Column("system_messagePin_messageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_messagePin_pinId", new TableInfo.Column("system_messagePin_pinId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_messagePin_userId", new TableInfo.Column("system_messagePin_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_messageDeleted_dateInMillis", new TableInfo.Column("system_messageDeleted_dateInMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_messageDeleted_messageText", new TableInfo.Column("system_messageDeleted_messageText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_messageDeleted_userId", new TableInfo.Column("system_messageDeleted_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_messageMultiPin_messageIds", new TableInfo.Column("system_messageMultiPin_messageIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_messageMultiPin_userId", new TableInfo.Column("system_messageMultiPin_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_messageUnpin_messageId", new TableInfo.Column("system_messageUnpin_messageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_messageUnpin_pinId", new TableInfo.Column("system_messageUnpin_pinId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_messageUnpin_userId", new TableInfo.Column("system_messageUnpin_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_participantAdd_userId", new TableInfo.Column("system_participantAdd_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_participantAdd_users", new TableInfo.Column("system_participantAdd_users", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_participantJoin_userId", new TableInfo.Column("system_participantJoin_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_participantLeave_userId", new TableInfo.Column("system_participantLeave_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_participantRemove_userId", new TableInfo.Column("system_participantRemove_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_participantRemove_users", new TableInfo.Column("system_participantRemove_users", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_secretP2PCreated_initiatorId", new TableInfo.Column("system_secretP2PCreated_initiatorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_secretP2PCreated_createdWithUser", new TableInfo.Column("system_secretP2PCreated_createdWithUser", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_screenshot_initiatorId", new TableInfo.Column("system_screenshot_initiatorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_screenshot_fromDevice", new TableInfo.Column("system_screenshot_fromDevice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_workspaceMemberRemoved_userId", new TableInfo.Column("system_workspaceMemberRemoved_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_enableAutoDelete_initiatorId", new TableInfo.Column("system_enableAutoDelete_initiatorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_enableAutoDelete_duration", new TableInfo.Column("system_enableAutoDelete_duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_disableAutoDelete_initiatorId", new TableInfo.Column("system_disableAutoDelete_initiatorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("selectedButton_originalInternalMessageId", new TableInfo.Column("selectedButton_originalInternalMessageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("selectedButton_positionInMessage", new TableInfo.Column("selectedButton_positionInMessage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(1);
        // Expected index: name, not unique, columns chatStateId then globalMessageInChatId, both
        // ascending. This matches the CREATE INDEX above, where no direction means ascending. A
        // different column order or uniqueness makes the comparison fail.
        _indicesMessages.add(new TableInfo.Index("index_messages_chatStateId_globalMessageInChatId", false, Arrays.asList("chatStateId", "globalMessageInChatId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(connection, "messages");
        // This check also covers the single index, so an index missing from an existing file
        // causes a mismatch even when every column matches.
        if (!_infoMessages.equals(_existingMessages)) {
          return new RoomOpenDelegate.ValidationResult(false, "messages(com.selvevik.data.db.environment.dto.message.MessageDto).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // Capacity 10 matches the ten columns of groups. name is nullable here, unlike in
        // public_chats.
        final Map<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(10);
        _columnsGroups.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("inviteCode", new TableInfo.Column("inviteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("participantCount", new TableInfo.Column("participantCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("groupType", new TableInfo.Column("groupType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("hasAdmin", new TableInfo.Column("hasAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("availableNewComments", new TableInfo.Column("availableNewComments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
        final TableInfo _existingGroups = TableInfo.read(connection, "groups");
        if (!_infoGroups.equals(_existingGroups)) {
          return new RoomOpenDelegate.ValidationResult(false, "groups(com.selvevik.data.db.environment.dto.chat.GroupDto).\n"
                  + " Expected:\n" + _infoGroups + "\n"
                  + " Found:\n" + _existingGroups);
        }
        // Capacity 37 matches the chatState column count.
        final Map<String, TableInfo.Column> _columnsChatState = new HashMap<String, TableInfo.Column>(37);
        // id is the whole primary key; being AUTOINCREMENT in the CREATE statement, its values are
        // assigned by SQLite.
        _columnsChatState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("chatId", new TableInfo.Column("chatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("opponentId", new TableInfo.Column("opponentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("unreadMessagesCount", new TableInfo.Column("unreadMessagesCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("unreadChat", new TableInfo.Column("unreadChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("mentionIds", new TableInfo.Column("mentionIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("notificationType", new TableInfo.Column("notificationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("opponentSeenId", new TableInfo.Column("opponentSeenId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("isJoined", new TableInfo.Column("isJoined", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("isTyping", new TableInfo.Column("isTyping", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("typingUserIds", new TableInfo.Column("typingUserIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("hasFailedMessage", new TableInfo.Column("hasFailedMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("lastMessagePinId", new TableInfo.Column("lastMessagePinId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("lastSeenMessagePinId", new TableInfo.Column("lastSeenMessagePinId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("numberOfPinnedMessages", new TableInfo.Column("numberOfPinnedMessages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("deletedByUserId", new TableInfo.Column("deletedByUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("trackable", new TableInfo.Column("trackable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("messageLifetime", new TableInfo.Column("messageLifetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("lastMessage_internalId", new TableInfo.Column("lastMessage_internalId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("lastMessage_position", new TableInfo.Column("lastMessage_position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("lastMessage_senderId", new TableInfo.Column("lastMessage_senderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("lastMessage_weightInUnread", new TableInfo.Column("lastMessage_weightInUnread", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("lastMessage_globalChatId", new TableInfo.Column("lastMessage_globalChatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("lastMessage_globalMessageInChatId", new TableInfo.Column("lastMessage_globalMessageInChatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("draft_formatting", new TableInfo.Column("draft_formatting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("draft_message", new TableInfo.Column("draft_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("clearHistory_onlyForMe", new TableInfo.Column("clearHistory_onlyForMe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("clearHistory_lastClearedMessage_messageIdInChat", new TableInfo.Column("clearHistory_lastClearedMessage_messageIdInChat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("clearHistory_lastClearedMessage_position", new TableInfo.Column("clearHistory_lastClearedMessage_position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("lastSeenMessage_messageIdInChat", new TableInfo.Column("lastSeenMessage_messageIdInChat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatState.put("lastSeenMessage_position", new TableInfo.Column("lastSeenMessage_position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysChatState = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChatState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatState = new TableInfo("chatState", _columnsChatState, _foreignKeysChatState, _indicesChatState);
        final TableInfo _existingChatState = TableInfo.read(connection, "chatState");
        if (!_infoChatState.equals(_existingChatState)) {
          return new RoomOpenDelegate.ValidationResult(false, "chatState(com.selvevik.data.db.environment.dto.ChatStateDto).\n"
                  + " Expected:\n" + _infoChatState + "\n"
                  + " Found:\n" + _existingChatState);
        }
        // Eight voice columns, all NOT NULL, with internalMessageId as the only key column below.
        final Map<String, TableInfo.Column> _columnsAttachmentsVoice = new HashMap<String, TableInfo.Column>(8);
        _columnsAttachmentsVoice.put("internalMessageId", new TableInfo.Column("internalMessageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsVoice.put("chatStateId", new TableInfo.Column("chatStateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsVoice.put("sizeInBytes", new TableInfo.Column("sizeInBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsVoice.put("creationDateInMillis", new TableInfo.Column("creationDateInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsVoice.put("durationInMilliseconds", new TableInfo.Column("durationInMilliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsVoice.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsVoice.put("fileStateId", new TableInfo.Column("fileStateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsVoice.put("waveform", new TableInfo.Column("waveform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAttachmentsVoice = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAttachmentsVoice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachmentsVoice = new TableInfo("attachments_voice", _columnsAttachmentsVoice, _foreignKeysAttachmentsVoice, _indicesAttachmentsVoice);
        final TableInfo _existingAttachmentsVoice = TableInfo.read(connection, "attachments_voice");
        if (!_infoAttachmentsVoice.equals(_existingAttachmentsVoice)) {
          return new RoomOpenDelegate.ValidationResult(false, "attachments_voice(com.selvevik.data.db.environment.dto.attachments.VoiceDto).\n"
                  + " Expected:\n" + _infoAttachmentsVoice + "\n"
                  + " Found:\n" + _existingAttachmentsVoice);
        }
        // File columns: internalId is the key, and chatStateId and internalMessageId are ordinary
        // NOT NULL columns without an index.
        final Map<String, TableInfo.Column> _columnsAttachmentsFile = new HashMap<String, TableInfo.Column>(10);
        _columnsAttachmentsFile.put("chatStateId", new TableInfo.Column("chatStateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsFile.put("internalMessageId", new TableInfo.Column("internalMessageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsFile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsFile.put("sizeInBytes", new TableInfo.Column("sizeInBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsFile.put("creationDateInMillis", new TableInfo.Column("creationDateInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsFile.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsFile.put("fileStateId", new TableInfo.Column("fileStateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsFile.put("internalId", new TableInfo.Column("internalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsFile.put("globalChatId", new TableInfo.Column("globalChatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsFile.put("globalMessageInChatId", new TableInfo.Column("globalMessageInChatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAttachmentsFile = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAttachmentsFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachmentsFile = new TableInfo("attachments_file", _columnsAttachmentsFile, _foreignKeysAttachmentsFile, _indicesAttachmentsFile);
        final TableInfo _existingAttachmentsFile = TableInfo.read(connection, "attachments_file");
        if (!_infoAttachmentsFile.equals(_existingAttachmentsFile)) {
          return new RoomOpenDelegate.ValidationResult(false, "attachments_file(com.selvevik.data.db.environment.dto.attachments.FileDto).\n"
                  + " Expected:\n" + _infoAttachmentsFile + "\n"
                  + " Found:\n" + _existingAttachmentsFile);
        }
        // Fifteen media columns; the three nullable ones are durationInSeconds,
        // thumbnailFileStateId and the two global ids.
        final Map<String, TableInfo.Column> _columnsAttachmentsMedia = new HashMap<String, TableInfo.Column>(15);
        _columnsAttachmentsMedia.put("chatStateId", new TableInfo.Column("chatStateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsMedia.put("internalMessageId", new TableInfo.Column("internalMessageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsMedia.put("positionInMessage", new TableInfo.Column("positionInMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsMedia.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsMedia.put("sizeInBytes", new TableInfo.Column("sizeInBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsMedia.put("creationDateInMillis", new TableInfo.Column("creationDateInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsMedia.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsMedia.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsMedia.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsMedia.put("durationInSeconds", new TableInfo.Column("durationInSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsMedia.put("fileStateId", new TableInfo.Column("fileStateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsMedia.put("thumbnailFileStateId", new TableInfo.Column("thumbnailFileStateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsMedia.put("internalId", new TableInfo.Column("internalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsMedia.put("globalChatId", new TableInfo.Column("globalChatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsMedia.put("globalMessageInChatId", new TableInfo.Column("globalMessageInChatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAttachmentsMedia = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAttachmentsMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachmentsMedia = new TableInfo("attachments_media", _columnsAttachmentsMedia, _foreignKeysAttachmentsMedia, _indicesAttachmentsMedia);
        final TableInfo _existingAttachmentsMedia = TableInfo.read(connection, "attachments_media");
        if (!_infoAttachmentsMedia.equals(_existingAttachmentsMedia)) {
          return new RoomOpenDelegate.ValidationResult(false, "attachments_media(com.selvevik.data.db.environment.dto.attachments.MediaDto).\n"
                  + " Expected:\n" + _infoAttachmentsMedia + "\n"
                  + " Found:\n" + _existingAttachmentsMedia);
        }
        // Twelve link columns. The key is internalId, and positionInMessage is an ordinary NOT
        // NULL column.
        final Map<String, TableInfo.Column> _columnsAttachmentsLink = new HashMap<String, TableInfo.Column>(12);
        _columnsAttachmentsLink.put("internalMessageId", new TableInfo.Column("internalMessageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsLink.put("creationDateInMillis", new TableInfo.Column("creationDateInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsLink.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsLink.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsLink.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsLink.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsLink.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsLink.put("disabledPreview", new TableInfo.Column("disabledPreview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsLink.put("internalId", new TableInfo.Column("internalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsLink.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsLink.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentsLink.put("positionInMessage", new TableInfo.Column("positionInMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAttachmentsLink = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAttachmentsLink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachmentsLink = new TableInfo("attachments_link", _columnsAttachmentsLink, _foreignKeysAttachmentsLink, _indicesAttachmentsLink);
        final TableInfo _existingAttachmentsLink = TableInfo.read(connection, "attachments_link");
        if (!_infoAttachmentsLink.equals(_existingAttachmentsLink)) {
          return new RoomOpenDelegate.ValidationResult(false, "attachments_link(com.selvevik.data.db.environment.dto.attachments.LinkDto).\n"
                  + " Expected:\n" + _infoAttachmentsLink + "\n"
                  + " Found:\n" + _existingAttachmentsLink);
        }
        // Thirteen poll columns. isCompleted and numberOfVoters are NOT NULL, so a poll row always
        // has them set.
        final Map<String, TableInfo.Column> _columnsPollDto = new HashMap<String, TableInfo.Column>(13);
        _columnsPollDto.put("internalMessageId", new TableInfo.Column("internalMessageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollDto.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollDto.put("availableMultiChoice", new TableInfo.Column("availableMultiChoice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollDto.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollDto.put("createdDateInMillis", new TableInfo.Column("createdDateInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollDto.put("availableAutoComplete", new TableInfo.Column("availableAutoComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollDto.put("lifetime", new TableInfo.Column("lifetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollDto.put("myVotes", new TableInfo.Column("myVotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollDto.put("pollId", new TableInfo.Column("pollId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollDto.put("chatId", new TableInfo.Column("chatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollDto.put("updateTimestampInMillis", new TableInfo.Column("updateTimestampInMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollDto.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollDto.put("numberOfVoters", new TableInfo.Column("numberOfVoters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPollDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPollDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPollDto = new TableInfo("PollDto", _columnsPollDto, _foreignKeysPollDto, _indicesPollDto);
        final TableInfo _existingPollDto = TableInfo.read(connection, "PollDto");
        if (!_infoPollDto.equals(_existingPollDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "PollDto(com.selvevik.data.db.environment.dto.attachments.PollDto).\n"
                  + " Expected:\n" + _infoPollDto + "\n"
                  + " Found:\n" + _existingPollDto);
        }
        // Ten upload item columns with internalId as key; internalCounterId is a plain NOT NULL
        // column.
        final Map<String, TableInfo.Column> _columnsUploadableItem = new HashMap<String, TableInfo.Column>(10);
        _columnsUploadableItem.put("internalCounterId", new TableInfo.Column("internalCounterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadableItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadableItem.put("sizeInBytes", new TableInfo.Column("sizeInBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadableItem.put("asMedia", new TableInfo.Column("asMedia", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadableItem.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadableItem.put("localRID", new TableInfo.Column("localRID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadableItem.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadableItem.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadableItem.put("durationInSeconds", new TableInfo.Column("durationInSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadableItem.put("internalId", new TableInfo.Column("internalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUploadableItem = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUploadableItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadableItem = new TableInfo("uploadable_item", _columnsUploadableItem, _foreignKeysUploadableItem, _indicesUploadableItem);
        final TableInfo _existingUploadableItem = TableInfo.read(connection, "uploadable_item");
        if (!_infoUploadableItem.equals(_existingUploadableItem)) {
          return new RoomOpenDelegate.ValidationResult(false, "uploadable_item(com.selvevik.data.db.environment.dto.uploader.UploadableItemDto).\n"
                  + " Expected:\n" + _infoUploadableItem + "\n"
                  + " Found:\n" + _existingUploadableItem);
        }
        final Map<String, TableInfo.Column> _columnsReaction = new HashMap<String, TableInfo.Column>(3);
        // Positions 1, 2 and 3 across internalMessageId, symbol and userId give the composite key
        // order. Swapping two positions would mismatch the (internalMessageId, symbol, userId) key
        // in the CREATE statement.
        _columnsReaction.put("internalMessageId", new TableInfo.Column("internalMessageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaction.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaction.put("userId", new TableInfo.Column("userId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysReaction = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReaction = new TableInfo("reaction", _columnsReaction, _foreignKeysReaction, _indicesReaction);
        final TableInfo _existingReaction = TableInfo.read(connection, "reaction");
        if (!_infoReaction.equals(_existingReaction)) {
          return new RoomOpenDelegate.ValidationResult(false, "reaction(com.selvevik.data.db.environment.dto.reactions.ReactionDto).\n"
                  + " Expected:\n" + _infoReaction + "\n"
                  + " Found:\n" + _existingReaction);
        }
        // Four NOT NULL pin columns, keyed by pinId.
        final Map<String, TableInfo.Column> _columnsPinMessage = new HashMap<String, TableInfo.Column>(4);
        _columnsPinMessage.put("pinId", new TableInfo.Column("pinId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinMessage.put("serverMessageId", new TableInfo.Column("serverMessageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinMessage.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinMessage.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPinMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPinMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPinMessage = new TableInfo("pin_message", _columnsPinMessage, _foreignKeysPinMessage, _indicesPinMessage);
        final TableInfo _existingPinMessage = TableInfo.read(connection, "pin_message");
        if (!_infoPinMessage.equals(_existingPinMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "pin_message(com.selvevik.data.db.environment.dto.pin.PinMessageDto).\n"
                  + " Expected:\n" + _infoPinMessage + "\n"
                  + " Found:\n" + _existingPinMessage);
        }
        // Ten channel columns. availableNewReactions exists here but not in groups.
        final Map<String, TableInfo.Column> _columnsChannelDto = new HashMap<String, TableInfo.Column>(10);
        _columnsChannelDto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDto.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDto.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDto.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDto.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDto.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDto.put("participantCount", new TableInfo.Column("participantCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDto.put("inviteCode", new TableInfo.Column("inviteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDto.put("availableNewComments", new TableInfo.Column("availableNewComments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDto.put("availableNewReactions", new TableInfo.Column("availableNewReactions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysChannelDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChannelDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelDto = new TableInfo("ChannelDto", _columnsChannelDto, _foreignKeysChannelDto, _indicesChannelDto);
        final TableInfo _existingChannelDto = TableInfo.read(connection, "ChannelDto");
        if (!_infoChannelDto.equals(_existingChannelDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "ChannelDto(com.selvevik.data.db.environment.dto.ChannelDto).\n"
                  + " Expected:\n" + _infoChannelDto + "\n"
                  + " Found:\n" + _existingChannelDto);
        }
        // Five contact columns. phone is INTEGER, so any leading formatting of a number cannot be
        // kept in this column.
        final Map<String, TableInfo.Column> _columnsMessageContactDto = new HashMap<String, TableInfo.Column>(5);
        _columnsMessageContactDto.put("internalMessageId", new TableInfo.Column("internalMessageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageContactDto.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageContactDto.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageContactDto.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageContactDto.put("phone", new TableInfo.Column("phone", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMessageContactDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMessageContactDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageContactDto = new TableInfo("MessageContactDto", _columnsMessageContactDto, _foreignKeysMessageContactDto, _indicesMessageContactDto);
        final TableInfo _existingMessageContactDto = TableInfo.read(connection, "MessageContactDto");
        if (!_infoMessageContactDto.equals(_existingMessageContactDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "MessageContactDto(com.selvevik.data.db.environment.dto.attachments.MessageContactDto).\n"
                  + " Expected:\n" + _infoMessageContactDto + "\n"
                  + " Found:\n" + _existingMessageContactDto);
        }
        final Map<String, TableInfo.Column> _columnsMessageWeightInUnreadDto = new HashMap<String, TableInfo.Column>(3);
        // Key position 1 for chatStateId and 2 for position, matching PRIMARY KEY(chatStateId,
        // position).
        _columnsMessageWeightInUnreadDto.put("chatStateId", new TableInfo.Column("chatStateId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageWeightInUnreadDto.put("position", new TableInfo.Column("position", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageWeightInUnreadDto.put("weightInUnread", new TableInfo.Column("weightInUnread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMessageWeightInUnreadDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMessageWeightInUnreadDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageWeightInUnreadDto = new TableInfo("MessageWeightInUnreadDto", _columnsMessageWeightInUnreadDto, _foreignKeysMessageWeightInUnreadDto, _indicesMessageWeightInUnreadDto);
        final TableInfo _existingMessageWeightInUnreadDto = TableInfo.read(connection, "MessageWeightInUnreadDto");
        if (!_infoMessageWeightInUnreadDto.equals(_existingMessageWeightInUnreadDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "MessageWeightInUnreadDto(com.selvevik.data.db.environment.dto.message.MessageWeightInUnreadDto).\n"
                  + " Expected:\n" + _infoMessageWeightInUnreadDto + "\n"
                  + " Found:\n" + _existingMessageWeightInUnreadDto);
        }
        final Map<String, TableInfo.Column> _columnsIncomingKeysRequestDto = new HashMap<String, TableInfo.Column>(4);
        // chatId is key column 1 and requestId is column 2, in the same order as the CREATE
        // statement.
        _columnsIncomingKeysRequestDto.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingKeysRequestDto.put("requestId", new TableInfo.Column("requestId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingKeysRequestDto.put("inviteeId", new TableInfo.Column("inviteeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingKeysRequestDto.put("inviteePublicKey", new TableInfo.Column("inviteePublicKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysIncomingKeysRequestDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesIncomingKeysRequestDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIncomingKeysRequestDto = new TableInfo("IncomingKeysRequestDto", _columnsIncomingKeysRequestDto, _foreignKeysIncomingKeysRequestDto, _indicesIncomingKeysRequestDto);
        final TableInfo _existingIncomingKeysRequestDto = TableInfo.read(connection, "IncomingKeysRequestDto");
        if (!_infoIncomingKeysRequestDto.equals(_existingIncomingKeysRequestDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "IncomingKeysRequestDto(com.selvevik.data.db.environment.dto.message.IncomingKeysRequestDto).\n"
                  + " Expected:\n" + _infoIncomingKeysRequestDto + "\n"
                  + " Found:\n" + _existingIncomingKeysRequestDto);
        }
        final Map<String, TableInfo.Column> _columnsBotButtonDto = new HashMap<String, TableInfo.Column>(6);
        // internalMessageId then positionInMessage form the key, in the order declared above.
        _columnsBotButtonDto.put("internalMessageId", new TableInfo.Column("internalMessageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBotButtonDto.put("positionInMessage", new TableInfo.Column("positionInMessage", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBotButtonDto.put("globalId", new TableInfo.Column("globalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBotButtonDto.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBotButtonDto.put("callbackMessage", new TableInfo.Column("callbackMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBotButtonDto.put("callbackData", new TableInfo.Column("callbackData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBotButtonDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBotButtonDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBotButtonDto = new TableInfo("BotButtonDto", _columnsBotButtonDto, _foreignKeysBotButtonDto, _indicesBotButtonDto);
        final TableInfo _existingBotButtonDto = TableInfo.read(connection, "BotButtonDto");
        if (!_infoBotButtonDto.equals(_existingBotButtonDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "BotButtonDto(com.selvevik.data.db.environment.dto.message.BotButtonDto).\n"
                  + " Expected:\n" + _infoBotButtonDto + "\n"
                  + " Found:\n" + _existingBotButtonDto);
        }
        // Capacity 2: both columns are key columns, with no payload column.
        final Map<String, TableInfo.Column> _columnsSkippedMessagePositionDto = new HashMap<String, TableInfo.Column>(2);
        _columnsSkippedMessagePositionDto.put("chatStateId", new TableInfo.Column("chatStateId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkippedMessagePositionDto.put("position", new TableInfo.Column("position", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSkippedMessagePositionDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSkippedMessagePositionDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkippedMessagePositionDto = new TableInfo("SkippedMessagePositionDto", _columnsSkippedMessagePositionDto, _foreignKeysSkippedMessagePositionDto, _indicesSkippedMessagePositionDto);
        final TableInfo _existingSkippedMessagePositionDto = TableInfo.read(connection, "SkippedMessagePositionDto");
        if (!_infoSkippedMessagePositionDto.equals(_existingSkippedMessagePositionDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "SkippedMessagePositionDto(com.selvevik.data.db.environment.dto.message.SkippedMessagePositionDto).\n"
                  + " Expected:\n" + _infoSkippedMessagePositionDto + "\n"
                  + " Found:\n" + _existingSkippedMessagePositionDto);
        }
        // Reached only when all eighteen tables matched; a valid result carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }

      // No extra work after the tables are first created; the schema setup is all in
      // createAllTables.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // No work after migrations. Schema checks still happen through onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }
    };
    // Room keeps this delegate and calls its hooks on open, create and migration.
    return _openDelegate;
  }

  /**
   * Builds the tracker that lets observers learn which tables changed after a write.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no FTS tables exist, so no table has a shadow content table to map.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views.
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the eighteen entity tables named here are observed. A new table left out of this list
    // would still be readable, but writes to it would not notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "public_chats", "messages", "groups", "chatState", "attachments_voice", "attachments_file", "attachments_media", "attachments_link", "PollDto", "uploadable_item", "reaction", "pin_message", "ChannelDto", "MessageContactDto", "MessageWeightInUnreadDto", "IncomingKeysRequestDto", "BotButtonDto", "SkippedMessagePositionDto");
  }

  /**
   * Empties every entity table and keeps their structure and the room_master_table row.
   */
  @Override
  public void clearAllTables() {
    // The false argument matches the schema, which declares no foreign keys, so there are no
    // constraints whose ordering matters. The table list must match the CREATE statements, or some
    // rows survive a clear.
    super.performClear(false, "public_chats", "messages", "groups", "chatState", "attachments_voice", "attachments_file", "attachments_media", "attachments_link", "PollDto", "uploadable_item", "reaction", "pin_message", "ChannelDto", "MessageContactDto", "MessageWeightInUnreadDto", "IncomingKeysRequestDto", "BotButtonDto", "SkippedMessagePositionDto");
  }

  /**
   * Maps each DAO interface to the converter classes its implementation asks for. Room uses this
   * to check that converters registered on the database builder cover what each DAO needs.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map has one entry per DAO, twenty in all, keyed by interface class and not by
    // implementation.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO implementation reports its own converter list, so this method does not need to know
    // which columns use converters.
    _typeConvertersMap.put(PinMessageDao.class, PinMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReactionDao.class, ReactionDao_Impl.getRequiredConverters());
    // Message rows have many TEXT columns, but which of them pass through converters is decided
    // inside MessageDao_Impl, not here.
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InternalMessageDao.class, InternalMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatStateDao.class, ChatStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PublicChatDao.class, PublicChatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VoiceDao.class, VoiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileDao.class, FileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaDao.class, MediaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LinkDao.class, LinkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PollDao.class, PollDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InternalPollDao.class, InternalPollDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadableItemDao.class, UploadableItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageContactDao.class, MessageContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageWeightInUnreadDao.class, MessageWeightInUnreadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IncomingKeysRequestDao.class, IncomingKeysRequestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BotButtonDao.class, BotButtonDao_Impl.getRequiredConverters());
    // Last entry. A DAO added to the database needs an entry here too, so that its converters are
    // checked.
    _typeConvertersMap.put(SkippedMessagePositionDao.class, SkippedMessagePositionDao_Impl.getRequiredConverters());
    // Returns a new map on each call; callers cannot change the DAO fields through it.
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, so this database declares no auto-migration specs.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty set per call; no spec classes are needed because no auto migration is listed
    // below.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Receives spec instances keyed by class but returns an empty list. No automatic migration steps
   * come from this class, whatever map is passed.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The map argument is not read, because no auto migration needs a spec.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Lazy, thread-aware singleton per database instance. The first call creates PinMessageDao_Impl
   * under the instance lock, and later calls return the cached object without locking.
   */
  @Override
  public PinMessageDao getPinMessageDao() {
    // Fast path with no lock: since the field is never set back to null, once it is non-null the
    // next read returns the same object.
    if (_pinMessageDao != null) {
      return _pinMessageDao;
    } else {
      // Every DAO getter locks the same monitor, so first-time creation of different DAOs is
      // serialised, and creation of the same DAO is never run twice.
      synchronized(this) {
        // Second check inside the lock: a thread that waited while another created the DAO finds
        // it set and skips creating a duplicate.
        if(_pinMessageDao == null) {
          // The DAO keeps this database as its source of connections and its invalidation tracker.
          _pinMessageDao = new PinMessageDao_Impl(this);
        }
        // Returning inside the lock hands back the instance seen after the re-check, whichever
        // thread created it.
        return _pinMessageDao;
      }
    }
  }

  /**
   * Same double-checked creation as the pin DAO, caching ReactionDao_Impl in _reactionDao.
   */
  @Override
  public ReactionDao getReactionDao() {
    // A volatile read; a non-null value is a fully constructed DAO published by an earlier locked
    // block.
    if (_reactionDao != null) {
      return _reactionDao;
    } else {
      synchronized(this) {
        if(_reactionDao == null) {
          _reactionDao = new ReactionDao_Impl(this);
        }
        return _reactionDao;
      }
    }
  }

  /**
   * Creates MessageDao_Impl once per database and caches it; concurrent first calls all receive
   * the same instance.
   */
  @Override
  public MessageDao getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      // Blocks briefly if any other DAO getter is creating its DAO at the same moment, since all
      // getters share this lock.
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  /**
   * Overrides the abstract getter under its name as declared, including the $business_app suffix,
   * and caches InternalMessageDao_Impl in _internalMessageDao.
   */
  @Override
  public InternalMessageDao getInternalMessageDao$business_app() {
    if (_internalMessageDao != null) {
      return _internalMessageDao;
    } else {
      // The lock is taken only while the field is still null, so steady-state calls never contend.
      synchronized(this) {
        if(_internalMessageDao == null) {
          _internalMessageDao = new InternalMessageDao_Impl(this);
        }
        return _internalMessageDao;
      }
    }
  }

  /**
   * Creates and caches GroupDao_Impl on first use.
   */
  @Override
  public GroupDao getGroupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      // If two threads race here, the second one to lock sees the value set by the first.
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  /**
   * Creates ChatStateDao_Impl at most once and returns that instance on every later call.
   */
  @Override
  public ChatStateDao getChatStateDao() {
    if (_chatStateDao != null) {
      return _chatStateDao;
    } else {
      synchronized(this) {
        if(_chatStateDao == null) {
          _chatStateDao = new ChatStateDao_Impl(this);
        }
        return _chatStateDao;
      }
    }
  }

  /**
   * Getter named for public groups returns the PublicChatDao stored in _publicChatDao; callers
   * searching by type or field name will not find this getter name.
   */
  @Override
  public PublicChatDao getPublicGroupDao() {
    if (_publicChatDao != null) {
      return _publicChatDao;
    } else {
      // Same lock as all other DAO getters.
      synchronized(this) {
        if(_publicChatDao == null) {
          _publicChatDao = new PublicChatDao_Impl(this);
        }
        return _publicChatDao;
      }
    }
  }

  /**
   * Lazily creates VoiceDao_Impl and caches it in _voiceDao.
   */
  @Override
  public VoiceDao getVoiceDao() {
    if (_voiceDao != null) {
      return _voiceDao;
    } else {
      // Creation happens under the lock, so the constructor runs at most once per database
      // instance.
      synchronized(this) {
        if(_voiceDao == null) {
          _voiceDao = new VoiceDao_Impl(this);
        }
        return _voiceDao;
      }
    }
  }

  /**
   * Lazily creates FileDao_Impl; later calls take the unlocked path.
   */
  @Override
  public FileDao getFileDao() {
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new FileDao_Impl(this);
        }
        return _fileDao;
      }
    }
  }

  /**
   * Lazily creates MediaDao_Impl once per database instance.
   */
  @Override
  public MediaDao getMediaDao() {
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDao_Impl(this);
        }
        return _mediaDao;
      }
    }
  }

  /**
   * Lazily creates LinkDao_Impl and keeps it in _linkDao.
   */
  @Override
  public LinkDao getLinkDao() {
    if (_linkDao != null) {
      return _linkDao;
    } else {
      synchronized(this) {
        if(_linkDao == null) {
          _linkDao = new LinkDao_Impl(this);
        }
        return _linkDao;
      }
    }
  }

  /**
   * Lazily creates PollDao_Impl. It is kept apart from the InternalPollDao built by the next
   * getter, and each has its own field.
   */
  @Override
  public PollDao getPollDao() {
    if (_pollDao != null) {
      return _pollDao;
    } else {
      // The re-check below is what stops duplicate instances when two callers arrive together.
      synchronized(this) {
        if(_pollDao == null) {
          _pollDao = new PollDao_Impl(this);
        }
        return _pollDao;
      }
    }
  }

  /**
   * Overrides the suffixed getter as declared and caches InternalPollDao_Impl in _internalPollDao.
   */
  @Override
  public InternalPollDao getInternalPollDao$business_app() {
    if (_internalPollDao != null) {
      return _internalPollDao;
    } else {
      synchronized(this) {
        if(_internalPollDao == null) {
          _internalPollDao = new InternalPollDao_Impl(this);
        }
        return _internalPollDao;
      }
    }
  }

  /**
   * Getter name omits "Item", but it returns and caches the UploadableItemDao_Impl held in
   * _uploadableItemDao.
   */
  @Override
  public UploadableItemDao getUploadableDao() {
    if (_uploadableItemDao != null) {
      return _uploadableItemDao;
    } else {
      // Same pattern: lock, re-check, build once, return.
      synchronized(this) {
        if(_uploadableItemDao == null) {
          _uploadableItemDao = new UploadableItemDao_Impl(this);
        }
        return _uploadableItemDao;
      }
    }
  }

  /**
   * Lazily creates ChannelDao_Impl on first request.
   */
  @Override
  public ChannelDao getChannelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  /**
   * Lazily creates MessageContactDao_Impl and caches it for the life of this database object.
   */
  @Override
  public MessageContactDao getMessageContactDao() {
    if (_messageContactDao != null) {
      return _messageContactDao;
    } else {
      synchronized(this) {
        if(_messageContactDao == null) {
          _messageContactDao = new MessageContactDao_Impl(this);
        }
        return _messageContactDao;
      }
    }
  }

  /**
   * Lazily creates MessageWeightInUnreadDao_Impl once and returns the cached instance afterwards.
   */
  @Override
  public MessageWeightInUnreadDao getMessageWeightInUnreadDao() {
    if (_messageWeightInUnreadDao != null) {
      return _messageWeightInUnreadDao;
    } else {
      synchronized(this) {
        if(_messageWeightInUnreadDao == null) {
          _messageWeightInUnreadDao = new MessageWeightInUnreadDao_Impl(this);
        }
        return _messageWeightInUnreadDao;
      }
    }
  }

  /**
   * Lazily creates IncomingKeysRequestDao_Impl under the shared lock.
   */
  @Override
  public IncomingKeysRequestDao getIncomingKeysRequestDao() {
    if (_incomingKeysRequestDao != null) {
      return _incomingKeysRequestDao;
    } else {
      // Contention occurs only while this field is still null.
      synchronized(this) {
        if(_incomingKeysRequestDao == null) {
          _incomingKeysRequestDao = new IncomingKeysRequestDao_Impl(this);
        }
        return _incomingKeysRequestDao;
      }
    }
  }

  /**
   * Lazily creates BotButtonDao_Impl and caches it in _botButtonDao.
   */
  @Override
  public BotButtonDao getBotButtonDao() {
    if (_botButtonDao != null) {
      return _botButtonDao;
    } else {
      synchronized(this) {
        if(_botButtonDao == null) {
          _botButtonDao = new BotButtonDao_Impl(this);
        }
        return _botButtonDao;
      }
    }
  }

  /**
   * Overrides the suffixed getter as declared; builds SkippedMessagePositionDao_Impl once and
   * caches it like the other nineteen DAO getters.
   */
  @Override
  public SkippedMessagePositionDao getSkippedMessagePositionDao$business_app() {
    if (_skippedMessagePositionDao != null) {
      return _skippedMessagePositionDao;
    } else {
      // Last DAO getter. A new DAO needs a field, a getter of this shape and an entry in
      // getRequiredTypeConverters.
      synchronized(this) {
        if(_skippedMessagePositionDao == null) {
          _skippedMessagePositionDao = new SkippedMessagePositionDao_Impl(this);
        }
        return _skippedMessagePositionDao;
      }
    }
  }
}
