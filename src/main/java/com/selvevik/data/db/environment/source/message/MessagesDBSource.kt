package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.environment.dto.attachments.GlobalPollIdDto
import com.selvevik.data.db.environment.dto.attachments.LinkDto
import com.selvevik.data.db.environment.dto.attachments.MediaDto
import com.selvevik.data.db.environment.dto.attachments.PollDto
import com.selvevik.data.db.environment.dto.message.BotButtonDto
import com.selvevik.data.db.environment.dto.message.ExpiringMessageDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageIdsRangeDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.db.environment.dto.message.MessagesRangeDto
import com.selvevik.data.db.environment.dto.reactions.ReactionDto
import kotlin.ranges.LongRange
import kotlinx.coroutines.flow.Flow

interface MessagesDBSource {

    suspend fun saveReaction(
        reaction: ReactionDto
    )

    suspend fun deleteReaction(
        reaction: ReactionDto
    )

    suspend fun cleanMessages(chatStateId: Long, chatId: Long)


    /**
     * Method that tries find messages before targetPosition in db.
     * Scenario 1: in areaOfInterest have exactly preferLimit messages. It return it and upperbound as prefer limit, resultPosition is targetPosition, and trim chat history if necessary;
     * Scenario 2 - areaOfInterest have less than preferCount and have top position. It return it and upperbound as actual area size, resultPosition is null and trim history if necessary;
     * Scenario 3 - areaOfInterest have less than preferCount and doesn't have top position. It's impossible situation;
     * Scenario 4 - areaOfInterest have more than preferCount. It return it and upperbound as actual area size, resultPosition is targetPosition and trim history if necessary;
     * Possible places of chat area: [MinPossiblePosition] ...... [MaxPossiblePosition]; (begin - end)
     *                               [AreaOfInterest]:point Top - point Bottom; (top - bottom)
     *
     * @param[targetPosition] chatMessageCount
     * @param[preferLimit] prefer limit and upper bound of range
     * @param[minPossiblePosition] begin point of chat
     * @param[atLeastMinPosition] anchor position for send pagination
     */
    suspend fun getMessagesOlder(
        chatStateId: Long,
        targetPosition: Long,
        preferLimit: Int,
        minPossiblePosition: Long,
        atLeastMinPosition: Long?
    ): MessagesRangeDto


    /**
     * Overload of the older-messages query without the atLeastMinPosition anchor.
     */
    suspend fun getMessagesOlder(
        chatStateId: Long,
        targetPosition: Long,
        preferLimit: Int,
        minPossiblePosition: Long,
    ): MessagesRangeDto

    /**
     * Method that tries find messages newer targetPosition in db as batch.
     * Scenario 1: in areaOfInterest have exactly preferLimit messages. It return it and upper bound as prefer limit, resultPosition is targetPosition, and trim history if necessary;
     * Scenario 2 - areaOfInterest have less than preferCount and have top position. It return it and upper bound as actual area size, resultPosition is null and trim history if necessary;
     * Scenario 3 - areaOfInterest have less than preferCount and doesn't have top position. It's impossible situation;
     * Scenario 4 - areaOfInterest have more than preferCount. It return it and upper bound as actual area size, resultPosition is targetPosition and trim history if necessary;
     * Possible places of chat area: [MinPossiblePosition] ...... [MaxPossiblePosition]; (begin - end)
     *                               [AreaOfInterest]:point Top - point Bottom; (top - bottom)
     *
     * @param[targetPosition] chatMessageCount
     * @param[preferLimit] prefer limit and upper bound of range
     * @param[maxPossiblePosition] end point of chat
     * @param[atLeastMaxPosition] anchor position for send pagination
     */
    suspend fun getMessagesNewer(
        chatStateId: Long,
        targetPosition: Long,
        preferLimit: Int,
        maxPossiblePosition: Long?,
        atLeastMaxPosition: Long?,
    ): MessagesRangeDto


    /**
     * Overload without maxPossiblePosition and atLeastMaxPosition, both of which are nullable in
     * the full version.
     */
    suspend fun getMessagesNewer(
        chatStateId: Long,
        targetPosition: Long,
        preferLimit: Int
    ): MessagesRangeDto


    /**
     * Reads by explicit positions; a LongRange includes both ends, so 10..19 asks for ten
     * positions.
     */
    suspend fun getMessagesByPositionsRange(
        chatStateId: Long,
        positions: LongRange
    ): MessagesRangeDto


    /**
     * Method that returns flow of internal messages ids.
     * Return Range as (ids,topIndex,bottomIndex)
     * 'GetFresh' means that Range is always exists in db in condition preferCount <= actual area populating <= preferCount.
     * If new message added to chat it trim Range.
     * If position is new to query it adds limited Range to db.
     */
    fun getFreshMessagesOlderIds(
        chatStateId: Long,
        targetPosition: Long,
        preferLimit: Int,
        minPossiblePosition: Long
    ): Flow<MessageIdsRangeDto>

