package com.selvevik.data.db.environment

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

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

/**
 * Each entity here becomes a table. Changing an entity's schema requires raising version. The
 * provider uses destructive fallback, so a version change with no matching migration drops every
 * table and its data.
 */
@Database(
        entities = [
            DBMessage::class,
            DBReaction::class,
            DBPinMessage::class,
            DBPublicChat::class,

            DBChannel::class,
            DBGroup::class,

            DBBotButton::class,

            DBPoll::class,
            DBInternalPoll::class,
            DBPollOption::class,
            DBPollOptionResult::class,

            DBSkippedMessagePosition::class,

            DBInternalMessage::class,

	        DBIncomingKeysRequest::class,
            DBChatState::class,

            DBUploadableItem::class,
            DBFileAttachment::class,
            DBVoiceAttachment::class,
            DBLinkAttachment::class,
            DBMediaAttachment::class,
            DBMessageContactAttachment::class,

            DBMessageWeightInUnread::class,
        ],
        version = 33,
)
/**
 * DBConverter supplies the conversions for entity field types that Room cannot store directly.
 */
@TypeConverters(DBConverter::class)
abstract class EnvironmentDB : RoomDatabase() {
    abstract val messageDao: MessageDao

    abstract val reactionDao: ReactionDao

    abstract val pinMessageDao: PinMessageDao

    abstract val publicGroupDao: PublicChatDao

    abstract val channelDao: ChannelDao

    abstract val groupDao: GroupDao

    abstract val botButtonDao: BotButtonDao

    abstract val pollDao: PollDao

    /**
     * These internal DAOs can be called only from inside this module.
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
