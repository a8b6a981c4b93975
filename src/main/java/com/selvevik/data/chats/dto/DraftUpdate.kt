/*
 * Pairs a chat state id with its new draft, which may be null.
 */
package com.selvevik.data.chats.dto

import com.selvevik.domain.chat.state.entity.Draft
import com.selvevik.domain.common.entity.ChatStateId

data class DraftUpdate(
    val chatStateId: ChatStateId,
    val newDraft: Draft?,
)
