package com.selvevik.data.environment.dto

import com.selvevik.domain.environment.entity.ActiveEnvironment

/**
 * Wraps the active environment so a StateFlow can hold "none" (a null value) as a state.
 */
data class ActiveEnvironmentDto(
    val value: ActiveEnvironment?,
)

fun ActiveEnvironment?.toActiveEnvironmentDto() = ActiveEnvironmentDto(this)
