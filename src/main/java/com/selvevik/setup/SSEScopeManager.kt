/*
 * Keeps a caller's background work running only while the app is visible or a call is in progress.
 * setup registers the manager as a lifecycle observer, and its onStart and onStop set a foreground
 * flag. repeatOnDemand combines that flag with the repository's active call status and starts or
 * cancels a dedicated scope for the caller's block as the combined answer changes.
 */
package com.selvevik.setup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.selvevik.domain.calls.CallsRepository
import com.selvevik.domain.calls.entity.Call
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class SSEScopeManager(private val callsRepository: CallsRepository) : DefaultLifecycleObserver {

    /**
     * Starts false, so until onStart arrives only an ongoing call keeps the work running.
     */
    private val _isAppInForeground = MutableStateFlow(false)

    fun setup(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        _isAppInForeground.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        _isAppInForeground.value = false
    }

    // Runs block in its own scope while the app is in the foreground or a call is ongoing,
    // and cancels that scope otherwise.
    suspend fun repeatOnDemand(block: suspend CoroutineScope.() -> Unit) {
        // Held outside the flow so that later emissions and the onCompletion handler can cancel
        // whichever run is current.
        var scope: CoroutineScope? = null

        _isAppInForeground.asStateFlow()
            .combine(callsRepository.activeCallStatus) { isInForeground, callStatus ->
                if (isInForeground) {
                    true
                } else {
                    // While the app is in the background, ringing, calling, connecting and active
                    // states keep the work alive, and finished, failed, completed, no-call and
                    // active-on-another-device states stop it; the when is exhaustive, so any new
                    // Call subtype must be placed in one of these groups.
                    when (callStatus) {
                        is Call.External.Connecting,
                        is Call.External.Active,
                        is Call.Group.Incoming,
                        is Call.Group.Connecting,
                        is Call.Group.Active,
                        is Call.P2P.Incoming,
                        is Call.P2P.Connecting,
                        is Call.P2P.Calling,
                        is Call.P2P.Active -> true
                        is Call.External.Finished,
                        Call.NoCall,
                        is Call.P2P.ActiveOnAnotherDevice,
                        is Call.P2P.Completed,
                        is Call.Group.Finished,
                        is Call.P2P.Failed -> false
                    }
                }
            }
            .distinctUntilChanged()
            .onCompletion { scope?.cancel() }
            .collectLatest {
                // Because of distinctUntilChanged the values alternate, so a true never arrives
                // while a scope is still running; for example, if a call starts while the app is
                // in the foreground, the value stays true and the block is left untouched.
                if (it) {
                    // The block runs under its own SupervisorJob rather than as a child of the
                    // collector, so collectLatest moving on does not stop it; only the explicit
                    // cancel calls do.
                    scope = CoroutineScope(SupervisorJob()).also { newScope ->
                        newScope.launch { block() }
                    }
                } else {
                    // If the first value is false, scope is still null, so this cancel does
                    // nothing.
                    scope?.cancel()
                    scope = null
                }
            }
    }
}
