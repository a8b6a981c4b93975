/*
 * Registers the given chat state id as a Toothpick instance binding for any scope that installs
 * this module.
 */
package com.selvevik.ui.channel.invite.link

import com.selvevik.domain.common.entity.ChatStateId
import toothpick.config.Module
import toothpick.ktp.binding.bind

class ChannelInviteLinkModule(
    chatStateId: ChatStateId,
) : Module() {

    init {
        bind<ChatStateId>().toInstance(chatStateId)
    }
}
