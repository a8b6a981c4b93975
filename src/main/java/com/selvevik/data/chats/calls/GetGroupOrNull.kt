/*
 * Resolves a chat id to its group, returning null at once for any chat id that isn't a GroupId.
 */
package com.selvevik.data.chats.calls

import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.GroupId

private suspend fun CallsStatusPickerImpl.getGroupOrNull(chatId: ChatId): Group? {
    val groupId = chatId as? GroupId ?: return null
    return chatsPicker.pickGroup(groupId.getChatStateId())
}
