/*
 * Settings for the cache behind the show-non-contact-as-contact option: the injected exception
 * handler, an IO scope on the process lifecycle job, and a Long.MAX_VALUE replay expiration.
 */
package com.selvevik.setup.cacheconfig

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.account.settings.ShowNonContactAsContactCacheConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import toothpick.InjectConstructor

@InjectConstructor
class ShowNonContactAsContactCacheConfigImpl(
  override val exceptionHandler: ExceptionHandler
) : ShowNonContactAsContactCacheConfig {

  override val scope = CoroutineScope(ProcessLifecycleOwner.get().lifecycle.coroutineScope.coroutineContext + Dispatchers.IO)

  /**
   * Long.MAX_VALUE here, unlike the 0 in DefaultStateCacheConfig.
   */
  override val replayExpirationMillis = Long.MAX_VALUE

}
