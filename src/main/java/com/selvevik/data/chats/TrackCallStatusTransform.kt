/*
 * Reduces chat states plus the p2p and group call flags into the triple the status tracker
 * consumes: each chat's internal id paired with its chat id, and the two availability values.
 */
package com.selvevik.data.chats

import com.selvevik.data.chats.mapper.toChatId
import com.selvevik.data.chats.mapper.toHasCall
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.feature.flag.dto.CallEnabled
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.common.entity.ChatId

internal class TrackCallStatusTransform :
    suspend (List<ChatStateDto>, CallEnabled, CallEnabled) -> Triple<List<Pair<Long, ChatId?>>, HasCall, HasCall> {
    override suspend fun invoke(
        chatStateList: List<ChatStateDto>,
        p2pCallEnabled: CallEnabled,
        groupCallEnabled: CallEnabled
    ): Triple<List<Pair<Long, ChatId?>>, HasCall, HasCall> {
        // A chat state with a null chatId yields a null ChatId, which the tracker turns into a
        // constant NONE; otherwise toChatId converts the whole dto.
        return Triple(
            chatStateList
                .map { chatStateDto ->
                    @Suppress("IMPLICIT_CAST_TO_ANY")
                    chatStateDto.internalId to
                            chatStateDto.chatId
                                ?.let { chatStateDto.toChatId() }
                },
            p2pCallEnabled.toHasCall(),
            groupCallEnabled.toHasCall()
        )
    }
}
