/*
 * Declares the message state and voice info that each voice message model adds to the general
 * message and comments contracts, visible within this module only.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.message.component.voice.VoiceInfoUIModel

internal interface VoiceMessageUIModel : MessageUIModel, MessageCommentsUIModel {
    val state: MessageState
    val voice: VoiceInfoUIModel
}
