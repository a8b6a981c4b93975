/*
 * Joins the group behind the current chat state. On a click it reads one chat state, takes its
 * group id and calls the join use case in viewModelScope.
 */
package com.selvevik.ui.group.join

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.chats.usecase.JoinToGroupUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class JoinGroupViewModel(
    private val chatStateId: ChatStateId,
    private val getChatStateUseCase: GetChatStateUseCase,
    private val joinToGroupUseCase: JoinToGroupUseCase
) : ViewModel() {

    fun onJoinClick() {
        viewModelScope.launch(ExceptionHandlers.default) {
            // first() takes only the current state. The cast throws if the chat is not a Group,
            // and that failure stays inside this launched coroutine.
            val chat = getChatStateUseCase(chatStateId).first().chat as Group
            joinToGroupUseCase(chat.id)
        }
    }
}
