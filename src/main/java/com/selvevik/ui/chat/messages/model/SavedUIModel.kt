/*
 * Internal chat UI model variant whose only state is canReply.
 */
package com.selvevik.ui.chat.messages.model

internal data class SavedUIModel(
    override val canReply: Boolean
) : ChatUIModel
