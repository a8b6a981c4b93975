/*
 * Types the EventsTransferViewModel with FoundChatForMention values, built by Toothpick through
 * @InjectConstructor.
 */
package com.ralteno.ui.chat.message.edit.transfer

import com.selvevik.ui.common.EventsTransferViewModel
import toothpick.InjectConstructor

@InjectConstructor
class FoundChatMentionTransferViewModel : EventsTransferViewModel<FoundChatForMention>()
