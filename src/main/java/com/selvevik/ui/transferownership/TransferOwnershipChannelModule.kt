/*
 * Toothpick module that binds the given ChannelId and provides TransferOwnershipChannelViewModel
 * wherever TransferOwnershipChatViewModel is requested.
 */
package com.selvevik.ui.transferownership

import com.selvevik.domain.common.entity.ChannelId
import toothpick.config.Module
import toothpick.ktp.binding.bind

class TransferOwnershipChannelModule(channelId: ChannelId) : Module() {
    init {
        bind<ChannelId>()
            .toInstance(channelId)
        bind<TransferOwnershipChatViewModel>()
            .toClass<TransferOwnershipChannelViewModel>()
    }
}
