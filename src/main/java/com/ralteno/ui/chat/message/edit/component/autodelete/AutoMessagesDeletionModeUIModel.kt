/*
 * Holds an auto-messages-deletion mode from ChatState together with a Chat as one immutable value.
 */
package com.ralteno.ui.chat.message.edit.component.autodelete

import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.state.entity.ChatState

data class AutoMessagesDeletionModeUIModel(
    val original: ChatState.AutoMessagesDeletionMode,
    val chat: Chat,
)
