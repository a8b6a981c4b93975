/*
 * Holds one chat from ChatRepository.getAvailableToMentionChats, identified by ChatId and SpaceId,
 * with chatType set to GROUP, CHANNEL or GENERAL.
 */
package com.selvevik.domain.chat.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.SpaceId

data class AvailableToMentionChat(
    val id: ChatId,
    val spaceId: SpaceId,
    val name: String,
    val image: RemoteRID?,
    val chatType: ChatType
) {

    enum class ChatType {
        GROUP,
        CHANNEL,
        GENERAL
    }

}
