/*
 * Defines contact messages as any MessageUIModel that also exposes a contact model and its
 * MessageState.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.message.component.contact.MessageContactUIModel

interface ContactMessageUIModel : MessageUIModel {

    val contact: MessageContactUIModel
    val state: MessageState
}
