/*
 * Clears one environment's cache by fetching that environment's instance from the injected
 * provider and calling its clear.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.domain.environment.entity.Environment
import toothpick.InjectConstructor

@InjectConstructor
class MessagesCacheCleanerImpl(private val messagesCacheKeyValueProvider: MessagesCacheKeyValueProvider)
  : MessagesCacheCleaner {

  override suspend fun clear(environment: Environment) {
    messagesCacheKeyValueProvider.getInstance(environment).clear()
  }
}
