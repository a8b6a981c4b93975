/*
 * Runs a caller's block against the injection scope of the active globalspace and restarts it
 * whenever the globalspace changes. Each change cancels the previous run and, if a globalspace is
 * set, launches the block in a new scope that has no parent job.
 */
package com.selvevik.data.environment

import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import com.selvevik.domain.environment.getTargetEnvironmentScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import toothpick.InjectConstructor
import toothpick.Scope
import toothpick.ktp.KTP

@InjectConstructor
class GlobalspaceScopeManager(
    private val activeEnvironmentDataSource: ActiveEnvironmentDataSource
) {

    /**
     * Kept as a field rather than a local, so the onCompletion handler and later emissions can
     * reach the current run.
     */
    private var scope: CoroutineScope? = null

    suspend fun repeatOnActiveGlobalspace(block: suspend CoroutineScope.(Scope) -> Unit) {
        activeEnvironmentDataSource.activeEnvironment
            .distinctUntilChanged { old, new ->
                old.value?.globalspaceActiveEnvironment == new.value?.globalspaceActiveEnvironment
            }
            .onCompletion {
                scope?.cancel()
            }
            .collect { activeEnvironmentIds ->
                // Cancel the previous run and restart the block in a fresh scope for the new globalspace
                scope?.cancel()
                scope = null

                // A null globalspace leaves scope null, so nothing runs until one is set again.
                activeEnvironmentIds.value?.globalspaceActiveEnvironment
                    ?.let { globalspaceIds ->
                        scope = CoroutineScope(SupervisorJob())
                        scope?.launch {
                            block(KTP.getTargetEnvironmentScope(globalspaceIds))
                        }
                    }
            }
    }
}
