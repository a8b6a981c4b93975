/*
 * Gives the chats state cache its injected exception handler, an IO coroutine scope and the
 * largest possible replay expiration.
 */
package com.selvevik.setup.cacheconfig

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chats.ChatsStateCacheConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import toothpick.InjectConstructor

@InjectConstructor
class ChatsStateCacheConfigImpl(
  override val exceptionHandler: ExceptionHandler
) : ChatsStateCacheConfig {

  /**
   * Coroutines launched here run on IO and are children of the process lifecycle scope's job.
   */
  override val scope = CoroutineScope(ProcessLifecycleOwner.get().lifecycle.coroutineScope.coroutineContext + Dispatchers.IO)

  override val replayExpirationMillis = Long.MAX_VALUE
}
