/*
 * Subscribes to the channel behind the injected chat state id when the subscribe button is
 * clicked. The work runs in viewModelScope, so it is cancelled only when the view model is
 * cleared.
 */
package com.selvevik.ui.channel.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.channel.members.usecase.SubscribeToChannelUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class ChannelSubscriptionViewModel(
    private val chatStateId: ChatStateId,
    private val getChatStateUseCase: GetChatStateUseCase,
    private val subscribeToChannelUseCase: SubscribeToChannelUseCase
) : ViewModel() {

    fun onSubscribeClick() {
        viewModelScope.launch(ExceptionHandlers.default) {
            // Only the current chat state is taken from the flow. The cast throws if the chat is
            // not a Channel, and that failure, like any failure from the use case, goes to the
            // ExceptionHandlers.default context passed to launch.
            val chatState = getChatStateUseCase(id = chatStateId).first()
            val channel = chatState.chat as Channel
            subscribeToChannelUseCase(channelId = channel.id)
        }
    }
}
