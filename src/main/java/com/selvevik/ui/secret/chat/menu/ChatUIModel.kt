/*
 * Flat snapshot of one SecretP2P chat for the menu, filled in by ChatState.toUI.
 */
package com.selvevik.ui.secret.chat.menu

import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.SecretP2PChatId
import com.selvevik.domain.user.entity.User

/**
 * As a data class, models with equal fields compare equal, so unchanged state maps to an equal
 * value.
 */
internal data class ChatUIModel(
    val id: SecretP2PChatId,
    val opponent: User,
    val opponentIsOnline: Boolean,
    val accessToMessages: SecretP2P.Access,
    val notificationsIsEnabled: Boolean,
    val autoMessagesDeletionMode: ChatState.AutoMessagesDeletionMode
)
