package com.selvevik.featureshare.presentation.model

import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.contact.entity.RegisterContact

/**
 * selectedChat and selectedUser are nullable and independent; neither is checked against allChats
 * or allContacts.
 */
data class SelectedChatUIModel(
    val allChats: List<ChatState>,
    val allContacts: List<RegisterContact>,
    val selectedChat: ChatStateId?,
    val selectedUser: UserId?,
    val searchQuery: String,
)
