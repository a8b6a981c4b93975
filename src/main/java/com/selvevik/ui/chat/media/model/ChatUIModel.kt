/*
 * Defines a closed set of chat variants; because the interface is sealed, a when over them can be
 * exhaustive without an else branch.
 */
package com.selvevik.ui.chat.media.model

sealed interface ChatUIModel {
    data object P2P : ChatUIModel
    data object SecretP2P : ChatUIModel
    data object Saved : ChatUIModel
    data class Comments(val channelName: String) : ChatUIModel
    data class Channel(val name: String) : ChatUIModel
    data object Group : ChatUIModel
    data object LoadingErrorChat : ChatUIModel
}