    suspend fun getInternalIdByGlobalIdAndChatStateId(
        chatStateId: Long,
        globalMessageIdInChat: Long,
    ): Long?

    /**
     * Flow form for observing one message; the Once form below reads it a single time, and both
     * results are nullable.
     */
    fun getMessageWithAttachments(internalId: Long): Flow<MessageWithAttachmentsDto?>

    suspend fun getMessageWithAttachmentsOnce(internalId: Long): MessageWithAttachmentsDto?

    fun getMessagesWithAttachments(internalIds: List<Long>): Flow<List<MessageWithAttachmentsDto>>

    /**
     * Single-read counterpart of getMessagesWithAttachments for a list of internal ids.
     */
    suspend fun getMessagesWithAttachmentsOnce(internalIds: List<Long>): List<MessageWithAttachmentsDto>

    /**
     *  @return serverId of message
     */

    suspend fun getGlobalId(internalId: Long): Long?


    suspend fun getGlobalIds(internalIds: List<Long>): List<Long>

    /**
     *  @return internalId of message
     */
    suspend fun getInternalId(globalId: GlobalMessageIdDto): Long?

    suspend fun onMessageUpdated(
        internalMessageId: Long,
        message: MessageDto,
        links: List<LinkDto>,
        botButtons: List<BotButtonDto>
    )

    /**
     * Same as above, but no replacement MessageDto is passed, only links and bot buttons.
     */
    suspend fun onMessageUpdated(internalMessageId: Long, links: List<LinkDto>, botButtons: List<BotButtonDto>)

    suspend fun markResendMessage(internalMessageId: Long)

    suspend fun updateMessage(internalMessageId: Long, text: String, formatting: List<MessageFormattingDto>)

    /**
     * The list form lets one call set the same status on many messages.
     */
    suspend fun updateMessageStatus(internalMessageIds: List<Long>, status: MessageDto.Status)

    suspend fun updateMessageStatus(internalMessageId: Long, status: MessageDto.Status)

    suspend fun updateMessageDeleteStatus(internalMessageIds: List<Long>, statusDelete: MessageDto.StatusDelete)

    /**
     * Keyed by chatId plus global ids, unlike the internal-id updates; initTimeInMillis is in
     * milliseconds.
     */
    suspend fun updateAutoDeleteInitTime(chatId: Long, globalMessageIds: List<Long>, initTimeInMillis: Long)

    /**
     * Both the comments chat id and its chat state id have to be given together.
     */
    suspend fun updateMessageCommentsChatId(internalMessageId: Long, commentsChatId: Long, commentsChatStateId: Long)

    /**
     * Poll writes are keyed by GlobalPollIdDto rather than by an internal message id.
     */
    suspend fun updateStatistics(globalPollId: GlobalPollIdDto, statistics: PollDto.Statistics)
    suspend fun addMyVotes(globalPollId: GlobalPollIdDto, myVotes: List<Long>)
    suspend fun removeMyVotes(globalPollId: GlobalPollIdDto)
    /**
     * Both finishing calls return a Boolean that callers must check, unlike the other poll writes.
     */
    suspend fun finishPoll(globalPollId: GlobalPollIdDto): Boolean
    suspend fun updateStatisticsAndFinish(globalPollId: GlobalPollIdDto, statistics: PollDto.Statistics): Boolean

    /**
     * Sets statistics and the current user's votes together in a single call.
     */
    suspend fun updateStatistics(globalPollId: GlobalPollIdDto, statistics: PollDto.Statistics, myVotes: List<Long>)
    suspend fun updateMediaThumbnail(internalMediaId: Long, thumbnailFileStateId: Long)
    /**
     * Saved messages come split into inserted and updated lists, each carrying its attachments.
     */
    suspend fun onMessagesSaved(inserted: List<MessageWithAttachmentsDto>, updated: List<MessageWithAttachmentsDto>)
    suspend fun onMessagesUpdated(updated: List<MessageDto>)
    /**
     * Positions arrive as a Set, so a repeated position is written at most once.
     */
    suspend fun saveSkipMessages(chatStateId: Long, positions: Set<Long>): Boolean
    suspend fun saveMedia(media: MediaDto)

    /**
     * Looks a message up by global id rather than by internal id.
     */
    suspend operator fun contains(id: GlobalMessageIdDto): Boolean
    /**
     * The nearest expiring message is delivered as a Flow, not as a one-time read.
     */
    fun getNearestExpiringMessage(): Flow<ExpiringMessageDto>

}
