/*
 * Maps the live state of one chat to a UI model for the chat's bottom block. Each update is
 * reduced to the chat plus an empty-chat flag and deduplicated. transformLatest then picks a model
 * by chat type. Channel members and Comments chats follow a second flow, and that flow is
 * cancelled whenever the chat or the flag changes. Errors go through catchAll with the exception
 * handler, and the result is shared in viewModelScope.
 */
package com.selvevik.ui.chat.bottom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.user.entity.BotUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.SharingStarted
import toothpick.InjectConstructor

/**
 * Toothpick supplies every dependency; chatStateId fixes the one chat this model observes for its
 * whole life.
 */
@InjectConstructor
class ChatBottomBlockViewModel(
    chatStateId: ChatStateId,
    getChatStateUseCase: GetChatStateUseCase,
    getChatUseCase: GetChatUseCase,
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
    exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * stateIn starts from null, which filterNotNull hides, so collectors see nothing until the
     * first model arrives, and a late collector gets the latest one. WhileSubscribed() stops the
     * upstream as soon as the last collector leaves and restarts it on the next subscription.
     */
    val chatState: Flow<ChatBottomStateUIModel> = getChatStateUseCase(chatStateId)
        // Chat paired with whether it has no last message yet
        .map { it.chat to (it.lastMessage == null) }
        .distinctUntilChanged()
        .transformLatest { (chat, startedByMe) ->
            emitAll(
                when (chat) {
                    is Saved -> flowOf(SavedUIModel)
                    is Group -> flowOf(
                        GroupUIModel(
                            isPublic = chat.isPublic,
                            isMember = chat.asMember,
                        )
                    )
                    is Channel -> {
                        // Only members look up their role; non-members get one fixed model with
                        // Membership.None.
                        if (chat.asMember) {
                            // Each role the use case emits builds a new model, so a role change
                            // updates the block even while the chat itself stays the same.
                            getMyChannelRoleUseCase(chat.id).map {
                                ChannelUIModel(
                                    isPublic = chat.isPublic,
                                    membership = ChannelUIModel.Membership.Value(it),
                                )
                            }
                        } else {
                            flowOf(
                                ChannelUIModel(
                                    isPublic = chat.isPublic,
                                    membership = ChannelUIModel.Membership.None,
                                )
                            )
                        }
                    }
                    is P2P -> flowOf(
                        P2PUIModel(
                            opponentBlocked = chat.opponent.blocked,
                            opponentBlockedMe = chat.opponent.userBlockedMe,
                            isBotOpponent = chat.opponent is BotUser,
                            isEmpty = startedByMe,
                        )
                    )
                    is SecretP2P -> flowOf(
                        SecretP2PUIModel(
                            secretP2P = chat,
                        )
                    )
                    is Comments -> getChatUseCase(chat.chatStateIdOfCommentedMessage).map {
                        // The commented message's chat supplies availableNewComments. Only Channel
                        // and Group are handled; any other type throws inside the flow and so
                        // reaches catchAll.
                        when (it) {
                            is Channel -> CommentsUIModel(it.availableNewComments)
                            is Group -> CommentsUIModel(it.availableNewComments)
                            is Comments,
                            LoadingErrorChat,
                            is P2P,
                            is Saved,
                            is SecretP2P,
                            -> error("Unsupported chat type")
                        }
                    }
                        .distinctUntilChanged()
                    LoadingErrorChat -> flowOf(LoadingErrorChatUIModel)
                }
            )
        }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()
}
