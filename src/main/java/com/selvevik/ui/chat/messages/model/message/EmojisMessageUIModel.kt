/*
 * Pairs emojis with a MessageState, but, unlike the contact contract, does not extend
 * MessageUIModel.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.emoji.EmojisUIModel

interface EmojisMessageUIModel {
    val emojis: EmojisUIModel
    val state: MessageState
}
