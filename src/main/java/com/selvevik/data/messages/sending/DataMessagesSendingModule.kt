/*
 * Builds two lazily created Toothpick modules, each binding its types as singletons. One holds the
 * message senders and the attachments builder; the other maps the sending-state source and
 * repository interfaces to their implementations.
 */
package com.selvevik.data.messages.sending

import com.selvevik.domain.messages.sending.MessagesSendingRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataMessagesSendingEnvModule: Module by lazy {
    module {
        bind<MessagesSender>().singleton()
        bind<SecretChatMessagesSender>().singleton()
        bind<ApiAttachmentsBuilder>().toClass<ApiAttachmentsBuilderImpl>().singleton()
    }
}

val dataMessagesSendingAppModule: Module by lazy {
    module {
        bind<MessageSendingStateSource>().toClass<MessageSendingStateSourceImpl>().singleton()
        bind<MessagesSendingRepository>().toClass<MessagesSendingRepositoryImpl>().singleton()
    }
}
