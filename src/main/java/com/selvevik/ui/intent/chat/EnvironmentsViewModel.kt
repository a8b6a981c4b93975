package com.selvevik.ui.intent.chat

import com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspaceIdsUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.environment.entity.Environment
import toothpick.InjectConstructor

@InjectConstructor
class EnvironmentsViewModel(
    private val environment: Environment,
    private val getSelectedWorkspaceIdsUseCase: GetSelectedWorkspaceIdsUseCase
) {
    init {
        // Construction throws IllegalStateException unless the injected environment targets a
        // global space.
        check(environment.spaceId is GlobalspaceId)
    }

    fun getEnvironment(spaceId: Long): Environment? {
        if (spaceId != environment.spaceId.value) {
            val workspaceId = this.getSelectedWorkspaceIdsUseCase().firstOrNull { it.value == spaceId }
            if (workspaceId == null)
                return null
            else
                return environment.copy(spaceId = workspaceId)
        }
        return environment
    }
}
