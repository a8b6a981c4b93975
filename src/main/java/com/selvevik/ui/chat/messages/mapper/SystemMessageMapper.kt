/*
 * Maps system events such as group creation, renames, membership changes, pins, screenshots and
 * auto-delete toggles to system message list items. The text is built first, with channels using a
 * channel-specific wording that includes the channel name. The event subtype is then reduced to a
 * display type. Both are packed, with the message's ids, position and creation time, into a
 * SystemMessageUIModel.
 */
package com.selvevik.ui.chat.messages.mapper

import android.content.Context
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.SystemMessage
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.SystemMessageUIModel
import com.selvevik.ui.kit.message.ktx.uiText
import com.selvevik.ui.kit.message.ktx.uiTextForChannel

fun SystemMessage.toUI(
    context: Context,
    chat: ChatUIModel,
    metadata: MessageUIModel.Metadata,
): SystemMessageUIModel {
    // Only ChannelUIModel takes the channel wording, and comment threads and every other chat use
    // the plain text.
    val text = if (chat is ChannelUIModel) {
        this.uiTextForChannel(context, channelName = chat.name)
    } else {
        this.uiText(context)
    }
    return toUISystemMessage(
        text = text,
        type = getUiType(this),
        metadata = metadata,
    )
}

/**
 * Takes ready-made text and type, so any Message, not only a SystemMessage, can be shown as a
 * system item. isMy is always false, so such items are never marked as the user's own.
 */
fun Message.toUISystemMessage(
    text: String,
    type: SystemMessageUIModel.Type,
    metadata: MessageUIModel.Metadata,
): SystemMessageUIModel = SystemMessageUIModel(
    metadata = metadata,
    chatStateId = chatStateId,
    id = globalId.toUI(),
    internalId = internalId,
    position = position,
    createdDateInMillis = createdDateInMillis,
    isMy = false,
    text = text,
    type = type,
)

private fun getUiType(uiType: SystemMessage): SystemMessageUIModel.Type {
    // The when has one branch per SystemMessage subtype and no else, so a new subtype fails to
    // compile until it is mapped here. Some events share a type: MessagePinned and
    // MultiMessagesPinned both become MESSAGE_PINNED.
    return when (uiType) {
        is SystemMessage.GroupCreated -> SystemMessageUIModel.Type.GROUP_CREATE
        is SystemMessage.SecretP2PCreated -> SystemMessageUIModel.Type.SECRET_P2P_CREATE
        is SystemMessage.GroupRename -> SystemMessageUIModel.Type.GROUP_RENAME
        is SystemMessage.ChannelCreated -> SystemMessageUIModel.Type.CHANNEL_CREATE
        is SystemMessage.ChannelRename -> SystemMessageUIModel.Type.CHANNEL_RENAME
        is SystemMessage.HistoryCleared -> SystemMessageUIModel.Type.CHAT_CLEAR_ALL_HISTORY
        is SystemMessage.MemberAdded -> SystemMessageUIModel.Type.MEMBER_ADDED
        is SystemMessage.MemberJoined -> SystemMessageUIModel.Type.MEMBER_JOINED
        is SystemMessage.MemberLeft -> SystemMessageUIModel.Type.MEMBER_LEFT
        is SystemMessage.MemberRemoved -> SystemMessageUIModel.Type.MEMBER_REMOVED
        is SystemMessage.MessagePinned -> SystemMessageUIModel.Type.MESSAGE_PINNED
        is SystemMessage.MessageUnpinned -> SystemMessageUIModel.Type.MESSAGE_UNPINNED
        is SystemMessage.MultiMessagesPinned -> SystemMessageUIModel.Type.MESSAGE_PINNED
        is SystemMessage.Screenshot -> SystemMessageUIModel.Type.SCREENSHOT
        is SystemMessage.WorkspaceMemberRemoved -> SystemMessageUIModel.Type.WORKSPACE_MEMBER_REMOVED
        is SystemMessage.DisableAutoDelete -> SystemMessageUIModel.Type.DISABLE_AUTO_DELETE
        is SystemMessage.EnableAutoDelete -> SystemMessageUIModel.Type.ENABLE_AUTO_DELETE
    }
}
