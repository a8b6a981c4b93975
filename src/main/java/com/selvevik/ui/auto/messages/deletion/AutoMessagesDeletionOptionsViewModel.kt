/*
 * Presents the auto-delete lifetime choices for one chat and applies the user's pick or disable
 * request. Everything reads the chat state from GetChatStateUseCase for the injected chatStateId.
 * autoMessagesDeletionMode supplies the current mode; the option list and both actions take its
 * first value before deciding. Writes go through the enable and disable use cases, and the mode
 * flow reflects the result once the chat state changes.
 */
package com.selvevik.ui.auto.messages.deletion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.Duration
import com.selvevik.common.countSeconds
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.days
import com.selvevik.common.ktx.hours
import com.selvevik.common.ktx.minutes
import com.selvevik.common.ktx.monthsFixed
import com.selvevik.common.ktx.weeks
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.ChatState.AutoMessagesDeletionMode
import com.selvevik.domain.chat.state.entity.ChatState.AutoMessagesDeletionMode.Disabled
import com.selvevik.domain.chat.state.entity.ChatState.AutoMessagesDeletionMode.Enabled
import com.selvevik.domain.chat.state.usecase.DisableAutoDeleteMessagesUseCase
import com.selvevik.domain.chat.state.usecase.EnableAutoDeleteMessagesUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.kit.auto.messages.deletion.inGreatestUnitForAutoDelete
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class AutoMessagesDeletionOptionsViewModel(
  private val chatStateId: ChatStateId,
  private val enableAutoDeleteMessagesUseCase: EnableAutoDeleteMessagesUseCase,
  private val disableAutoDeleteMessagesUseCase: DisableAutoDeleteMessagesUseCase,
  private val exceptionHandler: ExceptionHandler,
  private val getChatStateUseCase: GetChatStateUseCase
) : ViewModel() {

  /**
   * Starts with null and then filters it out, so a call to first() waits for a real mode. The
   * upstream is shared while anything collects, repeated equal modes are dropped, and errors go to
   * exceptionHandler.
   */
  val autoMessagesDeletionMode: Flow<AutoMessagesDeletionMode> =
    getChatStateUseCase(chatStateId)
      .map { it.autoMessagesDeletionMode }
      .distinctUntilChanged()
      .catchAll(exceptionHandler)
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = null)
      .filterNotNull()

  suspend fun getChat(): Chat =
    getChatStateUseCase(chatStateId).first().chat

  suspend fun getLifetimeOptions(): List<Duration> {
    val chat = getChat()
    // Holds null when deletion is disabled, so the option lists are then returned unchanged.
    val currentLifetime = autoMessagesDeletionMode.first().let { mode ->
      when (mode) {
        Disabled -> null
        is Enabled -> mode.messageLifetime
      }
    }
    // Groups get one day to six months and P2P or secret chats get five minutes to one week. Every
    // other chat kind gets an empty list, so it offers no choices.
    return when (chat) {
      is Group ->
        listOf(
          days(1),
          days(2),
          days(3),
          weeks(1),
          weeks(2),
          monthsFixed(1),
          monthsFixed(3),
          monthsFixed(6)
        ).addIfAbsent(currentLifetime)

      is P2P, is SecretP2P ->
        listOf(
          minutes(5),
          minutes(10),
          minutes(30),
          hours(1),
          hours(2),
          hours(4),
          days(1),
          days(2),
          days(3),
          weeks(1)
        ).addIfAbsent(currentLifetime)

      is Saved, is LoadingErrorChat, is Channel, is Comments ->
        emptyList()
    }
  }

  /**
   * Compares lifetimes by seconds, so choosing the length that is already active sends no request,
   * even if it is written in another unit.
   */
  suspend fun onChooseLifetime(lifetime: Duration) {
    when (val mode = autoMessagesDeletionMode.first()) {
      is Disabled ->
        enableAutoDeleteMessagesUseCase(chatStateId, lifetime)
      is Enabled -> {
        if (mode.messageLifetime.countSeconds() != lifetime.countSeconds())
          enableAutoDeleteMessagesUseCase(chatStateId, lifetime)
      }
    }
  }

  /**
   * Calls the disable use case only when deletion is currently enabled.
   */
  suspend fun onDisable() {
    when (val mode = autoMessagesDeletionMode.first()) {
      is Disabled ->
        Unit
      is Enabled ->
        disableAutoDeleteMessagesUseCase(chatStateId)
    }
  }

  /**
   * Adds a current lifetime that matches no preset so it still appears as a choice. For example,
   * 90 minutes in a P2P chat equals neither hours(1) nor hours(2) in seconds. It is added through
   * inGreatestUnitForAutoDelete, and sorting by milliseconds places it between them.
   */
  private fun List<Duration>.addIfAbsent(duration: Duration?): List<Duration> =
    when (duration) {
      null ->
        this
      else -> {
        val itemWithSameLifetime = find { it.countSeconds() == duration.countSeconds() }
        if (itemWithSameLifetime != null)
          this
        else
          (this + duration.inGreatestUnitForAutoDelete())
            .sortedBy { it.countMilliseconds() }
      }
    }
}
