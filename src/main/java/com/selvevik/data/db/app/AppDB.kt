/*
 * Declares the Room database for accounts, workspaces, contacts, users, calls, notifications,
 * reactions and event-tracking records, at schema version 271. Room generates the implementation.
 * Each abstract getter hands out the DAO for its tables, and the listed type converters let
 * entities keep enums, durations and lists in columns. Auto migrations cover only the steps 89→90,
 * 130→131, 185→186 and 191→192. Any other upgrade path needs a manual migration or a destructive
 * fallback on the builder, or Room fails on open. Changing an entity's columns also requires
 * raising the version.
 */
package com.selvevik.data.db.app

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.selvevik.data.db.app.converter.*
import com.selvevik.data.db.common.converter.DurationConverter
import com.selvevik.data.db.common.converter.ListLongToJsonConverter
import com.selvevik.data.db.common.converter.ListMessageFormattingToJsonConverter
import com.selvevik.data.db.common.converter.ListStringToJsonConverter
import com.selvevik.data.db.common.converter.RIDSubtypeConverter
import com.selvevik.data.db.app.dao.AccountDao
import com.selvevik.data.db.app.dao.AccountUserCrossRefDao
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao
import com.selvevik.data.db.app.dao.AuthWayDao
import com.selvevik.data.db.app.dao.ContactDao
import com.selvevik.data.db.app.dao.ContactUserDao
import com.selvevik.data.db.app.dao.DeletedContactDao
import com.selvevik.data.db.app.dao.HistoryAvatarDao
import com.selvevik.data.db.app.dao.LastChatStatesUpdatedDao
import com.selvevik.data.db.app.dao.LastProcessedGroupEventDao
import com.selvevik.data.db.app.dao.LastProcessedSystemEventDao
import com.selvevik.data.db.app.dao.NotificationDao
import com.selvevik.data.db.app.dao.OftenUseReactionDao
import com.selvevik.data.db.app.dao.PastCallDao
import com.selvevik.data.db.app.dao.PastCallsStateDao
import com.selvevik.data.db.app.dao.RecentlyFoundItemDao
import com.selvevik.data.db.app.dao.UserDao
import com.selvevik.data.db.app.dao.UserStateDao
import com.selvevik.data.db.app.dao.WorkspaceDao
import com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao
import com.selvevik.data.db.app.dto.*
import com.selvevik.data.db.app.dto.contact.*

@Database(
    entities = [
        AccountDto::class,
        WorkspaceDto::class,
        ContactDto::class,
        ContactUserDto::class,
        UserDto::class,
        AuthWayDto::class,
        NotificationDto::class,
        DeletedContactDto::class,
        HistoryAvatarDto::class,
        PastCallDto::class,
        RecentlyFoundItemDto::class,
        UserStateDto::class,
        AccountUserCrossRefDto::class,
        WorkspaceUserCrossRefDto::class,
        AccountWorkspaceCrossRefDto::class,
        PastCallsStateDto::class,
        LastProcessedSystemEventDto::class,
        LastProcessedGroupEventDto::class,
        LastChatStatesUpdatedDto::class,
        OftenUsedReactionDto::class,
    ],
    version = 271,
    autoMigrations = [
        AutoMigration(from = 89, to = 90),
        AutoMigration(from = 130, to = 131),
        AutoMigration(from = 185, to = 186),
        AutoMigration(from = 191, to = 192)
    ]
)
/**
 * Converters declared at database level apply to every entity and DAO in this database. For
 * example, an AuthWayTypeDto column is stored as the enum's name through AuthWayTypeConverter. A
 * field type with no matching converter here or on the entity makes Room fail at build time.
 */
@TypeConverters(
    AuthWayTypeConverter::class,
    EnumContactEstablishTypeToStringConverter::class,
    RecentlyItemFoundTypeConverter::class,
    DurationConverter::class,
    ListLongToJsonConverter::class,
    ListMessageFormattingToJsonConverter::class,
    ListStringToJsonConverter::class,
    RIDSubtypeConverter::class,
)
/**
 * Room implements this abstract class and each DAO getter. Callers get DAOs only through these
 * methods rather than constructing them.
 */
abstract class AppDB : RoomDatabase() {

    // AccountDao does more than plain queries: its save methods merge with the stored row, so
    // locally chosen settings survive incoming account data.
    abstract fun getAccountDao(): AccountDao

    abstract fun getWorkspaceDao(): WorkspaceDao

    abstract fun getContactDao(): ContactDao

    abstract fun getUserDao(): UserDao

    abstract fun getAuthWayDao(): AuthWayDao

    abstract fun getNotificationDao(): NotificationDao

    abstract fun getDeletedContactDao(): DeletedContactDao

    abstract fun getAvatarHistoryDao(): HistoryAvatarDao

    abstract fun getPastCallDao(): PastCallDao

    abstract fun getPastCallsStateDao(): PastCallsStateDao

    abstract fun getRecentlyItemDao(): RecentlyFoundItemDao

    abstract fun getLastProcessedSystemEventDao(): LastProcessedSystemEventDao

    abstract fun getUserStateDao(): UserStateDao

    abstract fun getContactUserDao(): ContactUserDao

    abstract fun getAccountUserCrossRefDao(): AccountUserCrossRefDao

    abstract fun getWorkspaceUserCrossRefDao(): WorkspaceUserCrossRefDao

    abstract fun getAccountWorkspaceCrossRefDao(): AccountWorkspaceCrossRefDao

    abstract fun getLastProcessedGroupEventDao(): LastProcessedGroupEventDao

    abstract fun getLastChatStatesUpdatedDao(): LastChatStatesUpdatedDao

    abstract fun getOftenUseReactionDao(): OftenUseReactionDao

}
