/*
 * Holds one user together with the state of the one-to-one chats with them: the regular and
 * optional secret chat ids, call, notification, pinned-message and auto-deletion settings, and
 * flags for the allowed actions.
 */
package com.selvevik.ui.user.profile

import com.selvevik.domain.calls.entity.CanStartCall
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.user.entity.User

data class UserStateUIModel(
    val user: User,
    val p2pChatStateId: ChatStateId,
    val secretP2PChatStateId: ChatStateId?,
    val canCreateSecretP2P: Boolean,
    val canStartCall: CanStartCall,
    val notificationsIsEnabled: Boolean,
    val pinnedMessagesStatus: PinnedMessagesStatus,
    val availableActionsInChat: Boolean,
    val autoMessagesDeletionMode: ChatState.AutoMessagesDeletionMode,
    val canChangeAutoDeletionMode: Boolean,
)
