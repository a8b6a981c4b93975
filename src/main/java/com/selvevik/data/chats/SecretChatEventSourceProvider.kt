/*
 * Supplies the secret chat event source for the injected environment. Each get call asks the
 * key-value provider for the instance that belongs to that environment.
 */
package com.selvevik.data.chats

import com.selvevik.data.chats.source.SecretChatEventSource
import com.selvevik.data.chats.source.SecretChatEventSourceKeyValueProvider
import com.selvevik.domain.environment.entity.Environment
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class SecretChatEventSourceProvider(
    private val environment: Environment,
    private val secretChatEventSourceKeyValueProvider: SecretChatEventSourceKeyValueProvider
) : Provider<SecretChatEventSource> {

    override fun get(): SecretChatEventSource {
        return secretChatEventSourceKeyValueProvider.getInstance(environment)
    }
}
