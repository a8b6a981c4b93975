/*
 * Builds a WorkspaceIdWrapper from the fragment arguments bundle, holding null when no workspace
 * id is stored.
 */
package com.selvevik.ui.main

import android.os.Bundle
import com.selvevik.common.di.FragmentArguments
import com.selvevik.domain.common.entity.WorkspaceId
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceIdProvider(
    @FragmentArguments
    private val fragmentArguments: Bundle
) : Provider<WorkspaceIdWrapper> {

    /**
     * The key is checked first because getLong alone returns 0 rather than null for a missing key.
     */
    override fun get(): WorkspaceIdWrapper = if (fragmentArguments.containsKey("key_workspace_id")) {
        WorkspaceIdWrapper(WorkspaceId(fragmentArguments.getLong("key_workspace_id")))
    } else {
        WorkspaceIdWrapper(null)
    }
}
