/*
 * Pairs all selected message ids with the mySelectedMessages subset set.
 */
package com.selvevik.ui.chat.messages.select.model

import com.selvevik.domain.common.entity.InternalMessageId

data class SelectedMessages(
    val allSelectedMessages: Set<InternalMessageId>,
    val mySelectedMessages: Set<InternalMessageId>,
)
