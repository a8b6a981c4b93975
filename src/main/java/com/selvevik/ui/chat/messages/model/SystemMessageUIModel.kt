/*
 * Holds a chat service notice, such as a rename, pin or membership change, as prepared text plus a
 * Type tag. Unlike the end-call model, it carries no sender name, avatar or sender id, only an
 * isMy flag.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId

data class SystemMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val isMy: Boolean,
    val text: String,
    val type: Type,
) : MessageUIModel, NotSwipeMessage {

    /**
     * The set of constants is closed, so an exhaustive Kotlin when over Type needs a new branch
     * whenever a constant is added.
     */
    enum class Type {
        ENABLE_AUTO_DELETE,
        DISABLE_AUTO_DELETE,
        WORKSPACE_MEMBER_REMOVED,
        SCREENSHOT,
        CALL_START,
        GROUP_CREATE,
        SECRET_P2P_CREATE,
        GROUP_RENAME,
        CHANNEL_CREATE,
        CHANNEL_RENAME,
        CHAT_CLEAR_ALL_HISTORY,
        MESSAGE_PINNED,
        MESSAGE_UNPINNED,
        MEMBER_ADDED,
        MEMBER_JOINED,
        MEMBER_LEFT,
        MEMBER_REMOVED,
        UNSUPPORTED,
        LOADING_ERROR,
    }
}
