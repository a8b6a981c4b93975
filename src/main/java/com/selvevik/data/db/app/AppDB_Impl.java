/*
 * Implements the app's Room database over nineteen tables: it creates, drops, checks and clears
 * them, reports them to the invalidation tracker, and hands out one lazily built DAO per
 * interface. Room drives opening through the delegate from createOpenDelegate: createAllTables on
 * an empty file, onPreMigrate before migrations, onValidateSchema to compare each table with the
 * live schema, and onOpen to attach change tracking. The same nineteen table names appear in five
 * places that have to agree: creation, dropping, validation, the tracker and clearAllTables. The
 * twenty DAO getters share one lock, this instance, and cache each DAO in its own volatile field.
 */
package com.selvevik.data.db.app;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.selvevik.data.db.app.dao.AccountDao;
import com.selvevik.data.db.app.dao.AccountDao_Impl;
import com.selvevik.data.db.app.dao.AccountUserCrossRefDao;
import com.selvevik.data.db.app.dao.AccountUserCrossRefDao_Impl;
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao;
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao_Impl;
import com.selvevik.data.db.app.dao.AuthWayDao;
import com.selvevik.data.db.app.dao.AuthWayDao_Impl;
import com.selvevik.data.db.app.dao.ContactDao;
import com.selvevik.data.db.app.dao.ContactDao_Impl;
import com.selvevik.data.db.app.dao.ContactUserDao;
import com.selvevik.data.db.app.dao.ContactUserDao_Impl;
import com.selvevik.data.db.app.dao.DeletedContactDao;
import com.selvevik.data.db.app.dao.DeletedContactDao_Impl;
import com.selvevik.data.db.app.dao.HistoryAvatarDao;
import com.selvevik.data.db.app.dao.HistoryAvatarDao_Impl;
import com.selvevik.data.db.app.dao.LastChatStatesUpdatedDao;
import com.selvevik.data.db.app.dao.LastChatStatesUpdatedDao_Impl;
import com.selvevik.data.db.app.dao.LastProcessedGroupEventDao;
import com.selvevik.data.db.app.dao.LastProcessedGroupEventDao_Impl;
import com.selvevik.data.db.app.dao.LastProcessedSystemEventDao;
import com.selvevik.data.db.app.dao.LastProcessedSystemEventDao_Impl;
import com.selvevik.data.db.app.dao.NotificationDao;
import com.selvevik.data.db.app.dao.NotificationDao_Impl;
import com.selvevik.data.db.app.dao.OftenUseReactionDao;
import com.selvevik.data.db.app.dao.OftenUseReactionDao_Impl;
import com.selvevik.data.db.app.dao.PastCallDao;
import com.selvevik.data.db.app.dao.PastCallDao_Impl;
import com.selvevik.data.db.app.dao.PastCallsStateDao;
import com.selvevik.data.db.app.dao.PastCallsStateDao_Impl;
import com.selvevik.data.db.app.dao.RecentlyFoundItemDao;
import com.selvevik.data.db.app.dao.RecentlyFoundItemDao_Impl;
import com.selvevik.data.db.app.dao.UserDao;
import com.selvevik.data.db.app.dao.UserDao_Impl;
import com.selvevik.data.db.app.dao.UserStateDao;
import com.selvevik.data.db.app.dao.UserStateDao_Impl;
import com.selvevik.data.db.app.dao.WorkspaceDao;
import com.selvevik.data.db.app.dao.WorkspaceDao_Impl;
import com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao;
import com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends AppDB with the concrete schema callbacks and DAO factories Room calls; each DAO field
 * below starts null, is filled once by its getter, and is then reused.
 */
public final class AppDB_Impl extends AppDB {
  /**
   * Volatile so that a thread taking the unlocked fast path in getRecentlyItemDao sees a fully
   * constructed DAO rather than a half-initialised one; each of the nineteen fields that follow is
   * declared the same way for the same reason.
   */
  private volatile RecentlyFoundItemDao _recentlyFoundItemDao;

  private volatile NotificationDao _notificationDao;

  private volatile AccountDao _accountDao;

  private volatile AuthWayDao _authWayDao;

  private volatile WorkspaceDao _workspaceDao;

  private volatile AccountWorkspaceCrossRefDao _accountWorkspaceCrossRefDao;

  private volatile UserDao _userDao;

  private volatile WorkspaceUserCrossRefDao _workspaceUserCrossRefDao;

  private volatile AccountUserCrossRefDao _accountUserCrossRefDao;

  private volatile ContactDao _contactDao;

  private volatile DeletedContactDao _deletedContactDao;

  /**
   * ContactUserDao has no table of its own name among the nineteen created in createAllTables, yet
   * it is built and cached exactly like the other DAOs.
   */
  private volatile ContactUserDao _contactUserDao;

  private volatile UserStateDao _userStateDao;

  private volatile LastProcessedSystemEventDao _lastProcessedSystemEventDao;

  private volatile LastProcessedGroupEventDao _lastProcessedGroupEventDao;

  private volatile LastChatStatesUpdatedDao _lastChatStatesUpdatedDao;

  private volatile PastCallDao _pastCallDao;

  private volatile PastCallsStateDao _pastCallsStateDao;

  /**
   * Filled by getAvatarHistoryDao; that getter's name orders the words differently from this field
   * and its type.
   */
  private volatile HistoryAvatarDao _historyAvatarDao;

  /**
   * Last of the twenty cached DAO fields; getRequiredTypeConverters has one map entry for each of
   * them.
   */
  private volatile OftenUseReactionDao _oftenUseReactionDao;

