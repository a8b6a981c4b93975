package com.selvevik.data.environment.source

import com.selvevik.data.environment.dto.ActiveEnvironmentDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import toothpick.InjectConstructor

@InjectConstructor
class ActiveEnvironmentDataSourceImpl : ActiveEnvironmentDataSource {

    private val _activeEnvironment = MutableStateFlow(ActiveEnvironmentDto(null))

    override val activeEnvironment: StateFlow<ActiveEnvironmentDto>
        get() = _activeEnvironment

    override fun set(activeEnvironment: ActiveEnvironmentDto) {
        _activeEnvironment.value = activeEnvironment
    }
}
