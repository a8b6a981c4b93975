/*
 * Runs a caller's block against the injection scope of the active workspace, cancelling it and
 * relaunching it in a fresh parentless scope on every emission of the active-environment source.
 */
package com.selvevik.data.environment

import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import com.selvevik.domain.environment.getTargetEnvironmentScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import toothpick.InjectConstructor
import toothpick.Scope
import toothpick.ktp.KTP

@InjectConstructor
class WorkspaceScopeManager(
    private val activeEnvironmentDataSource: ActiveEnvironmentDataSource
) {

    suspend fun repeatOnActiveWorkspace(block: suspend CoroutineScope.(Scope) -> Unit) {
        // Local to each call, so separate calls each track and cancel only their own run.
        var scope: CoroutineScope? = null

        // There is no distinctUntilChanged filter here, so an emission with an unchanged workspace
        // still restarts the block.
        activeEnvironmentDataSource.activeEnvironment
            .onCompletion {
                scope?.cancel()
            }
            .collect { activeEnvironmentIds ->
                // Cancel the previous run and restart the block in a fresh scope for the new workspace
                scope?.cancel()
                scope = null

                // With no workspace set, the previous run stays cancelled and nothing is launched.
                activeEnvironmentIds.value?.workspaceActiveEnvironment
                    ?.let { globalspaceIds ->
                        scope = CoroutineScope(SupervisorJob())
                        scope?.launch {
                            block(KTP.getTargetEnvironmentScope(globalspaceIds))
                        }
                    }
            }
    }
}
