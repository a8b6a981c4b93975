/*
 * Builds one call status flow per chat from the chat list and the p2p and group availability, then
 * forwards their combined map to the collector. A chat without an id gets a constant NONE source
 * instead of a status subscription.
 */
package com.selvevik.data.chats

import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.P2PChatId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

@Suppress("UNCHECKED_CAST")
internal class TrackCallStatusFlatMapLatest(
    private val impl: ChatsPickerImpl
) : suspend (FlowCollector<Map<Long, HasCall>>, Triple<List<Pair<Long, ChatId?>>, HasCall, HasCall>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Map<Long, HasCall>>,
        value: Triple<List<Pair<Long, ChatId?>>, HasCall, HasCall>
    ) {
        // The second and third values are the availability reported for P2P chats and for group
        // chats while a call is live.
        val (chatStateIdToChatIdList, p2pCall, groupCall) = value

        // emitAll suspends until the combined flow ends, and distinctUntilChanged on each source
        // stops identical repeated pairs from producing another map.
        collector.emitAll(
            flow = TrackCallStatusCombine(
                flowArray = chatStateIdToChatIdList.map { (chatStateId, chatId) ->
                    (if (chatId != null) {
                        // Any chat id that is neither P2P nor group is always reported as NONE,
                        // even during a call.
                        val hasCallForChat = when (chatId) {
                            is P2PChatId -> p2pCall
                            is GroupId -> groupCall
                            else -> HasCall.NONE
                        }
                        TrackCallStatusHasCallMap(
                            flow = impl.callStatusDataSource.getStatus(
                                CallStatusIdDto(impl.environment, chatId)
                            ),
                            hasCallForChat = hasCallForChat,
                            chatStateId = chatStateId
                        )
                    } else {
                        // Emits once and completes, yet combine keeps this last value in its slot,
                        // so the chat stays in every later map.
                        flowOf(chatStateId to HasCall.NONE)
                    }).distinctUntilChanged()
                }
                    .toList()
                    .toTypedArray<Flow<Pair<Long, HasCall>>>()
            )
        )
    }
}
