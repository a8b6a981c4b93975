/*
 * Maps a ChatState to ChatUIModel: chat fields come from its SecretP2P chat, settings from the
 * state.
 */
package com.selvevik.ui.secret.chat.menu

import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.ChatState

internal fun ChatState.toUI(): ChatUIModel {
  // This cast throws ClassCastException if chat is any other type.
  val p = chat as SecretP2P

  return ChatUIModel(
    id = p.id,
    opponent = p.opponent,
    opponentIsOnline = p.opponentIsOnline,
    accessToMessages = p.accessToMessages,
    notificationsIsEnabled = notificationsIsEnabled,
    autoMessagesDeletionMode = autoMessagesDeletionMode
  )
}
