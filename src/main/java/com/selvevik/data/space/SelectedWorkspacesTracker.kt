/*
 * Runs the space picker's selected-workspaces state flow for the current environment's account. It
 * suspends until that flow completes.
 */
package com.selvevik.data.space

import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.accountEnvironment
import kotlinx.coroutines.flow.collect
import toothpick.InjectConstructor

@InjectConstructor
class SelectedWorkspacesTracker(
    private val environment: Environment,
    private val spacePicker: SpacePicker
) {
    suspend operator fun invoke() {
        // This throws IllegalArgumentException unless the environment's space id is a
        // GlobalspaceId.
        require(environment.spaceId is GlobalspaceId)

        spacePicker.pickSelectedWorkspacesState(
            accountEnvironment = environment.accountEnvironment
        ).collect()
    }
}
