/*
 * Holds one snapshot of a chat's state: the chat itself, its last message, draft, pin and unread
 * flags, unread count, call kind, mention ids, pinned-message status and auto-deletion mode.
 * equals and hashCode are written by hand. Two snapshots count as equal when every field except
 * typingState matches. Any code that compares snapshots with equals, such as distinctUntilChanged,
 * will treat typing-only differences as no change.
 */
package com.selvevik.domain.chat.state.entity

import com.selvevik.common.Duration
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.MessageIdWithPosition
import kotlinx.coroutines.flow.StateFlow

data class ChatState(
    val id: ChatStateId,
    val chat: Chat,
    val lastMessage: LastMessage?,
    val draft: Draft?,
    val typingState: StateFlow<TypingState>,
    val pinnedChat: Boolean,
    val unreadChat: Boolean,
    val numberOfUnreadMessagesInChat: Long,
    val lastUpdatedDateInMillis: Long,
    val notificationsIsEnabled: Boolean,
    val hasCall: HasCall,
    val lastSeenMessage: MessageIdWithPosition?,
    val lastMessageBeforeClearHistory: MessageIdWithPosition?,
    val unreadMentionsGlobalMessagesIds: List<Long>,
    val pinnedMessagesStatus: PinnedMessagesStatus,
    val autoMessagesDeletionMode: AutoMessagesDeletionMode,
) {

    /**
     * True when at least one unread mention id is listed. An empty list gives false.
     */
    val hasMentions: Boolean get() = unreadMentionsGlobalMessagesIds.isNotEmpty()

    // typingState is a live flow and takes no part in equality or hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // If other is null, other?.javaClass is null and differs from javaClass, so null returns
        // false here.
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees this cast succeeds.
        other as ChatState

        if (id != other.id) return false
        if (chat != other.chat) return false
        if (lastMessage != other.lastMessage) return false
        if (draft != other.draft) return false
        if (pinnedChat != other.pinnedChat) return false
        if (unreadChat != other.unreadChat) return false
        if (numberOfUnreadMessagesInChat != other.numberOfUnreadMessagesInChat) return false
        if (lastUpdatedDateInMillis != other.lastUpdatedDateInMillis) return false
        if (notificationsIsEnabled != other.notificationsIsEnabled) return false
        if (hasCall != other.hasCall) return false
        if (lastSeenMessage != other.lastSeenMessage) return false
        if (lastMessageBeforeClearHistory != other.lastMessageBeforeClearHistory) return false
        if (unreadMentionsGlobalMessagesIds != other.unreadMentionsGlobalMessagesIds) return false
        if (pinnedMessagesStatus != other.pinnedMessagesStatus) return false
        if (autoMessagesDeletionMode != other.autoMessagesDeletionMode) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes in the same fields that equals compares, so equal snapshots always hash equally.
        // Nullable fields add 0 when null. Each step multiplies the running value by 31 and adds
        // the next hash. For example, starting hashes 1 then 2 give 31*1+2=33.
        var result = id.hashCode()
        result = 31 * result + chat.hashCode()
        result = 31 * result + (lastMessage?.hashCode() ?: 0)
        result = 31 * result + (draft?.hashCode() ?: 0)
        result = 31 * result + pinnedChat.hashCode()
        result = 31 * result + unreadChat.hashCode()
        result = 31 * result + numberOfUnreadMessagesInChat.hashCode()
        result = 31 * result + lastUpdatedDateInMillis.hashCode()
        result = 31 * result + notificationsIsEnabled.hashCode()
        result = 31 * result + hasCall.hashCode()
        result = 31 * result + (lastSeenMessage?.hashCode() ?: 0)
        result = 31 * result + (lastMessageBeforeClearHistory?.hashCode() ?: 0)
        result = 31 * result + unreadMentionsGlobalMessagesIds.hashCode()
        result = 31 * result + pinnedMessagesStatus.hashCode()
        result = 31 * result + autoMessagesDeletionMode.hashCode()
        return result
    }

    /**
     * A when over this sealed interface must handle both Disabled and Enabled.
     */
    sealed interface AutoMessagesDeletionMode {

        object Disabled : AutoMessagesDeletionMode

        /**
         * Carries how long messages live while auto-deletion is on.
         */
        data class Enabled(val messageLifetime: Duration) : AutoMessagesDeletionMode
    }
}
