/*
 * Maps call start and call end domain messages into chat list items. A call start becomes a system
 * message whose text depends on callEnabled. A call end becomes one of two bubble models, chosen
 * by whether the initiator is the current user. Both end models take their P2P flag from the chat
 * and their call details from mapCall.
 */
package com.selvevik.ui.chat.messages.mapper

import android.content.Context
import com.selvevik.domain.message.entity.EndCallMessage
import com.selvevik.domain.message.entity.StartCallMessage
import com.selvevik.ui.chat.messages.component.endcall.mapCall
import com.selvevik.ui.chat.messages.component.useralias.mapUserAlias
import com.selvevik.ui.chat.messages.component.username.mapUserName
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MySingleEndCallMessageUIModel
import com.selvevik.ui.chat.messages.model.SingleEndCallMessageUIModel
import com.selvevik.ui.chat.messages.model.SystemMessageUIModel
import com.selvevik.ui.chat.messages.model.isP2P
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.uiText
import com.selvevik.ui.kit.user.uiAvatarImage

/**
 * Unlike the end-call mapper, this takes no chat, so a call start looks the same in every chat
 * type.
 */
fun StartCallMessage.toUI(
    context: Context,
    metadata: MessageUIModel.Metadata
) = toUISystemMessage(
    text = uiText(context, callEnabled),
    type = SystemMessageUIModel.Type.CALL_START,
    metadata = metadata
)

/**
 * The model depends on initiator.isMe: own calls get the "my" model and everyone else's get the
 * model carrying sender identity.
 */
fun EndCallMessage.toUI(
    chat: ChatUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem =
    if (initiator.isMe) {
        // The own-message model has no sender name, alias or avatar, since the current user's
        // bubble does not show them.
        MySingleEndCallMessageUIModel(
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            senderId = initiator.id,
            endCall = mapCall(this, createdDateInMillis, initiator.isMe),
            isP2PChat = chat.isP2P(),
            metadata = metadata
        )
    } else {
        // Another user's call end carries the initiator's display name, alias and avatar so the
        // bubble can show who called.
        SingleEndCallMessageUIModel(
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            senderUserName = mapUserName(initiator),
            senderUserAlias = mapUserAlias(initiator),
            avatar = initiator.uiAvatarImage(),
            isP2PChat = chat.isP2P(),
            senderId = initiator.id,
            endCall = mapCall(this, createdDateInMillis, initiator.isMe),
            metadata = metadata
        )
    }
