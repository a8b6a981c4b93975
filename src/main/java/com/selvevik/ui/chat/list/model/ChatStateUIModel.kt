package com.selvevik.ui.chat.list.model

import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.TextScale
import kotlinx.coroutines.flow.StateFlow

/**
 * One chat row. The row is the same item while its chat state id is; typing arrives through the
 * flow, so it is read when the row is bound rather than when the list is built.
 */
data class ChatStateUIModel(
    val chatStateId: ChatStateId,
    val chat: ChatUIModel,
    val lastMessage: LastMessageUIModel?,
    val notificationsIsEnabled: Boolean,
    val pinnedChat: Boolean,
    val unreadChat: Boolean,
    val canMakeChatAsUnread: Boolean,
    val numberOfUnreadMessagesInChat: Long,
    val hasMentions: Boolean,
    val hasCall: HasCall,
    val draft: String?,
    val typingState: StateFlow<TypingState>,
    val textScale: TextScale,
    val autoMessagesDeletionMode: AutoMessagesDeletionModeUIModel,
) : DisplayableItem {

    override val itemId: Any get() = chatStateId
}
