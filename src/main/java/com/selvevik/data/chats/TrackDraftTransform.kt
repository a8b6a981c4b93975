/*
 * Builds the draft map for a batch of (id, draft) pairs: referenced user ids from the drafts'
 * formatting are collected, resolved through the picker's user picker, and handed with the drafts
 * to TrackDraftFlow, whose emissions are forwarded.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.message.draft.Draft
import com.selvevik.data.messages.extractReferencedUsers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class TrackDraftTransform(
    private val chatsPicker: ChatsPickerImpl,
) {
    suspend fun transform(
        collector: FlowCollector<Map<Long, com.selvevik.domain.chat.state.entity.Draft>>,
        drafts: List<Pair<Long, Draft>>,
    ) {
        val formatting = drafts.mapNotNull { (_, draft) -> draft.formatting }.flatten()
        val userIds = formatting.flatMap(MessageFormattingDto::extractReferencedUsers).distinct()

        val users = when {
            // With no referenced users, a one-item empty flow is used and the picker is never
            // queried.
            userIds.isEmpty() -> flowOf(emptyList())

            else -> chatsPicker.userPicker.pickRequired(userIds)
        }

        val states = TrackDraftFlow(users, drafts, chatsPicker)

        collector.emitAll(states)
    }
}
