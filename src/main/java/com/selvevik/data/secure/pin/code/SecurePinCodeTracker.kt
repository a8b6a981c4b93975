/*
 * Keeps the session's active time fresh while the PIN is enabled and unlocked, checking every five
 * seconds whether the session expired and refreshing it while it has not.
 */
package com.selvevik.data.secure.pin.code

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.await
import toothpick.InjectConstructor

@InjectConstructor
class SecurePinCodeTracker(
    private val securePinCodeRepository: SecurePinCodeRepository,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke() {
        // transformLatest cancels the running poll whenever the flag emits again, so disabling or
        // locking stops refreshes at once.
        securePinCodeRepository.isPinEnabledAndUnlocked().transformLatest { isPinEnabled ->
            if (isPinEnabled) {
                // A zero initial delay runs the first check immediately.
                val ticker = ticker(delayMillis = 5_000L, initialDelayMillis = 0L)
                ticker.receiveAsFlow()
                    .map { securePinCodeRepository.isActiveTimeSessionExpired() }
                    .takeWhile { !it }
                    .let { emitAll(it) }
            } else {
                emitAll(emptyFlow())
            }
        }.collectLatest { isSessionExpired ->
            if (!isSessionExpired) {
                // Suspends until the Rx call completes; collectLatest cancels it if a newer value
                // arrives.
                securePinCodeRepository.updateActiveTime().await()
            }
        }
    }
}
