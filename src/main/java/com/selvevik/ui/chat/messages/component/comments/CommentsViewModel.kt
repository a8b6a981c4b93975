/*
 * Handles taps on a message's comments footer by opening the comments chat. Existing comments
 * carry their chat state id, which is opened directly. Otherwise, a comments chat is created for
 * the message within this chat state and opened once creation returns, with failures going to the
 * default exception handler.
 */
package com.selvevik.ui.chat.messages.component.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.chats.usecase.CreateCommentsChatUseCase
import com.selvevik.domain.message.entity.MessageComments
import com.selvevik.ui.navigation.router.AppScreenRouter

import kotlinx.coroutines.launch

import toothpick.InjectConstructor

@InjectConstructor
class CommentsViewModel(
    private val chatStateId: ChatStateId,
    private val appScreenRouter: AppScreenRouter,
    private val createCommentsChatUseCase: CreateCommentsChatUseCase
) : ViewModel() {

    fun onCommentsClick(
        messageId: InternalMessageId,
        comments: MessageComments?
    ) {
        if (comments != null) {
            appScreenRouter.openChat(comments.commentsChatStateId)
        } else {
            // viewModelScope cancels this work if the view model is cleared first, and then no
            // navigation happens.
            viewModelScope.launch(ExceptionHandlers.default) {
                val commentsChatId = createCommentsChatUseCase(chatStateId, messageId)
                appScreenRouter.openChat(commentsChatId)
            }
        }
    }
}
