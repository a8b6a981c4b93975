/*
 * Contract for a message's reactions section: reactions as a StateFlow, plus whether new reactions
 * may be added.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageReaction

import kotlinx.coroutines.flow.StateFlow

/**
 * Часть сообщения, отвечающая
 * за реакции
 */
interface ReactionsMessagePart : NotSwipeMessage {

    val internalId: InternalMessageId

    val reactions: StateFlow<List<MessageReaction>>

    /**
     * Можно ли добавлять новые реакции
     */
    val availableNewReactions: Boolean

    /**
     * Reads the flow's current value on each access, so the result is a snapshot and not
     * observable.
     */
    val hasReaction:Boolean
        get() = reactions.value.isNotEmpty()

}
