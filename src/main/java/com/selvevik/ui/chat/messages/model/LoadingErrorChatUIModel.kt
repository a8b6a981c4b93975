/*
 * Singleton chat state whose canReply is fixed to false.
 */
package com.selvevik.ui.chat.messages.model

object LoadingErrorChatUIModel : ChatUIModel {

    override val canReply: Boolean = false
}
