/*
 * Keeps the per-chat state rows of the chatState table and gives the data layer three kinds of
 * access. Flow queries are re-run by Room whenever the table changes, one-shot suspend reads
 * return a single result, and single-statement updates are keyed either by chatId or by the row
 * id. The getOrCreate functions look a row up, then pass it and a fresh row built by newState to
 * save. save inserts the fresh row, upgrades a placeholder in place, fills in a missing chatId, or
 * returns the stored row untouched. They are marked @Transaction so the lookup and the write run
 * as one unit.
 */
package com.selvevik.data.db.environment.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selvevik.common.Duration
import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.NotificationTypeDto
import kotlinx.coroutines.flow.Flow

/**
 * A chat has one state row, found by chatId, or for P2P kinds by opponentId. The getOrCreate
 * functions return the stored row and create one only when none exists. A LOADING_ERROR or
 * DRAFT_STATE row is a placeholder: asking for a real type takes it over with that type.
 */
@Dao
abstract class ChatStateDao {

    /**
     * Emits null while no row has this id. Room re-runs the query and emits again after each write
     * to the chatState table, including writes to other rows.
     */
    @Query("SELECT * FROM chatState WHERE id = :id")
    abstract fun getChatState(id: Long): Flow<ChatStateDto?>

    /**
     * Throws when no state has this id.
     */
    @Query("SELECT * FROM chatState WHERE id = :id")
    abstract suspend fun getChatStateOnce(id: Long): ChatStateDto

    /**
     * A row whose chatId is still NULL never matches, since comparing NULL with = is never true in
     * SQL.
     */
    @Query("SELECT * FROM chatState WHERE chatId = :chatId")
    abstract fun getChatStateByChatId(chatId: Long): Flow<ChatStateDto?>

    /**
     * Rows come back in no order the query fixes, not in the order of chatIds, and ids without a
     * row are simply missing from the list.
     */
    @Query("SELECT * FROM chatState WHERE chatId IN (:chatIds)")
    abstract fun getChatStateByChatId(chatIds: List<Long>): Flow<List<ChatStateDto>>

    /**
     * Returns the first matching row, or null when there is none; the getOrCreate functions start
     * their lookups here.
     */
    @Query("SELECT * FROM chatState WHERE chatId = :chatId")
    abstract suspend fun getChatStateByChatIdOnce(chatId: Long): ChatStateDto?

    @Query("SELECT * FROM chatState WHERE chatId IN (:chatIds)")
    abstract suspend fun getChatStatesByChatIdsOnce(chatIds: List<Long>): List<ChatStateDto>

    /**
     * Ids with no row are left out, so the result can be shorter than ids.
     */
    @Query("SELECT * FROM chatState WHERE id IN (:ids)")
    abstract suspend fun getChatStatesOnce(ids: List<Long>): List<ChatStateDto>

    /**
     * Matches only rows already of type P2P; placeholder rows of the same opponent are found
     * through _getChatStateByOpponentIdOnce.
     */
    @Query("SELECT * FROM chatState WHERE type = 'P2P' AND opponentId = :opponentId")
    abstract suspend fun getP2PChatStateByOpponentIdOnce(opponentId: Long): ChatStateDto?

    @Query("SELECT * FROM chatState WHERE type = 'SAVED'")
    abstract suspend fun getSavedChat(): ChatStateDto?

    @Query("SELECT chatId FROM chatState WHERE id = :chatStateId")
    abstract suspend fun getChatId(chatStateId: Long): Long?

    @Query("SELECT id FROM chatState WHERE chatId = :chatId")
    abstract suspend fun getChatStateIdByChatId(chatId: Long): Long?

    /**
     * The chat list: every trackable state of a chat the user is in (a group left or deleted is
     * marked not joined), deleted and hidden ones included, pinned chats first, then the newest.
     */
    @Query("SELECT * FROM chatState WHERE trackable = 1 AND isJoined = 1 ORDER BY pinned DESC, date DESC")
    abstract fun getTrackedChats(): Flow<List<ChatStateDto>>

    /**
     * Rows still without a chatId, such as placeholders made from an opponent alone, are never
     * listed.
     */
    @Query("SELECT chatId FROM chatState WHERE type = :type AND deleted = 0 AND chatId IS NOT NULL")
    abstract fun getNotDeletedChatIds(type: ChatStateDto.Type): Flow<List<Long>>

