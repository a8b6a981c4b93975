/*
 * Sealed chat-kind type that the mappers switch over exhaustively to pick name labels and colors.
 */
package com.selvevik.ui.pinned.messages.model

sealed interface ChatUIModel
