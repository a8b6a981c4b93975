/*
 * Message contract exposing end-call display data, also tagged NotSwipeMessage.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.ui.chat.messages.component.endcall.EndCallUIModel

interface EndCallMessageUIModel : NotSwipeMessage {

    val endCall: EndCallUIModel
}
