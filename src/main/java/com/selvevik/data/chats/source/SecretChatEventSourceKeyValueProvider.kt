/*
 * Binds SecretChatEventSourceImpl as the SecretChatEventSource provided per Environment key
 * through KeyValueProvider.
 */
package com.selvevik.data.chats.source

import com.selvevik.common.di.KeyValueProvider
import com.selvevik.domain.environment.entity.Environment
import toothpick.InjectConstructor

@InjectConstructor
class SecretChatEventSourceKeyValueProvider : KeyValueProvider<Environment, SecretChatEventSource, SecretChatEventSourceImpl>(
    SecretChatEventSourceImpl::class
)
