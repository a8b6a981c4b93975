/*
 * Sealed base shared by both comment thread kinds.
 */
package com.selvevik.ui.chat.messages.model

sealed class CommentsUIModel : ChatUIModel
