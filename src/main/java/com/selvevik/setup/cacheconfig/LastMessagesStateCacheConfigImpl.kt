/*
 * Supplies the last-messages state cache with the injected exception handler, an IO coroutine
 * scope and a replay expiration set to the largest Long.
 */
package com.selvevik.setup.cacheconfig

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chat.messages.source.LastMessagesStateCacheConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import toothpick.InjectConstructor

@InjectConstructor
class LastMessagesStateCacheConfigImpl(
  override val exceptionHandler: ExceptionHandler
) : LastMessagesStateCacheConfig {

  /**
   * Each instance gets a new scope object, but its job is the process lifecycle scope's.
   */
  override val scope = CoroutineScope(ProcessLifecycleOwner.get().lifecycle.coroutineScope.coroutineContext + Dispatchers.IO)

  override val replayExpirationMillis = Long.MAX_VALUE

}
