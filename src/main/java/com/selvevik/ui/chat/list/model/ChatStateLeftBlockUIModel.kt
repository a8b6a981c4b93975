/*
 * Groups a chat model with its HasCall value and auto-deletion mode for one chat state block.
 */
package com.selvevik.ui.chat.list.model

import com.selvevik.domain.chat.state.entity.HasCall

data class ChatStateLeftBlockUIModel(
    val chat: ChatUIModel,
    val hasCall: HasCall,
    val autoMessagesDeletionMode: AutoMessagesDeletionModeUIModel,
)
