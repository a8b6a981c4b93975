/*
 * Rebuilds a map of domain drafts each time a new user list arrives, converting the same fixed
 * list of stored drafts every time. Drafts without formatting become plain text. Formatted drafts
 * convert each formatting entry using the users and the active environment's globalspace id.
 */
package com.selvevik.data.chats

import com.selvevik.data.messages.mapper.toEntity
import com.selvevik.domain.chat.state.entity.Draft
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.FlowCollector

internal class TrackDraftCollector(
    private val collector: FlowCollector<Map<Long, Draft>>,
    private val drafts: List<Pair<Long, com.selvevik.data.db.environment.dto.message.draft.Draft>>,
    private val picker: ChatsPickerImpl
) : FlowCollector<List<User>> {
    /**
     * toMap keeps the later draft when two pairs share the same key.
     */
    override suspend fun emit(value: List<User>) =
        drafts.map { (id, draftSrc) ->
            id to if (draftSrc.formatting.isNullOrEmpty()) Draft(
                text = MessageText(draftSrc.message!!, emptyList())
            ) else {
                val globalspaceId: GlobalspaceId = picker.activeEnvironmentDataSource.activeEnvironment.value.value?.globalspaceId!!
                val message = draftSrc.message!!
                val formatting = draftSrc.formatting!!
                Draft(
                    text = MessageText(
                        message,
                        formatting.map { it.toEntity(value, globalspaceId) }
                    )
                )
            }
        }.toMap().let { collector.emit(it) }
}
