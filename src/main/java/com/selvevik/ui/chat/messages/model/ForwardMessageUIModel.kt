/*
 * Message model contract adding the forward display data a message exposes.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel

interface ForwardMessageUIModel : MessageUIModel {

    val forward: ForwardUIModel
}
