/*
 * Passes every chat state it receives straight to the fragment's showChatState, without filtering
 * or mapping.
 */
package com.selvevik.ui.chat.center

import kotlinx.coroutines.flow.FlowCollector

internal class ChatStateUiCollector(
    private val fragment: ChatCenterBlockFragment
) : FlowCollector<ChatCenterStateUIModel> {

    override suspend fun emit(model: ChatCenterStateUIModel) {
        fragment.showChatState(model)
    }
}