    /**
     * Both pin columns are written in one statement; when no row has this chatId, nothing changes
     * and no error is raised.
     */
    @Query("UPDATE chatState SET numberOfPinnedMessages = :numberOfPinnedMessages, lastMessagePinId = :lastMessagePinId WHERE chatId = :chatId")
    abstract suspend fun updateLastMessagePin(chatId: Long, numberOfPinnedMessages: Int, lastMessagePinId: Long?)

    /**
     * This and the other updates keyed by chatId cannot reach a state whose chatId is still NULL.
     * Such rows are reached by row id, or get their chatId through save first.
     */
    @Query("UPDATE chatState SET lastSeenMessagePinId = :lastSeenMessagePinId WHERE chatId = :chatId")
    abstract suspend fun updateLastSeenMessagePin(chatId: Long, lastSeenMessagePinId: Long)

    @Query("UPDATE chatState SET opponentSeenId = :opponentSeenId WHERE chatId = :chatId")
    abstract suspend fun updateOpponentSeenId(chatId: Long, opponentSeenId: Long)

    @Query("UPDATE chatState SET pinned = :isPinned WHERE chatId = :chatId")
    abstract suspend fun updatePinnedState(chatId: Long, isPinned: Boolean)

    @Query("UPDATE chatState SET unreadChat = :isUnreadState WHERE chatId = :chatId")
    abstract suspend fun updateUnreadState(chatId: Long, isUnreadState: Boolean)

    @Query("UPDATE chatState SET hidden = :isHidden WHERE chatId = :chatId")
    abstract suspend fun updateHiddenState(chatId: Long, isHidden: Boolean)

    @Query("UPDATE chatState SET notificationType = :notificationType WHERE chatId = :chatId")
    abstract suspend fun updateNotificationType(chatId: Long, notificationType: NotificationTypeDto)

    @Query("UPDATE chatState SET messageLifetime = :duration WHERE chatId = :chatId")
    abstract suspend fun updateMessageLifetime(chatId: Long, duration: Duration?)

    @Query("UPDATE chatState SET role = :role WHERE chatId = :chatId")
    abstract suspend fun updateRole(chatId: Long, role: GroupRoleDto)

    /**
     * Sets isJoined back to 1, so a trackable row reappears in getTrackedChats, and replaces the
     * role in the same statement.
     */
    @Query("UPDATE chatState SET isJoined = 1, role = :role WHERE chatId = :chatId")
    abstract suspend fun markJoined(chatId: Long, role: GroupRoleDto)

    /**
     * Same as markJoined but by row id, which also reaches rows whose chatId is NULL.
     */
    @Query("UPDATE chatState SET isJoined = 1, role = :role WHERE id = :chatStateId")
    abstract suspend fun markJoinedByChatStateId(chatStateId: Long, role: GroupRoleDto)

    @Query("UPDATE chatState SET isJoined = 0 WHERE chatId = :chatId")
    protected abstract suspend fun _markNotJoined(chatId: Long)

    /**
     * Returns the id of the state marked, or null when no state has this chat id.
     */
    @Transaction
    open suspend fun markNotJoined(chatId: Long): Long? =
        getChatStateIdByChatId(chatId)?.also { _markNotJoined(chatId) }

    /**
     * Clears isJoined on every row, so getTrackedChats emits an empty list until rows are marked
     * joined again.
     */
    @Query("UPDATE chatState SET isJoined = 0")
    abstract suspend fun markNotJoinedAll()

    /**
     * The row is kept and only flagged; from then on getNotDeletedChatIds leaves it out.
     */
    @Query("UPDATE chatState SET deleted = 1, deletedByUserId = :deletedByUserId WHERE chatId = :chatId")
    abstract suspend fun markDeleted(chatId: Long, deletedByUserId: Long)

    /**
     * Passing null for both formatting and message leaves both draft columns NULL, which reads
     * back as no draft at all.
     */
    @Query("UPDATE chatState SET draft_formatting = :formatting, draft_message = :message WHERE id = :chatStateId")
    abstract suspend fun updateDraft(chatStateId: Long, formatting: List<MessageFormattingDto>?, message: String?)

    @Query("UPDATE chatState SET draft_formatting = NULL, draft_message = NULL WHERE id = :chatStateId")
    abstract suspend fun deleteDraft(chatStateId: Long)

    @Query("UPDATE chatState SET draft_formatting = NULL, draft_message = NULL WHERE chatId = :chatId")
    abstract suspend fun deleteDraftByChatId(chatId: Long)

    /**
     * Wrapped by updateTypingState so the new values can be read back in the same transaction.
     */
    @Query("UPDATE chatState SET isTyping = :isTyping, typingUserIds = :typingUserIds WHERE id = :chatStateId")
    protected abstract suspend fun _updateTypingState(chatStateId: Long, isTyping: Boolean, typingUserIds: List<Long>?)

