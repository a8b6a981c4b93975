/*
 * Contract for messages from someone other than the user, adding the sender's avatar, name,
 * optional alias and the P2P-chat flag.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.kit.user.avatar.AvatarImage

interface NotMyMessageUIModel : MessageUIModel {

    val avatar: AvatarImage
    val senderUserName: UserNameUIModel
    val senderUserAlias: UserAliasUIModel?
    val isP2PChat: Boolean

    /**
     * Default getter, so any implementer reports false unless it overrides isMy.
     */
    override val isMy: Boolean
        get() = false
}
