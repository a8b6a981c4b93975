/*
 * Helpers that branch on the chat kind with exhaustive when-expressions and no else branch. Adding
 * a new ChatUIModel subtype stops compilation here until it is handled.
 */
@file:JvmName("ChatUIModelKt")

package com.selvevik.ui.chat.messages.model

/**
 * Whether this chat is a [P2PUIModel] or a [SecretP2PUIModel].
 */
internal fun ChatUIModel.isP2P(): Boolean {
    // The whole CommentsUIModel type is matched here, so both comment kinds count as non-P2P.
    return when (this) {
        is ChannelUIModel,
        is CommentsUIModel,
        is GroupUIModel,
        LoadingErrorChatUIModel,
        is SavedUIModel -> false

        is P2PUIModel,
        is SecretP2PUIModel -> true
    }
}

/**
 * Runs block on the group only for GroupUIModel. Every other kind yields null, and so does a null
 * result from block.
 */
internal inline fun <T> ChatUIModel.doIfGroupOrNull(block: GroupUIModel.() -> T?): T? {
    return when (this) {
        is GroupUIModel -> block()

        is ChannelUIModel,
        is CommentsInChannelUIModel,
        is CommentsInGroupUIModel,
        LoadingErrorChatUIModel,
        is P2PUIModel,
        is SavedUIModel,
        is SecretP2PUIModel -> null
    }
}
