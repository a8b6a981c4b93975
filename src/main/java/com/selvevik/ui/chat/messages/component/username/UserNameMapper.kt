/*
 * Builds the name label model for message senders and channels. It picks a per-user color
 * attribute unless the context calls for the neutral bubble color.
 */
package com.selvevik.ui.chat.messages.component.username

import com.selvevik.domain.user.entity.User
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.isP2P
import com.selvevik.ui.kit.ktx.getColorAttrStart
import com.selvevik.ui.kit.user.getUiUserName

fun mapUserName(sender: User): UserNameUIModel =
    UserNameUIModel(sender.getUiUserName(), sender.id.getColorAttrStart())

/**
 * In a P2P chat every sender gets the neutral bubble color; otherwise the color comes from the
 * sender id.
 */
fun mapUserName(sender: User, chat: ChatUIModel): UserNameUIModel =
    UserNameUIModel(
        sender.getUiUserName(),
        if (chat.isP2P()) R.attr.colorTextAdditionalForBubbles else sender.id.getColorAttrStart()
    )

fun ChannelUIModel.getUiUserName(): UserNameUIModel =
    UserNameUIModel(name, R.attr.colorTextAdditionalForBubbles)