    /**
     * Returns the state as stored after the update.
     */
    @Transaction
    open suspend fun updateTypingState(chatStateId: Long, isTyping: Boolean, typingUserIds: List<Long>?): ChatStateDto {
        // If no row has this id, the update changes nothing and the read below throws, so the call
        // fails instead of returning a state.
        _updateTypingState(chatStateId, isTyping, typingUserIds)
        return getChatStateOnce(chatStateId)
    }

    /**
     * The type is bound as a parameter, so this can find the placeholder types, which
     * getP2PChatStateByOpponentIdOnce cannot.
     */
    @Query("SELECT * FROM chatState WHERE type = :type AND opponentId = :opponentId")
    protected abstract suspend fun _getChatStateByOpponentIdOnce(opponentId: Long, type: ChatStateDto.Type): ChatStateDto?

    /**
     * REPLACE on a stored id rewrites that row; 0 inserts a new one. Returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun _insert(chatState: ChatStateDto): Long

    /**
     * Rewrites the row with the same id in place (no row: nothing happens); the rows that reference
     * it stay.
     */
    @Update
    abstract suspend fun update(chatState: ChatStateDto)

    @Transaction
    open suspend fun getOrCreateP2PState(opponentId: Long, chatId: Long?): ChatStateDto {
        // Lookup order: the row of chatId when one is given, then a real P2P row of the opponent,
        // then a LOADING_ERROR row and last a DRAFT_STATE row of the opponent. Example: opponent 7
        // has only a LOADING_ERROR row with no chatId. A call with (7, 42) finds it at the third
        // step, and save turns it into a P2P row with chatId 42 under the same id.
        val stored = chatId?.let { getChatStateByChatIdOnce(it) }
            ?: getP2PChatStateByOpponentIdOnce(opponentId)
            ?: _getChatStateByOpponentIdOnce(opponentId, ChatStateDto.Type.LOADING_ERROR)
            ?: _getChatStateByOpponentIdOnce(opponentId, ChatStateDto.Type.DRAFT_STATE)
        // A stored row that is not a placeholder comes back as it is, even when its type is not
        // P2P; it only gains chatId when it had none.
        return save(stored, newState(ChatStateDto.Type.P2P, chatId, opponentId, isJoined = true))
    }

    /**
     * A stored state of the opponent, of any P2P kind, is returned as it is.
     */
    @Transaction
    open suspend fun getOrCreateLoadingErrorP2PChatStateByOpponent(opponentId: Long, chatId: Long?): ChatStateDto {
        // Same lookup order as getOrCreateP2PState.
        val stored = chatId?.let { getChatStateByChatIdOnce(it) }
            ?: getP2PChatStateByOpponentIdOnce(opponentId)
            ?: _getChatStateByOpponentIdOnce(opponentId, ChatStateDto.Type.LOADING_ERROR)
            ?: _getChatStateByOpponentIdOnce(opponentId, ChatStateDto.Type.DRAFT_STATE)
        // A found row skips save entirely, so its chatId stays as stored even when chatId is given
        // here. Only when nothing is found is a new LOADING_ERROR row inserted.
        return stored ?: save(null, newState(ChatStateDto.Type.LOADING_ERROR, chatId, opponentId, isJoined = true))
    }

    /**
     * Looks only by chatId, so a placeholder made from the opponent alone, without a chatId, is
     * not found and a new row is inserted.
     */
    @Transaction
    open suspend fun getOrCreateSecretP2PState(opponentId: Long, chatId: Long, messageLifetime: Duration?): Long =
        save(
            getChatStateByChatIdOnce(chatId),
            newState(ChatStateDto.Type.SECRET_P2P, chatId, opponentId, isJoined = true, messageLifetime = messageLifetime),
        ).internalId

    /**
     * joinTime becomes the row's date only for a new row or for a placeholder that had no date; a
     * stored date always wins.
     */
    @Transaction
    open suspend fun getOrCreateGroupStateId(
        groupId: Long,
        type: ChatStateDto.Type,
        role: GroupRoleDto,
        joined: Boolean,
        joinTime: Long,
        messageLifetime: Duration?,
    ): Long = save(
        getChatStateByChatIdOnce(groupId),
        newState(type, groupId, null, joined, role, joinTime, messageLifetime),
    ).internalId

