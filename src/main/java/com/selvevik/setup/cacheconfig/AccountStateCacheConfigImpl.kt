/*
 * Supplies the account state cache with a coroutine scope on the IO dispatcher and the injected
 * exception handler.
 */
package com.selvevik.setup.cacheconfig

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.account.AccountStateCacheConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import toothpick.InjectConstructor

@InjectConstructor
class AccountStateCacheConfigImpl(
  override val exceptionHandler: ExceptionHandler
) : AccountStateCacheConfig {

  /**
   * Adds IO to the process lifecycle scope's context, which replaces its dispatcher but keeps its
   * job.
   */
  override val scope = CoroutineScope(ProcessLifecycleOwner.get().lifecycle.coroutineScope.coroutineContext + Dispatchers.IO)

  override val replayExpirationMillis = Long.MAX_VALUE
}
