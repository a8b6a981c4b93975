/*
 * Internal chat UI model whose only state is the canReply flag.
 */
package com.selvevik.ui.chat.messages.model

internal data class P2PUIModel(
    override val canReply: Boolean
) : ChatUIModel
