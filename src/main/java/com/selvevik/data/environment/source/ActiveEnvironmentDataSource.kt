package com.selvevik.data.environment.source

import com.selvevik.data.environment.dto.ActiveEnvironmentDto
import kotlinx.coroutines.flow.StateFlow

/**
 * In-memory holder of the active environment; EnvironmentRepositoryImpl persists and loads it.
 */
interface ActiveEnvironmentDataSource {

    val activeEnvironment: StateFlow<ActiveEnvironmentDto>

    fun set(activeEnvironment: ActiveEnvironmentDto)
}
