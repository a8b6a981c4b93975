/*
 * Exposes the auto-deletion mode of one chat as a StateFlow for the UI, derived from the chat
 * state stream for the injected chatStateId.
 */
package com.selvevik.ui.auto.messages.deletion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class AutoDeletionInfoViewModel(
  private val chatStateId: ChatStateId,
  private val exceptionHandler: ExceptionHandler,
  private val getChatStateUseCase: GetChatStateUseCase,
) : ViewModel() {

  /**
   * distinctUntilChanged drops updates where only other chat state fields changed.
   * WhileSubscribed() stops the upstream as soon as the last collector leaves and restarts it for
   * the next one. The value is null until the first state arrives.
   */
  val autoMessagesDeletionMode: StateFlow<ChatState.AutoMessagesDeletionMode?> =
    getChatStateUseCase(chatStateId)
      .map { it.autoMessagesDeletionMode }
      .distinctUntilChanged()
      .catchAll(exceptionHandler)
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
}
