/*
 * Default cache settings for any plain StateCacheConfig request: an IO coroutine scope tied to the
 * process lifecycle and a zero replay expiration.
 */
package com.selvevik.setup.cacheconfig

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.common.StateCacheConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import toothpick.InjectConstructor

@InjectConstructor
class DefaultStateCacheConfig(
  override val exceptionHandler: ExceptionHandler
) : StateCacheConfig {

  override val scope = CoroutineScope(ProcessLifecycleOwner.get().lifecycle.coroutineScope.coroutineContext + Dispatchers.IO)

  /**
   * Only this class may assign it and it never does, so it stays 0.
   */
  override var replayExpirationMillis = 0L
    private set
}