    @Transaction
    open suspend fun getOrCreateChannelStateId(
        channelId: Long,
        role: GroupRoleDto,
        joined: Boolean,
        joinTime: Long,
        messageLifetime: Duration?,
    ): Long = save(
        getChatStateByChatIdOnce(channelId),
        newState(ChatStateDto.Type.CHANNEL, channelId, null, joined, role, joinTime, messageLifetime),
    ).internalId

    /**
     * date is handled the way joinTime is in getOrCreateGroupStateId.
     */
    @Transaction
    open suspend fun getOrCreateSavedChatStateId(chatId: Long, date: Long, messageLifetime: Duration?): Long =
        save(
            getChatStateByChatIdOnce(chatId),
            newState(ChatStateDto.Type.SAVED, chatId, null, isJoined = true, date = date, messageLifetime = messageLifetime),
        ).internalId

    /**
     * Comments states are not part of the chat list.
     */
    @Transaction
    open suspend fun getOrCreateCommentsStateId(chatId: Long, messageLifetime: Duration?): Long =
        save(
            getChatStateByChatIdOnce(chatId),
            newState(ChatStateDto.Type.COMMENTS, chatId, null, isJoined = true, messageLifetime = messageLifetime)
                .copy(trackable = false),
        ).internalId

    /**
     * Any stored row of this chatId, placeholder or not, is returned unchanged. A new
     * LOADING_ERROR row is trackable, so with isJoined true it shows in getTrackedChats.
     */
    @Transaction
    open suspend fun getOrCreateLoadingErrorChatStateId(chatId: Long, isJoined: Boolean): Long =
        getChatStateByChatIdOnce(chatId)?.internalId
            ?: save(null, newState(ChatStateDto.Type.LOADING_ERROR, chatId, null, isJoined)).internalId

    /**
     * A placeholder for a chat whose full state, of the given type, has not arrived yet. It is not
     * part of the chat list until that state is stored.
     */
    @Transaction
    open suspend fun getOrCreateDraftChatStateId(chatId: Long, opponentId: Long?, type: ChatStateDto.Type): Long =
        getChatStateByChatIdOnce(chatId)?.internalId
            ?: save(
                null,
                newState(ChatStateDto.Type.DRAFT_STATE, chatId, opponentId, isJoined = true)
                    .copy(trackable = false),
            ).internalId

    /**
     * Returns the stored state, taken over by the new one when it is a placeholder, or the new
     * state inserted when nothing is stored.
     */
    private suspend fun save(stored: ChatStateDto?, new: ChatStateDto): ChatStateDto = when {
        // The id returned by the insert is copied in, so callers read the internalId of the row
        // actually written.
        stored == null -> new.copy(internalId = _insert(new))
        // A placeholder is upgraded in place: its id stays, and with it the rows that refer to it,
        // as do fields such as the draft or unread counts. Type, joined flag, role, lifetime and
        // trackable come from the new state, while chatId, opponentId and date keep the stored
        // value when it is set. Example: a DRAFT_STATE row with trackable false becomes a GROUP
        // row with trackable true and enters the chat list.
        stored.isPlaceholder && !new.isPlaceholder -> stored.copy(
            type = new.type,
            chatId = stored.chatId ?: new.chatId,
            opponentId = stored.opponentId ?: new.opponentId,
            isJoined = new.isJoined,
            role = new.role,
            date = stored.date ?: new.date,
            messageLifetime = new.messageLifetime,
            trackable = new.trackable,
        ).also { update(it) }
        // A real state found by opponent may still lack a chatId; only that column is filled in,
        // and nothing else changes.
        stored.chatId == null && new.chatId != null -> stored.copy(chatId = new.chatId).also { update(it) }
        else -> stored
    }

    /**
     * The two types that a real type replaces in save.
     */
    private val ChatStateDto.isPlaceholder: Boolean
        get() = type == ChatStateDto.Type.LOADING_ERROR || type == ChatStateDto.Type.DRAFT_STATE

    /**
     * Every new state starts trackable, with role USER and no date unless one is given; all other
     * fields take the ChatStateDto defaults.
     */
    private fun newState(
        type: ChatStateDto.Type,
        chatId: Long?,
        opponentId: Long?,
        isJoined: Boolean,
        role: GroupRoleDto = GroupRoleDto.USER,
        date: Long? = null,
        messageLifetime: Duration? = null,
    ) = ChatStateDto(
        type = type,
        chatId = chatId,
        opponentId = opponentId,
        date = date,
        role = role,
        isJoined = isJoined,
        trackable = true,
        messageLifetime = messageLifetime,
    )
}
