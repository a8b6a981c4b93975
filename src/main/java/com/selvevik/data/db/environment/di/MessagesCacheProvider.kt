/*
 * Obtains a scope's MessagesCache by passing its injected Environment to getInstance of the shared
 * MessagesCacheKeyValueProvider; providesSingleton in the module means this runs once per scope.
 */
package com.selvevik.data.db.environment.di

import com.selvevik.data.db.environment.source.message.MessagesCache
import com.selvevik.data.db.environment.source.message.MessagesCacheKeyValueProvider
import com.selvevik.domain.environment.entity.Environment

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class MessagesCacheProvider(
    private val messagesCacheKeyValueProvider: MessagesCacheKeyValueProvider,
    private val environment: Environment
) : Provider<MessagesCache> {

    override fun get(): MessagesCache = messagesCacheKeyValueProvider.getInstance(environment)
}
