/*
 * Types the EventsTransferViewModel with MessageFormatting.Mention values instead of
 * FoundChatForMention; Toothpick builds it through @InjectConstructor.
 */
package com.ralteno.ui.chat.message.edit.transfer

import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.ui.common.EventsTransferViewModel
import toothpick.InjectConstructor

@InjectConstructor
class FoundMentionTransferViewModel : EventsTransferViewModel<MessageFormatting.Mention>()
