/*
 * Declares the Room database that holds one environment's messages, chats, polls, attachments,
 * upload items and related records. Room generates the concrete class from these annotations. It
 * registers the listed converters for field types it cannot store directly and implements each
 * abstract DAO property. EnvironmentDBProvider builds one instance per Environment, each in its
 * own file, so every account and space pair gets its own copy of this schema. The entity list and
 * the version number together define the schema that Room checks when a database file is opened.
 */
package com.selvevik.data.db.environment

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.selvevik.data.db.common.converter.DurationConverter
import com.selvevik.data.db.common.converter.ListIntToJsonConverter
import com.selvevik.data.db.common.converter.ListMessageFormattingToJsonConverter
import com.selvevik.data.db.common.converter.ListStringToJsonConverter
import com.selvevik.data.db.common.converter.RIDSubtypeConverter
import com.selvevik.data.db.environment.converter.EnumGroupRoleToStringConverter
import com.selvevik.data.db.environment.converter.EnumMessageStatusToStringConverter
import com.selvevik.data.db.environment.converter.EnumMessageTypeToStringConverter
import com.selvevik.data.db.environment.converter.ListLongToStringConverter
import com.selvevik.data.db.environment.converter.ListPollOptionToJsonConverter
import com.selvevik.data.db.environment.dao.BotButtonDao
import com.selvevik.data.db.environment.dao.ChannelDao
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.GroupDao
import com.selvevik.data.db.environment.dao.IncomingKeysRequestDao
import com.selvevik.data.db.environment.dao.InternalMessageDao
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dao.MessageWeightInUnreadDao
import com.selvevik.data.db.environment.dao.PinMessageDao
import com.selvevik.data.db.environment.dao.PublicChatDao
import com.selvevik.data.db.environment.dao.ReactionDao
import com.selvevik.data.db.environment.dao.SkippedMessagePositionDao
import com.selvevik.data.db.environment.dao.UploadableItemDao
import com.selvevik.data.db.environment.dao.attachments.FileDao
import com.selvevik.data.db.environment.dao.attachments.InternalPollDao
import com.selvevik.data.db.environment.dao.attachments.LinkDao
import com.selvevik.data.db.environment.dao.attachments.MediaDao
import com.selvevik.data.db.environment.dao.attachments.MessageContactDao
import com.selvevik.data.db.environment.dao.attachments.PollDao
import com.selvevik.data.db.environment.dao.attachments.VoiceDao
import com.selvevik.data.db.environment.dto.ChannelDto
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.attachments.FileDto
import com.selvevik.data.db.environment.dto.attachments.LinkDto
import com.selvevik.data.db.environment.dto.attachments.MediaDto
import com.selvevik.data.db.environment.dto.attachments.MessageContactDto
import com.selvevik.data.db.environment.dto.attachments.PollDto
import com.selvevik.data.db.environment.dto.attachments.VoiceDto
import com.selvevik.data.db.environment.dto.chat.GroupDto
import com.selvevik.data.db.environment.dto.chat.PublicChatDto
import com.selvevik.data.db.environment.dto.message.BotButtonDto
import com.selvevik.data.db.environment.dto.message.IncomingKeysRequestDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageWeightInUnreadDto
import com.selvevik.data.db.environment.dto.message.SkippedMessagePositionDto
import com.selvevik.data.db.environment.dto.pin.PinMessageDto
import com.selvevik.data.db.environment.dto.reactions.ReactionDto
import com.selvevik.data.db.environment.dto.uploader.UploadableItemDto

/**
 * Each listed entity becomes a table. Changing the schema without raising the version makes Room
 * fail on open with an identity hash mismatch. When the version is raised, the provider's
 * fallbackToDestructiveMigration applies, because the provider registers no migrations. Room then
 * drops and recreates all tables, so data stored in every environment file is lost on upgrade.
 */
@Database(
        entities = [
            MessageDto::class,
            ReactionDto::class,
            PinMessageDto::class,
            PublicChatDto::class,

            ChannelDto::class,
            GroupDto::class,

            BotButtonDto::class,

            PollDto::class,

            SkippedMessagePositionDto::class,

	        IncomingKeysRequestDto::class,
            ChatStateDto::class,

            UploadableItemDto::class,
            FileDto::class,
            VoiceDto::class,
            LinkDto::class,
            MediaDto::class,
            MessageContactDto::class,

            MessageWeightInUnreadDto::class,
        ],
        version = 33,
)
/**
 * These converters supply the conversions for entity field types that Room cannot store directly.
 */
@TypeConverters(
    EnumMessageStatusToStringConverter::class,
    EnumMessageTypeToStringConverter::class,
    EnumGroupRoleToStringConverter::class,
    ListMessageFormattingToJsonConverter::class,
    ListStringToJsonConverter::class,
    ListLongToStringConverter::class,
    ListIntToJsonConverter::class,
    ListPollOptionToJsonConverter::class,
    DurationConverter::class,
    RIDSubtypeConverter::class,
)
/**
 * Never instantiated directly: Room supplies the implementation, and instances come from
 * Room.databaseBuilder, as EnvironmentDBProvider does. Each abstract val below is a DAO getter
 * that the generated class implements, so adding a DAO only needs a new abstract property here.
 */
abstract class EnvironmentDB : RoomDatabase() {
    abstract val messageDao: MessageDao

    abstract val reactionDao: ReactionDao

    abstract val pinMessageDao: PinMessageDao

    /**
     * The property is named publicGroupDao, but its type is PublicChatDao.
     */
    abstract val publicGroupDao: PublicChatDao

    abstract val channelDao: ChannelDao

    abstract val groupDao: GroupDao

    abstract val botButtonDao: BotButtonDao

    abstract val pollDao: PollDao

    /**
     * Marked internal, as are the two properties below, so only code in the same Kotlin module can
     * reach them. Code outside the module sees only the public pollDao above.
     */
    internal abstract val internalPollDao: InternalPollDao

    internal abstract val skippedMessagePositionDao: SkippedMessagePositionDao

    internal abstract val internalMessageDao: InternalMessageDao

    abstract val incomingKeysRequestDao: IncomingKeysRequestDao

    abstract val uploadableDao: UploadableItemDao

    abstract val fileDao: FileDao

    abstract val voiceDao: VoiceDao

    abstract val linkDao: LinkDao

    abstract val mediaDao: MediaDao

    abstract val messageContactDao: MessageContactDao

    abstract val chatStateDao: ChatStateDao

    abstract val messageWeightInUnreadDao: MessageWeightInUnreadDao
}
