/*
 * Keeps the active environment in two places: persisted in EnvironmentPreferences and held in
 * memory by ActiveEnvironmentDataSource, which exposes it as a flow with a current value.
 * Construction copies the saved value into memory, and all reads go to memory only. Each setter
 * writes preferences first and then memory, and skips both when the value is unchanged. One setter
 * returns an RxJava Completable on the io scheduler, the other suspends on Dispatchers.IO.
 */
package com.selvevik.data.environment

import com.selvevik.data.environment.dto.ActiveEnvironmentDto
import com.selvevik.data.environment.dto.toActiveEnvironmentDto
import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import com.selvevik.data.environment.source.EnvironmentPreferences
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.domain.environment.entity.ActiveWorkspace
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class EnvironmentRepositoryImpl(
    private val environmentPreferences: EnvironmentPreferences,
    private val activeEnvironmentDataSource: ActiveEnvironmentDataSource,
) : EnvironmentRepository {

    /**
     * Loads the persisted environment at construction, so reads right after injection reflect the
     * saved value.
     */
    init {
        val activeEnvironment = environmentPreferences.getActiveEnvironment()
        activeEnvironmentDataSource.set(activeEnvironment.toActiveEnvironmentDto())
    }

    override val activeEnvironment: ActiveEnvironment?
        get() = activeEnvironmentDataSource.activeEnvironment.value.value

    override val hasActiveEnvironment: Boolean
        get() = activeEnvironment != null

    /**
     * Maps each emission to its workspace id and drops consecutive repeats. Switching between two
     * environments that share a workspace id therefore emits nothing.
     */
    override val workspaceChangesInActiveEnvironment: Flow<ActiveWorkspace>
        get() {
            return activeEnvironmentDataSource.activeEnvironment
                .map { ActiveWorkspace(it.value?.workspaceId) }
                .distinctUntilChanged()
        }

    /**
     * Nothing runs until the Completable is subscribed; the check and both writes then run on the
     * io scheduler.
     */
    override fun setActiveEnvironment(environment: ActiveEnvironment): Completable =
        Completable.fromAction {
            // An equal in-memory value skips the disk write and the new emission.
            val isAlreadySet = activeEnvironmentDataSource.activeEnvironment.value.value == environment
            if (!isAlreadySet) {
                environmentPreferences.saveActiveEnvironment(environment)
                activeEnvironmentDataSource.set(environment.toActiveEnvironmentDto())
            }
        }.subscribeOn(Schedulers.io())

    override suspend fun setActiveEnvironmentAsync(environment: ActiveEnvironment) {
        withContext(Dispatchers.IO) {
            val isAlreadySet =
                activeEnvironmentDataSource.activeEnvironment.value.value == environment
            if (!isAlreadySet) {
                environmentPreferences.saveActiveEnvironment(environment)
                activeEnvironmentDataSource.set(environment.toActiveEnvironmentDto())
            }
        }
    }

    /**
     * Unlike the setters, this runs on the caller's dispatcher and does no equality check. Memory
     * is set to a dto holding null.
     */
    override suspend fun removeActiveEnvironment() {
        environmentPreferences.removeActiveEnvironment()
        activeEnvironmentDataSource.set(ActiveEnvironmentDto(null))
    }
}
