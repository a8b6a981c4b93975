/*
 * Holds the active environment and the workspace changes within it, with RxJava and suspending
 * setters and a suspending removal.
 */
package com.selvevik.domain.environment

import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.domain.environment.entity.ActiveWorkspace
import io.reactivex.Completable
import kotlinx.coroutines.flow.Flow

interface EnvironmentRepository {

    val hasActiveEnvironment: Boolean

    val workspaceChangesInActiveEnvironment: Flow<ActiveWorkspace>

    val activeEnvironment: ActiveEnvironment?

    fun setActiveEnvironment(environment: ActiveEnvironment): Completable

    suspend fun setActiveEnvironmentAsync(environment: ActiveEnvironment)

    suspend fun removeActiveEnvironment()
}
