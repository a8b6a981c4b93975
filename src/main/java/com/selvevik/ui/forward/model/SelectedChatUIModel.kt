package com.selvevik.ui.forward.model

import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.contact.entity.RegisterContact

/**
 * UI model of selected contact/chat
 * @param allChats all chat states of logged user
 * @param allContacts all contacts of logged user
 * @param selectedChats chat states that was selected by user to which we will forward messages
 * @param selectedUsers user ids that was selected by user to which we will forward messages
 */
data class SelectedChatUIModel(
    val allChats: List<ChatState>,
    val allContacts: List<RegisterContact>,
    val selectedChats: List<ChatStateId>,
    val selectedUsers: List<UserId>,
    val searchQuery: String
)