  /**
   * Room calls this to get the callbacks it runs while opening the file; the returned delegate is
   * an anonymous subclass that captures this database, which is how onOpen can reach
   * internalInitInvalidationTracker.
   */
  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // 68 is the schema version handed to Room; the first string is also the value that
    // createAllTables writes into room_master_table, and the second is a legacy identity value.
    // When it opens an existing file, Room compares the value stored there with these two and
    // rejects the file if neither matches.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(68, "5bf8ad56fd72acc716fb41e10f6cbdbf", "405a61bbdae7528d2280afb177078bce") {
      // Builds the full schema on an empty file, and again after dropAllTables when the database
      // is rebuilt from scratch; no table declares foreign keys, so the order of these statements
      // does not matter.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // IF NOT EXISTS lets each statement here run against a file that already has the table
        // without error, leaving its rows and columns untouched. notification_id uses
        // AUTOINCREMENT, so SQLite never hands out the id of a deleted notification again;
        // senderId, receiverId, isDefaultServer, spaceId, isGlobalspace, messagePreviewDisabled
        // and chatType are NOT NULL, so an insert lacking any of them fails.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `notifications` (`notification_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `avatarUrl` TEXT, `groupId` INTEGER, `messageId` INTEGER, `messageText` TEXT, `formatting` TEXT, `messageType` TEXT, `subtitle` TEXT, `title` TEXT, `senderId` INTEGER NOT NULL, `receiverId` INTEGER NOT NULL, `isDefaultServer` INTEGER NOT NULL, `serverId` TEXT, `serverConfigHash` TEXT, `spaceId` INTEGER NOT NULL, `isGlobalspace` INTEGER NOT NULL, `timestamp` INTEGER, `type` TEXT, `workspaceName` TEXT, `workspacePhoto` TEXT, `messagePreviewDisabled` INTEGER NOT NULL, `chatType` TEXT NOT NULL, `messageContactUserId` INTEGER, `messageContactFirstName` TEXT, `messageContactLastName` TEXT)");
        // accountId is the sole primary key and is not generated, so the caller supplies it and a
        // second row with the same accountId conflicts with the first. firstName,
        // typeOfUnreadMessages, hidePhone, tfaEnabled, messagesPreviewDisabled and
        // showNonContactAsContact are NOT NULL; phone and external are nullable INTEGER columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `account` (`accountId` INTEGER NOT NULL, `phone` INTEGER, `email` TEXT, `firstName` TEXT NOT NULL, `lastName` TEXT, `patronymic` TEXT, `smallAvatar` TEXT, `jobTitle` TEXT, `additionalEmails` TEXT, `additionalPhones` TEXT, `hidePhone` INTEGER NOT NULL, `typeOfUnreadMessages` TEXT NOT NULL, `tfaEnabled` INTEGER NOT NULL, `messagesPreviewDisabled` INTEGER NOT NULL, `showNonContactAsContact` INTEGER NOT NULL, `sipNumber` TEXT, `external` INTEGER, `largeAvatar` TEXT, PRIMARY KEY(`accountId`))");
        // internalId is the AUTOINCREMENT key, so one accountId may own any number of rows;
        // nothing in the table makes accountId, type or value unique.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `authWay` (`accountId` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `isMain` INTEGER NOT NULL, `internalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Rows are keyed by a caller-supplied id; name and deleted are NOT NULL, while
        // description, image and inviteCode may be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `WorkspaceDto` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `image` TEXT, `inviteCode` TEXT, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The composite key (accountId, workspaceId) allows one row per account and workspace
        // pair, and a second insert for the same pair conflicts. With no foreign keys, SQLite
        // leaves these rows in place when the matching account or WorkspaceDto row is deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `workspaceAndAccount` (`accountId` INTEGER NOT NULL, `workspaceId` INTEGER NOT NULL, `role` TEXT NOT NULL, `autoAdded` INTEGER NOT NULL, `notificationsIsEnabled` INTEGER NOT NULL, PRIMARY KEY(`accountId`, `workspaceId`))");
        // Shares most column names with account but is keyed by id and adds deactivated, imported
        // and isBot as NOT NULL columns plus two nullable bot description columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `phone` INTEGER, `email` TEXT, `firstName` TEXT NOT NULL, `lastName` TEXT, `patronymic` TEXT, `smallAvatar` TEXT, `jobTitle` TEXT, `additionalEmails` TEXT, `additionalPhones` TEXT, `hidePhone` INTEGER NOT NULL, `deactivated` INTEGER NOT NULL, `sipNumber` TEXT, `imported` INTEGER NOT NULL, `largeAvatar` TEXT, `isBot` INTEGER NOT NULL, `shortBotDescription` TEXT, `longBotDescription` TEXT, PRIMARY KEY(`id`))");
        // The key puts workspaceId first and userId second, the reverse of the account-first order
        // in workspaceAndAccount; the validation block for this table repeats that order.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `workspaceAndUser` (`workspaceId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `workspaceRole` TEXT NOT NULL, PRIMARY KEY(`workspaceId`, `userId`))");
        // One row per (accountId, userId) pair; blocked, userBlockedMe and
        // needToAskAboutAddingToContact are all NOT NULL, so every pair row carries all three
        // values.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `accountUserCross` (`accountId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `userBlockedMe` INTEGER NOT NULL, `needToAskAboutAddingToContact` INTEGER NOT NULL, PRIMARY KEY(`accountId`, `userId`))");
        // Every column carries the contact_ prefix; contact_id alone is the key, contact_userId
        // may be null while contact_ownerUserId and contact_accountId may not.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `contact` (`contact_id` INTEGER NOT NULL, `contact_accountId` INTEGER NOT NULL, `contact_userId` INTEGER, `contact_ownerUserId` INTEGER NOT NULL, `contact_firstName` TEXT NOT NULL, `contact_lastName` TEXT, `contact_patronymic` TEXT, `contact_type` TEXT NOT NULL, `contact_avatar` TEXT, `contact_phone` INTEGER, PRIMARY KEY(`contact_id`))");
        // Matches contact column for column with a deleted_ prefix instead, keyed by deleted_id;
        // the two tables are separate, so a row can sit in both at once.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `deleted_contact` (`deleted_id` INTEGER NOT NULL, `deleted_accountId` INTEGER NOT NULL, `deleted_userId` INTEGER, `deleted_ownerUserId` INTEGER NOT NULL, `deleted_firstName` TEXT NOT NULL, `deleted_lastName` TEXT, `deleted_patronymic` TEXT, `deleted_type` TEXT NOT NULL, `deleted_avatar` TEXT, `deleted_phone` INTEGER, PRIMARY KEY(`deleted_id`))");
        // One row per id, with isOnline and lastSeenInMillis both NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `UserStateDto` (`id` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `lastSeenInMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // At most one row per accountId; eventId is nullable, so a row can exist before any event
        // id has been stored in it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LastProcessedSystemEventDto` (`accountId` INTEGER NOT NULL, `eventId` INTEGER, PRIMARY KEY(`accountId`))");
        // The three-part key (accountId, spaceId, groupId) gives one row per group within a space
        // within an account; notSyncedEventsCount is NOT NULL while both event id columns may be
        // null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LastProcessedGroupEventDto` (`accountId` INTEGER NOT NULL, `spaceId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `eventId` INTEGER, `syncedWithServerEventId` INTEGER, `notSyncedEventsCount` INTEGER NOT NULL, PRIMARY KEY(`accountId`, `spaceId`, `groupId`))");
        // One row per (accountId, spaceId) pair, holding a NOT NULL lastSeenTimestamp.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LastChatStatesUpdatedDto` (`accountId` INTEGER NOT NULL, `spaceId` INTEGER NOT NULL, `lastSeenTimestamp` INTEGER NOT NULL, PRIMARY KEY(`accountId`, `spaceId`))");
        // id is AUTOINCREMENT and no other column is unique, so the same relativeItemId,
        // relativeSpaceId and relativeItemType triple can be stored more than once.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `recently_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `relativeItemId` INTEGER NOT NULL, `relativeSpaceId` INTEGER NOT NULL, `relativeItemType` TEXT NOT NULL)");
        // Keyed by a caller-supplied id; duration is stored as TEXT, not as a number, and status
        // is TEXT as well, both NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PastCallDto` (`id` INTEGER NOT NULL, `p2pOpponentId` INTEGER NOT NULL, `initiatorId` INTEGER NOT NULL, `startDateInMillis` INTEGER NOT NULL, `duration` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // At most one row per accountId; isSyncFirstTime is NOT NULL and the four remaining
        // INTEGER columns are nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PastCallsStateDto` (`accountId` INTEGER NOT NULL, `isSyncFirstTime` INTEGER NOT NULL, `lastSeenId` INTEGER, `lastSyncedSeenId` INTEGER, `numberOfMissedCalls` INTEGER, `countFromId` INTEGER, PRIMARY KEY(`accountId`))");
        // The key id is TEXT, so unlike the INTEGER keys elsewhere it is not an alias for SQLite's
        // rowid; SQLite keeps a separate rowid plus an automatic unique index for id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `HistoryAvatarDto` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `fileStateId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is AUTOINCREMENT and symbol is NOT NULL but not unique, so one symbol can appear in
        // several rows.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ofter_use_reaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `symbol` TEXT NOT NULL)");
        // Room's own bookkeeping table; it is absent from the drop, clear and tracker lists, so it
        // survives dropAllTables and clearAllTables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE at row id 42 keeps a single row: running createAllTables again
        // overwrites it instead of adding another. The string written here is identical to the
        // first one passed to the delegate constructor, and Room reads this row back on later
        // opens to check the schema.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5bf8ad56fd72acc716fb41e10f6cbdbf')");
      }

      // Drops the nineteen entity tables with IF EXISTS, so a table that an older file lacks
      // raises no error; room_master_table stays, and its row is overwritten when createAllTables
      // runs next.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Same order as createAllTables; with no foreign keys between tables, any drop order
        // succeeds.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `notifications`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `account`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `authWay`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `WorkspaceDto`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `workspaceAndAccount`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `workspaceAndUser`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `accountUserCross`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `contact`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `deleted_contact`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `UserStateDto`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `LastProcessedSystemEventDto`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `LastProcessedGroupEventDto`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `LastChatStatesUpdatedDto`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `recently_items`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PastCallDto`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PastCallsStateDto`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `HistoryAvatarDto`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ofter_use_reaction`");
      }

      // Empty: no rows are seeded once the tables exist, so every entity table starts empty.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up the invalidation tracker's bookkeeping on this connection; without it, writes to
        // the tables named in createInvalidationTracker would not reach registered observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes Room's full-text-search sync triggers before any migration runs, so migrations
        // can alter tables without those triggers getting in the way; the nineteen tables here
        // declare no full-text tables of their own.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Empty: no extra work runs once migrations finish.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks the nineteen tables in creation order, each by building the expected TableInfo and
      // comparing it with TableInfo.read on the connection. It returns at the first mismatch, so
      // one failing table hides any later ones. A false result makes the open fail with a message
      // naming the table, its entity class and both descriptions.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Capacity 25 equals the notifications column count. Each Column gives the name, SQL type,
        // NOT NULL flag, 1-based position in the primary key (0 when not part of it), default
        // value (none anywhere here) and where the definition came from.
        final Map<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(25);
        // notNull true with key position 1 matches INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL in
        // createAllTables.
        _columnsNotifications.put("notification_id", new TableInfo.Column("notification_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("messageId", new TableInfo.Column("messageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("messageText", new TableInfo.Column("messageText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("formatting", new TableInfo.Column("formatting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Flipping this NOT NULL flag without changing the CREATE statement would make every open
        // fail validation, because the file's real schema still says NOT NULL.
        _columnsNotifications.put("senderId", new TableInfo.Column("senderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("receiverId", new TableInfo.Column("receiverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("isDefaultServer", new TableInfo.Column("isDefaultServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("serverConfigHash", new TableInfo.Column("serverConfigHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("isGlobalspace", new TableInfo.Column("isGlobalspace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("workspaceName", new TableInfo.Column("workspaceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("workspacePhoto", new TableInfo.Column("workspacePhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("messagePreviewDisabled", new TableInfo.Column("messagePreviewDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // chatType is the only TEXT column in notifications that is NOT NULL, matching the CREATE
        // statement.
        _columnsNotifications.put("chatType", new TableInfo.Column("chatType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("messageContactUserId", new TableInfo.Column("messageContactUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("messageContactFirstName", new TableInfo.Column("messageContactFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("messageContactLastName", new TableInfo.Column("messageContactLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: notifications declares no foreign keys and no indices, and every block below
        // passes empty sets in the same way.
        final Set<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        // Reads the table as it actually exists on the connection; for a table missing from the
        // file, the description has no columns, so equals fails.
        final TableInfo _existingNotifications = TableInfo.read(connection, "notifications");
        // Compares name, columns, foreign keys and indices; any difference in type, nullability or
        // key position for one column is enough to fail.
        if (!_infoNotifications.equals(_existingNotifications)) {
          // The message starts with the table name followed by its entity class in parentheses,
          // then the expected and found descriptions on separate lines.
          return new RoomOpenDelegate.ValidationResult(false, "notifications(com.selvevik.data.db.app.dto.NotificationDto).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // Capacity 18 matches the account column count; accountId alone carries key position 1,
        // and every other column has 0.
        final Map<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(18);
        _columnsAccount.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("phone", new TableInfo.Column("phone", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("patronymic", new TableInfo.Column("patronymic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("smallAvatar", new TableInfo.Column("smallAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("additionalEmails", new TableInfo.Column("additionalEmails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("additionalPhones", new TableInfo.Column("additionalPhones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("hidePhone", new TableInfo.Column("hidePhone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("typeOfUnreadMessages", new TableInfo.Column("typeOfUnreadMessages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("tfaEnabled", new TableInfo.Column("tfaEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("messagesPreviewDisabled", new TableInfo.Column("messagesPreviewDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("showNonContactAsContact", new TableInfo.Column("showNonContactAsContact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("sipNumber", new TableInfo.Column("sipNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("external", new TableInfo.Column("external", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("largeAvatar", new TableInfo.Column("largeAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(connection, "account");
        if (!_infoAccount.equals(_existingAccount)) {
          return new RoomOpenDelegate.ValidationResult(false, "account(com.selvevik.data.db.app.dto.AccountDto).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // internalId is listed last yet holds key position 1: the position follows the PRIMARY KEY
        // clause, not the column's place in the map or in the CREATE list.
        final Map<String, TableInfo.Column> _columnsAuthWay = new HashMap<String, TableInfo.Column>(5);
        _columnsAuthWay.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthWay.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthWay.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthWay.put("isMain", new TableInfo.Column("isMain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthWay.put("internalId", new TableInfo.Column("internalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAuthWay = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAuthWay = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthWay = new TableInfo("authWay", _columnsAuthWay, _foreignKeysAuthWay, _indicesAuthWay);
        final TableInfo _existingAuthWay = TableInfo.read(connection, "authWay");
        if (!_infoAuthWay.equals(_existingAuthWay)) {
          return new RoomOpenDelegate.ValidationResult(false, "authWay(com.selvevik.data.db.app.dto.AuthWayDto).\n"
                  + " Expected:\n" + _infoAuthWay + "\n"
                  + " Found:\n" + _existingAuthWay);
        }
        // Six columns for WorkspaceDto with id as the single key; the table name and entity class
        // name are the same string here.
        final Map<String, TableInfo.Column> _columnsWorkspaceDto = new HashMap<String, TableInfo.Column>(6);
        _columnsWorkspaceDto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaceDto.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaceDto.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaceDto.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaceDto.put("inviteCode", new TableInfo.Column("inviteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaceDto.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWorkspaceDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWorkspaceDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkspaceDto = new TableInfo("WorkspaceDto", _columnsWorkspaceDto, _foreignKeysWorkspaceDto, _indicesWorkspaceDto);
        final TableInfo _existingWorkspaceDto = TableInfo.read(connection, "WorkspaceDto");
        if (!_infoWorkspaceDto.equals(_existingWorkspaceDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "WorkspaceDto(com.selvevik.data.db.app.dto.WorkspaceDto).\n"
                  + " Expected:\n" + _infoWorkspaceDto + "\n"
                  + " Found:\n" + _existingWorkspaceDto);
        }
        // Worked example: PRIMARY KEY(`accountId`, `workspaceId`) gives accountId position 1 and
        // workspaceId position 2; a file whose key is (workspaceId, accountId) would report the
        // positions swapped and fail equals.
        final Map<String, TableInfo.Column> _columnsWorkspaceAndAccount = new HashMap<String, TableInfo.Column>(5);
        _columnsWorkspaceAndAccount.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaceAndAccount.put("workspaceId", new TableInfo.Column("workspaceId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaceAndAccount.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaceAndAccount.put("autoAdded", new TableInfo.Column("autoAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaceAndAccount.put("notificationsIsEnabled", new TableInfo.Column("notificationsIsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWorkspaceAndAccount = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWorkspaceAndAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkspaceAndAccount = new TableInfo("workspaceAndAccount", _columnsWorkspaceAndAccount, _foreignKeysWorkspaceAndAccount, _indicesWorkspaceAndAccount);
        final TableInfo _existingWorkspaceAndAccount = TableInfo.read(connection, "workspaceAndAccount");
        if (!_infoWorkspaceAndAccount.equals(_existingWorkspaceAndAccount)) {
          return new RoomOpenDelegate.ValidationResult(false, "workspaceAndAccount(com.selvevik.data.db.app.dto.AccountWorkspaceCrossRefDto).\n"
                  + " Expected:\n" + _infoWorkspaceAndAccount + "\n"
                  + " Found:\n" + _existingWorkspaceAndAccount);
        }
        // Capacity 18 matches the user column count; id is the single key, as with account's
        // accountId.
        final Map<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(18);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("phone", new TableInfo.Column("phone", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("patronymic", new TableInfo.Column("patronymic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("smallAvatar", new TableInfo.Column("smallAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("additionalEmails", new TableInfo.Column("additionalEmails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("additionalPhones", new TableInfo.Column("additionalPhones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("hidePhone", new TableInfo.Column("hidePhone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("deactivated", new TableInfo.Column("deactivated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("sipNumber", new TableInfo.Column("sipNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("imported", new TableInfo.Column("imported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("largeAvatar", new TableInfo.Column("largeAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isBot", new TableInfo.Column("isBot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("shortBotDescription", new TableInfo.Column("shortBotDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("longBotDescription", new TableInfo.Column("longBotDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(connection, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenDelegate.ValidationResult(false, "user(com.selvevik.data.db.app.dto.UserDto).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // workspaceId is position 1 and userId position 2, mirroring PRIMARY KEY(`workspaceId`,
        // `userId`) and not the account-first order of workspaceAndAccount.
        final Map<String, TableInfo.Column> _columnsWorkspaceAndUser = new HashMap<String, TableInfo.Column>(3);
        _columnsWorkspaceAndUser.put("workspaceId", new TableInfo.Column("workspaceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaceAndUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaceAndUser.put("workspaceRole", new TableInfo.Column("workspaceRole", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWorkspaceAndUser = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWorkspaceAndUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkspaceAndUser = new TableInfo("workspaceAndUser", _columnsWorkspaceAndUser, _foreignKeysWorkspaceAndUser, _indicesWorkspaceAndUser);
        final TableInfo _existingWorkspaceAndUser = TableInfo.read(connection, "workspaceAndUser");
        if (!_infoWorkspaceAndUser.equals(_existingWorkspaceAndUser)) {
          return new RoomOpenDelegate.ValidationResult(false, "workspaceAndUser(com.selvevik.data.db.app.dto.WorkspaceUserCrossRefDto).\n"
                  + " Expected:\n" + _infoWorkspaceAndUser + "\n"
                  + " Found:\n" + _existingWorkspaceAndUser);
        }
        // accountId at position 1 and userId at position 2 follow PRIMARY KEY(`accountId`,
        // `userId`); the three remaining columns are NOT NULL and outside the key.
        final Map<String, TableInfo.Column> _columnsAccountUserCross = new HashMap<String, TableInfo.Column>(5);
        _columnsAccountUserCross.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserCross.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserCross.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserCross.put("userBlockedMe", new TableInfo.Column("userBlockedMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserCross.put("needToAskAboutAddingToContact", new TableInfo.Column("needToAskAboutAddingToContact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAccountUserCross = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAccountUserCross = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountUserCross = new TableInfo("accountUserCross", _columnsAccountUserCross, _foreignKeysAccountUserCross, _indicesAccountUserCross);
        final TableInfo _existingAccountUserCross = TableInfo.read(connection, "accountUserCross");
        if (!_infoAccountUserCross.equals(_existingAccountUserCross)) {
          return new RoomOpenDelegate.ValidationResult(false, "accountUserCross(com.selvevik.data.db.app.dto.AccountUserCrossRefDto).\n"
                  + " Expected:\n" + _infoAccountUserCross + "\n"
                  + " Found:\n" + _existingAccountUserCross);
        }
        // Ten columns, all with the contact_ prefix; the TableInfo names must include the prefix
        // because the live table's columns carry it.
        final Map<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(10);
        _columnsContact.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("contact_accountId", new TableInfo.Column("contact_accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("contact_userId", new TableInfo.Column("contact_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("contact_ownerUserId", new TableInfo.Column("contact_ownerUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("contact_firstName", new TableInfo.Column("contact_firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("contact_lastName", new TableInfo.Column("contact_lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("contact_patronymic", new TableInfo.Column("contact_patronymic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("contact_type", new TableInfo.Column("contact_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("contact_avatar", new TableInfo.Column("contact_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("contact_phone", new TableInfo.Column("contact_phone", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(connection, "contact");
        if (!_infoContact.equals(_existingContact)) {
          return new RoomOpenDelegate.ValidationResult(false, "contact(com.selvevik.data.db.app.dto.contact.ContactDto).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // Same layout as the contact block with deleted_ names; a change to one of these two
        // tables does not alter the other.
        final Map<String, TableInfo.Column> _columnsDeletedContact = new HashMap<String, TableInfo.Column>(10);
        _columnsDeletedContact.put("deleted_id", new TableInfo.Column("deleted_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedContact.put("deleted_accountId", new TableInfo.Column("deleted_accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedContact.put("deleted_userId", new TableInfo.Column("deleted_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedContact.put("deleted_ownerUserId", new TableInfo.Column("deleted_ownerUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedContact.put("deleted_firstName", new TableInfo.Column("deleted_firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedContact.put("deleted_lastName", new TableInfo.Column("deleted_lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedContact.put("deleted_patronymic", new TableInfo.Column("deleted_patronymic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedContact.put("deleted_type", new TableInfo.Column("deleted_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedContact.put("deleted_avatar", new TableInfo.Column("deleted_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedContact.put("deleted_phone", new TableInfo.Column("deleted_phone", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDeletedContact = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDeletedContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeletedContact = new TableInfo("deleted_contact", _columnsDeletedContact, _foreignKeysDeletedContact, _indicesDeletedContact);
        final TableInfo _existingDeletedContact = TableInfo.read(connection, "deleted_contact");
        if (!_infoDeletedContact.equals(_existingDeletedContact)) {
          return new RoomOpenDelegate.ValidationResult(false, "deleted_contact(com.selvevik.data.db.app.dto.contact.DeletedContactDto).\n"
                  + " Expected:\n" + _infoDeletedContact + "\n"
                  + " Found:\n" + _existingDeletedContact);
        }
        // Three columns keyed by id; all three are NOT NULL.
        final Map<String, TableInfo.Column> _columnsUserStateDto = new HashMap<String, TableInfo.Column>(3);
        _columnsUserStateDto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateDto.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStateDto.put("lastSeenInMillis", new TableInfo.Column("lastSeenInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUserStateDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUserStateDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserStateDto = new TableInfo("UserStateDto", _columnsUserStateDto, _foreignKeysUserStateDto, _indicesUserStateDto);
        final TableInfo _existingUserStateDto = TableInfo.read(connection, "UserStateDto");
        if (!_infoUserStateDto.equals(_existingUserStateDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "UserStateDto(com.selvevik.data.db.app.dto.UserStateDto).\n"
                  + " Expected:\n" + _infoUserStateDto + "\n"
                  + " Found:\n" + _existingUserStateDto);
        }
        // Two columns: accountId as the key and eventId nullable (notNull false), matching the
        // CREATE statement.
        final Map<String, TableInfo.Column> _columnsLastProcessedSystemEventDto = new HashMap<String, TableInfo.Column>(2);
        _columnsLastProcessedSystemEventDto.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastProcessedSystemEventDto.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLastProcessedSystemEventDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLastProcessedSystemEventDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastProcessedSystemEventDto = new TableInfo("LastProcessedSystemEventDto", _columnsLastProcessedSystemEventDto, _foreignKeysLastProcessedSystemEventDto, _indicesLastProcessedSystemEventDto);
        final TableInfo _existingLastProcessedSystemEventDto = TableInfo.read(connection, "LastProcessedSystemEventDto");
        if (!_infoLastProcessedSystemEventDto.equals(_existingLastProcessedSystemEventDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "LastProcessedSystemEventDto(com.selvevik.data.db.app.dto.LastProcessedSystemEventDto).\n"
                  + " Expected:\n" + _infoLastProcessedSystemEventDto + "\n"
                  + " Found:\n" + _existingLastProcessedSystemEventDto);
        }
        // Worked example: accountId 1, spaceId 2 and groupId 3 follow PRIMARY KEY(`accountId`,
        // `spaceId`, `groupId`); the other three columns have position 0.
        final Map<String, TableInfo.Column> _columnsLastProcessedGroupEventDto = new HashMap<String, TableInfo.Column>(6);
        _columnsLastProcessedGroupEventDto.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastProcessedGroupEventDto.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastProcessedGroupEventDto.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastProcessedGroupEventDto.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastProcessedGroupEventDto.put("syncedWithServerEventId", new TableInfo.Column("syncedWithServerEventId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastProcessedGroupEventDto.put("notSyncedEventsCount", new TableInfo.Column("notSyncedEventsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLastProcessedGroupEventDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLastProcessedGroupEventDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastProcessedGroupEventDto = new TableInfo("LastProcessedGroupEventDto", _columnsLastProcessedGroupEventDto, _foreignKeysLastProcessedGroupEventDto, _indicesLastProcessedGroupEventDto);
        final TableInfo _existingLastProcessedGroupEventDto = TableInfo.read(connection, "LastProcessedGroupEventDto");
        if (!_infoLastProcessedGroupEventDto.equals(_existingLastProcessedGroupEventDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "LastProcessedGroupEventDto(com.selvevik.data.db.app.dto.LastProcessedGroupEventDto).\n"
                  + " Expected:\n" + _infoLastProcessedGroupEventDto + "\n"
                  + " Found:\n" + _existingLastProcessedGroupEventDto);
        }
        // Composite key accountId 1, spaceId 2, followed by the NOT NULL lastSeenTimestamp at
        // position 0.
        final Map<String, TableInfo.Column> _columnsLastChatStatesUpdatedDto = new HashMap<String, TableInfo.Column>(3);
        _columnsLastChatStatesUpdatedDto.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastChatStatesUpdatedDto.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastChatStatesUpdatedDto.put("lastSeenTimestamp", new TableInfo.Column("lastSeenTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLastChatStatesUpdatedDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLastChatStatesUpdatedDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastChatStatesUpdatedDto = new TableInfo("LastChatStatesUpdatedDto", _columnsLastChatStatesUpdatedDto, _foreignKeysLastChatStatesUpdatedDto, _indicesLastChatStatesUpdatedDto);
        final TableInfo _existingLastChatStatesUpdatedDto = TableInfo.read(connection, "LastChatStatesUpdatedDto");
        if (!_infoLastChatStatesUpdatedDto.equals(_existingLastChatStatesUpdatedDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "LastChatStatesUpdatedDto(com.selvevik.data.db.app.dto.LastChatStatesUpdatedDto).\n"
                  + " Expected:\n" + _infoLastChatStatesUpdatedDto + "\n"
                  + " Found:\n" + _existingLastChatStatesUpdatedDto);
        }
        // The map variable names follow a camel-case form of the table name, but the TableInfo
        // itself uses the exact name recently_items, which is what TableInfo.read looks up.
        final Map<String, TableInfo.Column> _columnsRecentlyItems = new HashMap<String, TableInfo.Column>(4);
        _columnsRecentlyItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyItems.put("relativeItemId", new TableInfo.Column("relativeItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyItems.put("relativeSpaceId", new TableInfo.Column("relativeSpaceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyItems.put("relativeItemType", new TableInfo.Column("relativeItemType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysRecentlyItems = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRecentlyItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentlyItems = new TableInfo("recently_items", _columnsRecentlyItems, _foreignKeysRecentlyItems, _indicesRecentlyItems);
        final TableInfo _existingRecentlyItems = TableInfo.read(connection, "recently_items");
        if (!_infoRecentlyItems.equals(_existingRecentlyItems)) {
          return new RoomOpenDelegate.ValidationResult(false, "recently_items(com.selvevik.data.db.app.dto.RecentlyFoundItemDto).\n"
                  + " Expected:\n" + _infoRecentlyItems + "\n"
                  + " Found:\n" + _existingRecentlyItems);
        }
        // Six NOT NULL columns with id as the key; duration and status are expected as TEXT.
        final Map<String, TableInfo.Column> _columnsPastCallDto = new HashMap<String, TableInfo.Column>(6);
        _columnsPastCallDto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastCallDto.put("p2pOpponentId", new TableInfo.Column("p2pOpponentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastCallDto.put("initiatorId", new TableInfo.Column("initiatorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastCallDto.put("startDateInMillis", new TableInfo.Column("startDateInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastCallDto.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastCallDto.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPastCallDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPastCallDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPastCallDto = new TableInfo("PastCallDto", _columnsPastCallDto, _foreignKeysPastCallDto, _indicesPastCallDto);
        final TableInfo _existingPastCallDto = TableInfo.read(connection, "PastCallDto");
        if (!_infoPastCallDto.equals(_existingPastCallDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "PastCallDto(com.selvevik.data.db.app.dto.PastCallDto).\n"
                  + " Expected:\n" + _infoPastCallDto + "\n"
                  + " Found:\n" + _existingPastCallDto);
        }
        // isSyncFirstTime is the only non-key NOT NULL column; lastSeenId, lastSyncedSeenId,
        // numberOfMissedCalls and countFromId are expected to be nullable.
        final Map<String, TableInfo.Column> _columnsPastCallsStateDto = new HashMap<String, TableInfo.Column>(6);
        _columnsPastCallsStateDto.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastCallsStateDto.put("isSyncFirstTime", new TableInfo.Column("isSyncFirstTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastCallsStateDto.put("lastSeenId", new TableInfo.Column("lastSeenId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastCallsStateDto.put("lastSyncedSeenId", new TableInfo.Column("lastSyncedSeenId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastCallsStateDto.put("numberOfMissedCalls", new TableInfo.Column("numberOfMissedCalls", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastCallsStateDto.put("countFromId", new TableInfo.Column("countFromId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPastCallsStateDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPastCallsStateDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPastCallsStateDto = new TableInfo("PastCallsStateDto", _columnsPastCallsStateDto, _foreignKeysPastCallsStateDto, _indicesPastCallsStateDto);
        final TableInfo _existingPastCallsStateDto = TableInfo.read(connection, "PastCallsStateDto");
        if (!_infoPastCallsStateDto.equals(_existingPastCallsStateDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "PastCallsStateDto(com.selvevik.data.db.app.dto.PastCallsStateDto).\n"
                  + " Expected:\n" + _infoPastCallsStateDto + "\n"
                  + " Found:\n" + _existingPastCallsStateDto);
        }
        // id is expected as TEXT with key position 1; declaring it INTEGER here would no longer
        // match the file.
        final Map<String, TableInfo.Column> _columnsHistoryAvatarDto = new HashMap<String, TableInfo.Column>(4);
        _columnsHistoryAvatarDto.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryAvatarDto.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryAvatarDto.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryAvatarDto.put("fileStateId", new TableInfo.Column("fileStateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHistoryAvatarDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesHistoryAvatarDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryAvatarDto = new TableInfo("HistoryAvatarDto", _columnsHistoryAvatarDto, _foreignKeysHistoryAvatarDto, _indicesHistoryAvatarDto);
        final TableInfo _existingHistoryAvatarDto = TableInfo.read(connection, "HistoryAvatarDto");
        if (!_infoHistoryAvatarDto.equals(_existingHistoryAvatarDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "HistoryAvatarDto(com.selvevik.data.db.app.dto.HistoryAvatarDto).\n"
                  + " Expected:\n" + _infoHistoryAvatarDto + "\n"
                  + " Found:\n" + _existingHistoryAvatarDto);
        }
        // The variables follow the entity class name, while the TableInfo and the read use the
        // table name ofter_use_reaction as written in createAllTables.
        final Map<String, TableInfo.Column> _columnsOftenUseReactionDto = new HashMap<String, TableInfo.Column>(2);
        _columnsOftenUseReactionDto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOftenUseReactionDto.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysOftenUseReactionDto = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesOftenUseReactionDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOftenUseReactionDto = new TableInfo("ofter_use_reaction", _columnsOftenUseReactionDto, _foreignKeysOftenUseReactionDto, _indicesOftenUseReactionDto);
        final TableInfo _existingOftenUseReactionDto = TableInfo.read(connection, "ofter_use_reaction");
        if (!_infoOftenUseReactionDto.equals(_existingOftenUseReactionDto)) {
          return new RoomOpenDelegate.ValidationResult(false, "ofter_use_reaction(com.selvevik.data.db.app.dto.OftenUsedReactionDto).\n"
                  + " Expected:\n" + _infoOftenUseReactionDto + "\n"
                  + " Found:\n" + _existingOftenUseReactionDto);
        }
        // Reached only when all nineteen comparisons matched; the message is null because nothing
        // failed.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    // The delegate is built anew on each call to createOpenDelegate.
    return _openDelegate;
  }

  /**
   * Tells Room which tables to watch for changes, so observers of these table names are told after
   * writes that touch them.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty: no full-text tables whose changes have to be reported under another table's name.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty: no database views that would depend on the tables below.
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The same nineteen names as in createAllTables; a table created there but left out here would
    // not notify observers when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications", "account", "authWay", "WorkspaceDto", "workspaceAndAccount", "user", "workspaceAndUser", "accountUserCross", "contact", "deleted_contact", "UserStateDto", "LastProcessedSystemEventDto", "LastProcessedGroupEventDto", "LastChatStatesUpdatedDto", "recently_items", "PastCallDto", "PastCallsStateDto", "HistoryAvatarDto", "ofter_use_reaction");
  }

  /**
   * Deletes the rows of every entity table while keeping the tables; nothing here resets the
   * cached DAO fields.
   */
  @Override
  public void clearAllTables() {
    // false tells performClear that no table has foreign keys, which matches the empty foreign key
    // sets in onValidateSchema; room_master_table is not listed, so its row stays.
    super.performClear(false, "notifications", "account", "authWay", "WorkspaceDto", "workspaceAndAccount", "user", "workspaceAndUser", "accountUserCross", "contact", "deleted_contact", "UserStateDto", "LastProcessedSystemEventDto", "LastProcessedGroupEventDto", "LastChatStatesUpdatedDto", "recently_items", "PastCallDto", "PastCallsStateDto", "HistoryAvatarDto", "ofter_use_reaction");
  }

  /**
   * Room uses this map at start-up to check that each converter class a DAO reports as required
   * has an instance available.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry asks a DAO implementation for the converter classes it needs, keyed by the DAO
    // interface rather than the implementation class.
    _typeConvertersMap.put(RecentlyFoundItemDao.class, RecentlyFoundItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AuthWayDao.class, AuthWayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkspaceDao.class, WorkspaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountWorkspaceCrossRefDao.class, AccountWorkspaceCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkspaceUserCrossRefDao.class, WorkspaceUserCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountUserCrossRefDao.class, AccountUserCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeletedContactDao.class, DeletedContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactUserDao.class, ContactUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserStateDao.class, UserStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LastProcessedSystemEventDao.class, LastProcessedSystemEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LastProcessedGroupEventDao.class, LastProcessedGroupEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LastChatStatesUpdatedDao.class, LastChatStatesUpdatedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PastCallDao.class, PastCallDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PastCallsStateDao.class, PastCallsStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryAvatarDao.class, HistoryAvatarDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OftenUseReactionDao.class, OftenUseReactionDao_Impl.getRequiredConverters());
    // Twenty entries, one for each cached DAO field.
    return _typeConvertersMap;
  }

  /**
   * A new empty set each call: this database asks for no auto-migration specs.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Ignores the specs it is given and returns a new empty list, so this class contributes no
   * automatic migrations for moving a file to version 68.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Lazily builds and caches the DAO with double-checked locking: an unlocked read first, then a
   * locked recheck before constructing.
   */
  @Override
  public RecentlyFoundItemDao getRecentlyItemDao() {
    // Fast path: once the field is set, no lock is taken on later calls.
    if (_recentlyFoundItemDao != null) {
      return _recentlyFoundItemDao;
    } else {
      // Locks on the database object itself, the same monitor every getter below uses, so two
      // first-time getters run their slow paths one after the other.
      synchronized(this) {
        // Rechecks inside the lock because another thread may have built the DAO between the
        // unlocked read and acquiring the lock.
        if(_recentlyFoundItemDao == null) {
          // The DAO receives this database, so its queries run against these tables.
          _recentlyFoundItemDao = new RecentlyFoundItemDao_Impl(this);
        }
        // Returns inside the lock, so it reads the value this thread or the earlier winner has
        // just written.
        return _recentlyFoundItemDao;
      }
    }
  }

  /**
   * Returns one instance for the life of this object; nothing in this class sets _notificationDao
   * back to null, so clearAllTables does not rebuild it.
   */
  @Override
  public NotificationDao getNotificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  /**
   * Worked example: two threads both see null and reach the lock; the first constructs
   * AccountDao_Impl, and the second finds the field set on its recheck and returns that same
   * object.
   */
  @Override
  public AccountDao getAccountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  /**
   * Construction happens under the database-wide monitor, so a slow constructor here delays other
   * first-time getters but not calls whose field is already set.
   */
  @Override
  public AuthWayDao getAuthWayDao() {
    if (_authWayDao != null) {
      return _authWayDao;
    } else {
      synchronized(this) {
        if(_authWayDao == null) {
          _authWayDao = new AuthWayDao_Impl(this);
        }
        return _authWayDao;
      }
    }
  }

  /**
   * The fast path reads the field twice, once to test and once to return; this holds up because
   * the field changes only once, from null to a value, and never back.
   */
  @Override
  public WorkspaceDao getWorkspaceDao() {
    if (_workspaceDao != null) {
      return _workspaceDao;
    } else {
      synchronized(this) {
        if(_workspaceDao == null) {
          _workspaceDao = new WorkspaceDao_Impl(this);
        }
        return _workspaceDao;
      }
    }
  }

  /**
   * Never returns null: either the fast path saw a value, or the locked block assigns one before
   * returning.
   */
  @Override
  public AccountWorkspaceCrossRefDao getAccountWorkspaceCrossRefDao() {
    if (_accountWorkspaceCrossRefDao != null) {
      return _accountWorkspaceCrossRefDao;
    } else {
      synchronized(this) {
        if(_accountWorkspaceCrossRefDao == null) {
          _accountWorkspaceCrossRefDao = new AccountWorkspaceCrossRefDao_Impl(this);
        }
        return _accountWorkspaceCrossRefDao;
      }
    }
  }

  /**
   * Opening the database does not construct UserDao_Impl; the first call to this getter does.
   */
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same locking and caching as getRecentlyItemDao, with the instance kept in
   * _workspaceUserCrossRefDao.
   */
  @Override
  public WorkspaceUserCrossRefDao getWorkspaceUserCrossRefDao() {
    if (_workspaceUserCrossRefDao != null) {
      return _workspaceUserCrossRefDao;
    } else {
      synchronized(this) {
        if(_workspaceUserCrossRefDao == null) {
          _workspaceUserCrossRefDao = new WorkspaceUserCrossRefDao_Impl(this);
        }
        return _workspaceUserCrossRefDao;
      }
    }
  }

  /**
   * Cached in _accountUserCrossRefDao after the first call; later calls skip the lock.
   */
  @Override
  public AccountUserCrossRefDao getAccountUserCrossRefDao() {
    if (_accountUserCrossRefDao != null) {
      return _accountUserCrossRefDao;
    } else {
      synchronized(this) {
        if(_accountUserCrossRefDao == null) {
          _accountUserCrossRefDao = new AccountUserCrossRefDao_Impl(this);
        }
        return _accountUserCrossRefDao;
      }
    }
  }

  /**
   * ContactDao_Impl is built once and shared by all callers on all threads.
   */
  @Override
  public ContactDao getContactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  /**
   * DeletedContactDao_Impl is built and cached separately from ContactDao_Impl, though their
   * tables have the same layout.
   */
  @Override
  public DeletedContactDao getDeletedContactDao() {
    if (_deletedContactDao != null) {
      return _deletedContactDao;
    } else {
      synchronized(this) {
        if(_deletedContactDao == null) {
          _deletedContactDao = new DeletedContactDao_Impl(this);
        }
        return _deletedContactDao;
      }
    }
  }

  /**
   * Built like the others from this database, although no table among the nineteen carries the
   * ContactUserDao name.
   */
  @Override
  public ContactUserDao getContactUserDao() {
    if (_contactUserDao != null) {
      return _contactUserDao;
    } else {
      synchronized(this) {
        if(_contactUserDao == null) {
          _contactUserDao = new ContactUserDao_Impl(this);
        }
        return _contactUserDao;
      }
    }
  }

  /**
   * The lock is taken only while _userStateDao is still null.
   */
  @Override
  public UserStateDao getUserStateDao() {
    if (_userStateDao != null) {
      return _userStateDao;
    } else {
      synchronized(this) {
        if(_userStateDao == null) {
          _userStateDao = new UserStateDao_Impl(this);
        }
        return _userStateDao;
      }
    }
  }

  /**
   * Cached in _lastProcessedSystemEventDao; repeated calls return the same object.
   */
  @Override
  public LastProcessedSystemEventDao getLastProcessedSystemEventDao() {
    if (_lastProcessedSystemEventDao != null) {
      return _lastProcessedSystemEventDao;
    } else {
      synchronized(this) {
        if(_lastProcessedSystemEventDao == null) {
          _lastProcessedSystemEventDao = new LastProcessedSystemEventDao_Impl(this);
        }
        return _lastProcessedSystemEventDao;
      }
    }
  }

  /**
   * Same pattern; the instance lives in _lastProcessedGroupEventDao.
   */
  @Override
  public LastProcessedGroupEventDao getLastProcessedGroupEventDao() {
    if (_lastProcessedGroupEventDao != null) {
      return _lastProcessedGroupEventDao;
    } else {
      synchronized(this) {
        if(_lastProcessedGroupEventDao == null) {
          _lastProcessedGroupEventDao = new LastProcessedGroupEventDao_Impl(this);
        }
        return _lastProcessedGroupEventDao;
      }
    }
  }

  /**
   * Same pattern; the instance lives in _lastChatStatesUpdatedDao.
   */
  @Override
  public LastChatStatesUpdatedDao getLastChatStatesUpdatedDao() {
    if (_lastChatStatesUpdatedDao != null) {
      return _lastChatStatesUpdatedDao;
    } else {
      synchronized(this) {
        if(_lastChatStatesUpdatedDao == null) {
          _lastChatStatesUpdatedDao = new LastChatStatesUpdatedDao_Impl(this);
        }
        return _lastChatStatesUpdatedDao;
      }
    }
  }

  /**
   * PastCallDao_Impl and PastCallsStateDao_Impl below are cached in separate fields and built
   * independently.
   */
  @Override
  public PastCallDao getPastCallDao() {
    if (_pastCallDao != null) {
      return _pastCallDao;
    } else {
      synchronized(this) {
        if(_pastCallDao == null) {
          _pastCallDao = new PastCallDao_Impl(this);
        }
        return _pastCallDao;
      }
    }
  }

  /**
   * Built on first use and kept in _pastCallsStateDao.
   */
  @Override
  public PastCallsStateDao getPastCallsStateDao() {
    if (_pastCallsStateDao != null) {
      return _pastCallsStateDao;
    } else {
      synchronized(this) {
        if(_pastCallsStateDao == null) {
          _pastCallsStateDao = new PastCallsStateDao_Impl(this);
        }
        return _pastCallsStateDao;
      }
    }
  }

  /**
   * The getter name reads AvatarHistory while the field and DAO type read HistoryAvatar; callers
   * reach _historyAvatarDao only through this method.
   */
  @Override
  public HistoryAvatarDao getAvatarHistoryDao() {
    if (_historyAvatarDao != null) {
      return _historyAvatarDao;
    } else {
      synchronized(this) {
        if(_historyAvatarDao == null) {
          _historyAvatarDao = new HistoryAvatarDao_Impl(this);
        }
        return _historyAvatarDao;
      }
    }
  }

  /**
   * Last getter; it follows the same double-checked locking as the other nineteen and caches its
   * DAO in _oftenUseReactionDao.
   */
  @Override
  public OftenUseReactionDao getOftenUseReactionDao() {
    if (_oftenUseReactionDao != null) {
      return _oftenUseReactionDao;
    } else {
      synchronized(this) {
        if(_oftenUseReactionDao == null) {
          _oftenUseReactionDao = new OftenUseReactionDao_Impl(this);
        }
        return _oftenUseReactionDao;
      }
    }
  }
}
