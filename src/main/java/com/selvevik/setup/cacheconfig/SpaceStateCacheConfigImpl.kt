/*
 * Supplies the space state cache with an exception handler, an IO coroutine scope and the largest
 * possible replay expiration.
 */
package com.selvevik.setup.cacheconfig

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.space.SpaceStateCacheConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import toothpick.InjectConstructor

@InjectConstructor
class SpaceStateCacheConfigImpl(
  override val exceptionHandler: ExceptionHandler
) : SpaceStateCacheConfig {

  /**
   * Dispatchers.IO overrides the lifecycle scope's main dispatcher, while the job stays shared.
   */
  override val scope = CoroutineScope(ProcessLifecycleOwner.get().lifecycle.coroutineScope.coroutineContext + Dispatchers.IO)

  override val replayExpirationMillis = Long.MAX_VALUE
}
