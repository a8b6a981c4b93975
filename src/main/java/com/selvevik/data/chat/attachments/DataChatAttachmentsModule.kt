/*
 * Binds ChatAttachmentsRepository to ChatAttachmentsRepositoryImpl as a singleton; the module
 * itself is created lazily on first use.
 */
package com.selvevik.data.chat.attachments

import com.selvevik.domain.chat.attachments.ChatAttachmentsRepository
import toothpick.config.Module
import toothpick.ktp.binding.module

val dataChatAttachmentsEnvModule: Module by lazy {
    module {
        bind(ChatAttachmentsRepository::class.java)
            .to(ChatAttachmentsRepositoryImpl::class.java)
            .singleton()
    }
}
