/*
 * Display data for an ended call: creation time, who initiated it, and how it ended.
 */
package com.selvevik.ui.chat.messages.component.endcall

import com.selvevik.domain.message.entity.EndCallMessage

data class EndCallUIModel(
    val createdDateInMillis: Long,
    val callInitiatorIsMe: Boolean,
    val endStatus: EndCallMessage.EndStatus,
)
