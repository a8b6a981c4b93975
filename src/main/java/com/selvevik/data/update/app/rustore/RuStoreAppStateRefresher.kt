/*
 * Asks RuStore for update info on the IO dispatcher and saves the outcome in
 * RuStoreAppStateSource: the available version code, or an Unknown state when RuStore is not
 * installed or too old. Any other failure is left to exceptionHandler.runSafe, which produces the
 * SafeResult. The private async extension turns the SDK's callback-based Task into a suspending
 * call.
 */
package com.selvevik.data.update.app.rustore

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.SafeResult
import com.selvevik.common.exception.runSafe

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import ru.rustore.sdk.appupdate.manager.RuStoreAppUpdateManager
import ru.rustore.sdk.core.exception.RuStoreNotInstalledException
import ru.rustore.sdk.core.exception.RuStoreOutdatedException
import ru.rustore.sdk.core.tasks.OnCompleteListener
import ru.rustore.sdk.core.tasks.Task

import toothpick.InjectConstructor

@InjectConstructor
class RuStoreAppStateRefresher(
  private val ruStoreAppUpdateManager: RuStoreAppUpdateManager,
  private val ruStoreAppStateSource: RuStoreAppStateSource,
  private val exceptionHandler: ExceptionHandler,
) {
  suspend fun refreshState(): SafeResult<Unit> = withContext(Dispatchers.IO) {
    exceptionHandler.runSafe {
      try {
        // Suspends until the SDK task finishes; a failed task resumes with its throwable, which
        // the catch clauses below sort out.
        val appUpdateInfo = ruStoreAppUpdateManager.getAppUpdateInfo().async()

        ruStoreAppStateSource.setState(
          RuStoreAppStateDto.Version(appUpdateInfo.availableVersionCode.toInt())
        )
      } catch (_: RuStoreNotInstalledException) {
        // Both known SDK failures still save a state, so observers of getState can tell why no
        // version is available.
        ruStoreAppStateSource.setState(RuStoreAppStateDto.Unknown.RuStoreNotInstalled)
      } catch (_: RuStoreOutdatedException) {
        ruStoreAppStateSource.setState(RuStoreAppStateDto.Unknown.RuStoreUnsupported)
      }
    }
  }

  /** Suspends until the RuStore task completes; cancelling the coroutine cancels the task. */
  private suspend fun <T> Task<T>.async(): T = suspendCancellableCoroutine { continuation ->
    val listener = object : OnCompleteListener<T> {
      override fun onSuccess(result: T) {
        // The isActive check keeps a continuation that was already cancelled or resumed from being
        // resumed again.
        if (continuation.isActive) continuation.resume(result)
      }

      override fun onFailure(throwable: Throwable) {
        if (continuation.isActive) continuation.resumeWithException(throwable)
      }
    }

    addOnCompleteListener(listener)

    continuation.invokeOnCancellation { cancel() }
  }
}
