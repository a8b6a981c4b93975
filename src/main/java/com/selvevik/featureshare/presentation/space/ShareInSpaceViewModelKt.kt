/*
 * Filters for the share screen: one drops hidden P2P chats whose opponent is not a contact, the
 * other drops contacts who already appear as the opponent of a P2P chat in the given list.
 */
@file:JvmName("ShareInSpaceViewModelKt")

package com.selvevik.featureshare.presentation.space

import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.contact.entity.RegisterContact

internal fun List<ChatState>.deleteNoContactHiddenP2P(): List<ChatState> {
    return mapNotNull { chatState ->
        val chat = chatState.chat as? P2P
        // A P2P chat is removed only when it is both hidden and its opponent is outside contacts;
        // chats of any other type always pass.
        if (chat != null && !chat.opponent.inContacts && chat.hidden) {
            null
        } else chatState
    }
}

internal fun List<RegisterContact>.deleteP2P(chats: List<ChatState>): List<RegisterContact> {
    val p2pChats = chats
        .map { it.chat }
        .mapNotNull { chat ->
            if (chat is P2P) chat else null
        }

    val opponentIds = p2pChats.map { chat -> chat.opponent.id }

    // contains on a List is a linear scan, so the cost grows with contacts times P2P chats.
    return filterNot { contact -> opponentIds.contains(contact.user.id) }
}
