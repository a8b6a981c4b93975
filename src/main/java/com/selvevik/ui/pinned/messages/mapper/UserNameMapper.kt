/*
 * Builds the sender name label from a user and the chat kind: the text is always the user's
 * display name, and only the color changes with the chat.
 */
package com.selvevik.ui.pinned.messages.mapper

import com.selvevik.domain.user.entity.User
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.kit.ktx.colorAttrStart
import com.selvevik.ui.kit.user.uiUserName
import com.selvevik.ui.pinned.messages.model.ChannelUIModel
import com.selvevik.ui.pinned.messages.model.ChatUIModel
import com.selvevik.ui.pinned.messages.model.GroupUIModel
import com.selvevik.ui.pinned.messages.model.P2PUIModel
import com.selvevik.ui.pinned.messages.model.SavedUIModel

/**
 * Channel, group and saved chats derive the color from the sender id through colorAttrStart, so
 * one user keeps one color, while P2P chats use the fixed secondary bubble color.
 */
fun mapUserName(sender: User, chat: ChatUIModel): UserNameUIModel {
    return UserNameUIModel(
        text = sender.uiUserName,
        colorAttr = when (chat) {
            is ChannelUIModel,
            is GroupUIModel,
            is SavedUIModel,
                -> sender.id.colorAttrStart
            is P2PUIModel -> R.attr.colorTextAdditionalForBubbles
        }
    )
}
