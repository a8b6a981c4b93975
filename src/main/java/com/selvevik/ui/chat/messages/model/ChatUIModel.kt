/*
 * Sealed root of every chat kind. Each kind states whether replying is allowed.
 */
package com.selvevik.ui.chat.messages.model

sealed interface ChatUIModel {
    val canReply: Boolean
}
